/*
 * Converts Name to and from a JSON object through Moshi. All three fields are nullable, so reading
 * never fails for missing or null keys: an empty object {} becomes a Name with three nulls. Keys
 * may come in any order; a repeated key keeps its last value. Writing emits title, firstName and
 * lastName in that order.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameJsonAdapter(moshi: Moshi) : JsonAdapter<Name>() {
    /**
     * The index of each name here is the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "firstName", "lastName")

    /**
     * One nullable String adapter serves all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "title")

    override fun fromJson(reader: JsonReader): Name {
        reader.beginObject()
        var title: String? = null
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped, name and value alike.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is needed, because every constructor parameter accepts null.
        return Name(title = title,
                firstName = firstName,
                lastName = lastName)
    }

    override fun toJson(writer: JsonWriter, value: Name?) {
        // Throws for a null Name; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }

    /**
     * 21 prefix characters plus 4 for Name plus 1 give 26.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Name").append(')')
    }
}
