/*
 * Single-method hook invoked when the user confirms an action.
 */
package app.dialogs;

public interface Callback {
    void onConfirmed();
}
