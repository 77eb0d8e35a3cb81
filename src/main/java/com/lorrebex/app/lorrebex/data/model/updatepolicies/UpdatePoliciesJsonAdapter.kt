/*
 * Reads and writes the top-level UpdatePolicies object with Moshi's streaming reader and writer.
 * Parsing walks the object's names and passes the "policies" array to a list adapter, which uses
 * the UpdatePolicy adapter for each element. Every other name is skipped along with its value.
 */
package com.lorrebex.app.lorrebex.data.model.updatepolicies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpdatePoliciesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePolicies>() {
  /**
   * The selectName result 0 stands for "policies", and unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("policies")

  private val policiesAdapter: JsonAdapter<List<UpdatePolicies.UpdatePolicy>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UpdatePolicies.UpdatePolicy::class.java), emptySet(), "policies")

  public override fun fromJson(reader: JsonReader): UpdatePolicies {
    // A JSON null value fails at once, while a missing key only fails after the object is closed.
    var policies: List<UpdatePolicies.UpdatePolicy>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> policies = policiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policies",
            "policies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePolicies(
      policies = policies ?: throw Util.missingProperty("policies", "policies", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdatePolicies?) {
    // Null values are rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policies")
    policiesAdapter.toJson(writer, value_.policies)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdatePolicies").append(')') }
}
