/*
 * Turns Defaults.URLValidator into a JSON object with the keys ExternalSSO, AppOrSafari and
 * Internal, and back again, through Moshi. Reading looks up each key's index in the options table
 * and passes its value to the list or map adapter built once from the Moshi instance. Writing
 * always puts out all three keys, in that order.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

@Suppress("DEPRECATION")
class Defaults_URLValidatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defaults.URLValidator>() {

    /**
     * selectName returns a position in this list, so ExternalSSO is 0, AppOrSafari 1 and Internal
     * 2, and the branches in fromJson depend on that order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "ExternalSSO",
        "AppOrSafari",
        "Internal"
    )

    val listOfStringAdapter: JsonAdapter<List<String>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "externalSSO")

    val appOrSafariAdapter: JsonAdapter<Map<String, List<String>>> = 
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), setOf(), "appOrSafari")

    /**
     * A key that never appears leaves its field null, and a repeated key keeps its last value;
     * {"Internal":["a"],"x":1} gives URLValidator(null, null, ["a"]).
     */
    override fun fromJson(reader: JsonReader): Defaults.URLValidator {
        var externalSSO: List<String>? = null
        var appOrSafari: Map<String, List<String>>? = null
        var internal: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> externalSSO = listOfStringAdapter.fromJson(reader)
                1 -> appOrSafari = appOrSafariAdapter.fromJson(reader)
                2 -> internal = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, and skipping both the name and the value leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Defaults.URLValidator(externalSSO, appOrSafari, internal)
    }

    override fun toJson(writer: JsonWriter, value: Defaults.URLValidator?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ExternalSSO")
        listOfStringAdapter.toJson(writer, value!!.externalSSO)
        writer.name("AppOrSafari")
        appOrSafariAdapter.toJson(writer, value.appOrSafari)
        writer.name("Internal")
        listOfStringAdapter.toJson(writer, value.internal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Defaults.URLValidator)"
}
