package edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators;

import java.util.ArrayList;
import java.util.Map;

/**
 * Orders the keys of a map of lists by the size of their lists, largest first,
 * equal sizes alphabetically.
 */
public class ArrayListValueComparator extends MapValueListSizeComparator {

	public ArrayListValueComparator(Map<String, ArrayList<String>> map) {
		super(map);
	}
}
