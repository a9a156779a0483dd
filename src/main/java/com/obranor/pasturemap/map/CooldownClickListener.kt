/*
 * Handles taps on the sync button and ignores any tap that comes within the cooldown of the last
 * accepted one. An accepted tap checks connectivity first. When connected, it shows the normal
 * sync icon and starts API.doSync, passing a toast callback that reports success. Otherwise it
 * shows the disabled icon and a long toast asking the user to check the connection.
 */
package com.obranor.pasturemap.map

import android.net.NetworkInfo
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.SyncCallback1
import com.obranor.pasturemap.SyncCallback2
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.dip

class CooldownClickListener(private val cooldown: Long,private val imageButton: ImageButton) : View.OnClickListener {
    var lastTime = 0L
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // The check is strictly greater: with a cooldown of 1000 and lastTime at 5000, a tap at
        // 6000 is ignored and a tap at 6001 runs.
        if(now - lastTime > cooldown) {
            val activeNetwork: NetworkInfo? = imageButton.context.connectivityManager.activeNetworkInfo
            if (activeNetwork?.isConnected == true){
                imageButton.setImageResource(R.drawable.ic_sync_white)
                API.doSync(
                    false,
                    SyncCallback1,
                    SyncCallback2,
                    ShowSyncFinishedToast(imageButton)
                )
            } else {
                imageButton.setImageResource(R.drawable.ic_sync_disabled_white)
                val toast = Toast.makeText(
                    imageButton.context,
                    imageButton.resources.getString(R.string.please_check_connection),
                    Toast.LENGTH_LONG
                )
                toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, imageButton.context.dip(64))
                toast.show()
            }
            // This is also set after offline taps, so repeated connection warnings are throttled
            // too.
            lastTime = now
        }
    }

}
