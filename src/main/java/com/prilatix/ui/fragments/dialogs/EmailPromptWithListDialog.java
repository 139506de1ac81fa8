/*
 * Shows an email field above a checkable list of groups taken from the "elements" argument.
 * allSelected and selectedElements hold the choices. They are restored from saved state before the
 * list is built and saved again in onSaveInstanceState. The item click listener receives this
 * fragment and the adapter, and the Send, Cancel and show listeners receive this fragment. Callers
 * read the address and the chosen names through the getters.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilatix.R;
import com.prilatix.ui.adapters.ScopeListAdapter;
import com.prilatix.ui.listitems.CheckableListItem;
import com.prilatix.ui.listitems.HeaderItem;
import com.prilatix.ui.listitems.SeparatorItem;

import java.util.ArrayList;
import java.util.List;

public class EmailPromptWithListDialog extends DFragment
{
    String email;

    /**
     * Defaults to true, so a fresh dialog starts with "All Groups" checked.
     */
    boolean allSelected = true;
    String[] elements = null;
    /**
     * Holds element names and is package-private so the listeners can change it.
     */
    ArrayList selectedElements = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (getArguments() != null)
        {
            elements = getArguments().getStringArray("elements");
        }

        if (savedInstanceState != null)
        {
            allSelected = savedInstanceState.getBoolean("allSelected");
            // The key is always written by onSaveInstanceState. The restored names are appended to
            // the list.
            selectedElements.addAll(savedInstanceState.getStringArrayList("selected"));
        }

        View emailPromptDialog = getActivity().getLayoutInflater().inflate(R.layout.email_prompt_with_list_dialog, null);

        EditText emailField = (EditText)emailPromptDialog.findViewById(R.id.email);

        ScopeListAdapter scopeAdapter = new ScopeListAdapter(getActivity());

        ListView listView = (ListView)emailPromptDialog.findViewById(R.id.list);

        listView.setAdapter(scopeAdapter);

        // The list is filled before the click listener is attached.
        populateList(elements, scopeAdapter);

        listView.setOnItemClickListener(new EmailListItemClickListener(this, scopeAdapter));

        if (email != null)
          emailField.setText(email);

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setView(emailPromptDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new EmailListCancelClickListener(this))
            .setNeutralButton("Send", new EmailListSendClickListener(this))
            .setTitle("Email report")
            .setOnCancelListener(new EmailListCancelListener(this))
            .create();

        dlg.setOnShowListener(new EmailListShowListener(this, dlg, emailField));

        return dlg;
    }

    protected final void populateList(String[] elements, ScopeListAdapter adapter)
    {
        List listItems = new ArrayList<>();

        listItems.add(new HeaderItem("Groups"));
        listItems.add(new CheckableListItem("All Groups", allSelected));

        // The separator appears only when there is at least one element. With null or an empty
        // array, the list holds just the header and "All Groups".
        if (elements != null && elements.length  > 0)
        {
            listItems.add(new SeparatorItem());

            for (String p : elements)
            {
                // An item is checked when its name equals an entry in selectedElements. Duplicate
                // names each get their own item.
                listItems.add(new CheckableListItem(p, selectedElements.contains(p)));
            }
        }

        adapter.setItems(listItems);
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * Returns the live list, so changes the caller makes affect this dialog.
     */
    public final List getSelectedElements()
    {
        return selectedElements;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("allSelected", allSelected);
        outState.putStringArrayList("selected", selectedElements);
    }
}
