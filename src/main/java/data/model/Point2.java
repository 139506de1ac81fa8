/*
 * Immutable integer point whose equality compares both x and y.
 */
package data.model;

public class Point2 {
    private final int x;
    private final int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getY() {
        return this.y;
    }

    public final int getX() {
        return this.x;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Point2 && this.x == ((Point2) other).x && this.y == ((Point2) other).y) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR hash, so swapped coordinates such as (2,5) and (5,2) share a hash without being
        // equal.
        return this.x ^ this.y;
    }

    @Override
    public final String toString() {
        // Writes x and then y in parentheses; the point (3,4) gives 3(4).
        return this.x + "(" + this.y + ')';
    }
}
