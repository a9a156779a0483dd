/*
 * Builds relative paths for the server's ranch, herd and user endpoints. Sync-aware list endpoints
 * pass through addParamsForKey, which appends include_deleted, a since_datetime taken from
 * getSyncTime for that key and, when set, API.timezone. getDelimiter decides whether those
 * parameters open a query or extend one. getFinalUrl prefixes a base URL.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.API

fun ranchEndpoint(ranchId: String): String {
    return "ranch/$ranchId"
}

fun ranchAffiliationsEndpoint(ranchId: String): String {
    return "ranch/$ranchId/user".addParamsForKey("user")
}

fun seasonsEndpoint(ranchId: String): String {
    return "ranch/$ranchId/season"
}

fun ranchEventsEndpoint(ranchId: String): String {
    // The path ends in a slash before the query, so the result looks like
    // ranch/7/event/?include_deleted=true&since_datetime=...
    return "ranch/$ranchId/event/".addParamsForKey("event")
}

fun infrastructuresEndpoint(ranchId: String): String {
    return "ranch/$ranchId/object".addParamsForKey("infrastructure")
}

fun subdivisionLinesEndpoint(ranchId: String): String {
    return "ranch/$ranchId/subdivisionlines".addParamsForKey("subdivisionlines")
}

fun pasturesCurrentEndpoint(ranchId: String): String {
    // This path already has a query, so the sync parameters join with '&':
    // paddock?include_uncompleted_tasks=true&include_deleted=true&...
    return "ranch/$ranchId/paddock?include_uncompleted_tasks=true".addParamsForKey("paddock")
}

fun pasturesPastEndpoint(ranchId: String, seasonId: String): String {
    // Uses its own key "paddockPast", so getSyncTime is called with a key separate from the
    // current paddock list.
    return "ranch/$ranchId/season/$seasonId/paddock?include_uncompleted_tasks=true".addParamsForKey("paddockPast")
}

fun herdsEndpoint(ranchId: String): String {
    return "ranch/$ranchId/herd/v2?include_terminal_herds=true&include_archived_herds=true".addParamsForKey("herd")
}

fun animalsEndpointV2(ranchId: String, herdId: String): String {
    return "ranch/$ranchId/herd/$herdId/animal/v2?include_animalrecords=true".addParamsForKey("animal")
}

fun String.addParamsForKey(key: String): String {
    return this + getDelimiter() + getParamsForKey(key)
}

/**
 * The key only selects what getSyncTime supplies. The timezone parameter is added only when
 * API.timezone is non-null.
 */
fun getParamsForKey(key: String): String {
    var params = "include_deleted=true&since_datetime=" + getSyncTime(key)
    if (API.timezone != null) {
        params += "&timezone=" + API.timezone
    }
    return params
}

fun String.addTimeZoneParam(): String {
    return if (API.timezone != null) {
        this + getDelimiter() + "timezone=" + API.timezone
    } else this
}

/**
 * Only checks whether a '?' exists anywhere in the string. With one present every later parameter
 * is joined with '&'.
 */
fun String.getDelimiter(): String {
    return if (indexOf('?') == -1) "?" else "&"
}

/**
 * Uses a substring test: a path that already contains baseUrl anywhere is returned unchanged,
 * otherwise baseUrl is prepended with no separator added.
 */
fun String.getFinalUrl(baseUrl: String): String {
    var finalUrl = this
    if (!finalUrl.contains(baseUrl)) {
        finalUrl = baseUrl + finalUrl
    }
    return finalUrl
}

fun getLatestAndroidVersionEndpoint(): String {
    return "latest_android_version/"
}

fun getLoginEndpoint(): String {
    return "user/login"
}

fun getMasqueradeEndpoint(): String {
    return "user/masquerade"
}

fun getPasswordResetEndpoint(): String {
    return "user/password_reset"
}

fun getRegisterEndpoint(): String {
    return "user/register_with_ranch"
}

fun getUserEndpoint(): String {
    return "user/me?include_multiple_ranches=true"
}
