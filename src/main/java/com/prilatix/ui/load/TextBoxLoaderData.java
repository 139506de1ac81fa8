package com.prilatix.ui.load;

/**
 * A textbox screen: the text shown, or the error of the last load.
 */
public class TextBoxLoaderData extends LoaderData {
    private String text;
    private String error;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
