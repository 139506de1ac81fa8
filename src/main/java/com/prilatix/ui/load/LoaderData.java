package com.prilatix.ui.load;

/**
 * What a controller's loader hands to its view after a load. The subclasses hold what each kind of
 * screen shows.
 */
public class LoaderData {
    private boolean usedWebsocket;

    // true when the result arrived while the server's websocket was in use, which asks for an
    // early refresh
    public boolean isUsedWebsocket() {
        return usedWebsocket;
    }

    public void setUsedWebsocket(boolean usedWebsocket) {
        this.usedWebsocket = usedWebsocket;
    }
}
