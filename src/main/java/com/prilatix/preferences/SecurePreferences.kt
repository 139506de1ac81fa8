/*
 * Wraps a private SharedPreferences file so values pass through encrypt on write and decrypt on
 * read, while contains and change listeners go straight to the underlying store. Typed getters
 * parse the decrypted string and fall back to their default when it is absent, undecryptable or
 * unparsable. All instances share one key from appKey.
 */
package com.prilatix.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SharedPreferences whose values are stored encrypted (AES/GCM, a random IV per value); keys stay
 * readable so that change listeners and migrations can match them. Every value is kept as text,
 * so all() returns Strings. A null name opens the app-wide store.
 */
class SecurePreferences(context: Context, name: String?) : SharedPreferences {
    private val store: SharedPreferences =
        context.getSharedPreferences(name ?: DEFAULT_NAME, Context.MODE_PRIVATE)
    private val key: SecretKey = appKey(context)

    private fun encrypt(value: String?): String? {
        if (value == null) return null
        // Each value gets its own random 12-byte IV, so equal values encrypt to different text.
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        // The stored text is Base64 of the IV followed by the ciphertext with its 16-byte tag; a
        // 3-byte value gives 12 + 3 + 16 = 31 bytes before encoding.
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Null for a value that is missing or cannot be decrypted with this app's key. */
    private fun decrypt(stored: String?): String? {
        if (stored == null) return null
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first IV_SIZE bytes are the IV; GCM checks the tag in doFinal, so altered or
            // foreign data throws and becomes null below.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
            String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun read(key: String?): String? = decrypt(store.getString(key, null))

    override fun getAll(): MutableMap<String, *> =
        store.all.mapValuesTo(HashMap<String, Any?>()) { (_, value) ->
            if (value is Set<*>) value.mapNotNullTo(HashSet()) { decrypt(it as String) } else decrypt(value as? String)
        }

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        store.getStringSet(key, null)?.mapNotNullTo(HashSet()) { decrypt(it) } ?: defValues

    /**
     * A value that does not parse, such as "abc" for getInt, yields the default just as a missing
     * key does.
     */
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    /**
     * Only "true" or "false" parse, which is exactly what putBoolean writes through toString.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
        read(key)?.toBooleanStrictOrNull() ?: defValue

    /**
     * Checks the raw store, so this is true even for a value that decrypt turns into null.
     */
    override fun contains(key: String?): Boolean = store.contains(key)

    override fun edit(): SecureEditor = SecureEditor(store.edit())

    /** Whether a changed key (as a listener receives it) is the given key or starts with it. */
    fun keyMatches(key: String?, startsWith: String?): Boolean =
        key != null && startsWith != null && key.startsWith(startsWith)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.unregisterOnSharedPreferenceChangeListener(listener)

    inner class SecureEditor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        override fun putString(key: String?, value: String?): SecureEditor = apply {
            // A null value removes the key, so getString then returns the caller's default.
            if (value == null) editor.remove(key) else editor.putString(key, encrypt(value))
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SecureEditor = apply {
            if (values == null) editor.remove(key)
            else editor.putStringSet(key, values.mapNotNullTo(HashSet()) { encrypt(it) })
        }

        override fun putInt(key: String?, value: Int): SecureEditor = putString(key, value.toString())

        override fun putLong(key: String?, value: Long): SecureEditor = putString(key, value.toString())

        override fun putFloat(key: String?, value: Float): SecureEditor = putString(key, value.toString())

        override fun putBoolean(key: String?, value: Boolean): SecureEditor = putString(key, value.toString())

        override fun remove(key: String?): SecureEditor = apply { editor.remove(key) }

        override fun clear(): SecureEditor = apply { editor.clear() }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }

    companion object {
        private const val DEFAULT_NAME = "secure_preferences"
        private const val KEY_STORE = "secure_preferences_key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
        private val random = SecureRandom()

        /** The app's one AES key, made on first use and kept in the app's private preferences. */
        @Synchronized
        private fun appKey(context: Context): SecretKey {
            val keyPrefs = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            val stored = keyPrefs.getString("key", null)
            return if (stored != null) {
                SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
            } else {
                // The 256-bit key is made once and saved with commit before it is used;
                // @Synchronized stops two first callers from making different keys.
                KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                    keyPrefs.edit().putString("key", Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit()
                }
            }
        }
    }
}
