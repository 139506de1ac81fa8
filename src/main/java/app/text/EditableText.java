/*
 * Keeps a single string, starting empty, that grows by insertions bounded by a maximum length and
 * shrinks by range deletions.
 */
package app.text;

import io.github.softmedtanzania.b_2;

public final class EditableText {

    private String text = "";

    /**
     * Inserts at start and returns how many characters went in. Null or empty input changes
     * nothing and returns 0 without checking start; otherwise start must lie in 0..length.
     * Example: with text abcd, maxLength 6 and xyz inserted at 2, the sum 4+3 exceeds 6, so only
     * xy is inserted, the text becomes abxycd and 2 is returned.
     */
    public int insertText(int start, int maxLength, String insertText) {
        int actualInsertCharCount = 0;
        if (insertText != null && !insertText.equals("")) {
            if (start < 0) {
                throw new IllegalArgumentException("Start position must be non-negative");
            }
            if (start > this.text.length()) {
                throw new IllegalArgumentException("Start position must be less than the actual text length");
            }
            actualInsertCharCount = insertText.length();
            String lhsPart = "";
            String rhsPart = "";
            if (start > 0) {
                lhsPart = this.text.substring(0, start);
            }
            if (start >= 0 && start < this.text.length()) {
                rhsPart = this.text.substring(start, this.text.length());
            }
            // Cut the inserted text so the result stays within maxLength
            if (this.text.length() + insertText.length() > maxLength) {
                actualInsertCharCount = maxLength - this.text.length();
                insertText = insertText.substring(0, actualInsertCharCount);
            }
            this.text = lhsPart.concat(insertText).concat(rhsPart);
        }
        return actualInsertCharCount;
    }

    /**
     * Keeps the text before index range.b() and the text from index range.a() onward. A bound
     * outside the text drops that side entirely, so out-of-range values do not throw.
     */
    public void deleteRange(b_2 range) {
        String prefixText = "";
        String suffixText = "";
        if (range.b() > 0 && range.b() <= this.text.length()) {
            prefixText = this.text.substring(0, range.b());
        }
        if (range.a() >= 0 && range.a() < this.text.length()) {
            suffixText = this.text.substring(range.a(), this.text.length());
        }
        this.text = prefixText.concat(suffixText);
    }

    public String getText() {
        return this.text;
    }

    public char charAt(int position) {
        return this.text.charAt(position);
    }

    public int length() {
        return this.text.length();
    }
}
