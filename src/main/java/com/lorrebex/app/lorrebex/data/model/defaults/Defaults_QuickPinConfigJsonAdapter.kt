/*
 * Reads and writes Defaults.QuickPinConfig, whose only field is an optional flag under the key
 * enabled. fromJson skips any other keys and leaves the flag null if the key is absent, and toJson
 * always writes the key back.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Defaults_QuickPinConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.QuickPinConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val enabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  override fun fromJson(reader: JsonReader): Defaults.QuickPinConfig {
    var enabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated enabled key overwrites the earlier value, so the last occurrence in the
        // object wins.
        0 -> enabled = enabledAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.QuickPinConfig(
        enabled = enabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.QuickPinConfig?) {
    if (value_ == null) {
      // Writing a null config throws here, and only a nullSafe() wrapper lets a null value
      // through.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Defaults.QuickPinConfig").append(')') }
}
