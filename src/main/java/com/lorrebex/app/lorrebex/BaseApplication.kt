/*
 * Starts dependency injection and third-party services when the app process creates its
 * Application. onCreate first starts Koin with the six module sets. It then starts AppsFlyer,
 * plants a log tree, initializes monitoring and finally registers the push provider.
 * startPushProvider must run after startKoin, because it resolves AppPushProvider from the running
 * container.
 */
package com.lorrebex.app.lorrebex

import android.app.Application
import com.appsflyer.AppsFlyerLib
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module
import unnamed.AppLogger
import unnamed.AppMonitoring
import unnamed.AppPushProvider
import unnamed.PushProvider

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplication)
            modules(
                viewModels,
                useCases,
                repositories,
                dataSources,
                webServiceModule,
                tools,
            )
        }
        // These calls run only after the Koin container exists, so any of them may resolve
        // dependencies from it.
        startAppsFlyer()
        initLogging()
        initMonitoring()
        startPushProvider()
    }

    fun startPushProvider() {
        // The extra module is added to the already started container, so PushProvider requests
        // return the same AppPushProvider instance resolved here.
        loadKoinModules(module {
            // Resolved once when the module is built and exposed as the push provider singleton
            val pushProvider = getKoin().get<AppPushProvider>()
            single<PushProvider> { pushProvider }
        })
    }

    fun startAppsFlyer() {
        AppsFlyerLib.getInstance().start(
            this,
            getString(R.string.appsflyer_dev_key)
        )
    }

    fun initLogging() {
        // Only the exact build type "release" gets ReleaseTree; "debug" or any custom build type
        // falls through to DebugTree.
        if (BuildConfig.BUILD_TYPE == "release") {
            AppLogger.plant(AppLogger.Companion.ReleaseTree())
        } else {
            AppLogger.plant(AppLogger.Companion.DebugTree())
        }
    }

    fun initMonitoring() {
        AppMonitoring.initialize(this)
    }
}
