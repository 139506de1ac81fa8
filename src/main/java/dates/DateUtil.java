package dates;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses the xs:dateTime values of SOAP answers. */
public final class DateUtil {
    private static final Pattern DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d+))?)?)?"
                    + "(Z|[+-]\\d{2}:?\\d{2})?");

    private DateUtil() {
    }

    /**
     * "2024-03-05T10:20:30.1234567+01:00" and shorter forms (no fraction, no seconds, no time). A
     * value that names no zone is read as UTC when utc is set, else in the device's zone.
     */
    public static Date parse(String value, boolean utc) throws ParseException {
        Matcher m = DATE_TIME.matcher(value.trim());
        if (!m.matches()) {
            throw new ParseException("Not a date: " + value, 0);
        }
        String zone = m.group(8);
        TimeZone tz = zone != null ? TimeZone.getTimeZone("GMT" + (zone.equals("Z") ? "" : zone))
                : utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
        Calendar c = Calendar.getInstance(tz);
        c.clear();
        c.set(num(m, 1), num(m, 2) - 1, num(m, 3), num(m, 4), num(m, 5), num(m, 6));
        String fraction = m.group(7);
        if (fraction != null) {
            c.set(Calendar.MILLISECOND, Integer.parseInt((fraction + "00").substring(0, 3)));
        }
        return c.getTime();
    }

    private static int num(Matcher m, int group) {
        return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
    }
}
