/*
 * Maps the home banner JSON object to Defaults.HomeBanner and back, covering five string fields
 * and one visibility flag. fromJson reads keys in any order, matches each against options and
 * routes it to one of two shared delegate adapters, discarding keys it does not know. toJson emits
 * all six keys in the order listed in options.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Defaults_HomeBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.HomeBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message",
      "contentDescription",
      "loggedInUrl",
      "loggedOutUrl",
      "iconId",
      "visible")

  /**
   * One String adapter serves all five string fields, although it is requested under the name
   * message.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * The boxed Boolean class lets visible stay null when the key is missing, rather than defaulting
   * to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")

  override fun fromJson(reader: JsonReader): Defaults.HomeBanner {
    var message: String? = null
    var contentDescription: String? = null
    var loggedInUrl: String? = null
    var loggedOutUrl: String? = null
    var iconId: String? = null
    var visible: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        1 -> contentDescription = stringAdapter.fromJson(reader)
        2 -> loggedInUrl = stringAdapter.fromJson(reader)
        3 -> loggedOutUrl = stringAdapter.fromJson(reader)
        4 -> iconId = stringAdapter.fromJson(reader)
        5 -> visible = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On a miss, selectName leaves the name unread, so skipName consumes it and skipValue
          // then drops the value, including any nested object or array, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.HomeBanner(
        message = message,
        contentDescription = contentDescription,
        loggedInUrl = loggedInUrl,
        loggedOutUrl = loggedOutUrl,
        iconId = iconId,
        visible = visible
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.HomeBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("contentDescription")
    stringAdapter.toJson(writer, value_.contentDescription)
    writer.name("loggedInUrl")
    stringAdapter.toJson(writer, value_.loggedInUrl)
    writer.name("loggedOutUrl")
    stringAdapter.toJson(writer, value_.loggedOutUrl)
    writer.name("iconId")
    stringAdapter.toJson(writer, value_.iconId)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Defaults.HomeBanner").append(')') }
}
