/*
 * Orders backup files by ascending size, for the browser's sort mode 3.
 */
package app.cloudbackup;

import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;

import java.util.Comparator;

final class BackupFileSizeComparator implements Comparator<BackupExecutionFile> {

	public BackupFileSizeComparator() {
	}

	public int compare(BackupExecutionFile o1, BackupExecutionFile o2) {
		// The difference is reduced to its sign: sizes 10 and 250 give -240, so the result is -1.
		long diff = o1.getSize() - o2.getSize();
		if (diff < 0) {
			return -1;
		} else if (diff == 0) {
			return 0;
		} else {
			return 1;
		}
	}
}
