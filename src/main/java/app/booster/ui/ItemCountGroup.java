/*
 * Base group for an item counter whose layout is copied by the name held in itemName. load copies
 * that layout, runs initUI to find numLabel, then shows count in short number form. Subclasses
 * override initUI or updateText to add parts, so load must run before updateText can be used.
 */
package app.booster.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.media.GroupCopier;
import app.media.NumberFormatter;

public abstract class ItemCountGroup extends Group {

    public Label countLabel;
    /** 道具名称 */
    public String itemName;
    /** 当前道具数量 */
    public long count;

    public ItemCountGroup(){
    	super();
    }
    public ItemCountGroup(String itemName,long count){
        this.itemName = itemName;
        this.count=count;
    }
    public void updateText(){
        countLabel.setText(NumberFormatter.formatNumberShort(count));
    }

    public final void load(){
        GroupCopier.copyGroup(this, itemName);
        initUI();
        updateText();
    }

    public void initUI(){
        countLabel = findActor("numLabel");

    }

}
