/*
 * Orders backup files by FolderItemType, for the browser's sort mode 2.
 */
package app.cloudbackup;

import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;

import java.util.Comparator;

final class BackupFileTypeComparator implements Comparator<BackupExecutionFile> {

	public BackupFileTypeComparator() {
	}

	public int compare(BackupExecutionFile o1, BackupExecutionFile o2) {
		// Files of the same type keep their relative order, because Collections.sort is stable.
		return o1.getFileType().compareTo(o2.getFileType());
	}
}
