package edu.lorvevo.ccp.cytoscape.app.renodoi.util.conncomp;

/**
 * Describes one connected component: its index and its size
 */
public class CCInfo {
	private final int ccIndex;
	private final int ccSize;

	public CCInfo(int ccIndex, int ccSize) {
		this.ccIndex = ccIndex;
		this.ccSize = ccSize;
	}

	public int getCCIndex() {
		return ccIndex;
	}

	public int getCCSize() {
		return ccSize;
	}
}
