/*
 * Host activity callbacks for PIN prompt start and successful unlock.
 */
package pin;

public interface PinLockListener {
    void onPinUnlocked();

    void onPinRequested();
}
