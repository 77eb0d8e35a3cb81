/*
 * Converts between a JSON object and a Defaults value, one key at a time. The constructor asks the
 * supplied Moshi for one adapter per distinct value type, and fromJson and toJson reuse each
 * adapter for every key of that type. So the three boolean keys share one adapter, the thirteen
 * URL string keys share another, and the three integer keys share a third. Nested objects such as
 * DebugSettings or GamesMenuConfig go to whatever adapters Moshi resolves for their classes.
 * Reading and writing use the same key spellings, so known keys survive a read followed by a
 * write, while unknown keys are dropped.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Collections

/**
 * Every delegate adapter is built eagerly in the constructor, so a type Moshi cannot resolve fails
 * when this adapter is created rather than on the first read. The Moshi instance itself is not
 * kept, since it is a plain constructor parameter.
 */
class DefaultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults>() {

    /**
     * Lists the accepted JSON keys, matched exactly and case-sensitively. A key's position here is
     * the number that fromJson's when branch tests, so inserting or reordering an entry shifts
     * every later field. The 31 entries run from 0 to 30. For example, "MainURL" is index 2 and
     * lands in mainURL, while a key spelled "mainURL" matches nothing and is skipped.
     */
    val options = JsonReader.Options.of("rebrand", "debugSettings", "MainURL", "LoginAuthURL", "GroupBetsMainURL", "PayApiURL", "UpdateURL", "UnsettledURL", "FFSURL", "SocketURL", "FeedbackURL", "SupportURL", "UpdatePoliciesURL", "VegasAssetURL", "AzMenuURL", "URLValidator", "TopSportsMenuActions", "LocationCheck", "SecondaryWebViewGamesURLValidator", "DisableGroupBets", "QuickPinConfig", "LoginOptionsMenuConfig", "FeedbackInterval", "FeedbackResetValue", "FeedbackFireOnLogin", "FeedbackResetDateFrequency", "InstalledAppSchemes", "GamesMenuConfig", "GooglePay", "HomeBanner", "NativeTabBarConfig")

