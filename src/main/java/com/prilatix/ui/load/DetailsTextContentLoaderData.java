/*
 * Carries the parts of a text screen from a loader to its view. The strings and the icon field can
 * be set again at any time, but loaded can only go from false to true.
 */
package com.prilatix.ui.load;

/**
 * A text screen: heading, body and footer, and the icon resource shown beside them (textSize).
 */
public class DetailsTextContentLoaderData extends LoaderData {
    private int textSize;
    private String heading;
    private String body;
    private String footer;
    /**
     * No method clears this flag, so a holder stays loaded once markLoaded has run; a new holder
     * starts as false.
     */
    private boolean loaded;

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }
}
