/*
 * Base for serializable list rows. getView reuses the given view only if its tag equals the item's
 * current layout id; otherwise it inflates and tags a new one. It then records the selection flag
 * and lets the subclass bind data into the view.
 */
package app.adhoc;

import android.app.Activity;
import android.view.View;

import java.io.Serializable;

public abstract class ListItem<D> implements Serializable {
	protected D data;
	protected boolean selected;
	private Object label;
	private Long stableId;

	public ListItem() {
		this(null);
	}

	@SuppressWarnings("unchecked")
	public ListItem(Object data) {
		this.data = (D) data;
	}

	public ListItem(long stableId, Object data) {
		this(data);

		this.stableId = stableId;
	}

	public final Object getLabel() {
		return label;
	}

	/**
	 * An id given to the two-argument constructor wins; otherwise the data's hashCode is used, so
	 * equal data gives equal ids.
	 */
	public long getStableId() {
		if (stableId != null)
			return stableId.longValue();
		else
			return data.hashCode();
	}

	public final D getItem() {
		return data;
	}

	/**
	 * Footer-center rows are the ones excluded here.
	 */
	public boolean isSelectable() {
		return !(this instanceof FooterCenterItem);
	}

	public View getView(View v, Activity activity, boolean selected) {
		if (v == null || v.getTag() == null || !v.getTag().equals(getLayoutResId(selected))) {
			v = activity.getLayoutInflater().inflate(getLayoutResId(selected), null);
			v.setTag(getLayoutResId(selected));
		}
		this.selected = selected;

		bindView(v);
		return v;
	}

	public abstract int getLayoutResId(boolean selected);

	public final void setLabel(String label) {
		this.label = label;
	}

	public abstract void bindView(View v);
}
