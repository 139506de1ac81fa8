package com.prilatix.ui.load;

import app.adhoc.ListItem;

import java.util.ArrayList;

/**
 * The rows of a list screen, and the error of the last load (null after a good load).
 */
public class ListLoaderData extends LoaderData {
    private ArrayList<ListItem<?>> items;
    private String error;

    public ArrayList<ListItem<?>> getItems() {
        return items;
    }

    public void setItems(ArrayList<ListItem<?>> items) {
        this.items = items;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
