/*
 * A node of the tree built by MapParser: leaves hold an id, name and offsets, and groups hold
 * children.
 */
package mapxml;

import java.util.List;

/**
 * map tile元素树节点
 */
public final class TreeNode {
	/**
	 * id，节点名称
	 */
	public int id;
	public String name;
	
	/**
	 * 位置偏移
	 */
	public float offsetX = 0;
	public float offsetY = 0;
	public float offsetZ = 0;
	
	/**
	 * 子节点列表
	 */
	public List<TreeNode> children;

	public TreeNode() {
	}

	/**
	 * The int argument is ignored.
	 */
	public TreeNode(int i) {
	}
}
