/*
 * Converts the innermost Policy object between JSON and its two string fields. fromJson scans the
 * names, reads "permission" and "uuid" with one String adapter, and skips anything else. It
 * requires both fields before constructing the Policy. toJson emits them in a fixed order.
 */
package com.lorrebex.app.lorrebex.data.model.updatepolicies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePolicies_UpdatePolicy_PolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePolicies.UpdatePolicy.Policy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("permission", "uuid")

  /**
   * One String adapter is shared by both fields, since neither field carries qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "permission")

  public override fun fromJson(reader: JsonReader): UpdatePolicies.UpdatePolicy.Policy {
    var permission: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either field throws at once. Extra keys such as "note" fall to -1 and are
      // skipped together with their values.
      when (reader.selectName(options)) {
        0 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in declaration order, so an object that lacks both fields reports
    // "permission" first.
    return UpdatePolicies.UpdatePolicy.Policy(
      permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdatePolicies.UpdatePolicy.Policy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdatePolicies.UpdatePolicy.Policy").append(')')
      }
}
