package com.prilatix.data.types.hw;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recent values of one hardware sensor, oldest first, with their unit. A value that is no
 * number is kept as null, so that positions stay in time order.
 */
public class HardwareHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String unitOfMeasure;
    private final ArrayList<Float> values = new ArrayList<>();

    public HardwareHistory(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as hardware history");
        }
        unitOfMeasure = KSoapUtil.getString(item, "UnitOfMeasure");
        for (String value : KSoapUtil.getSoapPrimitivesProperties(item, "Values")) {
            Float number = null;
            try {
                number = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                // stays null
            }
            values.add(number);
        }
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public ArrayList<Float> getValues() {
        return values;
    }
}
