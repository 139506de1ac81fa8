/*
 * Presents a four-digit PIN keypad with an optional fingerprint view, used either to verify an
 * existing PIN or to create a new one. A caller first picks the mode with startPinCheck or
 * startNewPinSetup; keypad clicks then build the entry in onClick, while fingerprint outcomes
 * arrive through onFingerprintResult and onFingerprintSucceeded. In check mode both paths share
 * failedTries, so wrong PINs and failed fingerprints count toward the same maxTries limit, and
 * both report through the same PinResultCallback before dismissing. The fingerprintPaused flag,
 * set when fingerprint use is stopped, keeps fingerprint listening off across restarts and state
 * restores until a cancel result or back press clears it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.util3.AuthListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.R;

public final class PinDialog extends Dialog implements View.OnClickListener {
    public static final int UNSET = 0;
    private int confirmMessage;
    private String correctPin;
    private AuthListener fingerprintManager;
    private TextView fingerprintStatus;
    private PinResultCallback resultCallback;
    private PinSetCallback newPinCallback;
    private TextView pinEntry;
    private View enterButton;
    private ImageView fingerprintIcon;
    private TextView pinText;
    /**
     * String resource ids chosen per mode by startPinCheck or startNewPinSetup; they stay zero
     * until one of those runs.
     */
    private int wrongPinMessage;
    private int promptMessage;
    /**
     * A value of -1 disables the limit; every limit check also tests for it.
     */
    private int maxTries = 3;
    /**
     * Counts wrong PINs and failed fingerprints in check mode; in creation mode it instead marks
     * the step, 0 before the first entry and 1 while confirming.
     */
    private int failedTries = 0;
    private boolean creatingPin = false;
    /**
     * While set, canUseFingerprint returns false.
     */
    private boolean fingerprintPaused = false;
    private boolean useFingerprint = false;
    /**
     * Kept as fields so pending posts can be withdrawn from fingerprintStatus with
     * removeCallbacks.
     */
    private Runnable failRunnable = new Runnable() {
        @Override
        public final void run() {
            PinDialog.finishWithFailure(PinDialog.this);
        }
    };
    private Runnable resetHintRunnable = new Runnable() {
        @Override
        public final void run() {
            PinDialog.this.resetFingerprintHint();
        }
    };

    public interface PinResultCallback {
        void onPinResult(boolean success, boolean isManuallyDismissed);
    }

    public interface PinSetCallback {
        void onPinSet(String newPin);
    }

    public PinDialog(Activity context) {
        super(context, 0);
        // 1 requests a window without a title, and the transparent ColorDrawable below lets the
        // layout's own background show.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.pin_prompt);

        findViewById(R.id.button0).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button7).setOnClickListener(this);
        findViewById(R.id.button8).setOnClickListener(this);
        findViewById(R.id.button9).setOnClickListener(this);
        findViewById(R.id.button_delete).setOnClickListener(this);

        this.fingerprintIcon = (ImageView) findViewById(R.id.fingerprint_icon);
        this.fingerprintStatus = (TextView) findViewById(R.id.fingerprint_status);
        findViewById(R.id.btnUsePin).setOnClickListener(new UsePinClickListener(this));

        this.enterButton = findViewById(R.id.button_enter);
        this.enterButton.setOnClickListener(this);
        this.pinEntry = (TextView) findViewById(R.id.pin_entry);
        this.pinText = (TextView) findViewById(R.id.pin_text);

        if (getWindow() != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                // Flag 4 is blur-behind, paired with the blur radius; older versions get no blur
                // and a heavier dim instead.
                getWindow().addFlags(4);
                getWindow().getAttributes().setBlurBehindRadius(40);
                getWindow().getAttributes().dimAmount = 0.8f;
            } else {
                getWindow().getAttributes().dimAmount = 0.98f;
            }
        }

        this.fingerprintManager = AuthListener.create(context);
        // Registers this dialog as the target for fingerprint outcomes.
        this.fingerprintManager.setCallback(this);
    }

    /**
     * Runs on every start: the enter button reflects the current entry length, and listening
     * restarts only when fingerprint use is allowed and not paused.
     */
    public final void refreshFingerprintState() {
        updateEnterButton();

        if (canUseFingerprint()) {
            this.fingerprintManager.startListening();
        }
        resetFingerprintHint();
    }

    /**
     * Pass -1 for unlimited attempts.
     */
    public final void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    public final void onFingerprintResult(AuthListener.Result result, String message) {
        // A cancel clears the pause so the next start can listen again, and leaves the status text
        // untouched.
        if (result.equals(AuthListener.Result.CANCELLED)) {
            this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
            this.fingerprintPaused = false;
            return;
        }
        if (result == AuthListener.Result.FAILED) {
            // Shares the counter with wrong PINs; with maxTries 3, two wrong PINs followed by one
            // failed fingerprint reach the limit.
            this.failedTries++;
        }

        this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
        this.fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        this.fingerprintStatus.setTextColor(this.fingerprintStatus.getResources().getColor(R.color.warning_color));

        // Ordinal 0 uses a fixed message that switches to its final form once the limit is
        // reached, 1 and 2 show the listener's message, and other ordinals keep the previous text.
        int ordinal = result.ordinal();
        if (ordinal == 0) {
            this.fingerprintStatus.setText(this.fingerprintStatus.getResources().getString(this.failedTries >= this.maxTries && this.maxTries != -1 ? R.string.fingerprint_not_recognized_final : R.string.fingerprint_not_recognized));
        } else if (ordinal == 1 || ordinal == 2) {
            this.fingerprintStatus.setText(message);
        }

        // After the error has shown for 1.6 seconds, an exception switches to the keypad, an
        // exhausted limit reports failure and dismisses, and anything else restores the hint.
        if (result == AuthListener.Result.EXCEPTION) {
            this.fingerprintStatus.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PinDialog.this.stopFingerprintListening();
                }
            }, 1600L);
        } else if (this.failedTries >= this.maxTries && this.maxTries != -1) {
            this.fingerprintStatus.postDelayed(this.failRunnable, 1600L);
        } else {
            this.fingerprintStatus.postDelayed(this.resetHintRunnable, 1600L);
        }
    }

    public final void onFingerprintSucceeded() {
        this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
        this.fingerprintStatus.removeCallbacks(this.failRunnable);
        this.fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success);
        this.fingerprintStatus.setTextColor(this.fingerprintStatus.getResources().getColor(R.color.success_color));
        this.fingerprintStatus.setText(this.fingerprintStatus.getResources().getString(R.string.fingerprint_success));

        // The caller hears of success at once; the dismiss waits 800 ms so the success state stays
        // visible.
        if (this.resultCallback != null) {
            this.resultCallback.onPinResult(true, false);
        }

        this.fingerprintIcon.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PinDialog.this.dismiss();
            }
        }, 800L);
    }

    @Override
    public final void onBackPressed() {
        if (this.resultCallback != null) {
            // isManuallyDismissed is true only on this path.
            this.resultCallback.onPinResult(false, true);
        }
        this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
        this.fingerprintStatus.removeCallbacks(this.failRunnable);
        this.fingerprintPaused = false;
        super.onBackPressed();
    }

    /**
     * Creation mode never uses fingerprint: the keypad is shown and listening stops, and
     * newPinCallback receives the PIN only after two matching entries.
     */
    public final void startNewPinSetup(PinSetCallback newPinCallback) {
        this.promptMessage = R.string.pin_enter_new;
        this.wrongPinMessage = R.string.pin_not_match;
        this.confirmMessage = R.string.pin_confirm_new;
        this.newPinCallback = newPinCallback;
        this.pinText.setText(R.string.pin_enter_new);
        this.creatingPin = true;
        this.useFingerprint = false;
        stopFingerprintListening();
    }

    /**
     * resultCallback is called without null checks in onClick and finishWithFailure, so it must be
     * set here before any PIN is entered.
     */
    public final void startPinCheck(String correctPin, boolean useFingerprint, PinResultCallback resultCallback) {
        this.creatingPin = false;
        this.promptMessage = R.string.pin_enter;
        this.wrongPinMessage = R.string.pin_invalid;
        this.correctPin = correctPin;
        this.pinText.setText(R.string.pin_enter);
        this.resultCallback = resultCallback;
        this.useFingerprint = useFingerprint;

        // The fingerprint view replaces the keypad only when allowed, available and not paused;
        // otherwise the keypad stays and fingerprintPaused becomes true.
        if (canUseFingerprint()) {
            setFingerprintMode(true);
        } else {
            stopFingerprintListening();
        }
    }

    @Override
    public final void onClick(View v) {
        // In creation mode after the first entry, each key press restores the confirm prompt,
        // replacing any mismatch message.
        int messageId = (this.creatingPin && this.failedTries != 0) ? this.confirmMessage : this.promptMessage;
        this.pinText.setText(messageId);

        // Digit keys are Buttons whose label is appended; delete and enter are ImageButtons, which
        // are not Buttons, and are told apart by id.
        if (!(v instanceof ImageButton)) {
            // Input is capped at four characters.
            if (this.pinEntry.getText().length() < 4 && (v instanceof Button)) {
                String keyValue = ((Button) v).getText().toString();
                this.pinEntry.setText(this.pinEntry.getText().toString() + keyValue);
            }
        } else if (v.getId() == R.id.button_delete) {
            String current = this.pinEntry.getText().toString();
            if (current.length() > 1) {
                this.pinEntry.setText(current.substring(0, current.length() - 1));
            } else {
                this.pinEntry.setText("");
            }
        } else {
            String enteredPin = this.pinEntry.getText().toString();
            if (this.creatingPin) {
                // Creation example: typing 1234 stores it and moves to confirmation with
                // failedTries 1; confirming 1234 delivers it, while 1243 resets the step to 0 so
                // the user starts over with a new first entry.
                if (this.failedTries == 0) {
                    this.correctPin = enteredPin;
                    this.failedTries++;
                    this.pinEntry.setText("");
                    this.pinText.setText(this.confirmMessage);
                } else if (this.correctPin.equals(enteredPin)) {
                    this.newPinCallback.onPinSet(enteredPin);
                    dismiss();
                    return;
                } else {
                    this.failedTries = 0;
                    this.pinEntry.setText("");
                    this.pinText.setText(this.wrongPinMessage);
                }
            } else if (enteredPin.equals(this.correctPin)) {
                this.resultCallback.onPinResult(true, false);
                dismiss();
                return;
            } else {
                // With maxTries 3, the third wrong PIN reports failure and dismisses; with -1 the
                // user can keep trying indefinitely.
                this.failedTries++;
                if (this.failedTries >= this.maxTries && this.maxTries != -1) {
                    this.resultCallback.onPinResult(false, false);
                    dismiss();
                    return;
                } else {
                    this.pinEntry.setText("");
                    this.pinText.setText(this.wrongPinMessage);
                }
            }
        }
        // Reached after every key that did not dismiss, so the enter button tracks the new length.
        updateEnterButton();
    }

    @Override
    public final void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Reads the same keys written by onSaveInstanceState; the two methods must agree on each
        // key name.
        if (inState != null) {
            String pinEntryText = inState.getString("pin");
            this.pinEntry.setText(pinEntryText);
            this.failedTries = inState.getInt("tries");
            String text = inState.getString("message");
            this.pinText.setText(text);
            this.maxTries = inState.getInt("max_tries");
            this.correctPin = inState.getString("correct_pin");
            this.fingerprintPaused = inState.getBoolean("forced_ping");
            this.useFingerprint = inState.getBoolean("use_fingerprint");
        }
        updateEnterButton();

        // Re-applied after restore so the visible view matches the restored pause and fingerprint
        // flags.
        if (canUseFingerprint()) {
            setFingerprintMode(true);
        } else {
            stopFingerprintListening();
        }
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle inState = super.onSaveInstanceState();
        inState.putString("pin", this.pinEntry.getText().toString());
        inState.putString("correct_pin", this.correctPin);
        inState.putString("message", this.pinText.getText().toString());
        inState.putInt("tries", this.failedTries);
        inState.putInt("max_tries", this.maxTries);
        // The pause flag is stored under forced_ping, and the restore reads the same key.
        inState.putBoolean("forced_ping", this.fingerprintPaused);
        inState.putBoolean("use_fingerprint", this.useFingerprint);
        return inState;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("PinDialog started");
        refreshFingerprintState();
    }

    @Override
    protected final void onStop() {
        // Listening is tied to the started state; refreshFingerprintState restarts it in onStart.
        super.onStop();
        if (this.fingerprintManager != null) {
            this.fingerprintManager.stopListening();
        }
        this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
        FirebaseCrashlytics.getInstance().log("PinDialog stopped");
    }

    final void stopFingerprintListening() {
        // Marked paused first so later starts and restores keep the keypad until a cancel result
        // or back press.
        this.fingerprintPaused = true;

        if (this.fingerprintManager != null) {
            this.fingerprintManager.stopListening();
        }
        this.fingerprintStatus.removeCallbacks(this.resetHintRunnable);
        setFingerprintMode(false);
    }

    /**
     * Puts the status text, color and icon back to the neutral prompt, after an error or on start.
     */
    private void resetFingerprintHint() {
        this.fingerprintStatus.setTextColor(this.fingerprintStatus.getResources().getColor(R.color.hint_color));
        this.fingerprintStatus.setText(this.fingerprintStatus.getResources().getString(R.string.fingerprint_hint));
        this.fingerprintIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    private boolean canUseFingerprint() {
        return this.useFingerprint && !this.fingerprintPaused && this.fingerprintManager != null && this.fingerprintManager.isAvailable();
    }

    // Switches between the fingerprint view and the PIN keypad views
    private void setFingerprintMode(boolean enabled) {
        // 8 is GONE and 0 is VISIBLE, so exactly one of the fingerprint view and the keypad group
        // shows.
        findViewById(R.id.view_pin_display).setVisibility(enabled ? 8 : 0);
        findViewById(R.id.view_pin_keyboard).setVisibility(enabled ? 8 : 0);
        findViewById(R.id.view_pin_separator).setVisibility(enabled ? 8 : 0);
        findViewById(R.id.view_pin_fingerprint).setVisibility(enabled ? 0 : 8);
    }

    private void updateEnterButton() {
        // Exactly four characters enables enter; any other length disables it.
        boolean isValid = this.pinEntry.getText().length() == 4;
        this.enterButton.setEnabled(isValid);
    }

    /**
     * Runs from failRunnable once fingerprint failures reach the limit, reporting a non-manual
     * failure.
     */
    static void finishWithFailure(PinDialog pinDialog) {
        pinDialog.resultCallback.onPinResult(false, false);
        pinDialog.dismiss();
    }
}
