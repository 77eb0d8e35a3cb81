/*
 * Converts Assets to and from a JSON object with fourteen hyphenated tile keys. fromJson makes one
 * pass over the object. It turns each key into its index in options and decodes the value with the
 * single FileName adapter taken from Moshi at construction, while unknown keys are skipped and
 * absent ones stay null. toJson writes every key, in the same order as options, through that same
 * adapter. The options table and the adapter are the only state, and neither changes after
 * construction.
 */
package com.lorrebex.app.lorrebex.data.model.games

import com.lorrebex.app.lorrebex.data.model.games.Assets.FileName
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

@Suppress("DEPRECATION")
class AssetsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Assets>() {

    /**
     * The position of each name is the index selectName returns, so "tile-1x1" at position 7 fills
     * tile1x1 in branch 7. Inserting a name in the middle shifts every later index, and every
     * later branch would then have to be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tile-1x1-retina",
        "tile-1x1-hover-retina",
        "tile-2x1-retina",
        "tile-2x1-hover-retina",
        "tile-1x2-retina",
        "tile-1x2-hover-retina",
        "tile-2x2-retina",
        "tile-1x1",
        "tile-1x1-hover",
        "tile-2x1",
        "tile-2x1-hover",
        "tile-1x2",
        "tile-1x2-hover",
        "tile-2x2"
    )

    /**
     * All fourteen properties are FileName?, so one adapter serves them all; the last argument
     * only names a property for Moshi's error messages.
     */
    private val nullableFileNameAdapter: JsonAdapter<FileName?> = 
        moshi.adapter(FileName::class.java, setOf(), "tile1x1Retina")

    /**
     * Each local starts null and is set only by its own branch, so a repeated key keeps its last
     * value. For example, {"tile-2x2":{"filename":"a.png"},"x":0} gives an Assets with tile2x2 set
     * and the other thirteen null.
     */
    override fun fromJson(reader: JsonReader): Assets {
        var tile1x1Retina: FileName? = null
        var tile1x1HoverRetina: FileName? = null
        var tile2x1Retina: FileName? = null
        var tile2x1HoverRetina: FileName? = null
        var tile1x2Retina: FileName? = null
        var tile1x2HoverRetina: FileName? = null
        var tile2x2Retina: FileName? = null
        var tile1x1: FileName? = null
        var tile1x1Hover: FileName? = null
        var tile2x1: FileName? = null
        var tile2x1Hover: FileName? = null
        var tile1x2: FileName? = null
        var tile1x2Hover: FileName? = null
        var tile2x2: FileName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tile1x1Retina = nullableFileNameAdapter.fromJson(reader)
                1 -> tile1x1HoverRetina = nullableFileNameAdapter.fromJson(reader)
                2 -> tile2x1Retina = nullableFileNameAdapter.fromJson(reader)
                3 -> tile2x1HoverRetina = nullableFileNameAdapter.fromJson(reader)
                4 -> tile1x2Retina = nullableFileNameAdapter.fromJson(reader)
                5 -> tile1x2HoverRetina = nullableFileNameAdapter.fromJson(reader)
                6 -> tile2x2Retina = nullableFileNameAdapter.fromJson(reader)
                7 -> tile1x1 = nullableFileNameAdapter.fromJson(reader)
                8 -> tile1x1Hover = nullableFileNameAdapter.fromJson(reader)
                9 -> tile2x1 = nullableFileNameAdapter.fromJson(reader)
                10 -> tile2x1Hover = nullableFileNameAdapter.fromJson(reader)
                11 -> tile1x2 = nullableFileNameAdapter.fromJson(reader)
                12 -> tile1x2Hover = nullableFileNameAdapter.fromJson(reader)
                13 -> tile2x2 = nullableFileNameAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key yields -1, and its name and whole value, nested or not, are
                    // skipped so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each local to its parameter by name, so the order here need not
        // follow the constructor's order.
        return Assets(
            tile1x1Retina = tile1x1Retina,
            tile1x1HoverRetina = tile1x1HoverRetina,
            tile2x1Retina = tile2x1Retina,
            tile2x1HoverRetina = tile2x1HoverRetina,
            tile1x2Retina = tile1x2Retina,
            tile1x2HoverRetina = tile1x2HoverRetina,
            tile2x2Retina = tile2x2Retina,
            tile1x1 = tile1x1,
            tile1x1Hover = tile1x1Hover,
            tile2x1 = tile2x1,
            tile2x1Hover = tile2x1Hover,
            tile1x2 = tile1x2,
            tile1x2Hover = tile1x2Hover,
            tile2x2 = tile2x2
        )
    }

    override fun toJson(writer: JsonWriter, value: Assets?) {
        // A null Assets throws NullPointerException with this message instead of writing JSON
        // null, and the value!! below depends on this check.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its tile is null, which leaves the FileName adapter to
        // decide what a null writes.
        writer.name("tile-1x1-retina")
        nullableFileNameAdapter.toJson(writer, value!!.tile1x1Retina)
        writer.name("tile-1x1-hover-retina")
        nullableFileNameAdapter.toJson(writer, value.tile1x1HoverRetina)
        writer.name("tile-2x1-retina")
        nullableFileNameAdapter.toJson(writer, value.tile2x1Retina)
        writer.name("tile-2x1-hover-retina")
        nullableFileNameAdapter.toJson(writer, value.tile2x1HoverRetina)
        writer.name("tile-1x2-retina")
        nullableFileNameAdapter.toJson(writer, value.tile1x2Retina)
        writer.name("tile-1x2-hover-retina")
        nullableFileNameAdapter.toJson(writer, value.tile1x2HoverRetina)
        writer.name("tile-2x2-retina")
        nullableFileNameAdapter.toJson(writer, value.tile2x2Retina)
        writer.name("tile-1x1")
        nullableFileNameAdapter.toJson(writer, value.tile1x1)
        writer.name("tile-1x1-hover")
        nullableFileNameAdapter.toJson(writer, value.tile1x1Hover)
        writer.name("tile-2x1")
        nullableFileNameAdapter.toJson(writer, value.tile2x1)
        writer.name("tile-2x1-hover")
        nullableFileNameAdapter.toJson(writer, value.tile2x1Hover)
        writer.name("tile-1x2")
        nullableFileNameAdapter.toJson(writer, value.tile1x2)
        writer.name("tile-1x2-hover")
        nullableFileNameAdapter.toJson(writer, value.tile1x2Hover)
        writer.name("tile-2x2")
        nullableFileNameAdapter.toJson(writer, value.tile2x2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Assets)"
}
