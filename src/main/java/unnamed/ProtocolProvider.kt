package unnamed

import okhttp3.Protocol

/**
 * Lets an implementation state which OkHttp protocol it uses.
 */
interface ProtocolProvider {
    /**
     * Returns the [Protocol] of this implementation.
     */
    fun getProtocol(): Protocol
}
