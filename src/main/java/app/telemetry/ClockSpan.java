package app.telemetry;

import app.encoding.Encoded;

/**
 * Immutable pair of long start and end values, used as the window of a LogRequest. It is built
 * through a Builder whose fields start at zero.
 */
public final class ClockSpan {
    static {
        newBuilder().build();
    }

    /**
     * Nothing checks that start is at most end, so any pair is accepted.
     */
    ClockSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final long getEnd() {
        return this.end;
    }

    @Encoded
    public final long getStart() {
        return this.start;
    }

    private final long start;
    private final long end;

    public static final class Builder {
        Builder() {
            this.start = 0;
            this.end = 0;
        }

        public final ClockSpan build() {
            // The current field values are copied into the new span, so later setter calls leave
            // earlier built spans unchanged and the builder can be reused.
            return new ClockSpan(this.start, this.end);
        }

        public final void setEnd(long newEnd) {
            this.end = newEnd;
        }

        public final void setStart(long newStart) {
            this.start = newStart;
        }

        private long start;
        private long end;
    }
}
