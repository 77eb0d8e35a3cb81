/*
 * Decodes and encodes Defaults.LocationCheck, whose only content is a required list of Valid
 * entries stored under the capitalised JSON key Valid. Unlike the optional fields in the other
 * adapters, this one throws on both an explicit null and a missing key. A decoded LocationCheck
 * therefore always carries a non-null list.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Defaults_LocationCheckJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.LocationCheck>() {
  /**
   * The JSON key is Valid with a capital V while the Kotlin property is valid, and toJson writes
   * the same capitalised key back.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Valid")

  private val validListAdapter: JsonAdapter<List<Defaults.LocationCheck.Valid>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Defaults.LocationCheck.Valid::class.java), emptySet(), "valid")

  override fun fromJson(reader: JsonReader): Defaults.LocationCheck {
    var valid: List<Defaults.LocationCheck.Valid>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          valid = validListAdapter.fromJson(reader)
          if (valid == null) {
            // An explicit null fails here at once, while an absent key is caught only after
            // endObject by the missingProperty check.
            throw Util.unexpectedNull("valid", "Valid", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.LocationCheck(
        valid = valid ?: throw Util.missingProperty("valid", "Valid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.LocationCheck?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Valid")
    validListAdapter.toJson(writer, value_.valid)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Defaults.LocationCheck").append(')') }
}
