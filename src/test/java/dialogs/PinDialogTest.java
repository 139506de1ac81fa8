/*
 * Each test shows a PinDialog that allows three tries for a given PIN inside a fresh
 * FragmentActivity, types digits by clicking the keypad and then enter, and collects each success
 * flag from the callback into results. The right PIN gives a single true and closes the dialog.
 * Two wrong entries give no callback and clear the entry, and the third gives false and closes the
 * dialog.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prilatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The PIN asked before a command: the stored PIN passes, three wrong ones refuse. */
@RunWith(RobolectricTestRunner.class)
public class PinDialogTest {
    private final List<Boolean> results = new ArrayList<>();

    private PinDialog showCheck(String pin) {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the dialog is built, so the dialog inflates with it.
        activity.setTheme(R.style.Theme_Brand_Light_Base);
        PinDialog dialog = new PinDialog(activity);
        dialog.setMaxTries(3);
        // Only the success flag is kept; the dismissed flag is ignored.
        dialog.startPinCheck(pin, false, (success, dismissed) -> results.add(success));
        dialog.show();
        return dialog;
    }

    private static void type(PinDialog dialog, String digits) {
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : digits.toCharArray()) {
            // Subtracting the character 0 turns a digit character into its key's index, for
            // example 5 into 5; any non-digit would fall outside the array and throw.
            dialog.findViewById(keys[c - '0']).performClick();
        }
        dialog.findViewById(R.id.button_enter).performClick();
    }

    @Test
    public void theStoredPinUnlocks() {
        PinDialog dialog = showCheck("2580");
        type(dialog, "2580");
        assertEquals(List.of(true), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void threeWrongPinsRefuseAndClose() {
        PinDialog dialog = showCheck("2580");
        type(dialog, "1111");
        type(dialog, "2222");
        assertTrue(results.isEmpty());
        // A wrong entry empties the field for the next try without calling back.
        assertEquals("", ((TextView) dialog.findViewById(R.id.pin_entry)).getText().toString());
        type(dialog, "3333");
        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());
    }
}
