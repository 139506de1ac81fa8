package com.prilatix.data.types.vmware;

import com.prilatix.R;

/** The power state of a VMware virtual machine, with the icon and colour that show it. */
public enum VmwareVirtualMachineState {
    UNKNOWN(R.drawable.question_circle, R.color.neutral),
    POWER_ON(R.drawable.play_circle, R.color.positive),
    POWER_OFF(R.drawable.stop_circle, R.color.negative),
    SUSPENDED(R.drawable.pause_circle, R.color.intermediate);

    public final int image;
    public final int colorRes;

    VmwareVirtualMachineState(int image, int colorRes) {
        this.image = image;
        this.colorRes = colorRes;
    }
}
