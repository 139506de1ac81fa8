/*
 * Searches a bit matrix for rows holding a run sequence whose widths follow a fixed ratio, and
 * follows each match down the rows to get four corner points. detect calls findFinderPatterns, and
 * when that yields nothing it repeats the call once on a clone after calling j() on it.
 * findFinderPatterns scans for PATTERN1 from the origin, then scans for PATTERN2 from the end
 * column of the first match's top row, and puts both scans' points into one eight-slot array.
 * scanPatternColumns finds the topmost matching row and tracks it downward, using findPatternRun
 * per row and patternVariance to score a run.
 */
package barcode;

import com.google.zxing.c_2;
import com.google.zxing.l_2;

import java.util.ArrayList;
import java.util.Arrays;

import barcode.decode.b_2;

/**
 * Locates two bar patterns in a bit matrix.
 */
public final class PatternFinder {

  // 0  4  1  5
  // 6  2  7  3
  private static final int FIRST[] = {0, 4, 1, 5};
  /**
   * Each scan returns top-row start, top-row end, bottom-row start and bottom-row end, and FIRST
   * and SECOND give the array slots those four go to.
   */
  private static final int SECOND[] = {6, 2, 7, 3};

  /**
   * Relative widths of consecutive runs, starting with pixels where c() is true and then
   * alternating. PATTERN1 sums to 17 units and PATTERN2 to 18, and each array's length sets how
   * many runs a match needs.
   */
  private static final int PATTERN1[] = {8, 1, 1, 1, 1, 1, 1, 3};
  private static final int PATTERN2[] = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  /**
   * Looks for the patterns in the given image, retrying on a modified copy of its matrix
   * when nothing is found.
   *
   * @param image image to search
   * @return {@link DetectionResult} holding the searched matrix and the points found in it
   */
  public static DetectionResult detect(c_2 image) {
    // Look for the patterns in the image's matrix
    b_2 cimg = image.a();

    ArrayList finderResults = findFinderPatterns(cimg);
    if (finderResults.isEmpty()) {
      // Nothing found: retry on a modified copy
      cimg = cimg.clone();
      cimg.j();

      finderResults = findFinderPatterns(cimg);
    }
    // The result holds whichever matrix was searched last, so the points refer to that matrix.
    return new DetectionResult(cimg, finderResults);
  }

  private static ArrayList findFinderPatterns(b_2 image) {
    ArrayList results = new ArrayList();
    // A matrix whose f() is not positive yields an empty list.
    if (image.f() > 0) {
      int rows = image.f();
      int columns = image.i();
      l_2 finderPattern[] = new l_2[8];

      int top = 0;
      int left = 0;
      l_2 results1[] = scanPatternColumns(image, rows, columns, top, left, PATTERN1);
      for (int i=0; i<4; i++) {
        finderPattern[FIRST[i]] = results1[i];
      }
      // With no first match, the second scan also starts at row 0, column 0. Otherwise the b() of
      // slot 4 becomes its starting column and its c() becomes its starting row.
      if (finderPattern[4] != null) {
        left = (int) finderPattern[4].b();
        top = (int) finderPattern[4].c();
      }
      l_2 results2[] = scanPatternColumns(image, rows, columns, top, left, PATTERN2);
      for (int i=0; i<4; i++) {
        finderPattern[SECOND[i]] = results2[i];
      }

      // The array is kept when slot 0 or slot 3 is set, even if other slots are null. The list
      // never holds more than one array.
      if (finderPattern[0] != null || finderPattern[3] != null) {
        results.add(finderPattern);
      }
    }
    return results;
  }

