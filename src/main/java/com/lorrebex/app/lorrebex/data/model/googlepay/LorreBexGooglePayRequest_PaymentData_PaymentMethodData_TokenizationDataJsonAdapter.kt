/*
 * Reads and writes the tokenization data, a type string and a token string, using Moshi. Both
 * fields go through one string adapter. Keys are matched by position in the option list, unknown
 * keys are skipped, and missing keys leave null.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LorreBexGooglePayRequest_PaymentData_PaymentMethodData_TokenizationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData>() {
  /**
   * type is index 0 and token is index 1; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override
      fun fromJson(reader: JsonReader): LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData {
    reader.beginObject()
    var type: String? = null
    var token: String? = null
    while (reader.hasNext()) {
      // For {"token":"t"}, only branch 1 runs, so the result has token t and a null type.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData(
        type = type,
        token = token
    )
  }

  override fun toJson(writer: JsonWriter,
      tokenizationData:
      LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData?) {
    // Writing a null object throws; use nullSafe() for nullable values.
    if (tokenizationData == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, tokenizationData.type)
    writer.name("token")
    stringAdapter.toJson(writer, tokenizationData.token)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(91) {
          append("GeneratedJsonAdapter(")
          append("LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData")
          append(')')
      }
}
