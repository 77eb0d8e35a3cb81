/*
 * Holds a remote configuration document that Moshi decodes into nested, immutable data classes,
 * with adapters generated at build time because each class sets @JsonClass(generateAdapter =
 * true). Each @param:Json annotation ties a constructor parameter to a JSON key, and those keys
 * often differ in case or spelling from the Kotlin property names. Nearly every property is
 * nullable and has no default, so an absent or null key becomes null, and readers must handle
 * that. Only LocationCheck has non-null fields, so its contents are the one part the decode
 * requires once its object appears.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The root object. Renaming a Kotlin property here is harmless, but editing a name string changes
 * which JSON key is read. For example, the key "FFSURL" fills fFSURL, and "NativeTabBarConfig"
 * decodes into the NativeTabbarURLs type.
 */
@JsonClass(generateAdapter = true)
data class Defaults(
    @param:Json(name = "rebrand") val rebrand: Boolean?,
    @param:Json(name="debugSettings") val debugSettings: DebugSettings?,
    @param:Json(name = "MainURL") val mainURL: String?,
    @param:Json(name = "LoginAuthURL") val loginAuthURL: String?,
    @param:Json(name = "GroupBetsMainURL") val groupBetsMainURL: String?,
    @param:Json(name = "PayApiURL") val payApiURL: String?,
    @param:Json(name = "UpdateURL") val updateURL: String?,
    @param:Json(name = "UnsettledURL") val unsettledURL: String?,
    @param:Json(name = "FFSURL") val fFSURL: String?,
    @param:Json(name = "SocketURL") val socketURL: String?,
    @param:Json(name = "FeedbackURL") val feedbackURL: String?,
    @param:Json(name = "SupportURL") val supportURL: String?,
    @param:Json(name = "UpdatePoliciesURL") val updatePoliciesUrl: String?,
    @param:Json(name = "VegasAssetURL") val vegasAssetURL: String?,
    @param:Json(name = "AzMenuURL") val azMenuUrl: String?,
    @param:Json(name = "URLValidator") val urlValidator: URLValidator?,
    @param:Json(name = "TopSportsMenuActions") val topSportsMenuActions: TopSportsMenuActions?,
    @param:Json(name = "LocationCheck") val locationCheck: LocationCheck?,
    @param:Json(name = "SecondaryWebViewGamesURLValidator") val gamesURLValidator: GamesURLValidator?,
    @param:Json(name = "DisableGroupBets") val disableGroupBets: Boolean?,
    @param:Json(name = "QuickPinConfig") val quickPinConfig: QuickPinConfig?,
    @param:Json(name = "LoginOptionsMenuConfig") val loginOptionsMenuConfig: LoginOptionsMenuConfig?,
    @param:Json(name = "FeedbackInterval") val feedbackInterval: Int?,
    @param:Json(name = "FeedbackResetValue") val feedbackResetValue: Int?,
    @param:Json(name = "FeedbackFireOnLogin") val feedbackFireOnLogin: Boolean?,
    @param:Json(name = "FeedbackResetDateFrequency") val feedbackResetDateFrequency: Int?,
    @param:Json(name = "InstalledAppSchemes") val installedAppSchemes: Map<String, String>?,
    @param:Json(name = "GamesMenuConfig") val gamesMenuConfig: GamesMenuConfig?,
    @param:Json(name = "GooglePay") val googlePay: GooglePay?,
    @param:Json(name = "HomeBanner") val homeBanner: HomeBanner?,
    @param:Json(name = "NativeTabBarConfig") val nativeTabBarConfig: NativeTabbarURLs?
) {

    // Each OverridableURL pairs two free-form strings. Nothing here checks that they match a key
    // used elsewhere in this document.
    @JsonClass(generateAdapter = true)
    data class DebugSettings(
        @param:Json(name = "overridableURLs") val overridableURLs: List<OverridableURL>?
    ) {
        @JsonClass(generateAdapter = true)
        data class OverridableURL(
            @param:Json(name = "urlKey") val urlKey: String?,
            @param:Json(name = "validatorKey") val validatorKey: String?
        )
    }

    // The AppOrSafari value must be a JSON object whose values are arrays of strings. For example,
    // {"a":["x","y"]} decodes to a one-entry map from "a" to two strings.
    @JsonClass(generateAdapter = true)
    data class URLValidator(
        @param:Json(name="ExternalSSO") val externalSSO: List<String>?,
        @param:Json(name="AppOrSafari") val appOrSafari: Map<String, List<String>>?,
        @param:Json(name="Internal") val internal: List<String>?
    )

    // The actions are keyed by arbitrary strings from the JSON, so lookups depend on the exact key
    // text.
    @JsonClass(generateAdapter = true)
    data class TopSportsMenuActions(
        @param:Json(name = "actions") val actions: Map<String, ActionDetail>?
    ) {
        @JsonClass(generateAdapter = true)
        data class ActionDetail(
            @param:Json(name = "icon") val icon: String?,
            @param:Json(name = "title") val title: String?,
            @param:Json(name = "url") val url: String?
        )
    }

    // The "Valid" key is required and must not be null. If it is missing, Moshi throws, and
    // decoding the whole Defaults object fails, not just this field.
    @JsonClass(generateAdapter = true)
    data class LocationCheck(
        @param:Json(name="Valid") val valid: List<Valid>
    ) {
        /**
         * Both name and points are required in every entry. Each inner list of points becomes a
         * list of doubles, for example [[1.5, 2.0]] gives one two-element list, but no length is
         * enforced.
         */
        @JsonClass(generateAdapter = true)
        data class Valid(
            @param:Json(name="name") val name: String,
            @param:Json(name="points") val points: List<List<Double>>
        )
    }

    @JsonClass(generateAdapter = true)
    data class GamesURLValidator(
        @param:Json(name="Internal") val internal: List<String>?,
        @param:Json(name="External") val external: List<String>?
    )

    @JsonClass(generateAdapter = true)
    data class QuickPinConfig(
        @param:Json(name = "enabled") val enabled: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class LoginOptionsMenuConfig(
        @param:Json(name = "enabled") val enabled: Boolean?
    )

    // The refresh interval is an Int, so it is capped at 2,147,483,647 milliseconds, roughly 24.8
    // days. A larger JSON number makes Moshi throw while decoding.
    @JsonClass(generateAdapter = true)
    data class GamesMenuConfig(
        @param:Json(name = "gameMenuConfigURL") val gameMenuConfigURL: String?,
        @param:Json(name = "experimentalGameMenuConfigURL") val experimentalGameMenuConfigURL: String?,
        @param:Json(name = "vegasGamesURL") val vegasGamesURL: String?,
        @param:Json(name = "refreshIntervalInMillis") val refreshIntervalInMillis: Int?,
        @param:Json(name = "exitURLS") val exitURLS: List<String>?
    )

    // Both fields are optional and are passed through exactly as the JSON provides them.
    @JsonClass(generateAdapter = true)
    data class GooglePay(
        @param:Json(name = "supportedNetworks") val supportedNetworks: List<String>?,
        @param:Json(name = "merchantName") val merchantName: String?
    )

    // The visible flag is nullable, so a missing key yields null rather than false.
    @JsonClass(generateAdapter = true)
    data class HomeBanner(
        @param:Json(name="message") val message: String?,
        @param:Json(name="contentDescription") val contentDescription: String?,
        @param:Json(name="loggedInUrl") val loggedInUrl: String?,
        @param:Json(name="loggedOutUrl") val loggedOutUrl: String?,
        @param:Json(name="iconId") val iconId: String?,
        @param:Json(name="visible") val visible: Boolean?
    )

    // The JSON keys carry a NativeTabBar prefix that the Kotlin names drop, and either list may be
    // absent.
    @JsonClass(generateAdapter = true)
    data class NativeTabbarURLs(
        @param:Json(name = "NativeTabBarHideForURLs") val hideNavURLs: List<String>?,
        @param:Json(name = "NativeTabBarShowForURLs") val showNavURLs: List<String>?
    )
}
