/*
 * Formats dates as a two-digit day, the full month name and the year, optionally followed by
 * 24-hour time, and returns the literal N/A for null.
 */
package app.adhoc;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

	/**
	 * MMMM gives the full month name in the default locale, and HH runs from 00 to 23.
	 */
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm");
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

	public static String formatDate(Date value) {
		return value == null ? "N/A" : dateFormat.format(value);
	}

	public static String formatDateTime(Date value) {
		return value == null ? "N/A" : dateTimeFormat.format(value);
	}

}
