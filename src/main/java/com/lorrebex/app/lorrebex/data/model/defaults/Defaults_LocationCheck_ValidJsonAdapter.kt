/*
 * Converts one Defaults.LocationCheck.Valid entry, a name paired with a list of coordinate lists,
 * to and from JSON. Both fields are required. fromJson throws on an explicit null as soon as it
 * reads one, and after the object closes it throws for any key that never appeared. toJson writes
 * name, then points, through the same delegates.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Defaults_LocationCheck_ValidJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.LocationCheck.Valid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "points")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Nested parameterized type for a list of lists of boxed Doubles. JSON such as [[1.5, 2.0],
   * [3.0, 4.5]] yields two inner lists of two numbers each, and inner list lengths are not
   * checked.
   */
  private val pointsAdapter: JsonAdapter<List<List<Double>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(),
      "points")

  override fun fromJson(reader: JsonReader): Defaults.LocationCheck.Valid {
    var name: String? = null
    var points: List<List<Double>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          points = pointsAdapter.fromJson(reader)
          if (points == null) {
            throw Util.unexpectedNull("points", "points", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when both keys are missing the error names name,
    // not points.
    return Defaults.LocationCheck.Valid(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.LocationCheck.Valid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("points")
    pointsAdapter.toJson(writer, value_.points)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Defaults.LocationCheck.Valid").append(')') }
}
