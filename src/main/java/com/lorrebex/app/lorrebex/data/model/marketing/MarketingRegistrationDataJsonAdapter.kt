/*
 * Converts MarketingRegistrationData to and from a JSON object with ten string fields using Moshi.
 * fromJson matches each name against the options table and reads every value through one shared
 * String adapter. It rejects an explicit JSON null for any field. A bit mask records whether
 * appName and platform were seen. When both were, the class constructor is called directly;
 * otherwise the Kotlin defaults constructor is looked up once by reflection, cached, and invoked
 * with that mask. toJson writes all ten fields in a fixed order and refuses a null value.
 */
package com.lorrebex.app.lorrebex.data.model.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class MarketingRegistrationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingRegistrationData>() {
  /**
   * Indexes in this table are the cases in fromJson's when; the last entry is the JSON spelling
   * silverPop_pushIsEnabled, which maps to the silverPopPushIsEnabled property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "created",
      "customerId", "device", "muID", "osVersion", "platform", "pushToken", "pushTokenPresent",
      "silverPop_pushIsEnabled")

  /**
   * One non-null String adapter is reused for every field in both directions; the third argument
   * only names a field for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  /**
   * Holds the reflective defaults constructor after its first lookup; concurrent first calls may
   * each look it up before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<MarketingRegistrationData>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MarketingRegistrationData").append(')') }

  override fun fromJson(reader: JsonReader): MarketingRegistrationData {
    var appName: String? = null
    var created: String? = null
    var customerId: String? = null
    var device: String? = null
    var muID: String? = null
    var osVersion: String? = null
    var platform: String? = null
    var pushToken: String? = null
    var pushTokenPresent: String? = null
    var silverPopPushIsEnabled: String? = null
    // All 32 bits start set, meaning use the default; reading appName clears bit 0 and platform
    // clears bit 6, and no other field touches the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown properties are consumed together with their values so the reader stays
          // positioned at the next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here, as for every field below, throws at once instead of being
          // treated as missing.
          appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
              "appName", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        2 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customerId", reader)
        3 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        4 -> muID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muID", "muID",
            reader)
        5 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "osVersion", reader)
        6 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> pushToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushToken",
            "pushToken", reader)
        8 -> pushTokenPresent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pushTokenPresent", "pushTokenPresent", reader)
        9 -> silverPopPushIsEnabled = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "silverPopPushIsEnabled", "silverPop_pushIsEnabled", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffffbe is -1 with bits 0 and 6 cleared, so it matches only when both appName and
    // platform were read; a missing platform leaves mask0 as 0xfffffffe and takes the reflective
    // branch. Either branch throws missingProperty for any of the other eight fields that never
    // appeared.
    return if (mask0 == 0xffffffbe.toInt()) {
      // All parameters with defaults are set, invoke the constructor.
      MarketingRegistrationData(
          appName = appName!!,
          created = created ?: throw Util.missingProperty("created", "created", reader),
          customerId = customerId ?: throw Util.missingProperty("customerId", "customerId",
              reader),
          device = device ?: throw Util.missingProperty("device", "device", reader),
          muID = muID ?: throw Util.missingProperty("muID", "muID", reader),
          osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
          platform = platform!!,
          pushToken = pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
          pushTokenPresent = pushTokenPresent ?: throw Util.missingProperty("pushTokenPresent",
              "pushTokenPresent", reader),
          silverPopPushIsEnabled = silverPopPushIsEnabled ?: throw
              Util.missingProperty("silverPopPushIsEnabled", "silverPop_pushIsEnabled", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<MarketingRegistrationData> = this.constructorRef ?:
          MarketingRegistrationData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // Arguments are the ten values, then the mask, whose set bits make the constructor
      // substitute defaults for appName or platform passed here as null, then a null marker.
      localConstructor.newInstance(
          appName,
          created ?: throw Util.missingProperty("created", "created", reader),
          customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
          device ?: throw Util.missingProperty("device", "device", reader),
          muID ?: throw Util.missingProperty("muID", "muID", reader),
          osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
          platform,
          pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
          pushTokenPresent ?: throw Util.missingProperty("pushTokenPresent", "pushTokenPresent",
              reader),
          silverPopPushIsEnabled ?: throw Util.missingProperty("silverPopPushIsEnabled",
              "silverPop_pushIsEnabled", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MarketingRegistrationData?) {
    // This adapter cannot write a null value; nullSafe() wraps it to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, so the output always has the same ten names in this order.
    writer.beginObject()
    writer.name("appName")
    stringAdapter.toJson(writer, value.appName)
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("customerId")
    stringAdapter.toJson(writer, value.customerId)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("muID")
    stringAdapter.toJson(writer, value.muID)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("pushToken")
    stringAdapter.toJson(writer, value.pushToken)
    writer.name("pushTokenPresent")
    stringAdapter.toJson(writer, value.pushTokenPresent)
    writer.name("silverPop_pushIsEnabled")
    stringAdapter.toJson(writer, value.silverPopPushIsEnabled)
    writer.endObject()
  }
}
