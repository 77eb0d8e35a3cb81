/*
 * Converts Defaults.TopSportsMenuActions, which holds an optional map from string keys to
 * ActionDetail entries under the JSON key actions. An adapter resolved from moshi decodes the map
 * and each entry. This class only frames the outer object and skips unknown keys.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Defaults_TopSportsMenuActionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.TopSportsMenuActions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actions")

  /**
   * With String keys, a JSON object under actions that has two keys yields a two-entry map keyed
   * by those names, with each value decoded as an ActionDetail.
   */
  private val actionsAdapter: JsonAdapter<Map<String,
      Defaults.TopSportsMenuActions.ActionDetail>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Defaults.TopSportsMenuActions.ActionDetail::class.java), emptySet(), "actions")

  override fun fromJson(reader: JsonReader): Defaults.TopSportsMenuActions {
    var actions: Map<String, Defaults.TopSportsMenuActions.ActionDetail>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing actions key leaves the map null rather than empty.
        0 -> actions = actionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.TopSportsMenuActions(
        actions = actions
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.TopSportsMenuActions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Defaults.TopSportsMenuActions").append(')') }
}
