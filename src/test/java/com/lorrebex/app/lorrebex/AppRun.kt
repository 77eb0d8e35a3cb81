package com.lorrebex.app.lorrebex

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.MainViewModel
import com.lorrebex.app.lorrebex.ui.homeweb.webview.HomeWebView
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubkeystore.AndroidKeyStoreProvider
import stubserver.StubServer

/**
 * Runs the app as Android would: the stub server in place of the app's servers, the launcher
 * activity started, the device's position and permissions set as a test asks.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppRun {
    /**
     * A new server for each test, started before it and stopped after it.
     */
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        // Installed before any launch, so the app's keystore calls have a provider under
        // Robolectric.
        AndroidKeyStoreProvider.install()
    }

    @After
    fun stopApp() {
        // Koin is stopped so that the next test's app start can start it again.
        stopKoin()
        server.stop()
    }

    /** Starts MainActivity with the location permission given or not and the device at [position]. */
    fun launch(position: Location? = inside(), permission: Boolean = true): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        if (permission) {
            // Without the grant, the app sees no location permission.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Location and GPS are on in every run; only the position and the permission vary.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A null position leaves no last known location.
        position?.let { shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, it) }
        // Kept so that a timeout in idleUntil can report the main state.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it.get() }
    }

    /** Runs the main looper until [condition] holds, while the app's network calls go on. */
    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        // Wall-clock time, because the app's network calls run on real threads.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting; main state: ${viewState()}" }
            // The pause lets background calls progress between idles.
            Thread.sleep(20)
        }
    }

    private var activity: MainActivity? = null

    /**
     * Null before launch; after that, the view model's current view state.
     */
    private fun viewState() = activity?.let { ViewModelProvider(it)[MainViewModel::class.java].viewState.value }

    fun webView(activity: MainActivity): HomeWebView = activity.requireViewById(R.id.home_web_view)

    /** Waits for the home web screen to load a page, and returns that URL. */
    fun awaitHome(activity: MainActivity): String {
        idleUntil {
            // The view may not exist yet, so findViewById is used rather than requireViewById.
            activity.findViewById<HomeWebView>(R.id.home_web_view)?.let { shadowOf(it).lastLoadedUrl } != null
        }
        return shadowOf(webView(activity)).lastLoadedUrl
    }

    /** Plays the page: posts [name] with [payload] to the app's bridge object. */
    fun postToApp(activity: MainActivity, name: String, payload: String = "{}") {
        // Called through reflection, since the bridge's class is the app's own.
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("AndroidAppBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"name": "$name", "payload": $payload}""")
        // Idles so that work the message posted to the main looper runs before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays [list] out at [width] x [height] pixels, runs the next frame, and returns its rows in order. */
    fun rows(list: RecyclerView, width: Int, height: Int): List<View> {
        list.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(height, EXACTLY))
        list.layout(0, 0, width, height)
        // 50 ms lets the frame run, along with work posted by the layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Children are sorted by adapter position, since their view order can differ.
        return (0 until list.childCount).map(list::getChildAt).sortedBy(list::getChildAdapterPosition)
    }

    /** A GET of [url], from the page's main frame unless [mainFrame] is false. */
    fun pageRequest(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    companion object {
        fun position(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        }

        /** A position inside the configured area (London). */
        fun inside() = position(51.5072, -0.1276)
    }
}
