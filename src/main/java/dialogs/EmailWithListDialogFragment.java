/*
 * Asks for an email address plus a choice of groups, then passes both to the parent through
 * notifyParent. The list shows a header and an all-groups row, then, if the elements argument
 * holds names, a spacer and one checkable row per name. Each tap updates allSelected and selected
 * and rebuilds the whole list through populateList. Both fields are saved with instance state and
 * restored in onCreateDialog before the list is first filled. The neutral button is rewired on
 * show, so sending needs a non-blank address and either all groups or at least one named group.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import app.adapter.ItemAdapter;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SitemapItem;
import app.adhoc.SpaceItem;
import com.prilatix.R;

public class EmailWithListDialogFragment extends ParentAwareDialogFragment
{
	String email;
	/**
	 * Starts true, so with no taps the all-groups row is checked and the send check passes.
	 */
	boolean allSelected = true;
	private String[] elements = null;
	/**
	 * Names currently toggled on. The list is emptied whenever all groups is chosen.
	 */
	ArrayList<String> selected = new ArrayList<>();

	public final String getEmail()
	{
		return email;
	}

	/**
	 * Rebuilds every row from current state instead of patching single rows, so the check marks
	 * match allSelected and selected after each call.
	 */
	protected final void populateList(String[] elements, ItemAdapter adapter)
	{
		ArrayList<ListItem<?>> items = new ArrayList();
		items.add(new ListHeaderItem(getString(R.string.text_menu_action_view_groups_condensed)));
		items.add(new SitemapItem(getString(R.string.AllGroups), this.allSelected));
		if ((elements != null) && (elements.length > 0))
		{
			// The spacer appears only when there are names. With null or empty elements, only the
			// header and all-groups rows are shown.
			items.add(new SpaceItem(30));
			for (String element : elements)
			{
				items.add(new SitemapItem(element, this.selected.contains(element)));
			}
		}

		adapter.setItems(items);
	}

	public final ArrayList getSelected()
	{
		return selected;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putBoolean("allSelected", allSelected);
		outState.putStringArrayList("selected", selected);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if (getArguments() != null)
		{
			elements = getArguments().getStringArray("elements");
		}

		if (savedInstanceState != null)
		{
			allSelected = savedInstanceState.getBoolean("allSelected");
			ArrayList<String> restored = savedInstanceState.getStringArrayList("selected");
			// onSaveInstanceState writes this key together with allSelected, and the restored
			// names are appended to the field's list.
			selected.addAll(restored);
		}

		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View promptsView = layoutInflater.inflate(R.layout.email_prompt_with_list_dialog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

		final EditText text = (EditText)promptsView.findViewById(R.id.email);

		final ItemAdapter adapter = new ItemAdapter(getActivity());
		ListView list = (ListView)promptsView.findViewById(R.id.list);
		list.setAdapter(adapter);

		populateList(elements, adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public final void onItemClick(AdapterView<?> parent, View view, int top, long id)
			{
				Object item = adapter.getItem(top);
				if ((item instanceof SitemapItem))
				{
					String selectedEntry = ((SitemapItem)item).getItem();

					// Tapping the all-groups row resets the choice to everything. Any other row
					// clears allSelected and toggles its own name. Tapping A twice leaves selected
					// empty with allSelected false, which the send check then rejects.
					if (selectedEntry.equals("All Groups"))
					{
						allSelected = true;
						selected.clear();
					}
					else
					{
						allSelected = false;
						if (selected.contains(selectedEntry))
						{
							selected.remove(selectedEntry);
						}
						else
						{
							selected.add(selectedEntry);
						}
					}

					populateList(elements, adapter);
				}
			}
		});
		if (email != null)
		{
			text.setText(email);
		}

		final AlertDialog alertDialog = alertDialogBuilder.setView(promptsView)
			.setIcon(null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					email = null;
				}
			}).setNeutralButton(R.string.send, new NoOpClickListener())
			.setTitle(R.string.EmailReport).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					email = null;
				}
			})
			.create();

		alertDialog.setOnShowListener(new ListDialogShowListener(this, alertDialog, text));

		return alertDialog;
	}

	static final class NoOpClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public final void onClick(DialogInterface dialog, int which)
		{
			// NoOp
		}
	}

	static final class ListDialogShowListener implements DialogInterface.OnShowListener
	{
		final EditText text;
		final EmailWithListDialogFragment owner;
		final AlertDialog dialog;

		ListDialogShowListener(EmailWithListDialogFragment parent, AlertDialog dialog, EditText text)
		{
			this.dialog = dialog;
			this.text = text;
			owner = parent;
		}

		@Override
		public final void onShow(DialogInterface dlgIface)
		{
			Button saveButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			saveButton.setOnClickListener(new ListValidateClickListener(this));
		}

		static final class ListValidateClickListener implements View.OnClickListener
		{
			final ListDialogShowListener showListener;

			ListValidateClickListener(ListDialogShowListener showListener)
			{
				this.showListener = showListener;
			}

			@Override
			public final void onClick(View view)
			{
				EmailWithListDialogFragment owner = showListener.owner;
				EditText text = showListener.text;
				// The address is checked first, so an empty field is reported even when no group
				// is chosen.
				if ((text.getText() == null) || (text.getText().toString().trim().length() == 0))
				{
					text.setHint(R.string.Required);
					text.setHintTextColor(0xffff0000);
				}
				else if ((owner.allSelected) || (owner.selected.size() != 0))
				{
					owner.email = text.getText().toString();
					owner.notifyParent();
				}
				else
				{
					// Reached when allSelected is false and selected is empty. The dialog stays
					// open.
					Toast.makeText(owner.getActivity(), R.string.PleaseSelectAtLeastOneGroup, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
