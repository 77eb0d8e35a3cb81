/*
 * Declares an exception type that carries only a message.
 */
package com.lorrebex.app.lorrebex.util

class MarketingRegistrationException(message: String) : Exception(message)
