/*
 * Builds the message button from the "BtnMsg" layout and keeps its number label and red-dot group
 * in a pair. Each refresh counts MergeHelper's sorted messages whose enabled flag is false. It
 * writes that count to the label, shows the red dot only when the count is above zero, and logs
 * it.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import util.ObjectPair;

import app.battle.MergeHelper;
import app.media.GroupCopier;
import app.media.LogUtil;
import app.resource.Refreshable;
import game.merge.RankedEntry;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessageButton extends Group implements Refreshable {

	public final ObjectPair widgets = new ObjectPair();

	/**
	 * 构造方法
	 */
	public MessageButton() {
		super();

		final MessageButton node = this;

		GroupCopier.copyGroup(node, "BtnMsg");

		{
			final ObjectPair dis = widgets;
			dis.a = findActor("numLabel");
			dis.b = findActor("redDotGroup");

			final Image icon = findActor("btnMsg");
		}

		refresh();

		setName("btnMsg");
	}

	@Override
	public final void refresh() {

		boolean visible = false;

		int num = 0;

		ArrayList<?> list = MergeHelper.getInstance().getSortedMessages();
		if (!list.isEmpty()) {
			Iterator<?> mi = list.iterator();
			while (mi.hasNext()) {
				RankedEntry gl = (RankedEntry) mi.next();
				// Null entries are skipped; for example, entries [disabled, enabled, null,
				// disabled] give a count of 2.
				if (gl != null && !gl.enabled) {
					++num;
				}
			}
		}

		final ObjectPair dis = widgets;
		((Label) dis.a).setText(num);
		// The label is set even when the count is 0, so it shows 0 while the dot is hidden.
		visible = num > 0;
		((Group) dis.b).setVisible(visible);

		LogUtil.logDebug("BtnMsg() - refresh, count = " + num);
	}
}
