/*
 * Group with helpers that find a descendant actor by name and change its text, image, disabled
 * state or visibility. Drawables come from the shared texture cache and text from the localized
 * string bundle. Each setter returns this so calls can be chained, and does nothing when no actor
 * has that name. The cast follows the method, so naming an actor of another type throws
 * ClassCastException.
 */
package com.lorrolix.common.scene2d.ui.actors;

import app.asset.AssetCache;
import app.resources.LocalizedStrings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class BaseGroup extends Group{
    /**
     * Generic shortcut for findActor; the result type is inferred from the assignment, so a
     * mismatch surfaces as a ClassCastException at the caller.
     */
    public <T extends Actor> T $(String name) {
        return findActor(name);
    }

    /**
     * Formats the bundle entry with args through LocalizedStrings.format2, then applies it as
     * setLabelText does.
     */
    public BaseGroup formatLabelLocalizationText(String name, String bundleKey, Object... args) {
        return setLabelText(name, LocalizedStrings.format2(bundleKey,args));
    }

    public BaseGroup formatTextImageButtonLocalizationText(String name, String bundleKey, Object... args) {
        return setTextImageButtonText(name, LocalizedStrings.format2(bundleKey,args));
    }

    public BaseGroup setImageButtonDisabledStyle(String name, String region) {
        ImageButton ib = (ImageButton) findActor(name);
        if (ib != null) {
            ib.getStyle().imageDisabled = AssetCache.getInstance().textureCache.getDrawable(region);
        }
        return this;
    }

    public BaseGroup setImageDisabled(String name, boolean disabled) {
        ImageButton ib = (ImageButton) findActor(name);
        if (ib != null) {
            ib.setDisabled(disabled);
        }
        return this;
    }

    public BaseGroup setImageDrawable(String name, String region) {
        Image img = (Image) findActor(name);
        if (img != null) {
            img.setDrawable(AssetCache.getInstance().textureCache.getDrawable(region));
        }
        return this;
    }


    public BaseGroup setLabelLocalizationText(String name, String bundleKey) {
        return setLabelText(name, LocalizedStrings.get(bundleKey));
    }

    public BaseGroup setLabelText(String name, String text) {
        Label label = (Label) findActor(name);
        // A null text leaves the label's current text unchanged instead of clearing it.
        if (label != null && text != null) {
            label.setText(text);
        }
        return this;
    }

    public BaseGroup setTextImageButtonLocalizationText(String name, String bundleKey) {
        return setTextImageButtonText(name, LocalizedStrings.get(bundleKey));
    }

    public BaseGroup setTextImageButtonText(String name, String text) {
        TextImageButton tib = (TextImageButton) findActor(name);
        if (tib != null && text != null) {
            tib.setText(text);
        }
        return this;
    }

    public BaseGroup setVisible(String name, boolean visible) {
        Actor a = findActor(name);
        if (a != null) {
            a.setVisible(visible);
        }
        return this;
    }
}
