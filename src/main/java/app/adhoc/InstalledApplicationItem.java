/*
 * Lists an installed application by name, with its version formatted into the summary and the
 * archive icon; archived entries report themselves disabled.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.InstalledApplication;

import app.util3.ResourceUtils;

public final class InstalledApplicationItem extends BaseListItem<InstalledApplication> {
	/**
	 * Set only in the constructor; isEnabled reads nothing else.
	 */
	private boolean archived;

	public InstalledApplicationItem(InstalledApplication data, boolean archived) {
		super(data);
		this.archived = archived;
	}

	@Override
	public boolean isEnabled() {
		return !archived;
	}

	@Override
	public String getTitle(Resources resources) {
		return data.Name;
	}

	@Override
	public int getIconResId() {
		return R.drawable.archive;
	}

	@Override
	public String getSummary(Resources resources) {
		return ResourceUtils.getFormattedStringResource(resources, R.string.version_cln, data.Version);
	}
}
