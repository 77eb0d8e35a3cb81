/*
 * Reads and writes Defaults.DebugSettings.OverridableURL as a JSON object with two string keys,
 * urlKey and validatorKey. Both keys go through a single shared String adapter, and fromJson and
 * toJson handle them in the same order.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import java.util.Collections

class Defaults_DebugSettings_OverridableURLJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults.DebugSettings.OverridableURL>() {

    /**
     * urlKey is index 0 and validatorKey index 1, matching the when branches below. Any other key
     * returns -1 and is skipped with its value.
     */
    val options = JsonReader.Options.of("urlKey", "validatorKey")

    val stringAdapter = moshi.adapter<String>(String::class.java, Collections.emptySet(), "urlKey")

    /**
     * Either key may be missing, which leaves that property null; an empty object gives both null.
     * If a key is repeated, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Defaults.DebugSettings.OverridableURL {
        reader.beginObject()
        var urlKey: String? = null
        var validatorKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlKey = stringAdapter.fromJson(reader)
                1 -> validatorKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Defaults.DebugSettings.OverridableURL(
            urlKey = urlKey,
            validatorKey = validatorKey
        )
    }

    /**
     * Always writes both keys, urlKey first, and throws on a null value instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: Defaults.DebugSettings.OverridableURL?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urlKey")
        stringAdapter.toJson(writer, value_.urlKey)
        writer.name("validatorKey")
        stringAdapter.toJson(writer, value_.validatorKey)
        writer.endObject()
    }

    /**
     * The capacity of 59 is 21 for the prefix, 37 for the dotted type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(59).apply { append("GeneratedJsonAdapter(").append("Defaults.DebugSettings.OverridableURL").append(')') }.toString()
}
