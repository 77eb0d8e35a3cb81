/*
 * Converts Defaults.NativeTabbarURLs, two optional lists of URL strings, between JSON and Kotlin.
 * The JSON keys NativeTabBarHideForURLs and NativeTabBarShowForURLs map to the properties
 * hideNavURLs and showNavURLs. Both directions use one shared list adapter.
 */
package com.lorrebex.app.lorrebex.data.model.defaults

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Defaults_NativeTabbarURLsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Defaults.NativeTabbarURLs>() {
  /**
   * Index 0 feeds hideNavURLs and index 1 feeds showNavURLs in fromJson, so reordering these names
   * would swap the two lists.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("NativeTabBarHideForURLs", "NativeTabBarShowForURLs")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hideNavURLs")

  override fun fromJson(reader: JsonReader): Defaults.NativeTabbarURLs {
    // An absent key and an empty array decode differently: the first leaves null and the second
    // gives an empty list.
    var hideNavURLs: List<String>? = null
    var showNavURLs: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hideNavURLs = stringListAdapter.fromJson(reader)
        1 -> showNavURLs = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Defaults.NativeTabbarURLs(
        hideNavURLs = hideNavURLs,
        showNavURLs = showNavURLs
    )
  }

  override fun toJson(writer: JsonWriter, value_: Defaults.NativeTabbarURLs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NativeTabBarHideForURLs")
    stringListAdapter.toJson(writer, value_.hideNavURLs)
    writer.name("NativeTabBarShowForURLs")
    stringListAdapter.toJson(writer, value_.showNavURLs)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Defaults.NativeTabbarURLs").append(')') }
}
