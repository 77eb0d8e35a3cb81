package unnamed

/**
 * Handler that forwards the cause to a lambda.
 */
internal class LambdaCauseHandler(private val handler: (Throwable?) -> Unit) : CauseHandler() {
    /**
     * Cause may be null, and it is passed on unchanged.
     */
    override fun invoke(cause: Throwable?) {
        handler(cause)
    }
}
