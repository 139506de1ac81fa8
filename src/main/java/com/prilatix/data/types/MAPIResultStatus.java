/*
 * Pairs each result status with an Android string resource and an icon drawable, so a view can
 * show both from one value.
 */
package com.prilatix.data.types;

import com.prilatix.R;

public enum MAPIResultStatus { 
  UNKNOWN(R.string.unknown, R.drawable.exclamation_circle), 
  SUCCESS(R.string.success, R.drawable.check), 
  FAILURE(R.string.failure, R.drawable.times_circle);

  private MAPIResultStatus(int nameResId, int img) {
    this.nameResId = nameResId;
    this.img = img;
  }
  
  private int img;
  
  private int nameResId;

  public int getImg() {
    return img;
  }

  public int getNameResId() {
    return nameResId;
  }
}
