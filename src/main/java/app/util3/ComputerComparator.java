/*
 * Orders registered computers by Group, then by Name, both compared case-insensitively. A null
 * Group counts as "Default" and a null Name as "", so a computer without a group sorts together
 * with one in a group called "default". Null computers sort after all others.
 */
package app.util3;

import com.prilatix.data.types.computer.RegisteredComputer;

import java.util.Comparator;

public final class ComputerComparator
    implements Comparator
{

    @Override
    public final int compare(Object obj, Object obj1)
    {
        RegisteredComputer registeredcomputer = (RegisteredComputer)obj;
        RegisteredComputer registeredcomputer1 = (RegisteredComputer)obj1;
        // A null computer against a real one returns 1; two nulls compare equal.
        if (registeredcomputer == null)
        {
            if (registeredcomputer1 == null)
            {
                return 0;
            } else
            {
                return 1;
            }
        }
        if (registeredcomputer1 != null)
        {
            String group = registeredcomputer.Group;
            if (group == null)
            {
                group = "Default";
            }
            String otherGroup = "Default";
            if (registeredcomputer1.Group != null)
            {
                otherGroup = registeredcomputer1.Group;
            }
            int result = group.compareToIgnoreCase(otherGroup);
            if (result != 0)
            {
                return result;
            }
            String name = registeredcomputer.Name;
            if (name == null)
            {
                name = "";
            }
            String otherName = "";
            if (registeredcomputer1.Name != null)
            {
                otherName = registeredcomputer1.Name;
            }
            return name.compareToIgnoreCase(otherName);
        } else
        {
            // A computer against null returns -1, keeping nulls at the end.
            return -1;
        }
    }
}
