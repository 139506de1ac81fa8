/*
 * Builds a command console: typed text reaches the terminal controller through sendCommand, which
 * clears the field and hands the text to onItemSelected, and TerminalOutputUpdater writes each
 * terminal load into the output view. buildView must run before bindData, since it fetches the
 * input method manager that focusInput and hideKeyboard need.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilatix.R;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.TerminalFragment;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class CommandFragment extends BaseFragment
{
    /**
     * Null until buildView runs; while it is null, focusInput and hideKeyboard do nothing.
     */
    private InputMethodManager imm = null;

    EditText inputField;

    static void sendCommand(CommandFragment commandFragment, TerminalFragment terminalFragment,
                            EditText inputField)
    {
        // A null field or null text sends nothing, but an empty string is still passed on.
        if (inputField != null && inputField.getText() != null)
        {
            String cmd = inputField.getText().toString();
            // The text is copied into cmd before the field is cleared, so clearing cannot lose the
            // command.
            inputField.setText(null);
            terminalFragment.onItemSelected(cmd);
        }
    }

    static void hideKeyboard(CommandFragment c)
    {
        if (c.imm != null && c.inputField != null)
        {
            c.imm.hideSoftInputFromWindow(c.inputField.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected final View buildView(ControllerFragment h, LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState)
    {
        imm = (InputMethodManager) h.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passing container with attachToRoot false gives the view the parent's layout parameters
        // without adding it to the parent.
        return inflater.inflate(R.layout.command, container, false);
    }

    @Override
    protected final void bindData(View view, ControllerFragment h, BaseController data)
    {
        TerminalFragment terminalFragment = (TerminalFragment) data;

        final TextView output = view.findViewById(R.id.output);
        LinearLayout inputLayout = view.findViewById(R.id.inputLayout);
        // The input row gets margins on its horizontal and bottom sides, while the output scroll
        // area only gets horizontal padding.
        ViewInsetsHelper insetsHelper = LayoutFactory.createInsetsHelper(inputLayout);
        insetsHelper.addMarginSides(Alignment.HORIZONTAL, Alignment.BOTTOM);
        insetsHelper.captureInitialInsets();

        Button sendBtn = view.findViewById(R.id.btnSend);
        // Set here rather than in buildView, so setOutput, focusInput and hideKeyboard do nothing
        // until bindData has run.
        inputField = view.findViewById(R.id.input);

        final ScrollView scrollCmd = view.findViewById(R.id.scrollCmd);
        insetsHelper = LayoutFactory.createInsetsHelper(scrollCmd);
        insetsHelper.addPaddingSides(Alignment.HORIZONTAL);
        insetsHelper.captureInitialInsets();

        inputField.setOnEditorActionListener(new SubmitEditorListener(this, terminalFragment, h, output));
        inputField.setOnKeyListener(new SubmitKeyListener(this, terminalFragment, h, output));
        inputField.setOnClickListener(new ScrollToEndClickListener(scrollCmd, output, this));
        output.setOnClickListener(new ResetClickListener(this));

        sendBtn.setOnClickListener(new SubmitClickListener(this, terminalFragment, h, output));

        terminalFragment.setLoadListener(new TerminalOutputUpdater(scrollCmd, output, this));

        // Called last, once inputField and imm are both set.
        focusInput();
    }

    public final void setOutput(String buffer)
    {
        if (inputField != null)
        {
            inputField.setText(buffer);
        }
    }

    public final void focusInput()
    {
        if (inputField != null && imm != null)
        {
            // Posted to the field's message queue, so focus and the keyboard request run after
            // bindData returns rather than during it.
            inputField.post(new Runnable()
            {
                @Override
                public final void run()
                {
                    inputField.requestFocus();
                    imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }
}
