/*
 * Pairs each service state with an icon drawable and a colour resource; pending states reuse their
 * target state's icon with the neutral colour, and the disabled stopped state has its own icon.
 */
package com.prilatix.ui.types;

import androidx.annotation.Keep;

import com.prilatix.R;

@Keep
public enum ServiceStatus {
    RUNNING(R.drawable.play, R.color.positive),
    STARTPENDING(R.drawable.play, R.color.neutral),
    PAUSED(R.drawable.pause, R.color.intermediate),
    PAUSEPENDING(R.drawable.pause, R.color.neutral),
    STOPPED(R.drawable.stop, R.color.negative),
    STOPPENDING(R.drawable.stop, R.color.neutral),
    STOPPEDDISABLED(R.drawable.times, R.color.neutral);

    public final int colorRes;
    public final int img;

    ServiceStatus(int imgId, int color)
    {
        this.colorRes = color;
        this.img = imgId;
    }

    public int getImage()
    {
        return this.img;
    }
}
