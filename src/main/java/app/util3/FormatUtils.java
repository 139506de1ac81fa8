/*
 * Formats dates, durations and numbers for display and converts plugin input values to and from
 * compact strings. All formatters are shared static instances built when the class loads; those
 * made without a Locale use the default locale. Most display methods return "N/A" for null, while
 * the compact, time and ISO formatters return null, and the three parsers return null for null or
 * unparseable text. formatDuration builds a localized duration with at most two units.
 */
package app.util3;

import android.content.Context;

import com.prilatix.R;

import java.util.TimeZone;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class FormatUtils
{

    /**
     * Always writes exactly two fraction digits; set up in the static block.
     */
    private static final NumberFormat decimalFormat;
    private static final SimpleDateFormat dateTimeMinutesLocale;
    private static final SimpleDateFormat shortDateTimeSlash;
    private static final SimpleDateFormat dateOnly;
    private static final SimpleDateFormat longDateLocale;
    private static final SimpleDateFormat dateTimeMinutes;
    private static final SimpleDateFormat timeWithSeconds;
    public static final SimpleDateFormat isoUtcDateTime;
    /**
     * Set to UTC in the static block, though the pattern writes no zone marker.
     */
    private static final SimpleDateFormat isoDateTimeLocal;
    private static final SimpleDateFormat slashDate;
    /**
     * The compact formats are the exchange format for plugin input values: yyyyMMdd, HHmm and
     * yyyyMMddHHmm.
     */
    private static final SimpleDateFormat compactDate;
    private static final SimpleDateFormat compactTime;
    private static final SimpleDateFormat compactDateTime;
    private static final SimpleDateFormat longDateUs;
    private static final SimpleDateFormat shortMonthDateTime;
    private static final SimpleDateFormat usShortDateTime;
    private static final SimpleDateFormat mediumDateTime;
    private static final SimpleDateFormat time;
    /**
     * Initialized at declaration, so it exists before the static block runs.
     */
    private static final SimpleDateFormat dateTimeSecondsLocale = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
    private static final NumberFormat localeNumberFormat = NumberFormat.getInstance(Locale.getDefault());

    public static Date parseCompactDate(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // Any parse failure is caught and turned into null, so callers only need a null check.
            return compactDate.parse(s);
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    public static Date parseCompactDateTime(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            return compactDateTime.parse(s);
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    public static Date parseCompactTime(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // Parses HHmm, so "0905" gives 09:05 on a fixed day.
            return compactTime.parse(s);
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    public static String formatDuration(long l, Context context)
    {
        // Zero is allowed and returns an empty string, since no unit is written.
        if (l < 0L)
        {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }
        // Splits the milliseconds into days, hours, minutes and seconds by removing each whole
        // unit in turn. For example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, and
        // gives "1 day and 1 hour" in the localized words.
        long l1 = TimeUnit.MILLISECONDS.toDays(l);
        l -= TimeUnit.DAYS.toMillis(l1);
        long l2 = TimeUnit.MILLISECONDS.toHours(l);
        l -= TimeUnit.HOURS.toMillis(l2);
        long l3 = TimeUnit.MILLISECONDS.toMinutes(l);
        l -= TimeUnit.MINUTES.toMillis(l3);
        long l4 = TimeUnit.MILLISECONDS.toSeconds(l);
        l -= TimeUnit.SECONDS.toMillis(l4);
        long l5 = l4;
        // Leftover milliseconds round the seconds up, so 1500 ms becomes 2 seconds.
        if (l > 0L)
        {
            l5 = l4 + 1L;
        }
        // At most two units are written
        int i = 0;
        StringBuilder builder = new StringBuilder(64);
        if (l1 > 0L)
        {
            builder.append(l1);
            builder.append(" ");
            if (l1 > 1L)
            {
                builder.append(context.getString(R.string.cloud_backup_days));
            } else
            {
                builder.append(context.getString(R.string.cloud_backup_day));
            }
            i = 0 + 1;
        }
        // The joining word is written only when some smaller unit will follow the days.
        if (l1 > 0L && (l2 > 0L || l3 > 0L || l5 > 0L))
        {
            builder.append(" ");
            builder.append(context.getString(R.string.cloud_backup_and));
            builder.append(" ");
        }
        if (l2 > 0L)
        {
            i++;
            builder.append(l2);
            builder.append(" ");
            if (l2 > 1L)
            {
                builder.append(context.getString(R.string.cloud_backup_hours));
            } else
            {
                builder.append(context.getString(R.string.cloud_backup_hour));
            }
        }
        // When days and hours are both written, i is 2 and minutes and seconds are skipped.
        if (i < 2)
        {
            if (l2 > 0L && (l3 > 0L || l5 > 0L))
            {
                builder.append(" ");
                builder.append(context.getString(R.string.cloud_backup_and));
                builder.append(" ");
            }
            if (l3 > 0L)
            {
                i++;
                builder.append(l3);
                builder.append(" ");
                if (l3 > 1L)
                {
                    builder.append(context.getString(R.string.cloud_backup_minutes));
                } else
                {
                    builder.append(context.getString(R.string.cloud_backup_minute));
                }
            }
        }
        if (i < 2)
        {
            // The seconds count does not raise i, since nothing is written after it.
            if (l3 > 0L && l5 > 0L)
            {
                builder.append(" ");
                builder.append(context.getString(R.string.cloud_backup_and));
                builder.append(" ");
            }
            if (l5 > 0L)
            {
                builder.append(l5);
                builder.append(" ");
                if (l5 > 1L)
                {
                    builder.append(context.getString(R.string.cloud_backup_seconds));
                } else
                {
                    builder.append(context.getString(R.string.cloud_backup_second));
                }
            }
        }
        return builder.toString();
    }

    public static String formatCompactDate(Date date)
    {
        String s = null;
        if (date != null)
        {
            // Returns null for null rather than "N/A", so the result can be sent as an empty input
            // value.
            s = compactDate.format(date);
        }
        return s;
    }

    public static String formatCompactDateTime(Date date)
    {
        String s = null;
        if (date != null)
        {
            s = compactDateTime.format(date);
        }
        return s;
    }

    public static String formatDate(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return dateOnly.format(date);
        }
    }

    public static String formatInteger(Integer integer)
    {
        if (integer == null)
        {
            return "N/A";
        } else
        {
            return integer.toString();
        }
    }

    public static String valueOrNotAvailable(String s)
    {
        // Whitespace-only text also gives "N/A", so "  " shows as "N/A".
        if (s == null || s.trim().length() == 0)
        {
            return "N/A";
        } else
        {
            return s;
        }
    }

    public static String formatDateTimeMinutes(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return dateTimeMinutes.format(date);
        }
    }

    public static String formatLongDate(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return longDateLocale.format(date);
        }
    }

    public static String formatDateTime(Date date, boolean flag)
    {
        if (date == null)
        {
            return "N/A";
        }
        // flag selects the pattern with seconds.
        if (flag)
        {
            return dateTimeSecondsLocale.format(date);
        } else
        {
            return dateTimeMinutesLocale.format(date);
        }
    }

    public static String formatTime(Date date)
    {
        String s = null;
        if (date != null)
        {
            s = time.format(date);
        }
        return s;
    }

    public static String formatTimeWithSeconds(Date date)
    {
        String s = null;
        if (date != null)
        {
            s = timeWithSeconds.format(date);
        }
        return s;
    }

    static 
    {
        // Display patterns without a Locale argument use the default locale at the moment the
        // class loads.
        dateTimeMinutesLocale = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());
        new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        shortDateTimeSlash = new SimpleDateFormat("dd/MM/yy HH:mm");
        dateOnly = new SimpleDateFormat("dd MMMM yyyy");
        longDateLocale = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        longDateUs = new SimpleDateFormat("MMMM dd, yyyy");
        dateTimeMinutes = new SimpleDateFormat("dd MMMM yyyy HH:mm");
        new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
        timeWithSeconds = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        isoUtcDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        isoDateTimeLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        usShortDateTime = new SimpleDateFormat("MM/dd/yy HH:mm");
        mediumDateTime = new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.getDefault());
        shortMonthDateTime = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        slashDate = new SimpleDateFormat("dd/MM/yyyy");
        time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Parsing and formatting use the same default time zone, so a compact value read and
        // written back is unchanged.
        compactDate = new SimpleDateFormat("yyyyMMdd");
        compactDateTime = new SimpleDateFormat("yyyyMMddHHmm");
        compactTime = new SimpleDateFormat("HHmm");
        decimalFormat = NumberFormat.getInstance();
        // For example, 3.14159 gives "3.14" and 2 gives "2.00", with the default locale's
        // separators.
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        // Only isoDateTimeLocal gets UTC; every other format keeps the default zone.
        isoDateTimeLocal.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatFloat(Float float1)
    {
        // Uses the default-locale number format, not the two-digit one.
        return localeNumberFormat.format(float1);
    }

    public static String formatDouble(Double double1)
    {
        return decimalFormat.format(double1);
    }

    public static String formatUsShortDateTime(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return usShortDateTime.format(date);
        }
    }

    public static String formatShortMonthDateTime(Date date)
    {
        if (date == null)
        {
            return "N/A";
        }
        return shortMonthDateTime.format(date);
    }

    public static String formatSlashDate(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return slashDate.format(date);
        }
    }

    public static String formatShortDateTimeSlash(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return shortDateTimeSlash.format(date);
        }
    }

    public static String formatMediumDateTime(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return mediumDateTime.format(date);
        }
    }

    public static String formatCompactTime(Date date)
    {
        String s = null;
        if (date != null)
        {
            s = compactTime.format(date);
        }
        return s;
    }

    public static String formatIsoDateTime(Date date)
    {
        String s = null;
        if (date != null)
        {
            // Writes UTC wall time, because of the zone set in the static block.
            s = isoDateTimeLocal.format(date);
        }
        return s;
    }

    public static String formatLongDateUs(Date date)
    {
        if (date == null)
        {
            return "N/A";
        } else
        {
            return longDateUs.format(date);
        }
    }

    // The names below are the ones that other screens call.

    public static Date parseDate(String s)
    {
        // Same parse as parseCompactDate: yyyyMMdd, null on null or bad text.
        return parseCompactDate(s);
    }

    public static Date parseTime(String s)
    {
        // Delegates to parseCompactTime (HHmm).
        return parseCompactTime(s);
    }

    public static Date parseDateTime(String s)
    {
        // Delegates to parseCompactDateTime (yyyyMMddHHmm).
        return parseCompactDateTime(s);
    }

    public static String displayText(String s)
    {
        // Blank or null text becomes "N/A".
        return valueOrNotAvailable(s);
    }

    public static String toShortSlashDateDisplay(Date date)
    {
        // Uses the dd/MM/yy HH:mm pattern; null gives "N/A".
        return formatShortDateTimeSlash(date);
    }

    public static String nullToEmpty(String s)
    {
        return s == null ? "" : s;
    }
}
