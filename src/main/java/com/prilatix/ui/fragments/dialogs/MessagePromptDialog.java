/*
 * Shows a text prompt with Cancel and Send buttons, titled from the "title" argument; the show
 * listener also gets the dialog and the field, and the typed text is read back through getMessage.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class MessagePromptDialog extends DFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	// With no arguments the title keeps its current value, which is null on a new instance.
    	if (this.getArguments() != null)
    	{
    		this.title = this.getArguments().getString("title");
    	}
    	
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
    	View view = inflater.inflate(R.layout.message_prompt_dialog, null);
    	final EditText ed = (EditText)view.findViewById(R.id.text);
        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(view).setIcon(null).setNegativeButton("Cancel", new MessagePromptCancelButtonListener(this)).setNeutralButton("Send", new MessagePromptSendListener(this)).setTitle(title).setOnCancelListener(new MessagePromptCancelListener(this)).create();
        ad.setOnShowListener(new MessagePromptShowListener(this, ad, ed));
        return ad;
    }
    
    /**
     * Package-private, so classes in this package can assign it; null until one does.
     */
    String message;
    private String title;
    public final String getMessage() { return message; }
}
