/*
 * Moshi adapter that reads an assets JSON object as Assets and turns a JSON array into null.
 */
package com.lorrebex.app.lorrebex.data.remote.util.adapters

import com.lorrebex.app.lorrebex.data.model.games.Assets
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.FromJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class AssetsAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Assets? {
        // An array in place of the assets object is treated as no assets
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.skipValue()
            return null
        }
        // This Moshi instance only has the reflective Kotlin factory and not this adapter, so
        // parsing Assets below does not call fromJson again.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(Assets::class.java).fromJson(reader)
    }
}
