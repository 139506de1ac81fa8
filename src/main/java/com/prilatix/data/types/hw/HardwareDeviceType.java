/*
 * Lists hardware device kinds, each paired with a string resource id.
 */
package com.prilatix.data.types.hw;

import com.prilatix.R;

public enum HardwareDeviceType {
    UNKNOWN(R.string.unknown),
    MB(R.string.mainboard),
    CPU(R.string.CPU),
    GPU(R.string.graphic_card),
    HDD(R.string.hard_disk);

    public final int typeResId;

    HardwareDeviceType(int typeResId) {
        this.typeResId = typeResId;
    }
}
