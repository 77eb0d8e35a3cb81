/*
 * Converts a billing address with three string fields (countryCode, postalCode and name) to and
 * from JSON using Moshi. fromJson matches each key against the option list, stores the value in a
 * local variable, skips unknown keys and builds the address after endObject. toJson writes the
 * keys in declaration order.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LorreBexGooglePayRequest_PaymentData_PaymentMethodData_Info_BillingAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress>() {
  /**
   * Indexes 0, 1 and 2 map to countryCode, postalCode and name, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "postalCode",
      "name")

  /**
   * All three fields share this one string adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  override
      fun fromJson(reader: JsonReader): LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress {
    reader.beginObject()
    var countryCode: String? = null
    var postalCode: String? = null
    var name: String? = null
    // For {"name":"A","name":"B"} the result has name B, while countryCode and postalCode stay
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> countryCode = stringAdapter.fromJson(reader)
        1 -> postalCode = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress(
        countryCode = countryCode,
        postalCode = postalCode,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter,
      billingAddress: LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress?) {
    // A null address is rejected with an exception rather than written as JSON null; nullSafe()
    // gives that behaviour.
    if (billingAddress == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, billingAddress.countryCode)
    writer.name("postalCode")
    stringAdapter.toJson(writer, billingAddress.postalCode)
    writer.name("name")
    stringAdapter.toJson(writer, billingAddress.name)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(94) {
          append("GeneratedJsonAdapter(")
          append("LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info.BillingAddress")
          append(')')
      }
}
