package barcode;

import com.google.zxing.l_2;

import java.util.ArrayList;
import java.util.List;

import barcode.decode.b_2;

/**
 * Holds the searched matrix and the pattern points found in it.
 */
public final class DetectionResult {

  private final b_2 bitMatrix;
  private final ArrayList patterns;

  public DetectionResult(b_2 bitMatrix, ArrayList points) {
    this.bitMatrix = bitMatrix;
    this.patterns = points;
  }

  public b_2 getBitMatrix() {
    return bitMatrix;
  }

  /**
   * Returns the held list itself; PatternFinder puts at most one 8-slot array in it, and its slots
   * may be null.
   */
  public List<l_2[]> getPatterns() {
    return patterns;
  }
}
