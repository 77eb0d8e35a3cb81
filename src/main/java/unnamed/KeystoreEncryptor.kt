package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM encryption of short strings with a key that lives in the Android Keystore (API 23+).
 * The output is Base64 of the 12-byte IV followed by the cipher text.
 */
class KeystoreEncryptor(private val errorListener: ErrorListener) {

    interface ErrorListener {
        fun onError(ex: Exception)
    }

    /**
     * Returns null when encryption fails; the failure goes to the [ErrorListener].
     */
    fun encrypt(plainText: String): String? = try {
        // A new cipher for each call; a Cipher instance must not be shared across threads.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so a fresh random one is made on each call and read back from
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        // E.g. 5 bytes of text give 12 IV + 5 + 16 tag = 33 bytes before Base64.
        Base64.encodeToString(cipher.iv + encrypted, Base64.NO_WRAP)
    } catch (e: GeneralSecurityException) {
        // Only GeneralSecurityException is caught; any other exception reaches the caller.
        errorListener.onError(e)
        null
    }

    /**
     * Failures (no key, a changed key, damaged data) are thrown to the caller.
     */
    fun decrypt(encryptedText: String): String {
        // Input shorter than 12 bytes throws before any decryption is tried.
        val bytes = Base64.decode(encryptedText, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(TAG_LENGTH_BITS, bytes, 0, IV_LENGTH),
        )
        // A changed key or altered data fails the GCM tag check here and throws.
        return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
    }

    /**
     * Decrypt also creates a key when none exists; text from an earlier key then fails its tag
     * check.
     */
    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as SecretKey?)?.let { return it }
        // Made once under KEY_ALIAS and reused after that; deleting that alias leaves all stored
        // text unreadable.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyGenerator.generateKey()
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "SecurePreferencesKey"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * Must match the IV length the cipher generates, or decrypt splits the bytes at the wrong
         * place.
         */
        private const val IV_LENGTH = 12
        /**
         * 128 bits, so the last 16 bytes of the cipher text are the tag.
         */
        private const val TAG_LENGTH_BITS = 128
    }
}
