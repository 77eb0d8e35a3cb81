/*
 * Reads and writes NavCategory as a JSON object with a title string and a links array. Each key is
 * read through its own delegate adapter. The list adapter is resolved from Moshi for
 * List<NavLink>, so each element goes through the NavLink adapter Moshi finds. Both keys are
 * required, and keys that are not recognised are skipped.
 */
package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<NavCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * The parameterized List<NavLink> type makes Moshi supply a collection adapter whose elements
     * use the NavLink adapter.
     */
    private val linksAdapter: JsonAdapter<List<NavLink>> =
        moshi.adapter<List<NavLink>>(Types.newParameterizedType(List::class.java,
        NavLink::class.java), emptySet(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(${"NavCategory"})"

    override fun fromJson(reader: JsonReader): NavCategory {
        var title: String? = null
        var links: List<NavLink>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title or links throws unexpectedNull instead of being
                // stored.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                    "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing title or links throws, while an empty links array is accepted and gives an
        // empty list.
        return NavCategory(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
