/*
 * Orders task-execution systems by group and then by name, both ignoring case.
 * SystemExecutionFragment uses it to sort the system list before grouping it under headers.
 */
package app.automation;

import com.prilatix.data.types.automation.AutomationTaskExecutionSystem;

import app.text.StringUtils;
import util.BaseComparator;

final class SystemComparator extends BaseComparator {
    @Override
    public final int compareItems(Object first, Object second) {
        AutomationTaskExecutionSystem system = ((AutomationTaskExecutionSystem)first);
        AutomationTaskExecutionSystem otherSystem = ((AutomationTaskExecutionSystem)second);
        String group = system.getGroup();
        String otherGroup = otherSystem.getGroup();
        // Systems without a group are sorted as "Default"
        int groupOrder = (StringUtils.isEmpty(group) ? "Default" : group)
                .compareToIgnoreCase(StringUtils.isEmpty(otherGroup) ? "Default" : otherGroup);
        // Within one group, a null name sorts before any non-null name, and two null names are
        // equal. For example, a system with group "default" and one with an empty group share a
        // group and are ordered by name together.
        if (groupOrder == 0) {
            String name = system.getName();
            String otherName = otherSystem.getName();
            if (name == null) {
                if (otherName == null) {
                    return 0;
                } else {
                    return -1;
                }
            }

            if (otherName == null) {
                return 1;
            }

            return name.compareToIgnoreCase(otherName);
        }

        return groupOrder;
    }

    public SystemComparator() {
    }
}
