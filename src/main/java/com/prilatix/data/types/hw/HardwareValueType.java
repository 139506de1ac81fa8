/*
 * Lists value kinds, each paired with a drawable resource id held in the non-final img field.
 */
package com.prilatix.data.types.hw;

import com.prilatix.R;

public enum HardwareValueType {
    UNKNOWN(R.drawable.sensor),
    TEMPERATURE(R.drawable.temperature_high),
    FAN_SPEED(R.drawable.fan),
    ;

    public int img;

    HardwareValueType(int img) {
        this.img = img;
    }
}
