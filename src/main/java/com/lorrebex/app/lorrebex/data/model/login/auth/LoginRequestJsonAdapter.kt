/*
 * Converts LoginRequest to and from a JSON object with the keys id, method and params, using one
 * Moshi adapter per field type. Reading fills three nullable locals in whatever order the keys
 * arrive, and builds the request only after all three have been seen. Writing emits the keys in a
 * fixed order. A field that is null in the JSON, or missing from it, makes reading throw.
 */
package com.lorrebex.app.lorrebex.data.model.login.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("ClassName", "RedundantVisibilityModifier", "RedundantSuppression")
public class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "method",
        "params"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "method")
    /**
     * Built as a parameterized type so that both the keys and the values of params are read and
     * written as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "params"
        )

    override fun fromJson(reader: JsonReader): LoginRequest {
        var id: Int? = null
        var method: String? = null
        var params: Map<String, String>? = null

        reader.beginObject()

        // If a key appears twice, the value read last is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> method = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("method", "method", reader)
                2 -> params = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read; for example, {"id":1,"method":"x"} fails on params.
        return LoginRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            params = params ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        // A null value is rejected here rather than written as JSON null.
        val value: LoginRequest = Objects.requireNonNull(value_, "value_ was null! " +
                "Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        mapOfStringStringAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LoginRequest" + ")"
    }
}
