package com.lorrebex.app.lorrebex.data.local.database.table.aznav

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * A favourited A-Z sport, kept by its NavLink id in table favourite_sport.
 */
@Entity(tableName = "favourite_sport")
@JsonClass(generateAdapter = true)
data class FavouriteSport(
    @PrimaryKey val id: String
)
