/*
 * States an update service can report. Each is tied at construction to the Android string resource
 * shown for it, for example CHECKING to checking_for_updates.
 */
package com.prilatix.data.types.wu;

import com.prilatix.R;

public enum WSUpdateStatus {
	DISABLED(R.string.service_disabled),
	ERROR(R.string.error_occured),
	IDLE(R.string.ready),
	CHECKING(R.string.checking_for_updates),
	DOWNLOADING(R.string.downloading_updates),
	INSTALLING(R.string.installing_updates);

	public final int textResId;

	WSUpdateStatus(final int textResId) {
		this.textResId = textResId;
	}
}
