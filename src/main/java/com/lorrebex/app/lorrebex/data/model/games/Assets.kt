/*
 * Holds the optional image file names for each tile size, with plain, hover and retina forms, and
 * @Json maps the hyphenated JSON keys onto the properties. The 2x2 size has only plain and retina
 * entries, with no hover forms. Implementing Serializable lets instances go through Java
 * serialization.
 */
package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Assets(
    @param:Json(name = "tile-1x1-retina") val tile1x1Retina: FileName?,
    @param:Json(name = "tile-1x1-hover-retina") val tile1x1HoverRetina: FileName?,
    @param:Json(name = "tile-2x1-retina") val tile2x1Retina: FileName?,
    @param:Json(name = "tile-2x1-hover-retina") val tile2x1HoverRetina: FileName?,
    @param:Json(name = "tile-1x2-retina") val tile1x2Retina: FileName?,
    @param:Json(name = "tile-1x2-hover-retina") val tile1x2HoverRetina: FileName?,
    @param:Json(name = "tile-2x2-retina") val tile2x2Retina: FileName?,
    @param:Json(name = "tile-1x1") val tile1x1: FileName?,
    @param:Json(name = "tile-1x1-hover") val tile1x1Hover: FileName?,
    @param:Json(name = "tile-2x1") val tile2x1: FileName?,
    @param:Json(name = "tile-2x1-hover") val tile2x1Hover: FileName?,
    @param:Json(name = "tile-1x2") val tile1x2: FileName?,
    @param:Json(name = "tile-1x2-hover") val tile1x2Hover: FileName?,
    @param:Json(name = "tile-2x2") val tile2x2: FileName?
) : Serializable {

    /**
     * Wraps one file name, read from the JSON key filename, and is null when that key is missing.
     */
    @JsonClass(generateAdapter = true)
    data class FileName(
        @param:Json(name = "filename") val filename: String?
    ) : Serializable
}
