/*
 * Orders backup files by ascending last-modified value; the browser uses this for sort mode 1.
 */
package app.cloudbackup;

import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;

import java.util.Comparator;

final class BackupFileModifiedComparator implements Comparator<BackupExecutionFile> {

	public BackupFileModifiedComparator() {
	}

	public int compare(BackupExecutionFile o1, BackupExecutionFile o2) {
		// The order is whatever compareTo of the getLastModified values defines.
		return o1.getLastModified().compareTo(o2.getLastModified());
	}
}
