package com.obranor.pasturemap.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.obranor.pasturemap.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (the README's start command): the app in its host, Robolectric. Prints the texts on
 * the screen and saves it as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver().launch()
        app.idle(2000)
        println("== The screen's texts:")
        app.texts().forEach { println("  $it") }
        val root = app.root
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== The screen: ${png.absolutePath}")
        app.stop()
    }
}
