package mg;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

import ng.e_2;

import barcode.decode.b_2;

/**
 * Reader for QR codes. It either samples a "pure" image directly or runs the detector, then
 * decodes and attaches metadata to the result.
 */
public final class a_2 implements Reader {

    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final e_2 decoder = new e_2();

    /**
     * Locates and decodes a QR code in an image.
     *
     * @return the decoded result
     */
    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        vf.e_2 decoderResult;
        ResultPoint[] points;
        // Only the presence of PURE_BARCODE matters; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            b_2 bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.b(bits, hints);
            // The pure path has no corner points, so it reports an empty array rather than null.
            points = NO_POINTS;
        } else {
            rg.j_2 detectorResult = new og.c_2(image.getBlackMatrix()).b(hints);
            decoderResult = decoder.b(detectorResult.a(), hints);
            points = detectorResult.b();
        }

        // Swap the first and third corner points for this kind of result.
        if (decoderResult.c() instanceof ng.i_2) {
            // The guard skips the swap for the empty pure-path array and for any result with fewer
            // than three points.
            if (points != null && points.length >= 3) {
                ResultPoint bottomLeft = points[0];
                points[0] = points[2];
                points[2] = bottomLeft;
            }
        }

        Result result = new Result(decoderResult.g(),
                decoderResult.d(),
                points,
                BarcodeFormat.QR_CODE);

        // Each metadata entry is added only when the decoder supplied it, so callers can rely on a
        // missing key meaning "not available".
        List<byte[]> byteSegments = decoderResult.a();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.h()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.f());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.e());
        }
        return result;
    }

    @Override
    public final void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    private static b_2 extractPureBits(b_2 image) throws NotFoundException {

        // If either corner is missing, the image has nothing to sample.
        int[] leftTopBlack = image.h();
        int[] rightBottomBlack = image.d();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The module size is measured from the top-left corner before the bounds are adjusted
        // below.
        float moduleSize = moduleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // A zero or negative extent on either axis cannot hold a code.
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }

        // If the bounds are not square, take the right edge from the height
        if (bottom - top != right - left) {
            // This forces a square box, so the width and height below come from the same span. The
            // widened edge must still lie inside the image.
            right = left + (bottom - top);
            if (right >= image.i()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // For example, a 210-pixel span with moduleSize 10 gives 21 modules. Math.round absorbs
        // small measurement error.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Only square codes are accepted
        if (matrixHeight != matrixWidth) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        b_2 bits = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Offsets are truncated toward zero; the checks above keep the last row and column
            // within bottom and right.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.c(left + (int) (x * moduleSize), iOffset)) {
                    bits.k(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walks the diagonal from the top-left black pixel and stops at the fifth colour change. The
     * QR finder pattern (1:1:3:1:1) is 7 modules wide, so the distance divided by 7 gives one
     * module. For example, a fifth change at 70 pixels gives 10.
     */
    private static float moduleSize(int[] leftTopBlack, b_2 image) throws NotFoundException {
        int height = image.f();
        int width = image.i();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.c(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // The loop reaches here only if it ran off the image before finding five changes. A break
        // always leaves x and y inside the image.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }

}
