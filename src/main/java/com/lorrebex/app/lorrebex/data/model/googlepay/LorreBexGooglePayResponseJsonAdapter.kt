/*
 * Reads the amount and balance keys into local variables, matching each key by its position in the
 * option list. Unknown keys are skipped, and the response is built after the object closes. toJson
 * writes both keys in the same fixed order.
 */
package com.lorrebex.app.lorrebex.data.model.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes LorreBexGooglePayResponse with a nullable amount and balance.
 */
class LorreBexGooglePayResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LorreBexGooglePayResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "balance")

  /**
   * The boxed Integer type is requested instead of primitive int, so this adapter works with the
   * Int? amount field.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "balance")

  override fun fromJson(reader: JsonReader): LorreBexGooglePayResponse {
    reader.beginObject()
    var amount: Int? = null
    var balance: String? = null
    // A body without amount, for example {"balance":"5"}, gives a null amount and a balance of
    // "5". A repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader)
        1 -> balance = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LorreBexGooglePayResponse(
        amount = amount,
        balance = balance
    )
  }

  override fun toJson(writer: JsonWriter, response: LorreBexGooglePayResponse?) {
    if (response == null) {
      // A null response is not written; callers needing JSON null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, response.amount)
    writer.name("balance")
    stringAdapter.toJson(writer, response.balance)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(45) {
          append("GeneratedJsonAdapter(")
          append("LorreBexGooglePayResponse")
          append(')')
      }
}
