package app.telemetry;

import app.encoding.Encoded;
import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of LogEventDropped records, built through a Builder that starts with an empty name
 * and an empty list.
 */
public final class LogSource {
    static {
        newBuilder().build();
    }

    LogSource(String name, List<LogEventDropped> events) {
        this.name = name;
        this.events = events;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final List<LogEventDropped> getEvents() {
        return this.events;
    }

    @Encoded
    public final String getName() {
        return this.name;
    }

    private final List<LogEventDropped> events;
    private final String name;

    public static final class Builder {
        Builder() {
            this.name = "";
            this.events = new ArrayList<>();
        }

        public final LogSource build() {
            // Callers get a read-only view, but it sits over the list the builder holds, so later
            // changes to that list show through.
            return new LogSource(this.name, DesugarCollections.unmodifiableList(this.events));
        }

        public final void setEvents(List<LogEventDropped> list) {
            // The caller's list is stored without a copy and replaces the builder's own list, so
            // the caller can still change it after build.
            this.events = list;
        }

        public final void setName(String s) {
            this.name = s;
        }

        private String name;
        private List<LogEventDropped> events;
    }
}
