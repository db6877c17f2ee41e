/*
 * Turns one animation XML file into an AnimationData. parseAnimation copies the root element's
 * attributes into the data's fields, using integer to turn each optional numeric attribute into an
 * Integer or null. It then makes one key frame from each child element, in document order.
 */
package media;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import app.data.AnimationData;

/**
 * Reads animation/SUB/NAME.xml: the root's attributes are the AnimationData fields (frameDuration,
 * sheetRegion, columns, rows, count, namePrefix, firstIndex, lastIndex); each child element is a
 * key frame with frameNumber and regionName or regionIndex.
 */
public final class AnimationParser {
	public static AnimationData parseAnimation(FileHandle file) {
		XmlReader.Element root = new XmlReader().parse(file);
		AnimationData data = new AnimationData();
		data.frameDuration = root.getFloatAttribute("frameDuration", 0.1f);
		data.sheetRegion = root.getAttribute("sheetRegion", null);
		data.columns = integer(root, "columns");
		data.rows = integer(root, "rows");
		data.count = integer(root, "count");
		data.namePrefix = root.getAttribute("namePrefix", null);
		data.firstIndex = integer(root, "firstIndex");
		data.lastIndex = integer(root, "lastIndex");
		if (root.getChildCount() > 0) {
			data.frames = new AnimationData.AnimationFrame[root.getChildCount()];
			for (int i = 0; i < data.frames.length; i++) {
				XmlReader.Element e = root.getChild(i);
				AnimationData.AnimationFrame frame = new AnimationData.AnimationFrame();
				// frameNumber has no default, so a child element without it makes getIntAttribute
				// throw.
				frame.frameNumber = e.getIntAttribute("frameNumber");
				frame.regionName = e.getAttribute("regionName", null);
				frame.regionIndex = e.getAttribute("regionIndex", null);
				data.frames[i] = frame;
			}
		}
		return data;
	}

	private static Integer integer(XmlReader.Element element, String name) {
		String value = element.getAttribute(name, null);
		// A missing attribute gives null, not 0, while a non-integer text such as "2.5" makes
		// Integer.valueOf throw NumberFormatException.
		return value == null ? null : Integer.valueOf(value);
	}
}
