/*
 * Stores and reads a sync timestamp per key in the default shared preferences under the key plus
 * "_sync_time"; a key never written reads as 0.
 */
@file:JvmName("SyncHelperKt")

package com.obranor.pasturemap.util

import android.preference.PreferenceManager

import com.obranor.pasturemap.PastureMapApplication

import kotlin.math.max

/**
 * An empty list leaves the stored value alone; otherwise it saves one more than the largest of the
 * stored value and the list. For example, stored 100 with [50, 120] saves 121.
 */
fun setSyncTime(key: String, datetimeModifiedList: List<Long>) {
    if (datetimeModifiedList.isNotEmpty()) {
        var newDatetimeModified = getSyncTime(key)
        for (item in datetimeModifiedList) {
            newDatetimeModified = max(newDatetimeModified, item)
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
        prefs.edit().putLong("${key}_sync_time", newDatetimeModified + 1).apply()
    }
}

fun getSyncTime(key: String): Long {
    val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
    return prefs.getLong("${key}_sync_time", 0)
}
