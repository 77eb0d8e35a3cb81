/*
 * Reads and writes Defaults.LoginOptionsMenuConfig, which holds a single optional enabled flag.
 * fromJson leaves enabled null when the key is missing, and toJson always emits the key, passing a
 * null flag to the delegate unchanged.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Defaults_LoginOptionsMenuConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.LoginOptionsMenuConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * A boxed Boolean lets the flag hold three states: true, false, or null when the JSON gives no
   * value.
   */
  private val enabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  override fun fromJson(reader: JsonReader): Defaults.LoginOptionsMenuConfig {
    var enabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = enabledAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.LoginOptionsMenuConfig(
        enabled = enabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.LoginOptionsMenuConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    // A null enabled is handed to the delegate as it is, and whether the pair then appears in the
    // output depends on the writer's null-serialisation setting.
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Defaults.LoginOptionsMenuConfig").append(')') }
}
