package app.merge.widget;

import app.level.MergeItemData;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The frame drawn around one target group of the merge room. */
public final class TargetFrame extends Group {
    public MergeItemData rule;
}
