package com.obranor.pasturemap.util

import android.content.Context
import android.net.ConnectivityManager
import org.jetbrains.anko.connectivityManager

/**
 * Whether the active network is a connected Wi-Fi network (offline maps are only fetched then).
 */
fun wifiOnAndConnected(context: Context): Boolean =
        context.connectivityManager.activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

/** The active network as an internal note records it: "wifi", "cellular", "other" or "offline". */
fun getNetworkStatus(context: Context): String {
    val network = context.connectivityManager.activeNetworkInfo
    return when {
        network == null || !network.isConnected -> "offline"
        network.type == ConnectivityManager.TYPE_WIFI -> "wifi"
        network.type == ConnectivityManager.TYPE_MOBILE -> "cellular"
        else -> "other"
    }
}
