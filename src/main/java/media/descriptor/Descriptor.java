package media.descriptor;

import java.nio.ByteBuffer;

public abstract class Descriptor {
    int tagSize;

    /**
     * Returns the total size of the Descriptors content and header (tag and length field)
     *
     */
    public final int totalSize() {
        final int payloadSize = this.payloadSize();
        // The extra 1 is the one-byte tag.
        return payloadSize + this.lengthFieldSize() + 1;
    }

    /**
     * Returns the length field's size.
     *
     */
    public final int lengthFieldSize() {
        int size = this.payloadSize();
        int count;
        // Counts one length byte per 7 bits of payload size. Sizes 13 and 127 give 1 byte, 200
        // gives 2, and 0 gives 0.
        for (count = 0; size > 0 || count < 0; size >>>= 7, ++count) {
        }
        return count;
    }

    /**
     * Write the length field.
     *
     * Be aware that the length field will be written at the buffer's position and
     * after the length field the buffer's position will be pointing at the first
     * byte of the descriptors payload!
     *
     * @param length - the length to write
     * @param byteBuffer - the buffer to write in
     */
    public final void writeLength(int length, final ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int written = 0;
        // Fills the field from its end backwards, putting the lowest 7 bits last. For 200, the
        // last byte is 0x48 and the one before it is 0x01. length must fit in lengthFieldSize()
        // bytes.
        while (length > 0 || written < 0) {
            if (length > 0) {
                byteBuffer.put(this.lengthFieldSize() + position - ++written, (byte) (0x7F & length));
            } else {
                byteBuffer.put(this.lengthFieldSize() + position - ++written, (byte) -128);
            }
            length >>>= 7;
        }
        // Always ends just past the field, however many bytes were written.
        byteBuffer.position(this.lengthFieldSize() + position);
    }

    /**
     * Size of the content only, without tag or length field.
     */
    abstract int payloadSize();
}
