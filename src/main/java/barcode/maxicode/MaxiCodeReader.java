/*
 * Implements zxing's Reader for MaxiCode. It samples the black matrix onto a fixed grid of 30
 * columns by 33 rows inside the bounding rectangle of all set pixels, then hands the grid to
 * MaxiCodeDecoder. The Result carries the decoded text and raw bytes, an empty point array, and
 * the error correction level as metadata when the decoder supplies one. The hint map is not read,
 * and reset does nothing.
 */
package barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import barcode.decode.BitMatrix;
import decode.DecoderResult;
import decoder.MaxiCodeDecoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

	/**
	 * Shared empty array, because the sampling gives no corner or finder positions to report.
	 */
	private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
	private final MaxiCodeDecoder decoder;

	public MaxiCodeReader() {
		this.decoder = new MaxiCodeDecoder();
	}

	@Override
	public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) {
		try {
			BitMatrix bitMatrix = binaryBitmap.getBlackMatrix();
			int[] rectangle = bitMatrix.getEnclosingRectangle();
			if (rectangle == null) {
				throw NotFoundException.getNotFoundInstance();
			} else {
				int left = rectangle[0];
				int top = rectangle[1];
				int width = rectangle[2];
				int height = rectangle[3];
				// BitMatrix takes width then height, so x runs over 30 columns and y over 33 rows.
				BitMatrix gridMatrix = new BitMatrix(30, 33);
				for (int rowIndex = 0; rowIndex < 33; rowIndex++) {
					// Samples each row at the middle of its band: with top 10 and height 99, row 0
					// gives 49 / 33 + 10 = 11.
					int y = (rowIndex * height + height / 2) / 33 + top;
					for (int colIndex = 0; colIndex < 30; colIndex++) {
						// Odd rows are shifted half a module to the right. With width 60, column 0
						// gives x1 = 1 on row 0 and x1 = 2 on row 1, before left is added.
						int x = (width / 2) + colIndex * width + ((rowIndex & 1) * width / 2);
						int x1 = (int) (x / 30) + left;
						boolean isSet = bitMatrix.get(x1, y);
						if (isSet) {
							gridMatrix.set(colIndex, rowIndex);
						}
					}
				}
				DecoderResult result = this.decoder.decode(gridMatrix);
				String resultText = result.getText();
				byte[] rawBytes = result.getRawBytes();
				ResultPoint[] points = EMPTY_POINTS;
				BarcodeFormat format = BarcodeFormat.MAXICODE;
				Result decodedResult = new Result(resultText, rawBytes, points, format);
				String errorCorrectionLevel = result.getEcLevel();
				// Only a non-null level is stored, so the metadata key is absent otherwise.
				if (errorCorrectionLevel != null) {
					decodedResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
				}
				return decodedResult;
			}
		} catch (Throwable thrown) {
			// Exceptions pass through unchanged, including NotFoundException for an image with no
			// set pixels. rethrow never returns; the throw only ends this path.
			throw rethrow(thrown);
		}
	}

	@Override
	public final void reset() {
	}

	// Rethrows checked decoding exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
