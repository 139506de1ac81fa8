package com.prilatix.ui.load;

import com.prilatix.R;

/**
 * A workflow execution: its steps (the list), and the header's title, description, system, date
 * (detail), status (progress, -1 when unknown) and status icon with its colour.
 */
public class WorkflowExecutionLoaderData extends ListLoaderData {
    private String title;
    private String subtitle;
    private String statusText;
    private String detail;
    private int progress;
    private int iconResId;
    private int colorResId;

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

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    // the status icon takes the app's primary colour
    public void applyPrimaryColor() {
        colorResId = R.color.primary_color;
    }
}
