package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.MyGson

/**
 * This value as JSON, in the app's Gson (as it is stored in prefs and sent in support e-mails).
 */
fun Any.gsonToString(): String = MyGson.gson.toJson(this)
