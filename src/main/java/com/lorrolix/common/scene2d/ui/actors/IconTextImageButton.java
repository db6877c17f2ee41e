/*
 * Extends TextImageButton with an icon Image added as a child actor, so the icon is drawn and
 * moved with the button; the remaining methods read or set the icon's bounds.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class IconTextImageButton extends TextImageButton {
    protected Image icon;

    public IconTextImageButton(Drawable imageUp, Drawable icon, Label label) {
        super(imageUp, null, label);
        this.icon = new Image(icon);
        // Here icon is the Drawable parameter, which shadows the field, so the icon starts at its
        // drawable's minimum size at the button's origin.
        setIconBounds(0, 0, icon.getMinWidth(), icon.getMinHeight());
        this.addActor(this.icon);
    }

    public Image getIcon() {
        return icon;
    }

    public float getIconHeight() {
        return icon.getHeight();
    }

    public float getIconWidth() {
        return icon.getWidth();
    }

    public float getIconX() {
        return icon.getX();
    }

    public float getIconY() {
        return icon.getY();
    }

    public void setIconBounds(float x, float y, float width, float height) {
        icon.setBounds(x, y, width, height);
    }

    public void setIconPosition(float x, float y) {
        icon.setPosition(x, y);
    }

    public void setIconSize(float width, float height) {
        icon.setSize(width, height);
    }


}
