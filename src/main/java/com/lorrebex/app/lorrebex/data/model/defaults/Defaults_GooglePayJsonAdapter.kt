/*
 * Converts the Google Pay settings object between JSON and Defaults.GooglePay, reading and writing
 * the two keys supportedNetworks and merchantName. fromJson walks the object once and sends each
 * key, by its index in options, to a delegate adapter; either value may end up null. toJson writes
 * both keys in a fixed order through the same delegates, so reading and writing match.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Defaults_GooglePayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.GooglePay>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is supportedNetworks and 1 is
   * merchantName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supportedNetworks", "merchantName")

  private val supportedNetworksAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "supportedNetworks")

  private val merchantNameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "merchantName")

  override fun fromJson(reader: JsonReader): Defaults.GooglePay {
    // Both locals start null, so a key absent from the JSON reaches the constructor as null, and a
    // repeated key keeps its last value.
    var supportedNetworks: List<String>? = null
    var merchantName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> supportedNetworks = supportedNetworksAdapter.fromJson(reader)
        1 -> merchantName = merchantNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.GooglePay(
        supportedNetworks = supportedNetworks,
        merchantName = merchantName
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.GooglePay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supportedNetworks")
    supportedNetworksAdapter.toJson(writer, value_.supportedNetworks)
    writer.name("merchantName")
    merchantNameAdapter.toJson(writer, value_.merchantName)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Defaults.GooglePay").append(')') }
}
