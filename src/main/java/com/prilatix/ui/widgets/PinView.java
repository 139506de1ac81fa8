/*
 * Builds a four-digit PIN keypad in code: a title, a bar of four non-focusable boxes that show an
 * asterisk per entered digit, and a button grid with Delete and OK. Digit buttons report to
 * onClick, which appends at most four digits to pin and refreshes the boxes through
 * updatePinDisplay. updatePinDisplay enables OK only at exactly four digits. Delete and OK use
 * PinBackspaceListener and PinSubmitListener, both given this view. clearPin empties pin without
 * refreshing the boxes, so updatePinDisplay has to follow it.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prilatix.R;

public class PinView extends LinearLayout implements View.OnClickListener {
    private float buttonTextSize = 0;
    /**
     * Digits entered so far, at most four; package-private and reset by clearPin.
     */
    String pin = "";
    private Button okButton;
    private Button deleteButton;
    private EditText digit1;
    private EditText digit2;
    private EditText digit3;
    private EditText digit4;
    private TextView title;
    private int buttonHeight;
    private int buttonWidth;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPadding(5, 0, 5, 5);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);

        title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(null);
        this.addView(title);
        LinearLayout pinBar = new LinearLayout(getContext());
        // The boxes are created while buttonHeight is still 0; their size comes from the layout
        // params used when they are added to pinBar.
        this.digit1 = createPinBox();
        this.digit2 = createPinBox();
        this.digit3 = createPinBox();
        this.digit4 = createPinBox();
        this.addView(pinBar);

        // Sizes are derived from the default display's full pixel size, not from this view's own
        // bounds.
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int height = disp.getHeight();
        int width = disp.getWidth();

        // buttonHeight = min(height / 7, width / 6) and buttonWidth = min(width / 4, height / 6).
        // For example, a 1080 × 1920 display gives min(274, 180) = 180 and min(270, 320) = 270.
        this.buttonHeight = (height / 7);
        if (this.buttonHeight > (width / 6))
            this.buttonHeight = (width / 6);

        this.buttonWidth = (width / 4);
        if (this.buttonWidth > (height / 6)) {
            this.buttonWidth = (height / 6);
        }

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float densityScale = metrics.scaledDensity;

        int rows = 3;
        int columns = 3;

        // Button height never goes below 40 px.
        if (this.buttonHeight < 40) this.buttonHeight = 40;

        // setTextSize takes sp, so a quarter of the button width in pixels is divided by
        // scaledDensity; for example, 270 px at scaledDensity 3 gives 67 / 3 ≈ 22.3 sp.
        this.buttonTextSize = (this.buttonWidth / 4) / densityScale;

        if (this.buttonHeight < 40) {
            rows = 2;
            columns = 4;
        }

        // Each box is buttonHeight wide and 2 px less tall.
        pinBar.addView(this.digit1, this.buttonHeight, this.buttonHeight-2);
        pinBar.addView(this.digit2, this.buttonHeight, this.buttonHeight-2);
        pinBar.addView(this.digit3, this.buttonHeight, this.buttonHeight-2);
        pinBar.addView(this.digit4, this.buttonHeight, this.buttonHeight-2);
        pinBar.setGravity(Gravity.CENTER);

        TableLayout table = new TableLayout(this.getContext());
        table.setGravity(Gravity.CENTER);

        for (int i=0; i < rows; i++) {
            TableRow row = new TableRow(this.getContext());
            for (int j=0; j < columns; j++) {
                // Buttons are numbered row by row, so a 3 × 3 grid shows 1 to 9.
                row.addView(createDigitButton(i * columns + j + 1), this.buttonWidth, this.buttonHeight);
            }
            table.addView(row, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // The bottom row holds Delete, 0 and OK.
        TableRow row = new TableRow(this.getContext());

        this.deleteButton = new Button(this.getContext());
        this.deleteButton.setHeight(this.buttonHeight);
        this.deleteButton.setText(R.string.delete);
        this.deleteButton.setHapticFeedbackEnabled(true);
        this.deleteButton.setTextSize(this.buttonTextSize);
        this.deleteButton.setMinEms(3);
        row.addView(this.deleteButton, this.buttonWidth, this.buttonHeight);

        if (columns == 4) {
            row.addView(createDigitButton(9), this.buttonWidth, this.buttonHeight);
        }

        row.addView(createDigitButton(0), this.buttonWidth, this.buttonHeight);

        this.okButton = new Button(getContext());
        this.okButton.setText(R.string.ok);
        this.okButton.setHapticFeedbackEnabled(true);
        this.okButton.setTextSize(this.buttonTextSize);
        this.okButton.setHeight(this.buttonHeight);
        this.okButton.setMinEms(3);

        row.addView(this.okButton, this.buttonWidth, this.buttonHeight);

        table.addView(row, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(table);

        // Delete and OK do not go through onClick; their listeners receive this view.
        this.deleteButton.setOnClickListener(new PinBackspaceListener(this));
        this.okButton.setOnClickListener(new PinSubmitListener(this));

        // Starts with empty boxes and OK disabled.
        this.updatePinDisplay();
    }

    static void clearPin(PinView pinView) {
        pinView.pin = "";
    }

    private EditText createPinBox() {
        EditText digit = new EditText(this.getContext());
        digit.setFocusable(false);
        digit.setTypeface(null, Typeface.BOLD);
        digit.setGravity(Gravity.CENTER);
        digit.setHeight(this.buttonHeight);
        digit.setMinEms(2);

        return digit;
    }

    private Button createDigitButton(int digit) {
        Button button = new Button(this.getContext());
        button.setHapticFeedbackEnabled(true);
        button.setClickable(true);
        button.setText(String.valueOf(digit));
        button.setTextSize(this.buttonTextSize);
        button.setOnClickListener(this);
        button.setHeight(this.buttonHeight);
        button.setMinEms(3);
        return button;
    }

    final void updatePinDisplay() {
        // A null pin counts as empty.
        int len = (this.pin != null) ? this.pin.length() : 0;

        // Box n shows an asterisk once at least n digits are entered; for example, two digits fill
        // boxes 1 and 2.
        this.digit4.setText((len > 3) ? "*" : "");
        this.digit3.setText((len > 2) ? "*" : "");
        this.digit2.setText((len > 1) ? "*" : "");
        this.digit1.setText((len > 0) ? "*" : "");

        this.okButton.setEnabled(len == 4);
    }

    @Override
    public final void onClick(View view) {
        if (!(view instanceof Button)) return;
        // Presses after the fourth digit are ignored, with no haptic feedback.
        if (this.pin.length() >= 4) return;

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        try {
            // The button text is parsed to an int and appended in decimal form. Text that is not a
            // plain number ends in the catch and leaves both pin and the display unchanged.
            String val = (String)((Button)view).getText();
            this.pin += Integer.parseInt(val);
        }
        catch (Exception e) {
            return;
        }
        this.updatePinDisplay();
    }

}
