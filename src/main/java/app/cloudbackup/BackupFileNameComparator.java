/*
 * Orders backup files by name with String.compareTo, for sort mode 0.
 */
package app.cloudbackup;

import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;

import java.util.Comparator;

final class BackupFileNameComparator implements Comparator<BackupExecutionFile> {

	public BackupFileNameComparator() {
	}

	public int compare(BackupExecutionFile o1, BackupExecutionFile o2) {
		// Case-sensitive: "Zeta" sorts before "alpha".
		return o1.getName().compareTo(o2.getName());
	}
}
