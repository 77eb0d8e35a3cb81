package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * String values kept encrypted by [encryptor] in [preferences].
 */
class SecurePreferences(
    private val encryptor: KeystoreEncryptor,
    private val preferences: SharedPreferences,
) {
    /** Nothing is written when encryption fails. */
    fun putString(key: String, value: String) {
        // A null from encrypt ends the call, so an older stored value stays as it was.
        val encrypted = encryptor.encrypt(value) ?: return
        preferences.edit { putString(key, encrypted) }
    }

    /** Null when nothing is stored; a value that cannot be decrypted throws. */
    fun getString(key: String): String? = preferences.getString(key, null)?.let { encryptor.decrypt(it) }
}
