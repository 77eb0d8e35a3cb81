/*
 * Converts GooglePayMetaObject to and from a JSON object through Moshi. Reading walks the object's
 * keys once and hands each value to a String or Boolean delegate taken from the Moshi instance
 * given to the constructor. Writing emits the three keys in a fixed order.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GooglePayMetaObjectJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayMetaObject>() {
  /**
   * These positions are the indexes that fromJson switches on (0 iovation, 1 depositSource, 2
   * firstPayment), so reordering this list means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iovation", "depositSource",
      "firstPayment")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "iovation")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "firstPayment")

  override fun fromJson(reader: JsonReader): GooglePayMetaObject {
    var iovation: String? = null
    var depositSource: String? = null
    var firstPayment: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key never seen leaves its local null.
      when (reader.selectName(options)) {
        0 -> iovation = stringAdapter.fromJson(reader)
        1 -> depositSource = stringAdapter.fromJson(reader)
        2 -> firstPayment = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GooglePayMetaObject(
        iovation = iovation,
        depositSource = depositSource,
        firstPayment = firstPayment
    )
  }

  override fun toJson(writer: JsonWriter, value: GooglePayMetaObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written even for null properties; the writer's serializeNulls setting
    // decides whether a null one appears in the output.
    writer.name("iovation")
    stringAdapter.toJson(writer, value.iovation)
    writer.name("depositSource")
    stringAdapter.toJson(writer, value.depositSource)
    writer.name("firstPayment")
    booleanAdapter.toJson(writer, value.firstPayment)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GooglePayMetaObject").append(')')
    }
}
