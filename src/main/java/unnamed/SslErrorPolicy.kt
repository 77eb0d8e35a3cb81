package unnamed

/**
 * A page with a certificate error is cancelled; only debug mode lets it load.
 */
object SslErrorPolicy {
    /**
     * Read at each error, so switching debug mode applies to the next one.
     */
    fun shouldProceed(): Boolean = DebugMode.isEnabled()
}
