/*
 * Converts a single Defaults.TopSportsMenuActions.ActionDetail, made of three optional strings
 * icon, title and url, between JSON and Kotlin. fromJson collects whichever of the three keys are
 * present and passes null for the rest. toJson writes all three in the fixed order icon, title,
 * url.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Defaults_TopSportsMenuActions_ActionDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.TopSportsMenuActions.ActionDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "url")

  /**
   * One String adapter is reused for icon, title and url, although it is requested under the name
   * icon.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  override fun fromJson(reader: JsonReader): Defaults.TopSportsMenuActions.ActionDetail {
    var icon: String? = null
    var title: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.TopSportsMenuActions.ActionDetail(
        icon = icon,
        title = title,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.TopSportsMenuActions.ActionDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * The capacity 64 equals the label's length: 21 characters for the prefix, 42 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("Defaults.TopSportsMenuActions.ActionDetail").append(')')
      }
}
