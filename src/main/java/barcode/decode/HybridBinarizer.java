/*
 * Turns a grayscale luminance image into a black-and-white BitMatrix, or a single row into a
 * BitArray, for barcode decoding. Images at least 40 pixels on both sides get a local threshold
 * for each 8x8 block, taken as the mean of a 5x5 neighbourhood of block black points. Smaller
 * images use one global threshold from estimateThreshold, which looks for the valley between two
 * peaks of a 32-bucket luminance histogram. The matrix is cached after its first computation, and
 * the luminances buffer and histogram are instance state overwritten by every call that uses them.
 */
package barcode.decode;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

import java.lang.reflect.Array;

public final class HybridBinarizer extends Binarizer {
    private static final int MINIMUM_DIMENSION = 40;
    private static final byte[] EMPTY = new byte[0];
    /**
     * Once set, later getBlackMatrix calls return this same object.
     */
    private BitMatrix matrixCache;
    /**
     * A row buffer that only grows to the widest row seen, shared by the small-image path and
     * getBlackRow.
     */
    private byte[] luminances = EMPTY;
    /**
     * Each of the 32 buckets covers 8 luminance levels, since values are shifted right by 3.
     */
    private final int[] histogram = new int[32];

    public HybridBinarizer(LuminanceSource source) {
        super(source);
    }

    // Picks the black point in the deepest valley between the two highest histogram peaks.
    private static int estimateThreshold(int[] histogram) {
        try {
            int mean = 0;
            int numBuckets = histogram.length;
            int maxBucketCount = 0;
            int firstPeak = 0;
            int firstPeakSize = 0;
            // The first peak is the fullest bucket, the lowest index on ties; the same loop
            // records that count as maxBucketCount.
            for (int x = 0; x < numBuckets; x++) {
                int bucketCount = histogram[x];
                if (bucketCount > firstPeakSize) {
                    firstPeak = x;
                    firstPeakSize = bucketCount;
                }
                if (bucketCount > maxBucketCount) {
                    maxBucketCount = bucketCount;
                }
            }
            int secondPeak = 0;
            int secondPeakScore = 0;
            for (int x2 = 0; x2 < numBuckets; x2++) {
                int distanceToBiggest = x2 - firstPeak;
                // Weighting by squared distance favours a far peak over a taller near one.
                // Example: with the first peak at 4, a count of 50 at bucket 6 scores 200 and a
                // count of 10 at bucket 28 scores 5760, so 28 wins.
                int score = histogram[x2] * distanceToBiggest * distanceToBiggest;
                if (score > secondPeakScore) {
                    secondPeak = x2;
                    secondPeakScore = score;
                }
            }
            if (firstPeak > secondPeak) {
                int temp = firstPeak;
                firstPeak = secondPeak;
                secondPeak = temp;
            }
            // With 32 buckets the peaks must be more than 2 buckets apart; closer peaks throw
            // NotFoundException and yield no threshold.
            if (secondPeak - firstPeak <= numBuckets / 16) {
                throw NotFoundException.getNotFoundInstance();
            }
            int bestValleyScore = -1;
            for (int x3 = secondPeak - 1; x3 > firstPeak; x3--) {
                int fromFirst = x3 - firstPeak;
                // The score grows with the squared distance from the lower peak, with the distance
                // to the upper peak and with how empty the bucket is; since the peaks are at least
                // 3 apart, the loop runs and sets mean.
                int score2 = fromFirst * fromFirst * (secondPeak - x3) * (maxBucketCount - histogram[x3]);
                if (score2 > bestValleyScore) {
                    bestValleyScore = score2;
                    mean = x3;
                }
            }
            // Turns the bucket index back into a luminance value, so bucket 16 gives 128.
            return mean << 3;
        } catch (Throwable th) {
            // NotFoundException leaves unchanged through rethrow, so callers can catch the checked
            // exception although neither method declares it.
            throw rethrow(th);
        }
    }

