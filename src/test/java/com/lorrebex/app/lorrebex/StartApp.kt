package com.lorrebex.app.lorrebex

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModelProvider
import com.lorrebex.app.lorrebex.ui.MainViewModel
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (left out of the test run): the app from its launcher activity, the
 * splash walked with the device inside the configured area, the screen printed and saved as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppRun() {

    @Test
    fun start() {
        val activity = launch().get()
        val url = awaitHome(activity)
        val navigation = activity.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            R.id.bottom_navigation,
        )
        val menu = navigation.menu
        println("state:        ${ViewModelProvider(activity)[MainViewModel::class.java].viewState.value?.javaClass?.simpleName}")
        println("selected tab: ${menu.findItem(navigation.selectedItemId)?.title}")
        println("web view URL: $url")
        println("bottom bar:   ${(0 until menu.size()).joinToString { menu.getItem(it).title.toString() }}")
        println("requests:     ${server.requests.map { "${it.getHeader("Host")}${it.path}" }}")

        val root = activity.window.decorView
        // The native graphics mode makes drawing produce real pixels. The bitmap takes the decor
        // view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality argument is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen:       ${file.absolutePath}")
    }
}
