/*
 * Wires the app's dependency graph for Koin as six modules: view models, use cases, repositories,
 * local storage, a push provider and the network stack. Each get() is resolved by the expected
 * parameter type across all loaded modules, so a view model pulls repositories, which pull
 * services, preferences or the database, which in turn pull the shared HTTP client and Moshi. View
 * models, use cases and repositories are built anew per lookup, while storage, clients and
 * services are singletons created on first lookup. Both SharedPreferences entries share one type,
 * so only the qualifier tells them apart.
 */
package com.lorrebex.app.lorrebex

import android.content.Context
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.remote.util.adapters.AssetsAdapter
import com.lorrebex.app.lorrebex.data.remote.util.adapters.GameLayoutAdapter
import com.lorrebex.app.lorrebex.data.repositories.appupdate.AppUpdateRepository
import com.lorrebex.app.lorrebex.data.repositories.games.GamesRepository
import com.lorrebex.app.lorrebex.data.repositories.marketing.MarketingRepository
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository
import com.lorrebex.app.lorrebex.ui.MainViewModel
import com.lorrebex.app.lorrebex.ui.dialogs.rateapp.RatingViewModel
import com.lorrebex.app.lorrebex.ui.games.GamesMenuViewModel
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameViewModel
import com.lorrebex.app.lorrebex.ui.homeweb.HomeWebViewModel
import com.lorrebex.app.lorrebex.ui.splash.InitialiseConfigUseCase
import android.webkit.CookieManager
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AppPushProvider
import unnamed.ApiService
import unnamed.FeatureRepository
import unnamed.GooglePayService
import unnamed.HeaderInterceptor
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.LoginRepository
import unnamed.LoginService
import unnamed.LoginViewModel
import unnamed.MarketingService
import unnamed.NavigationRepository
import unnamed.PaymentsRepository
import unnamed.RatingUseCase
import unnamed.RemoteConfigStore
import unnamed.SplashViewModel
import unnamed.stringConverterFactory

/**
 * Arguments are matched by type, so a new constructor parameter needs a matching definition in
 * some loaded module, or resolution fails when that view model is first requested.
 */
val viewModels: Module =
    module {
        viewModel {
            MainViewModel(get(), get(), get(), get(), get(), get())
        }
        viewModel {
            SplashViewModel()
        }
        viewModel {
            HomeWebViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            InGameViewModel(get(), get())
        }
        viewModel {
            GamesMenuViewModel(get(), get())
        }
        viewModel {
            LoginViewModel(get())
        }
        viewModel {
            RatingViewModel(get())
        }
    }

/**
 * factory yields a fresh instance on every lookup, so use cases share no state through Koin.
 */
val useCases: Module =
    module {
        factory {
            // CookieManager is taken from the platform singleton rather than the graph, so no Koin
            // definition can replace it.
            InitialiseConfigUseCase(get(), get(), get(), CookieManager.getInstance())
        }
        factory {
            RatingUseCase(get())
        }
    }

/**
 * Repositories are factories too; any state that must outlive one instance lives in the singletons
 * they depend on.
 */
val repositories: Module =
    module {
        factory {
            // The middle argument asks for the qualified feature-switch preferences; an
            // unqualified SharedPreferences lookup would get the default file instead.
            FeatureRepository(get(), get(named("featureSwitches")), get())
        }
        factory {
            GamesRepository(get(), get(), get())
        }
        factory {
            RemoteConfigStore(get(), get())
        }
        factory {
            AppUpdateRepository(get(), get())
        }
        factory {
            PaymentsRepository(get(), get())
        }
        factory {
            LoginRepository(get(), get())
        }
        factory {
            MarketingRepository(get())
        }
        factory {
            NavigationRepository(get(), get(), get())
        }
        factory {
            RatingRepository(get(), get())
        }
    }

val dataSources: Module =
    module {
        // With no qualifier, this is the SharedPreferences every plain get() receives;
        // MODE_PRIVATE keeps the file private to this app.
        single {
            androidApplication().getSharedPreferences(
                "AppDefaultsSharedPreferences",
                Context.MODE_PRIVATE,
            )
        }
        single {
            AppDatabase.create(androidApplication())
        }
        single(named("featureSwitches")) {
            androidApplication().getSharedPreferences("FeatureSwitches", Context.MODE_PRIVATE)
        }
    }

/**
 * One AppPushProvider is kept for the life of the Koin context.
 */
val tools =
    module {
        single {
            AppPushProvider()
        }
    }

val webServiceModule: Module =
    module {
        // HeaderInterceptor is added before the logger, and application interceptors run in the
        // order added, so the logger sees requests after the headers are set; BASIC logs only the
        // request and response lines, not headers or bodies.
        single {
            val okHttpClient =
                OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor())
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            okHttpClient.addInterceptor(logging).build()
        }
        // Sets explicit ten-second timeouts and has no HeaderInterceptor; the Retrofit builders
        // below call get() without a qualifier, so they receive the client above, not this one.
        single(named("basic-http-client")) {
            val okHttpClient =
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            okHttpClient.addInterceptor(logging).build()
        }
        // Moshi consults adapters in the order added, so the two custom adapters win for their
        // types and the reflective Kotlin factory is the fallback for everything else.
        single {
            Moshi.Builder()
                .add(AssetsAdapter())
                .add(GameLayoutAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        }
        // Each service gets its own Retrofit over the shared client and Moshi; base URLs end in a
        // slash as Retrofit requires, and relative endpoint paths resolve against them.
        single {
            Retrofit.Builder()
                .baseUrl("https://www.betting.example/api/identity/sso/")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(LoginService::class.java)
        }
        single {
            Retrofit.Builder()
                .baseUrl("https://m.betting.example/")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(ApiService::class.java)
        }
        single {
            Retrofit.Builder()
                .baseUrl("https://payments.account.gamingcore.example/v1/mapp/tokenised/googlepay/")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(GooglePayService::class.java)
        }
        // Responses here go through stringConverterFactory instead of Moshi, so this service's
        // return types must be ones that factory can convert.
        single {
            Retrofit.Builder()
                .baseUrl("https://www.betting.example/secure/identity/app/")
                .client(get())
                .addConverterFactory(stringConverterFactory())
                .build()
                .create(MarketingService::class.java)
        }
    }
