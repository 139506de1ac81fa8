/*
 * Translates Android key events and virtual key codes into calls on a KeyListener, either as whole
 * characters or as press and release pairs of key codes. Two static tables, filled once by
 * initKeyMaps, map codes 0 to 255 to output values: onKeyEvent reads the first and onVirtualKey
 * the second. Virtual modifier keys latch shift, ctrl, alt and win, and after a non-modifier key
 * the latches not marked held are released. initKeyMaps and setListener must run before any key is
 * handled, because the tables and the listener start as null.
 */
package app.core.util;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.prilatix.R;

public final class KeyboardHandler {

    /**
     * Receives all output: onCharacter gets a character code, and onKeyState gets a key code with
     * true for a press and false for a release.
     */
    public interface KeyListener {
        void onCharacter(int charCode);

        void onKeyState(int vncKey, boolean down);
    }

    /**
     * Time in ms of the last counted press of lastKeyCode. It is zeroed after a repeat, so a third
     * quick press starts a new pair.
     */
    private long lastKeyTime;
    private KeyListener listener = null;
    /**
     * Latched modifiers: each stays true while this handler has sent a press for that modifier
     * without its release.
     */
    private boolean shiftLocked = false;
    private boolean ctrlLocked = false;
    private boolean altLocked = false;
    private boolean winLocked = false;
    private int lastKeyCode = -1;
    /**
     * Set by a quick second tap on a modifier, and while set, releaseModifiers(false) leaves that
     * latch on. Only the next single tap of that modifier clears it.
     */
    private boolean shiftHeld = false;
    private boolean ctrlHeld = false;
    private boolean altHeld = false;
    private boolean winHeld = false;

    // True when the same key is pressed again within 800 ms of its previous press.
    private boolean isRepeatedKey(final int keyCode) {
        final long curTime = System.currentTimeMillis();
        // Example: a tap of 160 at 1000 ms returns false and is recorded. A second tap at 1500 ms
        // gives 1000 + 800 > 1500, so it returns true. A third tap at 1700 ms fails 0 + 800 > 1700
        // and counts as a fresh press. A different code in between resets the pair, since
        // lastKeyCode is shared by all modifiers.
        if (lastKeyCode != keyCode) {
            lastKeyCode = keyCode;
            lastKeyTime = curTime;
            return false;
        }
        if (lastKeyTime + 800 > curTime) {
            lastKeyTime = 0L;
            return true;
        }
        lastKeyTime = curTime;
        return false;
    }

    // Map entries with the bit 0x80000000 set are characters sent as they are;
    // entries with the bit 0x40000000 set toggle a modifier key.
    private static int[] ASCII_KEY_MAP = null;
    /**
     * Indexed by the integer value of each keycode resource and filled only in initKeyMaps.
     */
    private static int[] RESOURCE_KEY_MAP = null;
    private static boolean keyMapsInitialized = false;

