/*
 * Holds a decoded value, its counts array, and two result points on row y, one at each given x.
 */
package data.model;

import com.google.zxing.ResultPoint;

public final class Detection {
    private final ResultPoint[] points;
    private final int[] counts;
    private final int value;

    public Detection(int value, int startEnd1, int startEnd2, int y, int[] counts) {
        this.value = value;
        // Keeps the given array reference, so later changes to that array show up through
        // getCounts.
        this.counts = counts;
        // getPoints returns this same array, so callers see and can change the stored points.
        this.points = new ResultPoint[] {
                new ResultPoint(startEnd1, y),
                new ResultPoint(startEnd2, y)
        };
    }

    public final ResultPoint[] getPoints() {
        return this.points;
    }

    public final int[] getCounts() {
        return this.counts;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Equality and hash use only value. Two detections with the same value compare equal even if
     * their positions or counts differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Detection && this.value == ((Detection) other).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
