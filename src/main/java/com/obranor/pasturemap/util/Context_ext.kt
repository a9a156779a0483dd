package com.obranor.pasturemap.util

import android.content.Context
import android.net.ConnectivityManager
import org.jetbrains.anko.connectivityManager

/**
 * Whether the active network is a connected Wi-Fi network (offline maps are only fetched then).
 */
fun wifiOnAndConnected(context: Context): Boolean =
        context.connectivityManager.activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
