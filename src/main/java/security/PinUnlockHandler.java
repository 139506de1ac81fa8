package security;

/** A screen that resumes its work once the PIN lock has been passed (PinLockManager calls it). */
public interface PinUnlockHandler {
    void onPinAccepted();
}
