/*
 * Severity levels for an update, each tied to a color resource. IMPORTANT and MODERATE share one
 * color.
 */
package com.prilatix.data.types.wu;

import com.prilatix.R;

public enum WUSeverity {
	CRITICAL(R.color.negative),
	IMPORTANT(R.color.intermediate),
	LOW(R.color.primary_color),
	MODERATE(R.color.intermediate),
	UNSPECIFIED(R.color.neutral);

	public final int colorRes;

	WUSeverity(final int colorRes) {
		this.colorRes = colorRes;
	}
}
