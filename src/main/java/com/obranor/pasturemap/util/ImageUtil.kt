package com.obranor.pasturemap.util

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun saveDownloadedImage(activity: VCActivity, uriObs: MutableObservableProperty<String?>, state:Int, bitmap: Bitmap?, callback:() -> Unit) {
    // State 1 means the download finished and the bitmap is ready to be stored
    if (state == 1 && bitmap != null)
        // Nothing is stored unless state is 1 and the bitmap is non-null, and the callback then
        // never runs.
        activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) { results ->
            uriObs.value = MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    bitmap,
                    SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()),
                    "PastureMap"
            ) ?: return@requestPermissions
            // Runs after uriObs is set, so the callback sees the new value. A failed insert keeps
            // the old value and skips the callback.
            callback()
        }
}
