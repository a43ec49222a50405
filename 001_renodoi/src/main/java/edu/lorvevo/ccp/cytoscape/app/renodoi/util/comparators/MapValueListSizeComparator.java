package edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders the keys of a map by the size of their lists, largest first; ties are
 * broken as in MapValueComparator, so that a TreeMap loses no entry.
 */
public class MapValueListSizeComparator implements Comparator<Object> {

	private final Map<?, ? extends Collection<?>> map;

	private final Map<Object, Integer> tieRanks = new HashMap<Object, Integer>();

	public MapValueListSizeComparator(Map<?, ? extends Collection<?>> map) {
		this.map = map;
	}

	@Override
	public int compare(Object a, Object b) {
		int c = Integer.compare(map.get(b).size(), map.get(a).size());
		return c != 0 ? c : MapValueComparator.breakTie(a, b, tieRanks);
	}
}
