// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.full): an image view showing the image
// at a URI property. http(s) images are fetched with the given request (okhttp 3), other URIs read through the content
// resolver, off the UI thread. onLoaded gets 1 and the bitmap on success, 0 for no URI and -1 on failure.
package com.lightningkite.kotlin.anko.full

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.defaultClient
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import okhttp3.Request

fun <S : String?> ImageView.bindUri(
        uriObs: ObservableProperty<S>,
        noImageResource: Int,
        brokenImageResource: Int,
        overrideRequest: Request.Builder = Request.Builder(),
        running: MutableObservableProperty<Boolean> = StandardObservableProperty(false),
        onLoaded: (state: Int, bitmap: Bitmap?) -> Unit = { _, _ -> }
) {
    lifecycle.bind(uriObs) { uri ->
        if (uri.isNullOrEmpty()) {
            setImageResource(noImageResource)
            onLoaded(0, null)
            return@bind
        }
        running.value = true
        Async.threadPool.execute {
            val bitmap = try {
                if (uri.startsWith("http")) {
                    defaultClient.newCall(overrideRequest.url(uri).get().build()).execute().use { response ->
                        if (response.isSuccessful) BitmapFactory.decodeStream(response.body()!!.byteStream()) else null
                    }
                } else {
                    context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            doUiThread {
                // A newer URI may have been set meanwhile; only the latest one is shown.
                if (uriObs.value != uri) return@doUiThread
                running.value = false
                if (bitmap != null) setImageBitmap(bitmap) else setImageResource(brokenImageResource)
                onLoaded(if (bitmap != null) 1 else -1, bitmap)
            }
        }
    }
}
