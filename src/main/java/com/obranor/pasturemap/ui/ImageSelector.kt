package com.obranor.pasturemap.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.lightningkite.kotlin.anko.full.bindUri
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleBorderless
import com.obranor.pasturemap.styleDefault
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The photo of a form: the picture at uri, a button that picks another from the device's images
 * and one that removes it. A picked photo is put in uri, then requestLocationPermissionAndFill
 * (which tags the record with where it was taken) and savePhoto run; a pick that is cancelled or
 * fails runs onFailure. The buttons work only while editable is true.
 */
fun ViewManager.layoutImageSelector(
        activity: VCActivity,
        editable: ObservableProperty<Boolean>,
        uri: MutableObservableProperty<String?>,
        requestLocationPermissionAndFill: () -> Unit = {},
        savePhoto: () -> Unit = {},
        onFailure: () -> Unit = {}
): View = verticalLayout {
    imageView {
        scaleType = ImageView.ScaleType.CENTER_CROP
        bindUri(uri, R.mipmap.no_image, R.drawable.ic_broken_image)
        lifecycle.bind(uri) { visibility = if (it == null) View.GONE else View.VISIBLE }
    }.lparams(matchParent, dip(200)) { bottomMargin = dip(8) }
    linearLayout {
        button(R.string.add_photo) {
            styleDefault()
            onClickWithCooldown {
                ImagePickFragment.pick(activity) { picked ->
                    if (picked == null) onFailure()
                    else {
                        uri.value = picked.toString()
                        requestLocationPermissionAndFill()
                        savePhoto()
                    }
                }
            }
            lifecycle.bind(editable) { isEnabled = it }
        }.lparams(0, wrapContent, 1f)
        button(R.string.remove_photo) {
            styleBorderless()
            onClickWithCooldown { uri.value = null }
            lifecycle.bind(editable, uri) { isEditable, current ->
                isEnabled = isEditable
                visibility = if (current == null) View.GONE else View.VISIBLE
            }
        }.lparams(0, wrapContent, 1f) { leftMargin = dip(8) }
    }.lparams(matchParent, wrapContent)
}

/**
 * Opens the system's document picker for one image and hands its URI (null if none) to the
 * callback, keeping read access to it so the photo can still be uploaded later. Internal, not
 * private: the system re-creates a fragment by reflection, which needs a public class.
 */
internal class ImagePickFragment : Fragment() {
    private var onPicked: (Uri?) -> Unit = {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_IMAGE) return
        val picked = if (resultCode == Activity.RESULT_OK) data?.data else null
        if (picked != null) try {
            requireContext().contentResolver.takePersistableUriPermission(picked, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
            // A picker that grants no lasting access still lets the photo be read now.
        }
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        val callback = pendingOnPicked ?: onPicked
        pendingOnPicked = null
        callback(picked)
    }

    companion object {
        const val REQUEST_IMAGE = 4210

        // Kept here as well so a fragment re-created with its activity still reaches the caller.
        private var pendingOnPicked: ((Uri?) -> Unit)? = null

        fun pick(activity: VCActivity, onPicked: (Uri?) -> Unit) {
            val fragment = ImagePickFragment()
            fragment.onPicked = onPicked
            pendingOnPicked = onPicked
            activity.supportFragmentManager.beginTransaction().add(fragment, "ImagePickFragment").commitNow()
            fragment.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION), REQUEST_IMAGE)
        }
    }
}
