/*
 * Converts one policy entry between JSON and UpdatePolicy. fromJson collects "appVersion" through
 * a String adapter and "policy" through the nested Policy adapter, in whatever order they appear,
 * and skips unknown names. It builds the object only after the reader has left the JSON object.
 * toJson writes both fields in a fixed order.
 */
package com.lorrebex.app.lorrebex.data.model.updatepolicies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePolicies_UpdatePolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePolicies.UpdatePolicy>() {
  /**
   * selectName returns 0 for "appVersion", 1 for "policy" and -1 otherwise, and these indexes must
   * match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "policy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appVersion")

  private val policyAdapter: JsonAdapter<UpdatePolicies.UpdatePolicy.Policy> =
      moshi.adapter(UpdatePolicies.UpdatePolicy.Policy::class.java, emptySet(), "policy")

  public override fun fromJson(reader: JsonReader): UpdatePolicies.UpdatePolicy {
    var appVersion: String? = null
    var policy: UpdatePolicies.UpdatePolicy.Policy? = null
    reader.beginObject()
    // If a key repeats, the later value wins, because each branch overwrites the local variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        1 -> policy = policyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy",
            "policy", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so {"appVersion":"1.0"} on its own throws a missing-property error
    // for "policy".
    return UpdatePolicies.UpdatePolicy(
      appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
      policy = policy ?: throw Util.missingProperty("policy", "policy", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdatePolicies.UpdatePolicy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("policy")
    policyAdapter.toJson(writer, value_.policy)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdatePolicies.UpdatePolicy").append(')') }
}
