/*
 * A last-in, first-out stack of objects: push appends to the end of the list, pop removes the last
 * element, and peek reads from the end through ItemTextBuilder.fromEnd. Every operation casts the
 * items field to ArrayList.
 */
package analytics;

import app.text.ItemTextBuilder;

import java.util.ArrayList;

import source.StackSource;

public final class ObjectStack {

	// An ArrayList when built without arguments, otherwise the given source.
	private final Object items;

	public ObjectStack() {
		this.items = new ArrayList();
	}

	public void clear2() {
		((ArrayList) this.items).clear();
	}

	public int size2() {
		return ((ArrayList) this.items).size();
	}

	public boolean isEmpty2() {
		return ((ArrayList) this.items).isEmpty();
	}

	public boolean isNotEmpty() {
		return !((ArrayList) this.items).isEmpty();
	}

	public Object peek() {
		ArrayList list = (ArrayList) this.items;
		return ItemTextBuilder.fromEnd(1, list);
	}

	public Object getAt(int i) {
		return ((ArrayList) this.items).get(i);
	}

	public Object pop() {
		ArrayList list = (ArrayList) this.items;
		// On an empty stack the index is -1, and ArrayList.remove throws
		// IndexOutOfBoundsException.
		return list.remove(list.size() - 1);
	}

	public void push(Object o) {
		((ArrayList) this.items).add(o);
	}

	/**
	 * Copies bottom first, so index 0 holds the earliest push and the last index holds what pop
	 * would return next.
	 */
	public Object[] toArray() {
		ArrayList arrayList = (ArrayList) this.items;
		int size = arrayList.size();
		Object[] array = new Object[size];
		for (int i = 0; i < size; i++) {
			array[i] = arrayList.get(i);
		}
		return array;
	}

	public ObjectStack(StackSource source) {
		this.items = source;
	}
}
