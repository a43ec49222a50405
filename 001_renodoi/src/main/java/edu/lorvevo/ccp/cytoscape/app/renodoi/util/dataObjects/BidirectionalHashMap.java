package edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects;

import java.util.HashMap;
import java.util.Map;

/**
 * One-to-one map that can be looked up in both directions: get() of a key
 * gives its value, get() of a value its key (meant for maps whose keys and
 * values have the same type).
 */
public class BidirectionalHashMap<K, V> {

	private final Map<K, V> left = new HashMap<K, V>();

	private final Map<V, K> right = new HashMap<V, K>();

	/** Maps key to value, dropping the earlier pairs of either. */
	public void put(K key, V value) {
		right.remove(left.remove(key));
		left.remove(right.remove(value));
		left.put(key, value);
		right.put(value, key);
	}

	@SuppressWarnings("unchecked")
	public V get(Object keyOrValue) {
		if (left.containsKey(keyOrValue))
			return left.get(keyOrValue);
		return (V) right.get(keyOrValue);
	}

	/** @return whether o is a key or a value */
	public boolean contains(Object o) {
		return left.containsKey(o) || right.containsKey(o);
	}

	public boolean containsKey(Object key) {
		return left.containsKey(key);
	}

	/** @return the key-to-value map */
	public Map<K, V> getLeft() {
		return left;
	}

	@Override
	public String toString() {
		return left.toString();
	}
}
