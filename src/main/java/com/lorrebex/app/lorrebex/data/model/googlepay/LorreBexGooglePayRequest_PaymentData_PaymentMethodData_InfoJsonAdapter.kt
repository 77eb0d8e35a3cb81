/*
 * Converts the Info part of a payment method to and from JSON through Moshi. The card network and
 * card details are plain strings, and billingAddress goes to a nested adapter from the same Moshi
 * instance. fromJson collects fields in whatever order the keys arrive and then builds Info.
 * toJson always writes all three keys in the same order.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LorreBexGooglePayRequest_PaymentData_PaymentMethodData_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info>() {
  /**
   * Positions map to the when branches below: cardNetwork is 0, cardDetails 1 and billingAddress
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardNetwork", "cardDetails",
      "billingAddress")

  /**
   * This single string adapter handles both cardNetwork and cardDetails, despite being labelled
   * for cardNetwork only.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNetwork")

  private val billingAddressAdapter:
      JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress> =
      moshi.adapter(LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress::class.java,
      emptySet(), "billingAddress")

  override fun fromJson(reader: JsonReader):
      LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info {
    reader.beginObject()
    var cardNetwork: String? = null
    var cardDetails: String? = null
    var billingAddress:
        LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress? = null
    // If billingAddress is absent, the field stays null and no nested read happens. If a key
    // appears twice, the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardNetwork = stringAdapter.fromJson(reader)
        1 -> cardDetails = stringAdapter.fromJson(reader)
        2 -> billingAddress = billingAddressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is still unread after selectName, so the name is skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info(
        cardNetwork = cardNetwork,
        cardDetails = cardDetails,
        billingAddress = billingAddress
    )
  }

  override fun toJson(writer: JsonWriter,
      info: LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info?) {
    // A null Info cannot be written directly; only a nullSafe() wrapper emits JSON null.
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNetwork")
    stringAdapter.toJson(writer, info.cardNetwork)
    writer.name("cardDetails")
    stringAdapter.toJson(writer, info.cardDetails)
    writer.name("billingAddress")
    billingAddressAdapter.toJson(writer, info.billingAddress)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(79) {
          append("GeneratedJsonAdapter(")
          append("LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info")
          append(')')
      }
}
