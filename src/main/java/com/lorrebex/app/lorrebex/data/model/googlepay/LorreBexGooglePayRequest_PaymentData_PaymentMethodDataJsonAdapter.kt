/*
 * Converts a PaymentMethodData object to and from JSON with Moshi. The nested tokenizationData and
 * info objects are handed to their own adapters, which come from the same Moshi instance. fromJson
 * reads the object key by key and builds the model once the object closes. toJson writes the same
 * four keys in a fixed order. The adapter keeps no state between calls, so one instance can be
 * reused.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LorreBexGooglePayRequest_PaymentData_PaymentMethodDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData>() {
  /**
   * Option indexes are positional: description is 0, tokenizationData 1, type 2 and info 3. The
   * when branches in fromJson depend on this order, so any reordering must be made there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "tokenizationData",
      "type", "info")

  /**
   * One string adapter is requested under the description label but reads and writes both
   * description and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val tokenizationDataAdapter:
      JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData> =
      moshi.adapter(LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData::class.java,
      emptySet(), "tokenizationData")

  private val infoAdapter:
      JsonAdapter<LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info> =
      moshi.adapter(LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info::class.java,
      emptySet(), "info")

  override fun fromJson(reader: JsonReader): LorreBexGooglePayRequest.PaymentData.PaymentMethodData {
    reader.beginObject()
    var description: String? = null
    var tokenizationData:
        LorreBexGooglePayRequest.PaymentData.PaymentMethodData.TokenizationData? = null
    var type: String? = null
    var info: LorreBexGooglePayRequest.PaymentData.PaymentMethodData.Info? = null
    // Keys may come in any order, a repeated key overwrites the earlier value, and a key that
    // never appears leaves its field null. For {"type":"CARD","x":1}, type becomes CARD, x takes
    // the -1 branch, and the other three fields stay null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
        1 -> tokenizationData = tokenizationDataAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        3 -> info = infoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so the name is skipped first and
          // then its whole value, nested objects or arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayRequest.PaymentData.PaymentMethodData(
        description = description,
        tokenizationData = tokenizationData,
        type = type,
        info = info
    )
  }

  override fun toJson(writer: JsonWriter,
      paymentMethodData: LorreBexGooglePayRequest.PaymentData.PaymentMethodData?) {
    // A null root is rejected here, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (paymentMethodData == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, paymentMethodData.description)
    writer.name("tokenizationData")
    tokenizationDataAdapter.toJson(writer, paymentMethodData.tokenizationData)
    writer.name("type")
    stringAdapter.toJson(writer, paymentMethodData.type)
    writer.name("info")
    infoAdapter.toJson(writer, paymentMethodData.info)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(74) {
          append("GeneratedJsonAdapter(")
          append("LorreBexGooglePayRequest.PaymentData.PaymentMethodData")
          append(')')
      }
}
