/*
 * Turns libGDX XML elements into map data. parseProperties reads the property children of a
 * properties element into MapProperties, converting each value by its type attribute. parseElement
 * builds a TreeNode tree from ele leaves and group containers by calling itself on each group
 * child.
 */
package mapxml;


import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;
import java.util.List;

public class MapParser {

	public static void parseProperties(MapProperties props, Element element) {
		// Any element not named properties is ignored without error.
		if (!element.getName().equals("properties")) return;
		for (Element property : element.getChildrenByName("property")) {
			String name = property.getAttribute("name", null);
			String value = property.getAttribute("value", null);
			String type = property.getAttribute("type", null);
			// A missing value attribute falls back to the element's text.
			if (value == null) {
				value = property.getText();
			}
			Object castValue = value;
			// With no type attribute the value is stored as a plain string.
			if (type != null) {
				if (type.equals("int")) {
					castValue = Integer.valueOf(value);
				} else if (type.equals("float")) {
					castValue = Float.valueOf(value);
				} else if (type.equals("bool")) {
					castValue = Boolean.valueOf(value);
				} else if (type.equals("color")) {
					// #AARRGGBB -> RRGGBBAA
					castValue = Color.valueOf(value.substring(3) + value.substring(1, 3));
				} else {
					// Types other than the four listed stop parsing by throwing.
					throw new GdxRuntimeException("Wrong type given for property " + name + ", given : " + type
							+ ", supported : string, bool, int, float, color");
				}
			}
			props.put(name, castValue);
		}
	}
	
	/**
	 * 解析TreeNode
	 */
	public static TreeNode parseElement(Element element){
		TreeNode treeNode = null;
		
		if(element.getName().equals("ele")){//表示一个有效元素
			String objectId = element
					.getText();
			
			// The text must be "id,x,y,z": "7, 1.5, 0, 2" gives id 7 and offsets 1.5, 0 and 2.
			// Fewer than four parts throw.
			String[] parts = objectId.split(",");
			int id = Integer.parseInt(parts[0].trim());
			float offsetX = Float.parseFloat(parts[1].trim());
			float offsetY = Float.parseFloat(parts[2].trim());
			float offsetZ = Float.parseFloat(parts[3].trim());
			String name = element.getAttribute("name", null);
			
			treeNode = new TreeNode(0);
			treeNode.id = id;
			treeNode.offsetX = offsetX;
			treeNode.offsetY = offsetY;
			treeNode.offsetZ = offsetZ;
			treeNode.name = name;
		}else if(element.getName().equals("group")){//表示一个集合
			treeNode = new TreeNode();
			List<TreeNode> nodes = new ArrayList<TreeNode>();
			// A child with any other name yields null, and that null is still added to the list.
			for(int i=0,len=element.getChildCount();i<len;i++){
				TreeNode node = parseElement(element.getChild(i));
				nodes.add(node);
			}
			treeNode.children = nodes;
		}
		
		// Null for any element that is neither ele nor group.
		return treeNode;
	}

}
