/*
 * Converts AzMenu to and from a JSON object whose four keys each hold a NavCategory object.
 * Reading matches each key against a prebuilt options table and hands its value to one shared
 * NavCategory adapter. AzMenu is built only after the object closes, so the keys may come in any
 * order. Writing emits the four keys in a fixed order.
 */
package com.lorrebex.app.lorrebex.data.model.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AzMenuJsonAdapter(moshi: Moshi) : JsonAdapter<AzMenu>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson (quickLinks 0 through azSports 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quickLinks", "helpSupport",
        "topSports", "azSports")

    /**
     * One adapter serves all four fields because they share a single type.
     */
    private val navCategoryAdapter: JsonAdapter<NavCategory> =
        moshi.adapter<NavCategory>(NavCategory::class.java, emptySet(), "quickLinks")

    override fun toString(): String = "GeneratedJsonAdapter(${"AzMenu"})"

    override fun fromJson(reader: JsonReader): AzMenu {
        var quickLinks: NavCategory? = null
        var helpSupport: NavCategory? = null
        var topSports: NavCategory? = null
        var azSports: NavCategory? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required key fails at once, and a repeated key overwrites
                // the earlier value.
                0 -> quickLinks = navCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quickLinks", "quickLinks",
                    reader)
                1 -> helpSupport = navCategoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("helpSupport", "helpSupport", reader)
                2 -> topSports = navCategoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("topSports", "topSports", reader)
                3 -> azSports = navCategoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("azSports", "azSports", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty is thrown; for
        // example, an object holding only quickLinks fails on helpSupport.
        return AzMenu(
            quickLinks = quickLinks ?: throw Util.missingProperty("quickLinks", "quickLinks", reader),
            helpSupport = helpSupport ?: throw Util.missingProperty("helpSupport", "helpSupport",
                reader),
            topSports = topSports ?: throw Util.missingProperty("topSports", "topSports", reader),
            azSports = azSports ?: throw Util.missingProperty("azSports", "azSports", reader)
        )
    }

    /**
     * Null input throws instead of producing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AzMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quickLinks")
        navCategoryAdapter.toJson(writer, value_.quickLinks)
        writer.name("helpSupport")
        navCategoryAdapter.toJson(writer, value_.helpSupport)
        writer.name("topSports")
        navCategoryAdapter.toJson(writer, value_.topSports)
        writer.name("azSports")
        navCategoryAdapter.toJson(writer, value_.azSports)
        writer.endObject()
    }
}
