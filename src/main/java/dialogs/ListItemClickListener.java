/*
 * Forwards a list-row tap to ScopeSelectDialog.handleItemClick with the owning dialog and the
 * tapped position.
 */
package dialogs;

import android.view.View;
import android.widget.AdapterView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener
{
	public final ScopeSelectDialog owner;

	public ListItemClickListener(ScopeSelectDialog owner)
	{
		this.owner = owner;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int top, long id)
	{
		ScopeSelectDialog.handleItemClick(owner, top);
	}
}
