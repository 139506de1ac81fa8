package com.prilatix.ui.load;

/**
 * A terminal screen: the output shown, or the error of the last load.
 */
public class TerminalLoaderData extends LoaderData {
    private String output;
    private String error;

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
