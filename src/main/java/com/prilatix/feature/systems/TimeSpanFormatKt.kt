/*
 * Renders a TimeSpan as localized plural text, keeping only the coarser parts and joining the last
 * part with the "and" string.
 */
package com.prilatix.feature.systems

import com.prilatix.R

import app.util3.StringResourceProvider

internal fun System.TimeSpan.format(res: StringResourceProvider): String? {
    val days = this.days ?: 0
    val hours = this.hours ?: 0
    val minutes = this.minutes ?: 0
    val seconds = this.seconds ?: 0

    // Under a minute only seconds are shown, including zero seconds.
    if (days == 0 && hours == 0 && minutes == 0) {
        return res.getQuantityFormattedString(R.plurals.seconds, seconds, seconds)
    }

    val strings = mutableListOf<String>()

    if (days > 0) {
        strings += res.getQuantityFormattedString(R.plurals.days, days, days)
    }

    // Hours appear only under a week and minutes only with no whole days, so 2 days 5 hours 30
    // minutes keeps days and hours.
    if (days < 7 && hours > 0) {
        strings += res.getQuantityFormattedString(R.plurals.hours, hours, hours)
    }

    if (days == 0 && minutes > 0) {
        strings += res.getQuantityFormattedString(R.plurals.minutes, minutes, minutes)
    }

    if (strings.isEmpty()) {
        return null
    }

    if (strings.size == 1) {
        return strings[0]
    }

    // With three parts, the first two are comma-joined and passed with the last as the two format
    // arguments.
    val last = strings.removeAt(strings.lastIndex)
    return res.getFormattedString(R.string.and, strings.joinToString(", "), last)
}
