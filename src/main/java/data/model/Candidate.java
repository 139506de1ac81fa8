/*
 * A Point2 position tied to a Detection, with a hit counter that starts at 0 and changes only
 * through incrementHits.
 */
package data.model;

final class Candidate extends Point2 {
    private final Detection pattern;
    private int hits;

    Candidate(int x, int y, Detection pattern) {
        super(x, y);
        this.pattern = pattern;
    }

    final int getHits() {
        return this.hits;
    }

    final Detection getPattern() {
        return this.pattern;
    }

    final void incrementHits() {
        this.hits++;
    }
}
