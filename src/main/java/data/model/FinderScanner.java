/*
 * Abstract OneDReader base that holds reusable scratch arrays and static helpers for checking runs
 * of four counts. The getters return the fields themselves, so subclasses fill and overwrite the
 * same storage on every call. decrementMin and incrementMax change by one the count whose score is
 * lowest or highest. isFinderRatio tests four counts against a proportion and spread rule.
 */
package data.model;

import decode.upcean.OneDReader;

public abstract class FinderScanner extends OneDReader {

    private final int[] stateCounts = new int[4];
    private final int[] crossCounts = new int[8];
    private final float[] centers = new float[4];
    private final float[] estimates = new float[4];
    /**
     * Half the length of crossCounts, so both evenCounts and oddCounts have four entries.
     */
    private final int[] evenCounts = new int[crossCounts.length / 2];
    private final int[] oddCounts = new int[crossCounts.length / 2];

    protected FinderScanner() {
    }

    protected final int[] getCrossCounts() {
        return this.crossCounts;
    }

    protected final int[] getStateCounts() {
        return this.stateCounts;
    }

    protected final int[] getOddCounts() {
        return this.oddCounts;
    }

    protected final float[] getEstimates() {
        return this.estimates;
    }

    protected final int[] getEvenCounts() {
        return this.evenCounts;
    }

    protected final float[] getCenters() {
        return this.centers;
    }

    /**
     * Finds the first index with the smallest score among the first sums.length entries and lowers
     * that sum by one. Example: scores {0.4, 0.1, 0.1} with sums {3, 3, 3} give sums {3, 2, 3}.
     */
    protected static void decrementMin(float[] scores, int[] sums) {
        float min;
        int min_i;
        int i;
        min = scores[min_i = 0];
        for (i = 1; i < sums.length;) {
            if (scores[i] < min) {
                min_i = i;
                min = scores[i];
            }
            i++;
        }

        sums[min_i]--;
    }

    /**
     * Works like decrementMin in reverse: the first index with the largest score gets its sum
     * raised by one.
     */
    protected static void incrementMax(float[] scores, int[] sums) {
        float max;
        int max_i;
        int i;
        max = scores[max_i = 0];
        for (i = 1; i < sums.length; ) {
            if (scores[i] > max) {
                max_i = i;
                max = scores[i];
            }
            i++;
        }

        sums[max_i]++;
    }

    protected static boolean isFinderRatio(int[] sums) {
        // Share of the first two counts in the total must lie in a narrow range,
        // and the largest count may not exceed ten times the smallest.
        int firstTwo = sums[0] + sums[1];
        // Needs at least four counts. Example: sums {5, 6, 1, 1} give 11/13, about 0.846, inside
        // the range; 6 < 10 × 1, so the check passes. All four counts at zero give NaN, which
        // fails the range test.
        float total = (float) firstTwo / (sums[2] + firstTwo + sums[3]);
        if (total >= 0.7916667f && total <= 0.89285713f) {
            // These hold the largest and smallest count values, not indices.
            int max_i = Integer.MIN_VALUE;
            int min_i = Integer.MAX_VALUE;
            for (int sum : sums) {
                if (sum > max_i) {
                    max_i = sum;
                }
                if (sum < min_i) {
                    min_i = sum;
                }
            }

            // The comparison is strict, so a spread of exactly ten times fails.
            return max_i < 10 * min_i;
        }
        return false;
    }
}
