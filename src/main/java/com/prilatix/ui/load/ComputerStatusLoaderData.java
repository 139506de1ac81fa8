package com.prilatix.ui.load;

import com.prilatix.data.types.sshterminal.TerminalStatus;

/**
 * A terminal screen: the shell's last status (its output chunks, closed or failed), or the error
 * of the last load.
 */
public class ComputerStatusLoaderData extends LoaderData {
    private TerminalStatus status;
    private String error;

    public TerminalStatus getStatus() {
        return status;
    }

    public void setStatus(TerminalStatus status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
