/*
 * Converts LoginData to and from a JSON object through Moshi. Keys are read in any order into
 * local nullable variables; name and user must be present and non-null, while userInteraction may
 * be null or missing. The nested user object goes to the User adapter that Moshi returns, so its
 * format is defined there. Writing emits the three keys in a fixed order.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {
    /**
     * Positions 0, 1 and 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "user", "userInteraction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf<Annotation>(), "name")

    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, setOf<Annotation>(), "user")

    /**
     * The boxed Boolean adapter lets a JSON null map to a null userInteraction.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf<Annotation>(), "userInteraction")

    override fun fromJson(reader: JsonReader): LoginData {
        reader.beginObject()
        var name: String? = null
        var user: User? = null
        var userInteraction: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // An explicit "user": null fails at once, separately from the missing-key
                    // check below.
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                2 -> {
                    userInteraction = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key is absent, the build step throws missingProperty; for example {"name":"a"}
        // fails on user.
        return LoginData(name = name ?: throw Util.missingProperty("name", "name", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                userInteraction = userInteraction)
    }

    override fun toJson(writer: JsonWriter, value: LoginData?) {
        // Refuses null; wrap with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("userInteraction")
        nullableBooleanAdapter.toJson(writer, value.userInteraction)
        writer.endObject()
    }

    /**
     * 21 prefix characters plus 9 for LoginData plus 1 give the capacity 31.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginData").append(')')
    }
}
