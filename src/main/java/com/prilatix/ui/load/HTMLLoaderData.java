package com.prilatix.ui.load;

/**
 * A web page screen: the address that the page loads (set through setHtml) or the load error.
 */
public class HTMLLoaderData extends LoaderData {
    private String url;
    private String error;

    public String getUrl() {
        return url;
    }

    public void setHtml(String url) {
        this.url = url;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isFailed() {
        return error != null;
    }
}
