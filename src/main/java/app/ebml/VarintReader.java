package app.ebml;

import app.extractor.ReadableInput;

/**
 * Reads EBML variable-length integers (varints) from an {@link ReadableInput}.
 *
 * <p>A varint is a 1–8 byte encoding where the number of leading zero bits in the first
 * byte determines the total width, and subsequent bytes contribute bits to the value.
 * The first byte's mask bit is optionally stripped from the final value.
 */
final class VarintReader {

    /** Bit masks indexed by (mask byte width - 1), used to strip the leading mask bit. */
    private static final long[] lengthMasks = {
        0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L,
    };

    /** Reusable staging buffer; 8 bytes is the maximum varint width. */
    private final byte[] scratch = new byte[8];

    /** 1 once the first byte of the current varint has been read, else 0. */
    private int length;

    /** Total byte width of the current varint, derived from the first (mask) byte. */
    private int buffer;

    /**
     * Decodes a big-endian unsigned integer from {@code scratchBuffer[0..length)}.
     *
     * @param length          number of bytes to decode
     * @param removeLengthMask whether to strip the leading mask bit from the decoded value
     * @param scratchBuffer   buffer containing {@code length} bytes of varint data
     * @return the decoded value
     */
    public static long decodeVarint(int length, boolean removeLengthMask, byte[] scratchBuffer) {
        long value = scratchBuffer[0] & 0xFFL;
        if (removeLengthMask) {
            // lengthMasks[length - 1] is the marker bit for that width, e.g. width 2 clears 0x40,
            // so bytes 0x40 0x05 decode to 5.
            value &= ~lengthMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratchBuffer[i] & 0xFFL);
        }
        return value;
    }

    /**
     * Determines the total byte width of a varint from its first (mask) byte.
     *
     * @param firstByte the first byte of the varint as an unsigned integer
     * @return the byte width (1–8), or {@code -1} if no valid mask bit is set
     */
    public static int lengthFromMask(int firstByte) {
        for (int i = 0; i < 8; i++) {
            // Scans from the top bit; the first set bit gives the width, e.g. 0x1A (0b00011010)
            // gives 4.
            if ((lengthMasks[i] & firstByte) != 0L) {
                return i + 1;
            }
        }
        // Only a zero byte reaches here, since any set bit matches one of the eight masks.
        return -1;
    }

    /** Returns the byte width of the last varint whose first byte was read, or 0 after a reset. */
    public final int getLength() {
        return buffer;
    }

    /**
     * Reads one varint from {@code input}. If a previous call read the first byte but did not
     * finish, reading continues with the remaining bytes.
     *
     * <p>Returns {@code -1} if the first byte could not be read, or {@code -2} if the
     * varint's encoded length exceeds {@code maximumAllowedLength}.
     */
    public final long readVarint(
            ReadableInput input, boolean forceAllowReadToEnd, boolean removeLengthMask, int maximumAllowedLength) {
        byte[] scratch = this.scratch;

        // A nonzero flag means an earlier call already read the first byte, so it isn't read
        // again.
        if (this.length == 0) {
            boolean readByteSuccess = input.tryReadFully(scratch, 0, 1, forceAllowReadToEnd);
            if (!readByteSuccess) {
                return -1L;
            }
            // & 0xFF turns the signed byte into 0–255 before the mask test.
            int mask = lengthFromMask(scratch[0] & 0xFF);
            // The width is stored before the -1 check, so after the exception getLength reports
            // -1.
            this.buffer = mask;
            if (mask == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.length = 1;
        }
        int varintLength = this.buffer;
        // A rejected varint clears the flag so the next call starts afresh; its remaining bytes
        // are left unread.
        if (varintLength > maximumAllowedLength) {
            this.length = 0;
            return -2L;
        }
        if (varintLength != 1) {
            // Only the first byte's read honours forceAllowReadToEnd; the remaining bytes use
            // readFully.
            input.readFully(scratch, 1, varintLength - 1);
        }
        // The flag is cleared but the width kept, so getLength still reports this varint's width.
        this.length = 0;
        return decodeVarint(this.buffer, removeLengthMask, scratch);
    }

    /** Resets internal state so parsing can begin on a new varint. */
    public final void reset() {
        this.length = 0;
        this.buffer = 0;
    }
}
