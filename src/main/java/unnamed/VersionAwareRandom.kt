/*
 * Chooses PlatformRandom when the SDK level is 24 or higher or can't be read, and the parent's
 * default otherwise. VersionHolder reads Build.VERSION.SDK_INT by reflection once, on first use.
 */
package unnamed

import kotlin.random.Random

@PublishedApi
internal open class VersionAwareRandom : PlatformDefaults() {
  private val isSdkAtLeast24: Boolean
    get() = VersionHolder.sdkVersion?.let { it >= 24 } ?: true

  private object VersionHolder {
    val sdkVersion = try {
      val buildClass = Class.forName("android.os.Build\$VERSION")
      val field = buildClass.getField("SDK_INT")
      val value = field.get(null)
      value as? Int
    } catch (e: Throwable) {
      null
    }?.takeIf { it > 0 }
  }

  override fun defaultRandom(): Random {
    return if (isSdkAtLeast24) PlatformRandom() else super.defaultRandom()
  }
}
