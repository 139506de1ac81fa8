package app.ebml;

import app.extractor.PeekableInput;
import app.util.ParsableBytes;

// ─── EBML Reader ─────────────────────────────────────────────────────────────
//
// Sniffs an [PeekableInput] for an EBML header: scans up to 1024 bytes for the
// EBML ID 0x1A45DFA3, then walks the header's child elements and checks that
// they end exactly at the header's declared size.
//
// Sizes are EBML variable-length integers (vints), which encode both their length
// and value in a variable number of bytes:
//   • The position of the first byte's leading 1-bit determines total byte width.
//   • e.g. 0x82 = 0b10000010 → 0 leading zeros → 1 byte total.
//   • e.g. 0x0B = 0b00001011 → 4 leading zeros → 5 bytes total.
//
// [buffer] is an 8-byte staging array reused across reads. [position] tracks how
// many bytes have been peeked.

final class EbmlReader {
    private final ParsableBytes buffer;
    private int position;

    public EbmlReader() {
        buffer = new ParsableBytes(8);
    }

    private long readVarint(PeekableInput input) {
        ParsableBytes buffer = this.buffer;
        input.peekFully(buffer.getData(), 0, 1, false);
        long first = buffer.getData()[0] & 0xFF;
        // A zero first byte has no marker bit, so it is reported as Long.MIN_VALUE, which probe
        // treats as invalid.
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int length = 0;
        // Each leading zero adds one trailing byte, e.g. 0x40 gives length 1, a 2-byte vint.
        while ((first & mask) == 0) {
            mask >>= 1;
            length++;
        }
        // Clear the marker bit so it isn't part of the value; 0x82 decodes to 2.
        first &= ~mask;
        input.peekFully(buffer.getData(), 1, length, false);
        for (int i = 0; i < length; i++) {
            first = (first << 8) + (buffer.getData()[i + 1] & 0xFF);
        }
        // position counts every peeked byte so probe can tell where the header's children end.
        position += length + 1;

        return first;
    }

    public final boolean probe(PeekableInput input) {
        long streamLength = input.getLength();

        // An unknown length (-1) or a stream over 1024 bytes scans at most 1024 bytes; a shorter
        // stream stops at its length.
        int limit = (int) (streamLength != -1L && streamLength <= 1024L ? streamLength : 1024L);
        ParsableBytes buffer = this.buffer;
        input.peekFully(buffer.getData(), 0, 4, false);
        long id = buffer.readUnsignedInt();
        position = 4;
        while (id != 440786851L) {
            if (++position == limit) {
                return false;
            }
            input.peekFully(buffer.getData(), 0, 1, false);
            id = ((id << 8) & 0xFFFFFF00L) | (buffer.getData()[0] & 0xFF);
        }
        long size = this.readVarint(input);
        long start = position;
        // A header whose end reaches or passes a known stream length is rejected.
        if (size != Long.MIN_VALUE && (streamLength == -1L || start + size < streamLength)) {
            long current;
            long end;
            while (true) {
                current = position;
                end = start + size;
                if (current >= end) {
                    break;
                }
                // Element ID; only a zero first byte makes it invalid.
                if (this.readVarint(input) == Long.MIN_VALUE) {
                    return false;
                }
                long elementSize = this.readVarint(input);
                // Sizes outside int range are rejected because the skip below is an int.
                if (elementSize < 0L || elementSize > Integer.MAX_VALUE) {
                    return false;
                }
                if (elementSize != 0L) {
                    int skip = (int) elementSize;
                    input.advancePeek(skip, false);
                    position += skip;
                }
            }
            // Valid only if the children end exactly at the header end; overshooting means a
            // declared size was wrong.
            return current == end;
        }
        return false;
    }
}
