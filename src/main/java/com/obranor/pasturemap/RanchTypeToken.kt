/*
 * Supplies RanchCall with the Ranch type that Gson parses responses into.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.Ranch

class RanchTypeToken : TypeToken<Ranch>()
