/*
 * Converts NavLink to and from a JSON object with seven keys: the six constructor fields plus
 * isFavourite, which lives in the class body. Reading collects each value into a nullable local.
 * NavLink is then constructed, and isFavourite is set afterwards because the constructor has no
 * parameter for it. Writing emits all seven keys, so reading back a written link keeps its
 * favourite flag.
 */
package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavLinkJsonAdapter(moshi: Moshi) : JsonAdapter<NavLink>() {
    /**
     * The position of each name is the index selectName returns, matching when branches 0 to 6 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url", "tracking",
        "external", "new", "isFavourite")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "external")

    /**
     * The boxed Boolean type lets a JSON null map to Kotlin null for the optional new field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "new")

    override fun toString(): String = "GeneratedJsonAdapter(${"NavLink"})"

    override fun fromJson(reader: JsonReader): NavLink {
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var tracking: String? = null
        var `external`: Boolean? = null
        var displayNew: Boolean? = null
        var isFavourite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                3 -> tracking = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tracking", "tracking", reader)
                4 -> `external` = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("external_", "external", reader)
                // A JSON null is kept as is, and an absent key also leaves this null, so new never
                // causes an error.
                5 -> displayNew = nullableBooleanAdapter.fromJson(reader)
                // When isFavourite is present it must be a non-null boolean.
                6 -> isFavourite = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isFavourite", "isFavourite", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavLink(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            external = `external` ?: throw Util.missingProperty("external_", "external", reader),
            new = displayNew
        ).apply {
            // An absent isFavourite keeps the class default of false; for example,
            // {"isFavourite":true} sets it to true after construction.
            this.isFavourite = isFavourite ?: this.isFavourite
        }
    }

    override fun toJson(writer: JsonWriter, value_: NavLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("tracking")
        stringAdapter.toJson(writer, value_.tracking)
        writer.name("external")
        booleanAdapter.toJson(writer, value_.external)
        writer.name("new")
        nullableBooleanAdapter.toJson(writer, value_.new)
        // isFavourite is written even though it is not a constructor parameter, so fromJson can
        // restore it on the next read.
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value_.isFavourite)
        writer.endObject()
    }
}
