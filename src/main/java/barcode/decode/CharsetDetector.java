/*
 * Guesses the text encoding of barcode bytes, returning the hinted character set if one is given,
 * else "UTF8", "SJIS", "ISO8859_1" or the platform default name. A single pass checks each byte
 * against UTF-8, Shift_JIS and ISO-8859-1 rules at once. It drops a candidate as soon as a byte
 * breaks its rules and stops early once all three are dropped. A fixed order of tests then picks a
 * winner from the surviving candidates and the counters gathered.
 */
package barcode.decode;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {
    private static final String defaultCharsetName = Charset.defaultCharset().name();
    /**
     * True when the platform default is SJIS or EUC_JP; this alone lets valid Shift_JIS input win.
     */
    private static final boolean isShiftJisOrEucJp = "SJIS".equalsIgnoreCase(defaultCharsetName) || "EUC_JP".equalsIgnoreCase(defaultCharsetName);

    // Uses the character set hint if given, else guesses the encoding from the bytes.
    public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> map) {
        boolean canBeISO88591;
        boolean canBeShiftJIS;
        boolean canBeShiftJIS2;
        boolean canBeUTF8;
        boolean canBeShiftJIS3;
        // The hint's toString value is returned without looking at the bytes.
        if (map != null && map.containsKey(DecodeHintType.CHARACTER_SET)) {
            return map.get(DecodeHintType.CHARACTER_SET).toString();
        }
        int length = bytes.length;
        int maybeDoubleByteCount = 0;
        int maybeSingleByteKatakanaCount = 0;
        boolean canBeISO88591Detected = true;
        boolean canBeShiftJISDetected = true;
        boolean canBeUTF8Detected = true;
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0;
        int utf3BytesChars = 0;
        int utf4BytesChars = 0;
        int sjisBytesLeft = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        // Requires more than three bytes, so an input made only of the byte order mark does not
        // count as having one.
        boolean hasUTF8Bom = bytes.length > 3 && bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65;
        int i = 0;
        while (i < length && (canBeISO88591Detected || canBeShiftJISDetected || canBeUTF8Detected)) {
            int value = bytes[i] & 255;
            if (!canBeUTF8Detected) {
                canBeISO88591 = canBeISO88591Detected;
            } else if (utf8BytesLeft > 0) {
                if ((bytes[i] & 128) == 0) {
                    canBeUTF8Detected = false;
                    canBeISO88591 = canBeISO88591Detected;
                } else {
                    utf8BytesLeft--;
                    canBeISO88591 = canBeISO88591Detected;
                }
            } else if ((bytes[i] & 128) == 0) {
                canBeISO88591 = canBeISO88591Detected;
            } else if ((bytes[i] & 64) == 0) {
                canBeUTF8Detected = false;
                canBeISO88591 = canBeISO88591Detected;
            } else {
                utf8BytesLeft++;
                if ((bytes[i] & 32) == 0) {
                    utf2BytesChars++;
                    canBeISO88591 = canBeISO88591Detected;
                } else {
                    utf8BytesLeft++;
                    if ((bytes[i] & 16) == 0) {
                        utf3BytesChars++;
                        canBeISO88591 = canBeISO88591Detected;
                    } else {
                        utf8BytesLeft++;
                        if ((bytes[i] & 8) == 0) {
                            utf4BytesChars++;
                            canBeISO88591 = canBeISO88591Detected;
                        } else {
                            canBeUTF8Detected = false;
                            canBeISO88591 = canBeISO88591Detected;
                        }
                    }
                }
            }
            if (canBeISO88591) {
                // Bytes 128 to 159 rule out ISO-8859-1, while 160 to 191, 215 and 247 are counted
                // in maybeSingleByteKatakanaCount.
                if (value > 127 && value < 160) {
                    canBeISO88591 = false;
                } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                    maybeSingleByteKatakanaCount++;
                }
            }
            if (!canBeShiftJISDetected) {
                canBeShiftJIS2 = canBeShiftJISDetected;
            } else if (sjisBytesLeft > 0) {
                if (value < 64 || value == 127 || value > 252) {
                    canBeShiftJIS2 = false;
                } else {
                    sjisBytesLeft--;
                    canBeShiftJIS2 = canBeShiftJISDetected;
                }
            } else if (value == 128 || value == 160 || value > 239) {
                canBeShiftJIS2 = false;
            } else if (value > 160 && value < 224) {
                maybeDoubleByteCount++;
                sjisCurKatakanaWordLength++;
                if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                    sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                }
                sjisCurDoubleBytesWordLength = 0;
                canBeShiftJIS2 = canBeShiftJISDetected;
            } else if (value > 127) {
                sjisBytesLeft++;
                sjisCurDoubleBytesWordLength++;
                if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                    sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                }
                sjisCurKatakanaWordLength = 0;
                canBeShiftJIS2 = canBeShiftJISDetected;
            } else {
                sjisCurKatakanaWordLength = 0;
                sjisCurDoubleBytesWordLength = 0;
                canBeShiftJIS2 = canBeShiftJISDetected;
            }
            i++;
            canBeISO88591Detected = canBeISO88591;
            canBeShiftJISDetected = canBeShiftJIS2;
        }
        // A multi-byte sequence cut off by the end of the input rules that encoding out.
        if (canBeUTF8Detected && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        } else {
            canBeUTF8 = canBeUTF8Detected;
        }
        if (canBeShiftJISDetected && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        } else {
            canBeShiftJIS = canBeShiftJISDetected;
        }
        // UTF-8 wins here only with a byte order mark or at least one multi-byte character, so
        // pure ASCII goes on to the later tests.
        if (canBeUTF8 && (hasUTF8Bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
            return "UTF8";
        }
        if (canBeShiftJIS && (isShiftJisOrEucJp || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
            canBeShiftJIS3 = true;
        } else {
            canBeShiftJIS3 = false;
        }
        if (canBeShiftJIS3) {
            return "SJIS";
        }
        if (canBeISO88591Detected) {
            if (!canBeShiftJIS) {
                return "ISO8859_1";
            }
            // Example: a 20-byte input valid as both ISO-8859-1 and Shift_JIS, with 2 bytes in
            // maybeSingleByteKatakanaCount, gives 20 >= 20 and returns SJIS. An empty input that
            // reaches this test gives 0 >= 0, so it also returns SJIS.
            if ((sjisMaxKatakanaWordLength == 2 && maybeDoubleByteCount == 2) || 10 * maybeSingleByteKatakanaCount >= length) {
                return "SJIS";
            }
            return "ISO8859_1";
        } else if (canBeShiftJIS) {
            return "SJIS";
        } else {
            if (canBeUTF8) {
                return "UTF8";
            }
            // Reached only when no candidate survived the scan.
            return defaultCharsetName;
        }
    }
}
