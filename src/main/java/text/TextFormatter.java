package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Texts that come as HTML (ticket messages, formatted string resources). */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The text of the HTML, without its markup. */
    public static CharSequence format(String html) {
        return fromHtml(html);
    }
}
