/*
 * Converts Period to and from a JSON object through Moshi, with both fields optional. Reading
 * fills local variables from the keys in any order, skips unknown keys and builds the object
 * without presence checks, so {} gives Period(null, null). Writing emits period then unit.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeriodJsonAdapter(moshi: Moshi) : JsonAdapter<Period>() {
    private val options: JsonReader.Options = JsonReader.Options.of("period", "unit")

    /**
     * The boxed Integer adapter lets period be null; it reads the value as an int, so a
     * non-integer number such as 1.5 makes reading fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf<Annotation>(), "period")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "unit")

    override fun fromJson(reader: JsonReader): Period {
        reader.beginObject()
        var period: Int? = null
        var unit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    period = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields not seen in the input stay null.
        return Period(period = period,
                unit = unit)
    }

    override fun toJson(writer: JsonWriter, value: Period?) {
        // A null Period is rejected; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        nullableIntAdapter.toJson(writer, value.period)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    /**
     * 21 prefix characters plus 6 for Period plus 1 give 28.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Period").append(')')
    }
}
