/*
 * Shows one image full screen in a zoomable TouchImageView, with a back button and an optional
 * details button. The image is bound to an observable URI, and a progress layout reflects its
 * loading state. The load callback's result code and bitmap go to saveDownloadedImage together
 * with the savedDownloadedImage callback. All button clicks pass through a debouncing listener, so
 * repeated taps within one second run their action once.
 */
package com.obranor.pasturemap.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.lightningkite.kotlin.anko.full.bindUri
import com.lightningkite.kotlin.anko.observable.progressLayout
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.ortiz.touch.TouchImageView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.util.saveDownloadedImage
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * uriObs drives the displayed image and onDone runs when back is tapped; if onViewEventDetails is
 * null, no details button is built.
 */
class ImageZoomVC(
        private val uriObs: MutableObservableProperty<String?>,
        private val onViewEventDetails: (() -> Unit)? = null,
        val savedDownloadedImage: ()-> Unit,
        val onDone: () -> Unit
) : AnkoViewController() {

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        progressLayout { running ->
            frameLayout {
                customView<TouchImageView> {
                    imageResource = R.drawable.ic_broken_image
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = false
                    // The callback passes the hosting activity, the URI observable, the result
                    // code, the bitmap and savedDownloadedImage on to saveDownloadedImage.
                    bindUri(uriObs, R.mipmap.no_image, R.drawable.ic_broken_image, overrideRequest = API.requestBuilder(""), running = running) { code, bitmap ->
                        saveDownloadedImage(ui.owner, uriObs, code, bitmap, savedDownloadedImage)
                    }
                }.lparams(matchParent, matchParent)

                // Checked once while the view is built; the button sits over the image,
                // bottom-centred with a 16dp margin.
                if (onViewEventDetails != null) {
                    button {
                        styleDefault()
                        setOnClickListener(ClickWithDebounce {
                            onViewEventDetails()
                        })
                        setText(R.string.view_event_details)
                    }.lparams(wrapContent, wrapContent) {
                        this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        this.margin = dip(16)
                    }

                }
            }.lparams(matchParent, matchParent)
        }

        // Added after the progress layout in the outer frame, so it draws above the image in the
        // top-start corner.
        imageButton {
            imageResource = R.drawable.ic_arrow_back
            backgroundResource = selectableItemBackgroundBorderlessResource
            contentDescription = resources.getString(R.string.back)
            colorizeIcon()
            // Each button gets its own ClickWithDebounce instance, so every button keeps its own
            // one-second window.
            setOnClickListener(ClickWithDebounce {
                this@ImageZoomVC.onDone()
            })
        }.lparams(width = wrapContent, height = wrapContent, gravity = Gravity.TOP or Gravity.START)
    }
}

/** Runs [action] only if more than a second has passed since the last handled click. */
private class ClickWithDebounce(private val action: () -> Unit) : View.OnClickListener {
    /**
     * Time of the last click that ran the action; starting at zero lets the first click through.
     */
    var lastTime: Long = 0L

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: clicks at 5000 and 5800 ms run the action once, while a click at 6001 runs it
        // again; a gap of exactly 1000 ms is ignored.
        if (currentTimeMillis - lastTime > 1000L) {
            action()
            // Updated only after action returns, so if action throws, lastTime stays unchanged.
            lastTime = currentTimeMillis
        }
    }
}
