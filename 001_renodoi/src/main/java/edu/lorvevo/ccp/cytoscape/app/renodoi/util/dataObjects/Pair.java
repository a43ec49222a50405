/*
 * Holds two values of one type in final fields, read through getFirst and getSecond and printed as
 * "[first, second]".
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects;

/**
 * Two values of the same type.
 */
public class Pair<T> {

	private final T first;

	private final T second;

	public Pair(T first, T second) {
		this.first = first;
		this.second = second;
	}

	public T getFirst() {
		return first;
	}

	public T getSecond() {
		return second;
	}

	@Override
	public String toString() {
		return "[" + first + ", " + second + "]";
	}
}