    // Small images use one global threshold; larger ones use local thresholds over 8x8 blocks.
    public final BitMatrix getBlackMatrix() {
        if (this.matrixCache != null) {
            return this.matrixCache;
        }
        LuminanceSource source = getLuminanceSource();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (sourceWidth >= MINIMUM_DIMENSION && sourceHeight >= MINIMUM_DIMENSION) {
            byte[] luminances = source.getMatrix();
            // Block counts round up, so a width of 41 gives 6 blocks.
            int subWidth = sourceWidth >> 3;
            if ((sourceWidth & 7) != 0) {
                subWidth++;
            }
            int subHeight = sourceHeight >> 3;
            if ((sourceHeight & 7) != 0) {
                subHeight++;
            }
            // Edge blocks are moved back to start at width-8 or height-8, overlapping their
            // neighbour instead of reading past the image. Example: with width 41 the sixth block
            // starts at 33 instead of 40.
            int maxYOffset = sourceHeight - 8;
            int maxXOffset = sourceWidth - 8;
            int[][] blackPoints = (int[][]) Array.newInstance(Integer.TYPE, subHeight, subWidth);
            for (int y = 0; y < subHeight; y++) {
                int yOffset = y << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                for (int x = 0; x < subWidth; x++) {
                    int xOffset = x << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int sum = 0;
                    int min = 255;
                    int max = 0;
                    int offset = (yOffset * sourceWidth) + xOffset;
                    for (int yy = 0; yy < 8; yy++) {
                        for (int xx = 0; xx < 8; xx++) {
                            int pixel = luminances[offset + xx] & 255;
                            sum += pixel;
                            if (pixel < min) {
                                min = pixel;
                            }
                            if (pixel > max) {
                                max = pixel;
                            }
                        }
                        // Once a row pushes the range above 24, the remaining rows are only added
                        // to the sum, since min and max are not used for such a block.
                        if (max - min > 24) {
                            do {
                                yy++;
                                offset += sourceWidth;
                                if (yy >= 8) {
                                    break;
                                }
                                for (int xx2 = 0; xx2 < 8; xx2++) {
                                    sum += luminances[offset + xx2] & 255;
                                }
                            } while (yy < 8);
                            break;
                        }
                        offset += sourceWidth;
                    }
                    // Shifting right by 6 divides by the 64 pixels of the block.
                    int average = sum >> 6;
                    // A low-contrast block gets half its minimum as black point, unless the
                    // weighted black point of its top, left and top-left neighbours is above its
                    // minimum, in which case it takes that value.
                    if (max - min <= 24) {
                        average = min / 2;
                        if (x > 0 && y > 0) {
                            // The left neighbour counts twice, so dividing by 4 gives a weighted
                            // mean; the trailing +0 and /1 leave the value unchanged.
                            int averageNeighborBlackPoint = ((((blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1])) + blackPoints[y - 1][x - 1]) / 4) + 0) / 1;
                            if (min < averageNeighborBlackPoint) {
                                average = averageNeighborBlackPoint;
                            }
                        }
                    }
                    blackPoints[y][x] = average;
                }
            }
            BitMatrix matrix = new BitMatrix(sourceWidth, sourceHeight);
            for (int y2 = 0; y2 < subHeight; y2++) {
                int yOffset2 = y2 << 3;
                if (yOffset2 > maxYOffset) {
                    yOffset2 = maxYOffset;
                }
                // Clamping the centre to between 2 and count-3 keeps the 5x5 window inside the
                // grid; the 40-pixel minimum gives at least 5 blocks per side.
                int top = y2 < 2 ? 2 : y2 <= subHeight - 3 ? y2 : subHeight - 3;
                for (int x2 = 0; x2 < subWidth; x2++) {
                    int xOffset2 = x2 << 3;
                    if (xOffset2 > maxXOffset) {
                        xOffset2 = maxXOffset;
                    }
                    int left = x2 < 2 ? 2 : x2 <= subWidth - 3 ? x2 : subWidth - 3;
                    int sum2 = 0;
                    for (int z = -2; z <= 2; z++) {
                        int[] blackRow = blackPoints[top + z];
                        sum2 = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum2;
                    }
                    // 25 is the number of blocks in the window.
                    int blackPoint = sum2 / 25;
                    int offset2 = (yOffset2 * sourceWidth) + xOffset2;
                    int yy2 = 0;
                    while (yy2 < 8) {
                        for (int xx3 = 0; xx3 < 8; xx3++) {
                            // Pixels at or below the local black point are set; a pixel in the
                            // overlap of an edge block ends up set if either block's threshold
                            // marks it.
                            if ((luminances[offset2 + xx3] & 255) <= blackPoint) {
                                matrix.set(xOffset2 + xx3, yOffset2 + yy2);
                            }
                        }
                        yy2++;
                        offset2 += sourceWidth;
                    }
                }
            }
            this.matrixCache = matrix;
            return matrix;
        }
        LuminanceSource source2 = getLuminanceSource();
        int width = source2.getWidth();
        int height = source2.getHeight();
        BitMatrix matrix2 = new BitMatrix(width, height);
        if (this.luminances.length < width) {
            this.luminances = new byte[width];
        }
        byte[] localLuminances = this.luminances;
        for (int x3 = 0; x3 < 32; x3++) {
            this.histogram[x3] = 0;
        }
        // Only four rows, at one to four fifths of the height, are sampled, and only the middle
        // three fifths of each row.
        for (int y3 = 1; y3 < 5; y3++) {
            byte[] localLuminances2 = source2.getRow((height * y3) / 5, localLuminances);
            int right = (width << 2) / 5;
            for (int x4 = width / 5; x4 < right; x4++) {
                int bucket = (localLuminances2[x4] & 255) >> 3;
                this.histogram[bucket] = this.histogram[bucket] + 1;
            }
        }
        // Throws NotFoundException when the histogram lacks two well-separated peaks.
        int blackPoint2 = estimateThreshold(this.histogram);
        byte[] localLuminances3 = source2.getMatrix();
        for (int y4 = 0; y4 < height; y4++) {
            int offset3 = width * y4;
            for (int x5 = 0; x5 < width; x5++) {
                // This path sets pixels strictly below the threshold, while the block path also
                // sets pixels equal to it.
                if ((localLuminances3[offset3 + x5] & 255) < blackPoint2) {
                    matrix2.set(x5, y4);
                }
            }
        }
        this.matrixCache = matrix2;
        return matrix2;
    }

    public final BitArray getBlackRow(int y, BitArray row) {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        // The caller's row is reused only if it is wide enough, and it is cleared first so old
        // bits do not remain; callers must use the returned row.
        if (row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }
        if (this.luminances.length < width) {
            this.luminances = new byte[width];
        }
        for (int x = 0; x < 32; x++) {
            this.histogram[x] = 0;
        }
        byte[] localLuminances = source.getRow(y, this.luminances);
        // The whole row feeds the histogram, so each row gets its own threshold.
        for (int x2 = 0; x2 < width; x2++) {
            int bucket = (localLuminances[x2] & 255) >> 3;
            this.histogram[bucket] = this.histogram[bucket] + 1;
        }
        int blackPoint = estimateThreshold(this.histogram);
        // Rows narrower than 3 pixels have no pixel with neighbours on both sides, so they are
        // thresholded directly.
        if (width < 3) {
            for (int x3 = 0; x3 < width; x3++) {
                if ((localLuminances[x3] & 255) < blackPoint) {
                    row.set(x3);
                }
            }
        } else {
            int left = localLuminances[0] & 255;
            int center = localLuminances[1] & 255;
            for (int x4 = 1; x4 < width - 1; x4++) {
                int right = localLuminances[x4 + 1] & 255;
                // Sharpens each pixel against its two neighbours before comparing. Example: left
                // 100, center 80 and right 100 give (320-200)/2 = 60. The first and last pixels
                // are never set.
                if ((((center * 4) - left) - right) / 2 < blackPoint) {
                    row.set(x4);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
