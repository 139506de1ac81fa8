/*
 * Packs bit fields into a ByteBuffer, starting at the buffer's position when the writer is
 * created.
 */
package media.descriptor;

import java.nio.ByteBuffer;

public final class BitWriter {
    /**
     * Bits written so far, counted from start. Byte index = bitPosition / 8 + start.
     */
    int bitPosition;
    private ByteBuffer buffer;
    int start;

    public BitWriter(final ByteBuffer buffer) {
        this.bitPosition = 0;
        this.buffer = buffer;
        this.start = buffer.position();
    }


    // Writes the lowest bitCount bits of value at the current bit position, most significant bit first.
    public final void writeBits(final int value, final int bitCount) {
        // Example: at bitPosition 11, 8 - 3 = 5 bits remain in the current byte.
        final int bitsLeftInByte = 8 - this.bitPosition % 8;
        final int start = this.start;
        final ByteBuffer buffer = this.buffer;
        if (bitCount <= bitsLeftInByte) {
            int signedByte = buffer.get(this.bitPosition / 8 + start);
            // Converts the signed byte read from the buffer to its 0..255 value before adding.
            if (signedByte < 0) {
                signedByte += 256;
            }
            // Adds rather than ORs, so the target bits must still be zero. Example: at bitPosition
            // 3, value 5 in 3 bits shifts left by 2 and adds 20 (binary 00010100).
            final int sum = signedByte + (value << bitsLeftInByte - bitCount);
            buffer.put(this.bitPosition / 8 + start, (byte)((sum > 127) ? (sum - 256) : sum));
            this.bitPosition += bitCount;
        }
        else {
            // A field that crosses a byte boundary is split. The high part fills the current byte,
            // then the low remainingBits go into the following bytes by recursion.
            final int remainingBits = bitCount - bitsLeftInByte;
            this.writeBits(value >> remainingBits, bitsLeftInByte);
            this.writeBits(value & (1 << remainingBits) - 1, remainingBits);
        }
        // Rounds the buffer position up to the first byte not yet touched, so a partly filled byte
        // counts as used.
        buffer.position(this.bitPosition / 8 + start + ((this.bitPosition % 8 > 0) ? 1 : 0));
    }
}
