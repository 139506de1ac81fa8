package app.util3;

/**
 * The sides of a view that a {@link ViewInsetsHelper} pads or moves by the window insets.
 */
public enum Alignment {
    LEFT, TOP, RIGHT, BOTTOM, HORIZONTAL, VERTICAL, ALL;

    boolean covers(Alignment side) {
        switch (this) {
            case HORIZONTAL:
                return side == LEFT || side == RIGHT;
            case VERTICAL:
                return side == TOP || side == BOTTOM;
            case ALL:
                return true;
            default:
                return this == side;
        }
    }
}
