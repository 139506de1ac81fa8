/*
 * Orders backup assets by system group name, then by system name, both compared
 * case-insensitively. A null group name counts as "Default" and a null system name as "". Null
 * assets sort after all non-null ones.
 */
package app.util3;

import com.prilatix.data.types.cloudbackup.BackupJobAsset;

import java.util.Comparator;

public final class BackupAssetComparator
    implements Comparator
{

    @Override
    public final int compare(Object obj, Object obj1)
    {
        BackupJobAsset backupjobasset = (BackupJobAsset)obj;
        BackupJobAsset backupjobasset1 = (BackupJobAsset)obj1;
        // Null sorts last: null against an asset returns 1, and two nulls are equal.
        if (backupjobasset == null)
        {
            if (backupjobasset1 == null)
            {
                return 0;
            } else
            {
                return 1;
            }
        }
        if (backupjobasset1 != null)
        {
            String groupName;
            if (backupjobasset.getSystemGroupName() != null)
            {
                groupName = backupjobasset.getSystemGroupName();
            } else
            {
                groupName = "Default";
            }
            String otherGroupName = "Default";
            if (backupjobasset1.getSystemGroupName() != null)
            {
                otherGroupName = backupjobasset1.getSystemGroupName();
            }
            // Example: groups "alpha" and "Beta" give a negative result; a null group against
            // "default" gives 0, so the names decide.
            int result = groupName.compareToIgnoreCase(otherGroupName);
            if (result != 0)
            {
                return result;
            }
            String name;
            if (backupjobasset.getSystemName() != null)
            {
                name = backupjobasset.getSystemName();
            } else
            {
                name = "";
            }
            String otherName = "";
            if (backupjobasset1.getSystemName() != null)
            {
                otherName = backupjobasset1.getSystemName();
            }
            return name.compareToIgnoreCase(otherName);
        } else
        {
            // An asset against null returns -1, matching the rule above.
            return -1;
        }
    }
}
