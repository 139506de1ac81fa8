/*
 * Supplies a LocaleList and builds a Locale from a language tag.
 */
package locale

import java.util.Locale

interface LocaleProvider {
    val localeList: LocaleList

    fun forLanguageTag(tag: String): Locale
}
