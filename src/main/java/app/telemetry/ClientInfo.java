/*
 * Immutable value holding one TimeInterval, built through a mutable Builder whose setter returns
 * nothing, so calls cannot be chained.
 */
package app.telemetry;

import app.encoding.Encoded;

public final class ClientInfo {
    static {
        // Runs the builder once at class load and discards the result.
        newBuilder().build();
    }

    ClientInfo(TimeInterval timeInterval) {
        this.interval = timeInterval;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final TimeInterval getInterval() {
        return this.interval;
    }

    private final TimeInterval interval;

    public static final class Builder {
        Builder() {
            // If setInterval is never called, build yields an instance whose interval is null.
            this.interval = null;
        }

        public final ClientInfo build() {
            return new ClientInfo(this.interval);
        }

        public final void setInterval(TimeInterval newInterval) {
            this.interval = newInterval;
        }

        private TimeInterval interval;
    }
}
