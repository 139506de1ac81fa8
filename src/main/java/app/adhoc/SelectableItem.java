/*
 * A row in the selector layout that runs the base binding and then shows or hides a check mark.
 * Layout and binding are final, so subclasses cannot replace them.
 */
package app.adhoc;

import android.view.View;

import com.prilatix.R;

import java.io.Serializable;

public abstract class SelectableItem<D extends Serializable> extends BaseListItem<D> {
	private View checkedView;
	protected boolean showChecked;

	public SelectableItem(Object data, boolean showChecked) {
		super(data);

		this.showChecked = showChecked;
	}

	/**
	 * showChecked keeps its default of false here, so the mark stays hidden.
	 */
	public SelectableItem(int accountId, String name) {
		super(accountId, name);
	}

	@Override
	public final int getLayoutResId(boolean selected) {
		return R.layout.list_item_selector;
	}

	@Override
	public final void bindView(View v) {
		super.bindView(v);

		checkedView = v.findViewById(R.id.checked);
		checkedView.setVisibility(showChecked ? View.VISIBLE : View.INVISIBLE);
	}
}
