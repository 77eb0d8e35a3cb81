/*
 * Moshi adapter that maps Cookie to and from a JSON object with three required string fields:
 * domain, name and value. A single String adapter serves all three. fromJson accepts the fields in
 * any order, lets a repeated name keep its last value and skips unknown names. It throws a
 * JsonDataException when any field is null or absent. toJson always writes the three fields in the
 * order domain, name, value.
 */
package com.lorrebex.app.lorrebex.data.model.debugsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookieJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cookie>() {

    /**
     * The indexes 0, 1 and 2 map to the when branches in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domain", "name", "value")

    /**
     * The "domain" argument only labels this lookup; the same adapter is reused for name and
     * value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "domain")

    override fun fromJson(reader: JsonReader): Cookie {
        var domain: String? = null
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                    "domain", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                // Errors for this field name the property "value__", while the JSON key is
                // "value".
                2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"domain":"d","name":"n"} throws here for value;
        // {"domain":"d","name":"n","value":"v","extra":true} gives Cookie("d","n","v").
        return Cookie(
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Null input throws; callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Cookie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Cookie)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Cookie").append(')')
    }
}
