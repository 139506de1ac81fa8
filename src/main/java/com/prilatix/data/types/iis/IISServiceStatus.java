/*
 * Enumerates IIS service states, each with a drawable and a color resource; the transitional
 * STARTING, STOPPING and PAUSING states use the neutral color.
 */
package com.prilatix.data.types.iis;

import com.prilatix.R;

public enum IISServiceStatus {
    UNKNOWN(R.drawable.times_circle, R.color.negative),
    STARTING(R.drawable.play_circle, R.color.neutral),
    STARTED(R.drawable.play_circle, R.color.positive),
    STOPPING(R.drawable.stop_circle, R.color.neutral),
    STOPPED(R.drawable.stop_circle, R.color.negative),
    PAUSING(R.drawable.pause_circle, R.color.neutral),
    PAUSED(R.drawable.pause_circle, R.color.intermediate),
    CONTINUING(R.drawable.play_circle, R.color.positive);

    public final int img;
    public final int colorRes;

    IISServiceStatus(int img, int colorRes) {
        this.img = img;
        this.colorRes = colorRes;
    }

    @Override
    public String toString() {
        // Lowercases the constant name and capitalises its first character, so PAUSED becomes
        // Paused; name() still returns the upper-case form that valueOf expects.
        StringBuilder sb = new StringBuilder(super.toString().toLowerCase());
        sb.replace(0,1, sb.substring(0, 1).toUpperCase());

        return sb.toString();
    }
}