    /**
     * Fills both tables once per process, so later calls return at once whatever context is
     * passed. Each resource integer must lie in 0 to 255, or the store throws
     * ArrayIndexOutOfBoundsException. If two resources share a value, the later line wins.
     */
    public static void initKeyMaps(final FragmentActivity context) {
        if (keyMapsInitialized) return;
        // Indexed by Android KeyEvent key codes. Digits and letters map to uppercase characters,
        // and KEYCODE_DEL, KEYCODE_ENTER and KEYCODE_SPACE map to 8, 13 and 32. These values go
        // out as key codes through onKeyState, not as characters. Entries left at zero make
        // onKeyEvent fall back to the event's Unicode character.
        ASCII_KEY_MAP = new int[256];
        ASCII_KEY_MAP[0x07] = '0';
        ASCII_KEY_MAP[0x08] = '1';
        ASCII_KEY_MAP[0x09] = '2';
        ASCII_KEY_MAP[0x0a] = '3';
        ASCII_KEY_MAP[0x0b] = '4';
        ASCII_KEY_MAP[0x0c] = '5';
        ASCII_KEY_MAP[0x0d] = '6';
        ASCII_KEY_MAP[0x0e] = '7';
        ASCII_KEY_MAP[0x0f] = '8';
        ASCII_KEY_MAP[0x10] = '9';
        ASCII_KEY_MAP[0x1d] = 'A';
        ASCII_KEY_MAP[0x1e] = 'B';
        ASCII_KEY_MAP[0x1f] = 'C';
        ASCII_KEY_MAP[0x20] = 'D';
        ASCII_KEY_MAP[0x21] = 'E';
        ASCII_KEY_MAP[0x22] = 'F';
        ASCII_KEY_MAP[0x23] = 'G';
        ASCII_KEY_MAP[0x24] = 'H';
        ASCII_KEY_MAP[0x25] = 'I';
        ASCII_KEY_MAP[0x26] = 'J';
        ASCII_KEY_MAP[0x27] = 'K';
        ASCII_KEY_MAP[0x28] = 'L';
        ASCII_KEY_MAP[0x29] = 'M';
        ASCII_KEY_MAP[0x2a] = 'N';
        ASCII_KEY_MAP[0x2b] = 'O';
        ASCII_KEY_MAP[0x2c] = 'P';
        ASCII_KEY_MAP[0x2d] = 'Q';
        ASCII_KEY_MAP[0x2e] = 'R';
        ASCII_KEY_MAP[0x2f] = 'S';
        ASCII_KEY_MAP[0x30] = 'T';
        ASCII_KEY_MAP[0x31] = 'U';
        ASCII_KEY_MAP[0x32] = 'V';
        ASCII_KEY_MAP[0x33] = 'W';
        ASCII_KEY_MAP[0x34] = 'X';
        ASCII_KEY_MAP[0x35] = 'Y';
        ASCII_KEY_MAP[0x36] = 'Z';
        ASCII_KEY_MAP[0x43] = 8;
        ASCII_KEY_MAP[0x42] = 13;
        ASCII_KEY_MAP[0x3e] = 32;
        RESOURCE_KEY_MAP = new int[256];
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F1)] = 112;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F2)] = 113;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F3)] = 114;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F4)] = 115;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F5)] = 116;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F6)] = 117;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F7)] = 118;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F8)] = 119;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F9)] = 120;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F10)] = 121;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F11)] = 122;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_F12)] = 123;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_tab)] = 0x09;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_print)] = 0x2a;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_insert)] = 0x12d;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_delete)] = 0x12e;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_home)] = 0x124;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_end)] = 0x123;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_pgup)] = 0x121;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_pgdn)] = 0x122;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_0)] = 96;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_1)] = 97;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_2)] = 98;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_3)] = 99;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_4)] = 100;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_5)] = 101;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_6)] = 102;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_7)] = 103;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_8)] = 104;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_9)] = 105;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_numlock)] = 144;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_add)] = 107;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_comma)] = 110;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_divide)] = 367;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_enter)] = 269;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_multiply)] = 106;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_subtract)] = 109;
        // Flagged with the top bit, so onVirtualKey sends '=' through onCharacter instead of as a
        // press and release.
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_equals)] = 0x80000000 | '=';
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_left_paren)] = 0x80000000 | '(';
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_numpad_right_paren)] = 0x80000000 | ')';
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_up)] = 294;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_down)] = 296;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_left)] = 293;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_right)] = 295;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_enter)] = 269;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_backspace)] = 8;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_win)] = 347;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_menu)] = 349;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_esc)] = 27;
        // Flagged with 0x40000000 so that onVirtualKey toggles a latch. The win toggle is stored
        // as 91, but its state is sent as 347.
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_toggle_shift)] = 0x40000000 | 160;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_toggle_ctrl)] = 0x40000000 | 162;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_toggle_alt)] = 0x40000000 | 164;
        RESOURCE_KEY_MAP[context.getResources().getInteger(R.integer.keycode_toggle_win)] = 0x40000000 | 91;
        // Set last, so if a resource lookup throws, the flag stays false and the next call starts
        // over.
        keyMapsInitialized = true;
    }

    /**
     * Sends a release for each latched modifier and clears its latch. Unless forced, a modifier
     * marked held is skipped. Held flags are left as they are.
     */
    private void releaseModifiers(final boolean forced) {
        if (shiftLocked && !(shiftHeld && !forced)) {
            listener.onKeyState(160, false);
            shiftLocked = false;
        }
        if (ctrlLocked && !(ctrlHeld && !forced)) {
            listener.onKeyState(162, false);
            ctrlLocked = false;
        }
        if (altLocked && !(altHeld && !forced)) {
            listener.onKeyState(164, false);
            altLocked = false;
        }
        if (winLocked && !(winHeld && !forced)) {
            listener.onKeyState(347, false);
            winLocked = false;
        }
    }

    /**
     * Releases every latch, whether held or not.
     */
    public final void releaseAllModifiers() {
        releaseModifiers(true);
    }

    /**
     * Returns true when the event was turned into output and false so the caller can handle it.
     * Only ACTION_DOWN and ACTION_MULTIPLE are handled, so key-up events return false.
     */
    public final boolean onKeyEvent(final KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Sampled before dispatch, so only latches that were active before this key are
                // released after it.
                final boolean hadModifiers = shiftLocked || ctrlLocked || altLocked || winLocked;
                final int kc = event.getKeyCode();
                // Codes outside 0 to 255 give 0, which skips the table branches.
                final int k = (kc >= 0 && kc <= 0xff) ? ASCII_KEY_MAP[kc] : 0;
                // Branches in order: a top-bit character, then a table code with no shift, alt or
                // sym meta sent as a press and release, then the same wrapped in a 160 press and
                // release when shift is down, then the event's Unicode character, and otherwise
                // unhandled. Example: shift+A gives 160 down, 'A' down, 'A' up, 160 up.
                if ((k & 0x80000000) != 0) {
                    listener.onCharacter(k & 0x7fffffff);
                } else if (k > 0 && (event.getMetaState() & (KeyEvent.META_SHIFT_ON | KeyEvent.META_ALT_ON | KeyEvent.META_SYM_ON)) == 0) {
                    listener.onKeyState(k, true);
                    listener.onKeyState(k, false);
                } else if (event.isShiftPressed() && k != 0) {
                    listener.onKeyState(160, true);
                    listener.onKeyState(k, true);
                    listener.onKeyState(k, false);
                    listener.onKeyState(160, false);
                } else if (event.getUnicodeChar() != 0) {
                    listener.onCharacter(event.getUnicodeChar());
                } else {
                    // There is nothing to send, so the latches stay in place.
                    return false;
                }
                if (hadModifiers)
                    releaseModifiers(false);
                break;
            case KeyEvent.ACTION_MULTIPLE:
                // Each character goes out in order through onCharacter, and latches are not
                // released here.
                final String instr = event.getCharacters();
                for (int j = 0; j < instr.length(); j++) {
                    listener.onCharacter(instr.charAt(j));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public final void onVirtualKey(final int kc) {
        // Zero means no mapping, so unmapped or out-of-range codes do nothing.
        final int k = (kc >= 0 && kc <= 0xff) ? RESOURCE_KEY_MAP[kc] : 0;
        if (k == 0) return;
        if ((k & 0x40000000) != 0) {
            // Clears bit 30 to get the modifier code, so 0x40000000 | 162 becomes 162.
            switch (k & 0xbfffffff) {
                case 160:
                    // A single tap flips the latch and sends its new state. A repeat within 800 ms
                    // leaves the latch as it is and marks it held.
                    if (!isRepeatedKey(160)) {
                        shiftHeld = false;
                        shiftLocked = !shiftLocked;
                        listener.onKeyState(160, shiftLocked);
                    } else
                        shiftHeld = true;
                    break;
                case 162:
                    if (!isRepeatedKey(162)) {
                        ctrlHeld = false;
                        ctrlLocked = !ctrlLocked;
                        listener.onKeyState(162, ctrlLocked);
                    } else
                        ctrlHeld = true;
                    break;
                case 164:
                    if (!isRepeatedKey(164)) {
                        altHeld = false;
                        altLocked = !altLocked;
                        listener.onKeyState(164, altLocked);
                    } else
                        altHeld = true;
                    break;
                case 91:
                    if (!isRepeatedKey(91)) {
                        winHeld = false;
                        winLocked = !winLocked;
                        listener.onKeyState(347, winLocked);
                    } else
                        winHeld = true;
                    break;
            }
        } else {
            if ((k & 0x80000000) != 0) {
                listener.onCharacter(k & 0x7fffffff);
            } else {
                listener.onKeyState(k, true);
                listener.onKeyState(k, false);
            }
            // Runs after every non-modifier virtual key, unlike onKeyEvent, which releases only if
            // a latch was already on. With nothing latched, it sends nothing.
            releaseModifiers(false);
        }
    }

    /**
     * Clears the latches without sending releases to either listener, and keeps the held flags and
     * the repeat timer.
     */
    public final void setListener(final KeyListener l) {
        shiftLocked = false;
        ctrlLocked = false;
        altLocked = false;
        winLocked = false;
        listener = l;
    }
}
