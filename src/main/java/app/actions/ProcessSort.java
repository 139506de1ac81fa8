/*
 * Maps each process sort option to a Comparator over Process records and holds the comparators
 * themselves. Every comparator places null processes after non-null ones, and those that read a
 * String field also place null values of that field last. Name sorts ascending ignoring case,
 * while CPU time, CPU percentage and memory sort descending, largest first. Bullshit carries a
 * null comparator, so getComparator returns null for it.
 */
package app.actions;

import java.util.Comparator;

import com.prilatix.data.types.process.Process;

public enum ProcessSort {
	Bullshit(null),
	Name(new NameComparator()),
	Cpu(new CpuTimeComparator()),
	CpuPercentage(new CpuPercentComparator()),
	Memory(new MemoryComparator());

	Comparator<Process> comparator;

	private ProcessSort(Comparator<Process> comparator) {
		this.comparator = comparator;
	}

	public final Comparator<Process> getComparator() { return this.comparator; }

	public static final class NameComparator implements Comparator<Process>
	{
		@Override
		public final int compare(Process a, Process b)
		{
			// compare(null, p) returns 1, so the null entry moves after p.
			if (a == null) { if (b == null) return 0; return 1; }
			if (b == null) return -1;
			if (a.Name == null) { if (b.Name == null) return 0; return 1; }
			if (b.Name == null) return -1;
			return a.Name.compareToIgnoreCase(b.Name);
		}
	}

	public static final class CpuTimeComparator implements Comparator<Process>
	{
		@Override
		public final int compare(Process a, Process b)
		{
			if (a == null) { if (b == null) return 0; return 1; }
			if (b == null) return -1;
			if (a.CPUTimeSeconds == null) { if (b.CPUTimeSeconds == null) return 0; return 1; }
			if (b.CPUTimeSeconds == null) return -1;
			float aCpu = 0, bCpu = 0;
			// Reads the first space-separated token as a float, e.g. "12.5 s" gives 12.5; a
			// non-numeric value or one with a leading space falls back to 0 and so ties with a
			// real 0.
			try { aCpu = Float.parseFloat(a.CPUTimeSeconds.split(" ")[0]); } catch (Exception e) { }
			try { bCpu = Float.parseFloat(b.CPUTimeSeconds.split(" ")[0]); } catch (Exception e) { }
			// The reversed comparison puts larger values first: 12.5 against 3 returns -1.
			if (aCpu > bCpu) return -1;
			if (bCpu > aCpu) return 1;
			return 0;
		}
	}

	public static final class CpuPercentComparator implements Comparator<Process>
	{
		@Override
		public final int compare(Process a, Process b)
		{
			if (a == null) { if (b == null) return 0; return 1; }
			if (b == null) return -1;
			// Larger percentages come first.
			return Double.compare(b.CPUPercentage, a.CPUPercentage);
		}
	}

	public static final class MemoryComparator implements Comparator<Process>
	{
		@Override
		public final int compare(Process a, Process b)
		{
			if (a == null) { if (b == null) return 0; return 1; }
			if (b == null) return -1;
			if (a.PrivateMemorySize == null) { if (b.PrivateMemorySize == null) return 0; return 1; }
			if (b.PrivateMemorySize == null) return -1;
			float aMem = 0, bMem = 0;
			// Parsed the same way as CPU time, first token to float with 0 on failure, then
			// ordered largest first.
			try { aMem = Float.parseFloat(a.PrivateMemorySize.split(" ")[0]); } catch (Exception e) { }
			try { bMem = Float.parseFloat(b.PrivateMemorySize.split(" ")[0]); } catch (Exception e) { }
			if (aMem > bMem) return -1;
			if (bMem > aMem) return 1;
			return 0;
		}
	}
}
