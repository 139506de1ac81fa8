/*
 * Prompts for a number, integer or decimal, and hands it to the parent as text through
 * pendingText. newInstance stores the title and the decimal flag as arguments. onCreateDialog
 * builds an EditText with the matching input type and pre-fills it from pendingText. On show, save
 * is enabled only while the text parses as a float whose integer part is below 100000000. Save
 * stores the text and notifies the parent, cancel clears it, and typed text survives recreation
 * under "string".
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.prilatix.R;

public class NumberPromptDialog extends ParentAwareDialogFragment
{
	/**
	 * Created in onCreateDialog; onCreateView and onSaveInstanceState read it, relying on
	 * DialogFragment building the dialog before the view.
	 */
	private EditText input;

	/**
	 * Two uses: text set before showing pre-fills the input and is used once; after save it holds
	 * the entered text, and after cancel it is null.
	 */
	private String pendingText;

	public static NumberPromptDialog newInstance(String promptText, boolean decimal)
	{
		final NumberPromptDialog f = new NumberPromptDialog();

		Bundle args = new Bundle();
		args.putString("title", promptText);
		args.putBoolean("decimal", decimal);

		f.setArguments(args);

		return f;
	}

	public final String getPendingText()
	{
		return pendingText;
	}

	public final void setPendingText(String value)
	{
		pendingText = value;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View result = super.onCreateView(inflater, container, savedInstanceState);

		// Focuses the field and asks for the soft keyboard to be visible when the dialog window
		// appears.
		input.requestFocus();

		Window window = this.getDialog().getWindow();
		window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		return result;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (input.getText() != null)
		{
			// Restored at the end of onCreateDialog when the dialog is recreated.
			outState.putString("string", input.getText().toString());
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Example: with decimal true the type becomes TYPE_CLASS_NUMBER |
		// TYPE_NUMBER_FLAG_DECIMAL, allowing "12.5"; without the flag only digits can be typed.
		int inputType = InputType.TYPE_CLASS_NUMBER;
		String promptText = null;
		boolean decimal = false;

		Bundle args = this.getArguments();
		if (args != null)
		{
			promptText = this.getArguments().getString("title");
			decimal = this.getArguments().getBoolean("decimal", false);
		}

		// Missing arguments or a missing title fall back to the generic prompt string.
		if (promptText == null)
		{
			promptText = this.getString(R.string.EnterNumber);
		}

		if (decimal)
		{
			inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}

		input = new EditText(this.getActivity());
		input.setInputType(inputType);

		final String preFilled = this.pendingText;
		if (preFilled != null)
		{
			input.setText(preFilled);
			// Cleared so the pre-fill is applied only to this dialog build, and a later cancel or
			// save sets the field afresh.
			this.pendingText = null;
		}

		final AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
			.setView(input)
			.setIcon(null)
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					pendingText = null;
				}
			})
			.setNeutralButton(R.string.save, new NumberNeutralClickListener())
			.setTitle(promptText)
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					pendingText = null;
				}
			}).create();

		// Buttons exist only once the dialog is shown, so save handling is wired here, replacing
		// the builder's dismissing listener.
		dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public final void onShow(DialogInterface iface)
			{
				final Button okButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

				Float parsed = null;
				Editable text = input.getText();

				try
				{
					// Empty or non-numeric text throws and leaves parsed null, which disables
					// save.
					parsed = text != null ? Float.valueOf(text.toString()) : null;
				}
				catch (Exception e) {}

				// Example: "123456789" parses to 1.23456792E8, whose intValue 123456792 is not
				// below 100000000, so save is off; "99999" turns it on. This first check covers
				// text set before showing, which the watcher added below never saw.
				okButton.setEnabled(parsed != null && parsed.intValue() < 100000000);

				input.addTextChangedListener(new TextWatcher()
				{
					@Override
					public final void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public final void afterTextChanged(Editable s)
					{
						Float parsed = null;

						try
						{
							parsed = s != null ? Float.valueOf(s.toString()) : null;
						}
						catch (Exception e) {}

						// Re-runs the same check on every edit, so the button tracks the current
						// text.
						okButton.setEnabled(parsed != null && parsed.intValue() < 100000000);
					}
				});

				okButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public final void onClick(View v)
					{
						// Stores the raw text, not the parsed value, so getPendingText returns
						// exactly what was typed.
						pendingText = input.getText() == null ? null : input.getText().toString();
						notifyParent();
					}
				});
			}
		});

		if (savedInstanceState != null)
		{
			// Saved text replaces any pre-fill taken from pendingText earlier in this method.
			input.setText(savedInstanceState.getString("string"));
		}

		// request the input's focus on the next UI pass
		input.post(new Runnable()
		{
			@Override
			public final void run()
			{
			    input.requestFocus();
			}
		});

		return dialog;
	}
}
