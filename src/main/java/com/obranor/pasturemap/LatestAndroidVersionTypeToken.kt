/*
 * The TypeToken subclass gives Gson the LatestAndroidVersion type at runtime.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.LatestAndroidVersion

internal class LatestAndroidVersionTypeToken : TypeToken<LatestAndroidVersion>()
