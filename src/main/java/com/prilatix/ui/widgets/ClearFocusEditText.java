/*
 * Text field that gives up focus when the keyboard's Done action fires or when Back is pressed
 * before the input method handles it.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class ClearFocusEditText extends EditText {
    public ClearFocusEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusEditText (Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public final void onEditorAction(int actionCode)
    {
        // The default editor action runs first, and focus is cleared only for Done.
        super.onEditorAction(actionCode);
        if ( actionCode == EditorInfo.IME_ACTION_DONE )
            this.clearFocus();
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Focus is cleared before the super call, and the key is still passed on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            this.clearFocus();

        return super.onKeyPreIme(keyCode, event);
    }
}
