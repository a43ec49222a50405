package edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a labelled, ordered tree.
 */
public class Node {

	private String label;

	private final List<Node> children = new ArrayList<Node>();

	public Node(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void addChild(Node child) {
		children.add(child);
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * Adds the leaves below this node, left to right, to leaves (a new list
	 * when null).
	 * 
	 * @return leaves
	 */
	public List<Node> getLeaves(List<Node> leaves) {
		if (leaves == null)
			leaves = new ArrayList<Node>();
		if (isLeaf())
			leaves.add(this);
		for (Node child : children)
			child.getLeaves(leaves);
		return leaves;
	}

	@Override
	public String toString() {
		return isLeaf() ? String.valueOf(label) : label + children.toString();
	}
}
