/*
 * Builds an ActionDefine tree from an XML element. It resolves the type attribute against the
 * ActionType codes and copies every attribute into props. For the container types it recurses into
 * each child element.
 */
package app.actions;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Keys;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.lorrolix.common.entity.ActionDefine;
import com.lorrolix.common.entity.ActionDefine.ActionType;
import com.google.common.collect.AppUtils;

/** 根据XML元素来重新制作ActionDefine */
public final class ActionDefineParser {

	public static ActionDefine parse(Element element, int level) {
		ActionDefine define = new ActionDefine();

		String type = element.getAttribute("type");
		ActionType atype = null;
		// Linear search over the enum codes. If no code matches, including a missing type
		// attribute, atype stays null and so does actionType.
		for (ActionType t : ActionType.values()) {
			if (t.code.equals(type)) {
				atype = t;
				break;
			}
		}

		// The id is assigned only when non-empty, so otherwise ActionDefine keeps its own default
		// actionId.
		String actionId = element.getAttribute("id", null);
		if (AppUtils.isNotEmpty(actionId)) {
			define.actionId = actionId;
		}
		define.actionType = atype;
		ObjectMap<String, String> attrs = element.getAttributes();
		Keys<String> it = attrs.keys();
		// Every attribute is copied as a string, type and id included; the factory reads its
		// parameters from these props.
		while (it.hasNext) {
			String name = it.next();
			String value = attrs.get(name);
			define.props.put(name, value);
		}

		// Child elements are read only for these four types; the children of any other type are
		// not parsed.
		if (atype == ActionType.sequence || atype == ActionType.parallel || atype == ActionType.repeat
				|| atype == ActionType.forever) {
			int childCount = element.getChildCount();
			for (int i = 0; i < childCount; i++) {
				ActionDefine child = parse(element.getChild(i), level + 1);
				define.actions.add(child);
			}
		}
		return define;
	}

}
