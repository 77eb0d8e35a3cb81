/*
 * Reads and writes the PaymentData part of LorreBexGooglePayRequest through Moshi. It is the
 * adapter that LorreBexGooglePayRequestJsonAdapter gets for its payload key. fromJson walks the
 * object's keys once, sending paymentMethodData to a PaymentMethodData adapter from Moshi and both
 * version numbers to one shared Int adapter. toJson writes the same three keys back in a fixed
 * order.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LorreBexGooglePayRequest_PaymentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LorreBexGooglePayRequest.PaymentData>() {
  /**
   * Indexes 0, 1 and 2 here select the branches in fromJson, so both lists must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodData", "apiVersion",
      "apiVersionMinor")

  private val paymentMethodDataAdapter:
      JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData?> = moshi.adapter(
      LorreBexGooglePayRequest.PaymentData.PaymentMethodData::class.java, emptySet(),
      "paymentMethodData")

  /**
   * This Int? delegate serves both apiVersion and apiVersionMinor.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "apiVersion")

  override fun fromJson(reader: JsonReader): LorreBexGooglePayRequest.PaymentData {
    var paymentMethodData: LorreBexGooglePayRequest.PaymentData.PaymentMethodData? = null
    var apiVersion: Int? = null
    var apiVersionMinor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"apiVersion":2,"apiVersionMinor":0,"x":1} this sets apiVersion to 2 and
      // apiVersionMinor to 0, skips x, and leaves paymentMethodData null.
      when (reader.selectName(options)) {
        0 -> paymentMethodData = paymentMethodDataAdapter.fromJson(reader)
        1 -> apiVersion = intAdapter.fromJson(reader)
        2 -> apiVersionMinor = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the parent adapter can go on with its next key.
    reader.endObject()
    return LorreBexGooglePayRequest.PaymentData(
        paymentMethodData = paymentMethodData,
        apiVersion = apiVersion,
        apiVersionMinor = apiVersionMinor
    )
  }

  override fun toJson(writer: JsonWriter, value: LorreBexGooglePayRequest.PaymentData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethodData")
    paymentMethodDataAdapter.toJson(writer, value.paymentMethodData)
    writer.name("apiVersion")
    intAdapter.toJson(writer, value.apiVersion)
    writer.name("apiVersionMinor")
    // Null versions still get their names written; the writer's serializeNulls setting decides
    // whether they appear.
    intAdapter.toJson(writer, value.apiVersionMinor)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("LorreBexGooglePayRequest.PaymentData").append(')')
    }
}
