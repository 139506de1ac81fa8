/*
 * Port states, each paired with a drawable and a color resource used to display it.
 */
package com.prilatix.data.types.port;

import com.prilatix.R;

public enum PStatus {

    OPENED(R.drawable.check_circle, R.color.positive),
    CLOSED(R.drawable.times_circle, R.color.negative),
    UNKNOWN(R.drawable.exclamation_circle, R.color.intermediate),
    ;

    public final int img;
    public final int colorRes;

    PStatus(int img, int colorRes) {
        this.img = img;
        this.colorRes = colorRes;
    }

    /**
     * Returns the drawable id; colorRes has no getter and is read through the public field.
     */
    public int getImage() {
        return img;
    }
}
