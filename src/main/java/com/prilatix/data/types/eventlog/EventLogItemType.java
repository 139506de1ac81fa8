/*
 * Ties each event log severity to a drawable icon and a color resource id from the app's R class.
 */
package com.prilatix.data.types.eventlog;

import com.prilatix.R;

public enum EventLogItemType {
	INFORMATION(R.drawable.info_circle, R.color.primary_color), 
	WARNING(R.drawable.exclamation_circle, R.color.intermediate),
	ERROR(R.drawable.times_circle, R.color.negative);
	
	public final int img;
	/**
	 * colorRes has no getter and is read through this public field.
	 */
	public final int colorRes;
	
	private EventLogItemType(int img, int colorRes) {
		this.img = img;
		this.colorRes = colorRes;
	}
	
	public int getImg() {
		return this.img;
	}
}
