/*
 * On confirm, passes the input field's current text as the category to applyCategory on the
 * target's fragment; which button was pressed is not checked.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import categories.EditTarget;

public final class EditConfirmListener implements DialogInterface.OnClickListener
{
	public final EditTarget target;
	public final EditText input;


	public EditConfirmListener(EditTarget target, EditText input)
	{
		this.target = target;
		this.input = input;
	}


	@Override public final void onClick(DialogInterface dialog, int which)
	{
		String category = input.getText().toString();
		target.fragment.applyCategory(category);
	}
}
