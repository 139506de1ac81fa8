package com.prilatix.ui.load;

/**
 * A list with a header: the header's icon resource (count), title and subtitle.
 */
public class DetailsListLoaderData extends ListLoaderData {
    private int count;
    private String title;
    private String subtitle;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
