package app.telemetry;

import app.encoding.Encoded;

/**
 * Immutable pair of long start and end values, used as the interval inside ClientInfo. It is built
 * through a Builder whose fields start at zero.
 */
public final class TimeInterval {
    static {
        newBuilder().build();
    }

    /**
     * The arguments come in start, end order, and nothing checks that start is at most end.
     */
    TimeInterval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final long getStart() {
        return this.start;
    }

    @Encoded
    public final long getEnd() {
        return this.end;
    }

    /**
     * These fields are declared end first, unlike the constructor order; the constructor assigns
     * each by name, so the order does not matter.
     */
    private final long end;
    private final long start;

    public static final class Builder {
        Builder() {
            this.start = 0;
            this.end = 0;
        }

        public final TimeInterval build() {
            // The current values are copied in, so the builder can be changed and reused without
            // affecting intervals built earlier.
            return new TimeInterval(this.start, this.end);
        }

        public final void setStart(long value) {
            this.start = value;
        }

        public final void setEnd(long value) {
            this.end = value;
        }

        private long start;
        private long end;
    }
}
