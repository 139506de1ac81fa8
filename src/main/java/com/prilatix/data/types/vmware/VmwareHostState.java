package com.prilatix.data.types.vmware;

import com.prilatix.R;

/** The power state of a VMware host, with the icon and colour that show it. */
public enum VmwareHostState {
    UNKNOWN(R.drawable.question_circle, R.color.neutral),
    POWER_ON(R.drawable.play_circle, R.color.positive),
    POWER_OFF(R.drawable.stop_circle, R.color.negative),
    STANDBY(R.drawable.pause_circle, R.color.intermediate);

    public final int image;
    public final int colorRes;

    VmwareHostState(int image, int colorRes) {
        this.image = image;
        this.colorRes = colorRes;
    }
}
