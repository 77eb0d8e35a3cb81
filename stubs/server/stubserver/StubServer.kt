package stubserver

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject

/**
 * Stand-in for the app's servers (defaults, feature flags, A-Z menu, games and Vegas games, update
 * policies, feedback, login, marketing and Google Pay payments), run on this machine.
 *
 * The JVM's proxy settings point every https host at this server, which opens the tunnel and
 * answers over TLS with a certificate of its own that the JVM's trust store is set to; so the
 * app's own OkHttp clients reach it with no line of the app changed. A GET is answered from the
 * file stubs/data/<host>/<path>; login checks the stub account's username and PIN and issues
 * tokens; payments answer unpaid; every request is recorded.
 */
class StubServer(private val dataDir: File = File("stubs/data")) : Dispatcher() {
    private val server = MockWebServer()
    private val issuedOTokens = CopyOnWriteArrayList<String>()

    /** Every request that reached a host, in order. */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun start(): StubServer {
        // The payments host serves no files, so it has no folder in stubs/data.
        val hosts = dataDir.listFiles { file -> file.isDirectory }!!.map { it.name } + PAYMENTS_HOST
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        val certificate = HeldCertificate.Builder().signedBy(root)
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }
            .build()
        val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        server.useHttps(serverCertificates.sslSocketFactory(), true)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        trust(root)
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", server.hostName)
            System.setProperty("$scheme.proxyPort", server.port.toString())
        }
        return this
    }

    fun stop() {
        for (scheme in listOf("http", "https")) {
            System.clearProperty("$scheme.proxyHost")
            System.clearProperty("$scheme.proxyPort")
        }
        server.shutdown()
    }

    /** The requests to [host] whose path starts with [pathPrefix]. */
    fun requestsTo(host: String, pathPrefix: String = "/"): List<RecordedRequest> =
        requests.filter { it.getHeader("Host")?.substringBefore(':') == host && it.path!!.startsWith(pathPrefix) }

    /** Read by the server before each tunnel request: the tunnel turns to TLS once it is open. */
    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") {
            return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        }
        requests.add(request)
        val host = request.getHeader("Host")!!.substringBefore(':')
        val path = request.requestUrl!!.encodedPath
        return when {
            request.method == "GET" -> file(host, path)
            path.startsWith("/api/identity/sso/") -> login(JSONObject(request.body.clone().readUtf8()))
            host.startsWith("payments.") -> json(JSONObject().put("error", "unpaid"), 402)
            else -> MockResponse().setResponseCode(200)
        }
    }

    private fun file(host: String, path: String): MockResponse {
        val file = File(dataDir, host + path)
        if (!file.isFile) return MockResponse().setResponseCode(404)
        val type = if (file.name.endsWith(".png")) "image/png" else "application/json"
        return MockResponse().setHeader("Content-Type", type)
            .setBody(okio.Buffer().write(file.readBytes()))
    }

    /** JSON-RPC login: nativeLogin gives an oToken for the stub account, getSsoTransferToken trades it. */
    private fun login(call: JSONObject): MockResponse {
        val params = call.getJSONObject("params")
        val account = JSONObject(File(dataDir, "account.json").readText())
        val data = JSONObject()
        when (call.getString("method")) {
            "nativeLogin" -> if (params.optString("username") == account.getString("username") &&
                params.optString("password") == account.getString("pin")
            ) {
                data.put("oToken", UUID.randomUUID().toString().also(issuedOTokens::add))
            }
            "getSsoTransferToken" -> if (params.optString("oxiToken") in issuedOTokens) {
                data.put("ssoTransferToken", UUID.randomUUID().toString())
            }
        }
        val success = data.length() > 0
        val result = JSONObject()
            .put("code", if (success) 0 else 401)
            .put("success", success)
            .put("data", data)
            .put("message", if (success) "OK" else "Login refused")
        return json(JSONObject().put("id", call.getInt("id")).put("result", result), 200)
    }

    private fun json(body: JSONObject, code: Int) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    /** Makes the JVM's default trust store (and HTTPS factory) hold only [root], so the app's clients accept this server. */
    private fun trust(root: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stub-root", root.certificate)
        }
        val file = File.createTempFile("stub-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // Under Robolectric, HttpsURLConnection (ShareImageTask's download) goes through Conscrypt,
        // which reads no trust store property, and its default factory is made once per JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(root.certificate).build().sslSocketFactory()
        )
    }

    private companion object {
        const val PASSWORD = "stub-trust"
        const val PAYMENTS_HOST = "payments.account.gamingcore.example"
    }
}