  /**
   * Scans row j from column i up to width, counting alternating runs into counters. Even slots
   * count pixels where c() is true and odd slots count pixels where it is false. It returns the
   * start and end columns of the first window that matches the pattern, or null.
   */
  private static int[] findPatternRun(b_2 image, int i, int j, int width, int[] pattern, int[] counters) {

    // First, step back over up to three set pixels
    Arrays.fill(counters, 0, counters.length, 0);
    int s = 0;
    while (image.c(i, j) && i > 0 && s<3) {
      i--;
      s++;
    }
    int stateCount = 0;
    boolean isBlack = false;
    int x = i;

    while (i < width) {
      if (image.c(i, j) != isBlack) {
        counters[stateCount]++;
      } else {
        // All runs are complete once the next run starts. If they match, the window ends at the
        // current column.
        if (stateCount == pattern.length -1) {
          if (patternVariance(counters, pattern) < 0.42f) {
            return new int[]{x, i};
          }
          // On no match, the first two runs are dropped, which keeps the slot parity, and the
          // window start moves past them. For example, runs of 16 and 2 move x by 18.
          x += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, stateCount - 1);
          counters[stateCount - 1] = 0;
          counters[stateCount] = 0;
          stateCount--;
        } else {
          stateCount++;
        }
        counters[stateCount] = 1;
        isBlack = !isBlack;
      }
      i++;
    }
    // Don't forget last range/pixel
    if (stateCount == pattern.length -1 && patternVariance(counters, pattern) < 0.42f) {
      return new int[]{x, i - 1};
    }

    return null;
  }

  /**
   * Rows from runTop are sampled every fifth row until one matches. The match is then moved up to
   * its topmost row and followed downward to its last row. It returns the start and end columns at
   * the top and bottom rows.
   */
  private static l_2[] scanPatternColumns(b_2 image, int rows, int columns, int runTop, int shiftColumn, int[] pattern) {
    l_2 results[] = new l_2[4];
    float x = 0;
    int toppadding = 0;
    int y = runTop;
    int offset = shiftColumn;
    if (y < rows) {
      int[] range;
      boolean running = false;

      int counters[] = new int[pattern.length];
      while (y < rows) {
        did:
        {
          range = findPatternRun(image, offset, y, columns, pattern, counters);
          if (range != null) {
            // Walks up one row at a time while rows still match, stopping at the topmost matching
            // row.
            while (y > 0) {
              y--;
              int[] newRange = findPatternRun(image, offset, y, columns, pattern, counters);
              if (newRange != null) {
                range = newRange;
              } else {
                y++;
                break;
              }
            }
            x = y;
            toppadding = y;
            // Points take the column first and the row second.
            results[0] = new l_2(range[0], x);
            results[1] = new l_2(range[1], x);
            running = true;
            break did;
          }
          y += 5;
          continue;
        }
        break;
      }
      y++;

      if (running) {
        int exy = 0;
        range = new int[]{(int) results[0].b(), (int) results[1].b()};
        while (y < rows) {
          int[] newRange = findPatternRun(image, range[0], y, columns, pattern, counters);
          // A row continues the match only if both ends lie within 4 columns of the last accepted
          // row, and each accepted row resets the miss count.
          if (newRange != null && Math.abs(range[0] - newRange[0]) < 5 && Math.abs(range[1] - newRange[1]) < 5) {
            exy = 0;
            range = newRange;
          } else {
            // Gaps of up to 26 non-matching rows are bridged, and the 27th consecutive miss ends
            // tracking.
            if (exy > 25) {
              break;
            }
            exy++;
          }
          y++;
        }
        // Steps back to the last accepted row. For example, a last match at row 50 followed by 27
        // misses leaves y at 77, and 77 - 27 = 50.
        y -= exy + 1;
        x = y;
        results[2] = new l_2(range[0], x);
        results[3] = new l_2(range[1], x);
      }
    }
    // A match spanning fewer than 10 rows from its top is discarded, leaving all four points null.
    if (y - toppadding < 10) {
      java.util.Arrays.fill(results, null);
    }
    return results;
  }

  /**
   * Scales the pattern to the measured total and returns the mean deviation per pixel, or infinity
   * if any single run is off by more than 0.8 units. For PATTERN1 over 34 pixels, one unit is 2
   * pixels and each run may differ by up to 1.6, so a first run of 14 where 16 is expected fails
   * at once.
   */
  private static float patternVariance(int[] counters, int[] pattern) {
    int total = counters.length;
    int length = 0;
    int patternLength = 0;
    for (int i = 0; i < total; i++) {
      length += counters[i];
      patternLength += pattern[i];
    }
    if (length < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this is too small
      // to reliably match, so fail:
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) length / patternLength;
    float individualAllowed = unitBarWidth * 0.8f;

    float totalVariance = 0.0f;
    for (int x = 0; x < total; x++) {
      int scaledCounter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = scaledCounter > scaledPattern ? scaledCounter - scaledPattern : scaledPattern - scaledCounter;
      if (variance > individualAllowed) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / (float) length;
  }
}
