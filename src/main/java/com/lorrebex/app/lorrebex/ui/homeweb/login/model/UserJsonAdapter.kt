/*
 * Converts User to and from JSON with Moshi, one property at a time and without reflection. The
 * constructor fetches one child adapter per value type, and all properties of that type share it.
 * fromJson matches each key against the options table, holds each decoded value in a local, and
 * builds the User once the object closes. toJson writes every property back under the same keys in
 * the same order. fromJson's when branches test each key's position in options, so the two must
 * change together.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * A key's position in this list is the index selectName returns, so "customerId" is 0 and
     * "accountId" is 27. Adding or moving a key shifts every later index, and the when in fromJson
     * must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerId", "ageverified",
        "balance", "betPriceChange", "confirmBets", "contactable", "country", "currency",
        "customerGroup", "customerProfiling", "custRules", "email", "firstname",
        "freeMoneyAmount", "fullyregistered", "last_login", "lastname", "name", "oddsFormat",
        "partnerContactable", "statusFlags", "username", "canbet", "exclusions", "ssoToken",
        "token", "oxitoken", "accountId")

    /**
     * Shared by every String property of User, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "customerId")

    /**
     * javaObjectType requests the boxed java.lang.Boolean adapter, so a JSON null decodes to null;
     * Moshi's primitive boolean adapter throws on null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "ageverified")

    /**
     * custRules has no fixed shape, so Moshi's Object adapter decodes it into maps, lists,
     * strings, booleans or nulls, and turns every number into a Double.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "custRules")

    /**
     * Boxed Int, so null is accepted; a last_login value that is fractional or above 2147483647
     * makes decoding fail instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "lastLogin")

    private val nameAdapter: JsonAdapter<Name?> = moshi.adapter(Name::class.java, emptySet(),
        "name")

    /**
     * List<String> needs a parameterized Type because the element type is erased at runtime;
     * Types.newParameterizedType rebuilds it so that Moshi returns a list adapter that reads each
     * element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "statusFlags")

    /**
     * Same approach for exclusions: each element goes through Moshi's adapter for Exclusion, and
     * User.hasVegasExclusion reads the decoded product values.
     */
    private val listOfExclusionAdapter: JsonAdapter<List<Exclusion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Exclusion::class.java),
        emptySet(), "exclusions")

    /**
     * Capacity 26 is the exact length of "GeneratedJsonAdapter(User)": 21 characters for the
     * prefix, 4 for User and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    /**
     * Every local starts as null and is set only when its key appears. A missing key therefore
     * leaves that property null, and a key seen twice keeps its last value. No property is
     * required, so no check runs before the User is built.
     */
    override fun fromJson(reader: JsonReader): User {
        var customerId: String? = null
        var ageverified: Boolean? = null
        var balance: String? = null
        var betPriceChange: String? = null
        var confirmBets: Boolean? = null
        var contactable: Boolean? = null
        var country: String? = null
        var currency: String? = null
        var customerGroup: String? = null
        var customerProfiling: Boolean? = null
        var custRules: Any? = null
        var email: String? = null
        var firstname: String? = null
        var freeMoneyAmount: String? = null
        var fullyregistered: Boolean? = null
        var lastLogin: Int? = null
        var lastname: String? = null
        var name: Name? = null
        var oddsFormat: String? = null
        var partnerContactable: Boolean? = null
        var statusFlags: List<String>? = null
        var username: String? = null
        var canbet: Boolean? = null
        var exclusions: List<Exclusion>? = null
        var ssoToken: String? = null
        var token: String? = null
        var oxitoken: String? = null
        var accountId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerId = stringAdapter.fromJson(reader)
                1 -> ageverified = booleanAdapter.fromJson(reader)
                2 -> balance = stringAdapter.fromJson(reader)
                3 -> betPriceChange = stringAdapter.fromJson(reader)
                4 -> confirmBets = booleanAdapter.fromJson(reader)
                5 -> contactable = booleanAdapter.fromJson(reader)
                6 -> country = stringAdapter.fromJson(reader)
                7 -> currency = stringAdapter.fromJson(reader)
                8 -> customerGroup = stringAdapter.fromJson(reader)
                9 -> customerProfiling = booleanAdapter.fromJson(reader)
                10 -> custRules = anyAdapter.fromJson(reader)
                11 -> email = stringAdapter.fromJson(reader)
                12 -> firstname = stringAdapter.fromJson(reader)
                13 -> freeMoneyAmount = stringAdapter.fromJson(reader)
                14 -> fullyregistered = booleanAdapter.fromJson(reader)
                15 -> lastLogin = intAdapter.fromJson(reader)
                16 -> lastname = stringAdapter.fromJson(reader)
                17 -> name = nameAdapter.fromJson(reader)
                18 -> oddsFormat = stringAdapter.fromJson(reader)
                19 -> partnerContactable = booleanAdapter.fromJson(reader)
                20 -> statusFlags = listOfStringAdapter.fromJson(reader)
                21 -> username = stringAdapter.fromJson(reader)
                22 -> canbet = booleanAdapter.fromJson(reader)
                23 -> exclusions = listOfExclusionAdapter.fromJson(reader)
                24 -> ssoToken = stringAdapter.fromJson(reader)
                25 -> token = stringAdapter.fromJson(reader)
                26 -> oxitoken = stringAdapter.fromJson(reader)
                27 -> accountId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName. Without it, the unknown key's value, which
                    // may be a whole nested object or array, would be read as the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the object is fully read and a caller parsing an
        // enclosing document continues at the next token.
        reader.endObject()
        return User(
            customerId = customerId,
            ageverified = ageverified,
            balance = balance,
            betPriceChange = betPriceChange,
            confirmBets = confirmBets,
            contactable = contactable,
            country = country,
            currency = currency,
            customerGroup = customerGroup,
            customerProfiling = customerProfiling,
            custRules = custRules,
            email = email,
            firstname = firstname,
            freeMoneyAmount = freeMoneyAmount,
            fullyregistered = fullyregistered,
            lastLogin = lastLogin,
            lastname = lastname,
            name = name,
            oddsFormat = oddsFormat,
            partnerContactable = partnerContactable,
            statusFlags = statusFlags,
            username = username,
            canbet = canbet,
            exclusions = exclusions,
            ssoToken = ssoToken,
            token = token,
            oxitoken = oxitoken,
            accountId = accountId
        )
    }

    /**
     * A null User throws at once. Callers that may pass null need this adapter wrapped with
     * nullSafe(), which writes the JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all 28 keys in the order of options and uses last_login for lastLogin, so the
        // output decodes back through fromJson. A null property is still passed to its adapter,
        // and whether its key appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("ageverified")
        booleanAdapter.toJson(writer, value_.ageverified)
        writer.name("balance")
        stringAdapter.toJson(writer, value_.balance)
        writer.name("betPriceChange")
        stringAdapter.toJson(writer, value_.betPriceChange)
        writer.name("confirmBets")
        booleanAdapter.toJson(writer, value_.confirmBets)
        writer.name("contactable")
        booleanAdapter.toJson(writer, value_.contactable)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("customerGroup")
        stringAdapter.toJson(writer, value_.customerGroup)
        writer.name("customerProfiling")
        booleanAdapter.toJson(writer, value_.customerProfiling)
        writer.name("custRules")
        anyAdapter.toJson(writer, value_.custRules)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstname)
        writer.name("freeMoneyAmount")
        stringAdapter.toJson(writer, value_.freeMoneyAmount)
        writer.name("fullyregistered")
        booleanAdapter.toJson(writer, value_.fullyregistered)
        writer.name("last_login")
        intAdapter.toJson(writer, value_.lastLogin)
        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastname)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("oddsFormat")
        stringAdapter.toJson(writer, value_.oddsFormat)
        writer.name("partnerContactable")
        booleanAdapter.toJson(writer, value_.partnerContactable)
        writer.name("statusFlags")
        listOfStringAdapter.toJson(writer, value_.statusFlags)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("canbet")
        booleanAdapter.toJson(writer, value_.canbet)
        writer.name("exclusions")
        listOfExclusionAdapter.toJson(writer, value_.exclusions)
        writer.name("ssoToken")
        stringAdapter.toJson(writer, value_.ssoToken)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("oxitoken")
        stringAdapter.toJson(writer, value_.oxitoken)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.endObject()
    }
}
