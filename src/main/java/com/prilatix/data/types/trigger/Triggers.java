/*
 * Collects the Trigger objects found under TriggerList in a SOAP item and builds a localized
 * schedule description from them. getScheduleDescription takes the first trigger whose type equals
 * TriggerType.SCHEDULE. It formats that trigger's description, plus the long date and the time of
 * its start date, into the trigger_start_time string. With no triggers, or none of that type, it
 * returns the not_scheduled string.
 */
package com.prilatix.data.types.trigger;

import android.content.Context;

import com.prilatix.R;
import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Triggers implements Serializable {
    private static final long serialVersionUID = -2595435347125587636L;

    private ArrayList<Trigger> triggerList = new ArrayList<Trigger>();

    public Triggers(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as triggers");
        }

        ArrayList<SoapObject> triggers = KSoapUtil.getSoapProperties(item, "TriggerList");
        for (SoapObject curTrigger : triggers) {
            Trigger trigger = new Trigger(curTrigger);
            triggerList.add(trigger);
        }
    }

    public static String getScheduleDescription(Context context, Triggers triggers) {
        // A null Triggers is treated the same as an empty list, so callers may pass null.
        if (triggers == null || triggers.getTriggerList().size() == 0) {
            return ResourceUtils.getString(context, R.string.not_scheduled);
        }

        for (Trigger trigger : triggers.getTriggerList()) {
            // Only the first matching trigger is used; any later schedule triggers are ignored.
            if (trigger.getType().equals(TriggerType.SCHEDULE)) {
                return ResourceUtils.getFormattedString(context, R.string.trigger_start_time,
                        trigger.getDescription(),
                        FormatUtils.formatLongDate(trigger.getStartDate()),
                        FormatUtils.formatTime(trigger.getStartDate()));
            }
        }
        return ResourceUtils.getString(context, R.string.not_scheduled);
    }

    public ArrayList<Trigger> getTriggerList() {
        return triggerList;
    }
}
