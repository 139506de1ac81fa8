package locale

import java.util.Locale

/**
 * Wraps a Locale so that equality, hash code and string form all go by the language tag rather
 * than by Locale.equals.
 */
class AppLocale(
    val locale: Locale,
) {
    val languageTag: String
        get() = locale.toLanguageTag()

    // Two instances are equal when their locales have the same language tag.
    override fun equals(other: Any?): Boolean {
        // Null and other types are never equal.
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true

        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        // hashCode should be consistent with equals.
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }

    companion object
}
