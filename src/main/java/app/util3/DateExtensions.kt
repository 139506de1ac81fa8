package app.util3

/** Date and time in the US short form (see [FormatUtils.formatUsShortDateTime]). */
fun java.util.Date?.formatUsShortDateTime(): String = FormatUtils.formatUsShortDateTime(this)

/** Date and time with slashes (see [FormatUtils.formatShortDateTimeSlash]). */
fun java.util.Date?.formatShortDateTimeSlash(): String = FormatUtils.formatShortDateTimeSlash(this)
