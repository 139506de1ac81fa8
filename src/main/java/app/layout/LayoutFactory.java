package app.layout;

import android.view.View;

import app.util3.ViewInsetsHelper;

/**
 * Creates the {@link ViewInsetsHelper} of a view; the names are the ones that the screens use.
 */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static ViewInsetsHelper createInsetsHelper(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper forView(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper from(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper of(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper insets(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper insetsFor(View view) {
        return new ViewInsetsHelper(view);
    }

    public static ViewInsetsHelper insetsOf(View view) {
        return new ViewInsetsHelper(view);
    }

    /** Unlike the others, this one records the view's padding and margins at once. */
    public static ViewInsetsHelper captureInitialInsets(View view) {
        return new ViewInsetsHelper(view).captureInitialInsets();
    }
}
