package app.telemetry;

import app.encoding.CodedEnum;
import app.encoding.Encoded;

/**
 * Records how many log events were dropped and for what Reason. Reason is an enum with fixed int
 * codes exposed through CodedEnum, and the Builder defaults to count 0 with REASON_UNKNOWN.
 */
public final class LogEventDropped {
    static {
        newBuilder().build();
    }

    LogEventDropped(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Encoded
    public final long getCount() {
        return this.count;
    }

    @Encoded
    public final Reason getReason() {
        return this.reason;
    }

    private final long count;
    private final Reason reason;

    public enum Reason implements CodedEnum {
        /**
         * The codes here match declaration order, but getCode returns the stored value, not the
         * ordinal, so reordering the constants leaves each code unchanged.
         */
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        Reason(int value) {
            this.code = value;
        }

        @Override
        public final int getCode() {
            return this.code;
        }

        private final int code;
    }

    public static final class Builder {
        Builder() {
            this.count = 0;
            // A record built with no setters reports count 0 and REASON_UNKNOWN, whose code is 0.
            this.reason = Reason.REASON_UNKNOWN;
        }

        public final LogEventDropped build() {
            return new LogEventDropped(this.count, this.reason);
        }

        public final void setCount(long newCount) {
            this.count = newCount;
        }

        public final void setReason(Reason newReason) {
            // Null is accepted here and stored as is.
            this.reason = newReason;
        }

        private long count;
        private Reason reason;
    }
}
