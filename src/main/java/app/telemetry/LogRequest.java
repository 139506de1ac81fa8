package app.telemetry;

import app.encoding.Encoded;
import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level request that combines a ClockSpan window, a list of LogSource entries, a ClientInfo
 * and a label. The Builder gathers sources one at a time through addSource, and build hands the
 * request an unmodifiable view of that list.
 */
public final class LogRequest {
    static {
        newBuilder().build();
    }

    LogRequest(ClockSpan sp, List<LogSource> srcs, ClientInfo clientInfo, String label) {
        this.window = sp;
        this.sources = srcs;
        this.client = clientInfo;
        this.label = label;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final ClockSpan getWindow() {
        return this.window;
    }

    @Encoded
    public final List<LogSource> getSources() {
        return this.sources;
    }

    @Encoded
    public final ClientInfo getClient() {
        return this.client;
    }

    @Encoded
    public final String getLabel() {
        return this.label;
    }

    private final ClockSpan window;
    private final List<LogSource> sources;
    private final ClientInfo client;
    private final String label;

    public static final class Builder {
        Builder() {
            this.sources = new ArrayList<>();
            this.client = null;
            // The label defaults to the empty string; window and client default to null.
            this.label = "";
        }

        public final LogRequest build() {
            // The list is wrapped, not copied, so adding to the same builder after build changes
            // earlier requests: add A, build r1, add B, and r1.getSources() has size 2.
            return new LogRequest(this.window, DesugarCollections.unmodifiableList(this.sources), this.client, this.label);
        }

        public final void setLabel(String newLabel) {
            this.label = newLabel;
        }

        public final void setClient(ClientInfo newClient) {
            this.client = newClient;
        }

        public final void addSource(LogSource newSource) {
            // Sources keep the order in which they were added, and duplicates are kept.
            this.sources.add(newSource);
        }

        public final void setWindow(ClockSpan newWindow) {
            this.window = newWindow;
        }

        private ClockSpan window = null;
        private List<LogSource> sources;
        private ClientInfo client;
        private String label;
    }
}
