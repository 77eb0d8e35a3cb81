/*
 * Reads and writes LorreBexGooglePayRequest as a JSON object through Moshi. fromJson scans the
 * top-level keys once and passes "payload" and "meta" to the PaymentData and GooglePayMetaObject
 * adapters that Moshi supplies, so nested objects are parsed by those adapters. toJson writes
 * transactionAmount, payload and meta in that order and hands off the nested values in the same
 * way.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LorreBexGooglePayRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LorreBexGooglePayRequest>() {
  /**
   * The index order here must match the when in fromJson: 0 transactionAmount, 1 payload, 2 meta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionAmount", "payload",
      "meta")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "transactionAmount")

  /**
   * This is resolved at construction, so the Moshi instance must be able to supply adapters for
   * PaymentData and GooglePayMetaObject.
   */
  private val paymentDataAdapter: JsonAdapter<LorreBexGooglePayRequest.PaymentData?> =
      moshi.adapter(LorreBexGooglePayRequest.PaymentData::class.java, emptySet(), "payload")

  private val metaAdapter: JsonAdapter<GooglePayMetaObject?> =
      moshi.adapter(GooglePayMetaObject::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): LorreBexGooglePayRequest {
    var transactionAmount: Int? = null
    var payload: LorreBexGooglePayRequest.PaymentData? = null
    var meta: GooglePayMetaObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a missing key leaves null, including a
        // missing transactionAmount.
        0 -> transactionAmount = intAdapter.fromJson(reader)
        1 -> payload = paymentDataAdapter.fromJson(reader)
        2 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayRequest(
        transactionAmount = transactionAmount,
        payload = payload,
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value: LorreBexGooglePayRequest?) {
    // Only non-null requests are accepted here; a nullable position needs the nullSafe() wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionAmount")
    intAdapter.toJson(writer, value.transactionAmount)
    writer.name("payload")
    paymentDataAdapter.toJson(writer, value.payload)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LorreBexGooglePayRequest").append(')')
    }
}