    /**
     * Requests the boxed java.lang.Boolean type so the adapter can hand back null for the nullable
     * properties. The same instance reads and writes rebrand, DisableGroupBets and
     * FeedbackFireOnLogin. The trailing "rebrand" string only labels the lookup in Moshi's error
     * messages.
     */
    val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        Collections.emptySet(),
        "rebrand"
    )

    val debugSettingsAdapter = moshi.adapter<Defaults.DebugSettings>(
        Defaults.DebugSettings::class.java,
        Collections.emptySet(),
        "debugSettings"
    )

    /**
     * Shared by all thirteen URL string keys despite its "mainURL" label.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, Collections.emptySet(), "mainURL")

    val urlValidatorAdapter = moshi.adapter<Defaults.URLValidator>(
        Defaults.URLValidator::class.java,
        Collections.emptySet(),
        "urlValidator"
    )

    val topSportsMenuActionsAdapter = moshi.adapter<Defaults.TopSportsMenuActions>(
        Defaults.TopSportsMenuActions::class.java,
        Collections.emptySet(),
        "topSportsMenuActions"
    )

    val locationCheckAdapter = moshi.adapter<Defaults.LocationCheck>(
        Defaults.LocationCheck::class.java,
        Collections.emptySet(),
        "locationCheck"
    )

    val gamesURLValidatorAdapter = moshi.adapter<Defaults.GamesURLValidator>(
        Defaults.GamesURLValidator::class.java,
        Collections.emptySet(),
        "gamesURLValidator"
    )

    val quickPinConfigAdapter = moshi.adapter<Defaults.QuickPinConfig>(
        Defaults.QuickPinConfig::class.java,
        Collections.emptySet(),
        "quickPinConfig"
    )

    val loginOptionsMenuConfigAdapter = moshi.adapter<Defaults.LoginOptionsMenuConfig>(
        Defaults.LoginOptionsMenuConfig::class.java,
        Collections.emptySet(),
        "loginOptionsMenuConfig"
    )

    /**
     * Boxed Integer, shared by FeedbackInterval, FeedbackResetValue and
     * FeedbackResetDateFrequency.
     */
    val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        Collections.emptySet(),
        "feedbackInterval"
    )

    /**
     * Types.newParameterizedType builds the Map<String, String> type at runtime, because a Kotlin
     * class literal cannot carry type arguments. The JSON value is read as an object whose values
     * are strings.
     */
    val installedAppSchemesAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        Collections.emptySet(),
        "installedAppSchemes"
    )

    val gamesMenuConfigAdapter = moshi.adapter<Defaults.GamesMenuConfig>(
        Defaults.GamesMenuConfig::class.java,
        Collections.emptySet(),
        "gamesMenuConfig"
    )

    val googlePayAdapter = moshi.adapter<Defaults.GooglePay>(
        Defaults.GooglePay::class.java,
        Collections.emptySet(),
        "googlePay"
    )

    val homeBannerAdapter = moshi.adapter<Defaults.HomeBanner>(
        Defaults.HomeBanner::class.java,
        Collections.emptySet(),
        "homeBanner"
    )

    /**
     * Moshi resolves the type Defaults.NativeTabbarURLs here, although the key and the property
     * are both named NativeTabBarConfig.
     */
    val nativeTabBarConfigAdapter = moshi.adapter<Defaults.NativeTabbarURLs>(
        Defaults.NativeTabbarURLs::class.java,
        Collections.emptySet(),
        "nativeTabBarConfig"
    )

    /**
     * Reads one JSON object into a Defaults. Each local starts as null and is set only when its
     * key appears, so a missing key yields a null property, and a repeated key keeps the later
     * value. Nothing is required, so an empty object {} produces a Defaults with all 31 properties
     * null. The reader must be positioned at an object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): Defaults {
        reader.beginObject()
        var rebrand: Boolean? = null
        var debugSettings: Defaults.DebugSettings? = null
        var mainURL: String? = null
        var loginAuthURL: String? = null
        var groupBetsMainURL: String? = null
        var payApiURL: String? = null
        var updateURL: String? = null
        var unsettledURL: String? = null
        var fFSURL: String? = null
        var socketURL: String? = null
        var feedbackURL: String? = null
        var supportURL: String? = null
        var updatePoliciesUrl: String? = null
        var vegasAssetURL: String? = null
        var azMenuUrl: String? = null
        var urlValidator: Defaults.URLValidator? = null
        var topSportsMenuActions: Defaults.TopSportsMenuActions? = null
        var locationCheck: Defaults.LocationCheck? = null
        var gamesURLValidator: Defaults.GamesURLValidator? = null
        var disableGroupBets: Boolean? = null
        var quickPinConfig: Defaults.QuickPinConfig? = null
        var loginOptionsMenuConfig: Defaults.LoginOptionsMenuConfig? = null
        var feedbackInterval: Int? = null
        var feedbackResetValue: Int? = null
        var feedbackFireOnLogin: Boolean? = null
        var feedbackResetDateFrequency: Int? = null
        var installedAppSchemes: Map<String, String>? = null
        var gamesMenuConfig: Defaults.GamesMenuConfig? = null
        var googlePay: Defaults.GooglePay? = null
        var homeBanner: Defaults.HomeBanner? = null
        var nativeTabBarConfig: Defaults.NativeTabbarURLs? = null
        // Loops until the closing brace. selectName consumes a matched name and returns its index
        // into options, so each branch only reads the value that follows.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rebrand = booleanAdapter.fromJson(reader)
                1 -> debugSettings = debugSettingsAdapter.fromJson(reader)
                2 -> mainURL = stringAdapter.fromJson(reader)
                3 -> loginAuthURL = stringAdapter.fromJson(reader)
                4 -> groupBetsMainURL = stringAdapter.fromJson(reader)
                5 -> payApiURL = stringAdapter.fromJson(reader)
                6 -> updateURL = stringAdapter.fromJson(reader)
                7 -> unsettledURL = stringAdapter.fromJson(reader)
                8 -> fFSURL = stringAdapter.fromJson(reader)
                9 -> socketURL = stringAdapter.fromJson(reader)
                10 -> feedbackURL = stringAdapter.fromJson(reader)
                11 -> supportURL = stringAdapter.fromJson(reader)
                12 -> updatePoliciesUrl = stringAdapter.fromJson(reader)
                13 -> vegasAssetURL = stringAdapter.fromJson(reader)
                14 -> azMenuUrl = stringAdapter.fromJson(reader)
                15 -> urlValidator = urlValidatorAdapter.fromJson(reader)
                16 -> topSportsMenuActions = topSportsMenuActionsAdapter.fromJson(reader)
                17 -> locationCheck = locationCheckAdapter.fromJson(reader)
                18 -> gamesURLValidator = gamesURLValidatorAdapter.fromJson(reader)
                19 -> disableGroupBets = booleanAdapter.fromJson(reader)
                20 -> quickPinConfig = quickPinConfigAdapter.fromJson(reader)
                21 -> loginOptionsMenuConfig = loginOptionsMenuConfigAdapter.fromJson(reader)
                22 -> feedbackInterval = integerAdapter.fromJson(reader)
                23 -> feedbackResetValue = integerAdapter.fromJson(reader)
                24 -> feedbackFireOnLogin = booleanAdapter.fromJson(reader)
                25 -> feedbackResetDateFrequency = integerAdapter.fromJson(reader)
                26 -> installedAppSchemes = installedAppSchemesAdapter.fromJson(reader)
                27 -> gamesMenuConfig = gamesMenuConfigAdapter.fromJson(reader)
                28 -> googlePay = googlePayAdapter.fromJson(reader)
                29 -> homeBanner = homeBannerAdapter.fromJson(reader)
                30 -> nativeTabBarConfig = nativeTabBarConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown key's entire value, nested objects and arrays
                    // included. selectName does not consume an unmatched name, which is why
                    // skipName runs first; without it the reader would be out of step with the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever the
        // caller reads next.
        reader.endObject()
        // Passes every local by name, so a field absent from the JSON reaches Defaults as an
        // explicit null, which overrides any constructor default.
        return Defaults(
            rebrand = rebrand,
            debugSettings = debugSettings,
            mainURL = mainURL,
            loginAuthURL = loginAuthURL,
            groupBetsMainURL = groupBetsMainURL,
            payApiURL = payApiURL,
            updateURL = updateURL,
            unsettledURL = unsettledURL,
            fFSURL = fFSURL,
            socketURL = socketURL,
            feedbackURL = feedbackURL,
            supportURL = supportURL,
            updatePoliciesUrl = updatePoliciesUrl,
            vegasAssetURL = vegasAssetURL,
            azMenuUrl = azMenuUrl,
            urlValidator = urlValidator,
            topSportsMenuActions = topSportsMenuActions,
            locationCheck = locationCheck,
            gamesURLValidator = gamesURLValidator,
            disableGroupBets = disableGroupBets,
            quickPinConfig = quickPinConfig,
            loginOptionsMenuConfig = loginOptionsMenuConfig,
            feedbackInterval = feedbackInterval,
            feedbackResetValue = feedbackResetValue,
            feedbackFireOnLogin = feedbackFireOnLogin,
            feedbackResetDateFrequency = feedbackResetDateFrequency,
            installedAppSchemes = installedAppSchemes,
            gamesMenuConfig = gamesMenuConfig,
            googlePay = googlePay,
            homeBanner = homeBanner,
            nativeTabBarConfig = nativeTabBarConfig
        )
    }

    /**
     * Writes value_ as one JSON object with all 31 keys, in the same order and capitalisation as
     * options. The keys it writes are therefore exactly the ones fromJson matches. Every key is
     * emitted whether or not it was present when the value was read.
     */
    override fun toJson(writer: JsonWriter, value_: Defaults?) {
        // A null Defaults is rejected here rather than written as JSON null. A caller that may
        // pass null needs the nullSafe() wrapper, which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name here must stay in step with options; renaming a key on only one side would
        // make that field unreadable after a round trip.
        writer.name("rebrand")
        booleanAdapter.toJson(writer, value_.rebrand)
        writer.name("debugSettings")
        debugSettingsAdapter.toJson(writer, value_.debugSettings)
        writer.name("MainURL")
        stringAdapter.toJson(writer, value_.mainURL)
        writer.name("LoginAuthURL")
        stringAdapter.toJson(writer, value_.loginAuthURL)
        writer.name("GroupBetsMainURL")
        stringAdapter.toJson(writer, value_.groupBetsMainURL)
        writer.name("PayApiURL")
        stringAdapter.toJson(writer, value_.payApiURL)
        writer.name("UpdateURL")
        stringAdapter.toJson(writer, value_.updateURL)
        writer.name("UnsettledURL")
        stringAdapter.toJson(writer, value_.unsettledURL)
        writer.name("FFSURL")
        stringAdapter.toJson(writer, value_.fFSURL)
        writer.name("SocketURL")
        stringAdapter.toJson(writer, value_.socketURL)
        writer.name("FeedbackURL")
        stringAdapter.toJson(writer, value_.feedbackURL)
        writer.name("SupportURL")
        stringAdapter.toJson(writer, value_.supportURL)
        writer.name("UpdatePoliciesURL")
        stringAdapter.toJson(writer, value_.updatePoliciesUrl)
        writer.name("VegasAssetURL")
        stringAdapter.toJson(writer, value_.vegasAssetURL)
        writer.name("AzMenuURL")
        stringAdapter.toJson(writer, value_.azMenuUrl)
        writer.name("URLValidator")
        urlValidatorAdapter.toJson(writer, value_.urlValidator)
        writer.name("TopSportsMenuActions")
        topSportsMenuActionsAdapter.toJson(writer, value_.topSportsMenuActions)
        writer.name("LocationCheck")
        locationCheckAdapter.toJson(writer, value_.locationCheck)
        writer.name("SecondaryWebViewGamesURLValidator")
        gamesURLValidatorAdapter.toJson(writer, value_.gamesURLValidator)
        writer.name("DisableGroupBets")
        booleanAdapter.toJson(writer, value_.disableGroupBets)
        writer.name("QuickPinConfig")
        quickPinConfigAdapter.toJson(writer, value_.quickPinConfig)
        writer.name("LoginOptionsMenuConfig")
        loginOptionsMenuConfigAdapter.toJson(writer, value_.loginOptionsMenuConfig)
        writer.name("FeedbackInterval")
        integerAdapter.toJson(writer, value_.feedbackInterval)
        writer.name("FeedbackResetValue")
        integerAdapter.toJson(writer, value_.feedbackResetValue)
        writer.name("FeedbackFireOnLogin")
        booleanAdapter.toJson(writer, value_.feedbackFireOnLogin)
        writer.name("FeedbackResetDateFrequency")
        integerAdapter.toJson(writer, value_.feedbackResetDateFrequency)
        writer.name("InstalledAppSchemes")
        installedAppSchemesAdapter.toJson(writer, value_.installedAppSchemes)
        writer.name("GamesMenuConfig")
        gamesMenuConfigAdapter.toJson(writer, value_.gamesMenuConfig)
        writer.name("GooglePay")
        googlePayAdapter.toJson(writer, value_.googlePay)
        writer.name("HomeBanner")
        homeBannerAdapter.toJson(writer, value_.homeBanner)
        writer.name("NativeTabBarConfig")
        nativeTabBarConfigAdapter.toJson(writer, value_.nativeTabBarConfig)
        writer.endObject()
    }

    /**
     * Returns a fixed label for logs and debugging. The builder capacity of 30 is the exact
     * length: 21 characters for "GeneratedJsonAdapter(", 8 for "Defaults" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(30).apply { append("GeneratedJsonAdapter(").append("Defaults").append(')') }.toString()
}
