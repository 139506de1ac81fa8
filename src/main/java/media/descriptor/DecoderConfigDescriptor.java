/*
 * Holds the fields of a decoder configuration descriptor and reports its encoded payload size for
 * Descriptor.totalSize. Descriptor.totalSize adds the length-field size and one tag byte to that
 * size. The no-argument setters each store a fixed value, and the nested audio info and
 * profile-level entries add their own total sizes to the payload.
 */
package media.descriptor;

import java.util.ArrayList;

import util.ByteUtil;

import runtime.NativeLoader;

public final class DecoderConfigDescriptor extends Descriptor {
    int objectTypeIndication;
    int streamType;
    int bufferSizeDB;
    long maxBitRate;
    long avgBitRate;

    AudioSpecificInfo audioSpecificInfo;

    ArrayList profileLevelIndicationDescriptors;


    public DecoderConfigDescriptor() {
        this.profileLevelIndicationDescriptors = new ArrayList();
        this.tagSize = 4;
    }

    static {
        NativeLoader.register(DecoderConfigDescriptor.class);
    }

    @Override
    final int payloadSize() {
        // Payload = 13 fixed bytes + nested descriptor sizes. Example: audio info with a 2-byte
        // payload has totalSize 2 + 1 + 1 = 4; with no profile entries, the payload is 17.
        int audioSpecificInfoSize = this.audioSpecificInfo == null ? 0 : this.audioSpecificInfo.totalSize();

        int size = audioSpecificInfoSize + 13 + 0;
        for (Object descriptor : this.profileLevelIndicationDescriptors) {
            size += ((ProfileLevelIndicationDescriptor) descriptor).totalSize();
        }
        return size;
    }

    public final void setAudioSpecificInfo(final AudioSpecificInfo audioSpecificInfo) {
        this.audioSpecificInfo = audioSpecificInfo;
    }

    public final void setAvgBitRate() {
        this.avgBitRate = 96000L;
    }

    public final void setBufferSizeDB() {
        this.bufferSizeDB = 1536;
    }

    public final void setMaxBitRate() {
        this.maxBitRate = 96000L;
    }

    public final void setObjectTypeIndication() {
        this.objectTypeIndication = 64;
    }

    public final void setStreamType() {
        this.streamType = 5;
    }

    public final String toString() {
        // upStream, decoderSpecificInfo and the dead bytes are not stored, so they always print as
        // 0, null and the formatting of an empty array.
        return "DecoderConfigDescriptor{objectTypeIndication=" + this.objectTypeIndication + ", streamType=" + this.streamType + ", upStream=" + 0 + ", bufferSizeDB=" + this.bufferSizeDB + ", maxBitRate=" + this.maxBitRate + ", avgBitRate=" + this.avgBitRate + ", decoderSpecificInfo=" + null + ", audioSpecificInfo=" + this.audioSpecificInfo + ", configDescriptorDeadBytes=" + ByteUtil.format(0, new byte[0]) + ", profileLevelIndicationDescriptors=" + this.profileLevelIndicationDescriptors + '}';
    }
}
