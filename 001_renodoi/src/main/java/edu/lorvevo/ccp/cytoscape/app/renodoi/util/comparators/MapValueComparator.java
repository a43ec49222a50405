package edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders the keys of a map by their values, largest first. Keys with equal
 * values are ordered by themselves when comparable, else by the order in which
 * this comparator first saw them, so that a TreeMap loses no entry.
 */
public class MapValueComparator<K, V extends Comparable<? super V>> implements Comparator<K> {

	private final Map<K, V> map;

	private final Map<Object, Integer> tieRanks = new HashMap<Object, Integer>();

	public MapValueComparator(Map<K, V> map) {
		this.map = map;
	}

	@Override
	public int compare(K a, K b) {
		int c = map.get(b).compareTo(map.get(a));
		return c != 0 ? c : breakTie(a, b, tieRanks);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int breakTie(Object a, Object b, Map<Object, Integer> tieRanks) {
		if (a.equals(b))
			return 0;
		if (a instanceof Comparable && a.getClass() == b.getClass()) {
			int c = ((Comparable) a).compareTo(b);
			if (c != 0)
				return c;
		}
		Integer rankA = tieRanks.computeIfAbsent(a, k -> tieRanks.size());
		return Integer.compare(rankA, tieRanks.computeIfAbsent(b, k -> tieRanks.size()));
	}
}
