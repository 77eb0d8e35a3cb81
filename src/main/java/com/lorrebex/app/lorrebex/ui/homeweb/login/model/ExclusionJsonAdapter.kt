/*
 * Reads and writes Exclusion objects as JSON objects for Moshi. The constructor asks Moshi for one
 * adapter per value type, and each field delegates to one of them, so Period, Int, Boolean and
 * String handling comes from Moshi's registry. Reading collects the keys in any order into local
 * nullable variables, then builds the object. Only product and active are checked for presence and
 * non-null, which mirrors the non-null types in Exclusion. Writing emits the seven keys in a fixed
 * order.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExclusionJsonAdapter(moshi: Moshi) : JsonAdapter<Exclusion>() {
    /**
     * Index positions here must match the branches in fromJson: 0 is product, 3 is ends, 6 is
     * type; reordering this list without the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "period", "starts", "ends", "active", "endsText", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf<Annotation>(), "product")

    private val nullablePeriodAdapter: JsonAdapter<Period?> = moshi.adapter<Period?>(Period::class.java, setOf<Annotation>(), "period")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be read as null; the
     * same adapter serves both starts and ends.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf<Annotation>(), "starts")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, setOf<Annotation>(), "active")

    /**
     * Also used for the type field, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "endsText")

    override fun fromJson(reader: JsonReader): Exclusion {
        reader.beginObject()
        var product: String? = null
        var period: Period? = null
        var starts: Int? = null
        var ends: Int? = null
        var active: Boolean? = null
        var endsText: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds null fails here with unexpectedNull, while
                    // an absent key is only caught after the loop; if a key repeats, the later
                    // value wins.
                    product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                }
                1 -> {
                    period = nullablePeriodAdapter.fromJson(reader)
                }
                2 -> {
                    starts = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    ends = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                }
                5 -> {
                    endsText = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key (selectName returns -1) has both its name and its whole value
                    // skipped, so for example {"product":"x","active":true,"extra":[1,2]} still
                    // parses, with the other fields left null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only after the whole object is consumed, so the
        // object {"active":false} fails here on product.
        return Exclusion(product = product ?: throw Util.missingProperty("product", "product", reader),
                period = period,
                starts = starts,
                ends = ends,
                active = active ?: throw Util.missingProperty("active", "active", reader),
                endsText = endsText,
                type = type)
    }

    override fun toJson(writer: JsonWriter, value: Exclusion?) {
        if (value == null) {
            // Null input is refused; callers that need to write null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the nullable adapters, which write a JSON null; whether the
        // key then appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("period")
        nullablePeriodAdapter.toJson(writer, value.period)
        writer.name("starts")
        nullableIntAdapter.toJson(writer, value.starts)
        writer.name("ends")
        nullableIntAdapter.toJson(writer, value.ends)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("endsText")
        nullableStringAdapter.toJson(writer, value.endsText)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity is the exact result length: 21 characters of the prefix, 9 for Exclusion and 1
     * for the closing parenthesis make 31.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Exclusion").append(')')
    }
}
