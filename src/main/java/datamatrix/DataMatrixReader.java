/*
 * Decodes a Data Matrix barcode from a binarized image into a ZXing Result. With the PURE_BARCODE
 * hint, it assumes the image holds only an upright symbol. It finds the outermost black pixels,
 * measures the module size from the first black run, and samples one pixel per module into a grid.
 * Without the hint, a Detector locates the symbol and supplies the sampled grid and corner points.
 * Either grid goes to one shared Decoder. Byte segments and the error-correction level are copied
 * into the result metadata when present.
 */
package datamatrix;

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

import barcode.decode.BitMatrix;
import barcode.DecoderResult;

import decoder.Decoder;

import crop.DetectorResult;
import detector.Detector;

public final class DataMatrixReader implements Reader {

  /**
   * Results decoded in pure-barcode mode report no corner points.
   */
  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.getBlackMatrix();
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      // An image with no black pixel has no symbol to read.
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      int moduleSize = moduleSize(leftTopBlack, bits);
      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];

      // The grid size is the black bounding box divided by the module size, rounded down. For
      // example, a box 100 pixels wide with 5-pixel modules gives 20 columns.
      int matrixWidth = (right - left + 1) / moduleSize;
      int matrixHeight = (bottom - top + 1) / moduleSize;
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.getNotFoundInstance();
      }
      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      int nudge = moduleSize / 2;
      top += nudge;
      left += nudge;

      BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
      // Now just read off the bits
      for (int y = 0; y < matrixHeight; y++) {
        // Pixel row sampled for grid row y. For example, with top 40, module size 5 and nudge 2,
        // row 3 samples y = 42 + 15 = 57.
        int iOffset = top + y * moduleSize;
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get(left + x * moduleSize, iOffset)) {
            bits2.set(x, y);
          }
        }
      }
      decoderResult = decoder.decode(bits2);
      points = EMPTY_POINTS;
    } else {
      DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
      decoderResult = decoder.decode(detectorResult.getBits());
      points = detectorResult.getPoints();
    }

    // Text and raw bytes come from the decoder; the format is always DATA_MATRIX.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
        BarcodeFormat.DATA_MATRIX);
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public final void reset() {
    // do nothing
  }

  // Width of the first black run from the top-left black module
  private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    // Scans right along the row of the top-left black pixel. For example, black pixels from x=12
    // through x=16 stop the scan at x=17, giving a module size of 5.
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    int width = image.getWidth();
    while (x < width && image.get(x, y)) {
      x++;
    }
    // A black run that reaches the image edge gives no usable module width.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - leftTopBlack[0];
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

}
