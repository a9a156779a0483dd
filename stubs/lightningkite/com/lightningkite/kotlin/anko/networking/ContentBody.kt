// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.networking): a request body (okhttp 3)
// holding the bytes of a content or file URI, typed as the resolver reports.
package com.lightningkite.kotlin.anko.networking

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody

fun Uri.toRequestBody(resolver: ContentResolver): RequestBody {
    val bytes = resolver.openInputStream(this)!!.use { it.readBytes() }
    return RequestBody.create(MediaType.parse(resolver.getType(this) ?: "application/octet-stream"), bytes)
}
