/*
 * Builds a new DefaultsConfig with its no-argument constructor on each call.
 */
package unnamed

fun createDefault(): DefaultsConfig = DefaultsConfig()
