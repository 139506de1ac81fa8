/*
 * Immutable key made of two points and a detection, usable in hash-based collections because
 * equals and hashCode both cover all three fields and accept nulls.
 */
package dataset.keys;

import data.model.Detection;
import data.model.Point2;

import j$.util.Objects;

final class CompositeKey {
	
	private final Point2 primary;
	private final Point2 secondary;
	private final Detection summary;
	
	CompositeKey(Point2 cardinates, Point2 location, Detection details) {
		super();
		this.primary = cardinates;
		this.secondary = location;
		this.summary = details;
	}

	final Detection getSummary() {
		return summary;
	}

	final Point2 getPrimary() {
		return primary;
	}

	final Point2 getSecondary() {
		return secondary;
	}
	
	final boolean isSecondaryNull() {
		return secondary == null;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof CompositeKey){
			CompositeKey other = (CompositeKey) obj;
			return  Objects.equals(primary, other.primary)
					&& Objects.equals(secondary, other.secondary)
					&& Objects.equals(summary, other.summary);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// XOR of the three hashes, so swapping primary and secondary gives the same hash; this
		// stays correct because equals still tells such keys apart.
		return Objects.hashCode(primary) ^ Objects.hashCode(secondary) ^ Objects.hashCode(summary);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("[ ").append(primary).append(" , ").append(secondary).append(" : ");
		// A null summary prints as null; otherwise only its value is shown.
		return sb.append(summary == null ? "null" : summary.getValue()).append(" ]").toString();
	}
}
