/*
 * Holds a query result for a table screen: a list of header names, a list of rows where each row
 * is a string array, and an error string.
 */
package com.prilatix.ui.load;

import java.util.ArrayList;

/**
 * A table screen: column headers, rows, or the error of the query.
 */
public class TableLoaderData extends LoaderData {
    private ArrayList<String> headers;
    /**
     * Nothing here ties a row's length to the number of headers.
     */
    private ArrayList<String[]> rows;
    private String error;

    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public ArrayList<String[]> getRows() {
        return rows;
    }

    public void setRows(ArrayList<String[]> rows) {
        this.rows = rows;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
