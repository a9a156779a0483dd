/*
 * Captures List<Season> as a runtime type that SeasonsCall passes to Gson.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.Season

class SeasonsTypeToken : TypeToken<List<Season>>()
