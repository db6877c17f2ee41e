/*
 * Darkens a pressed button and restores it on release, using a colour cache in a static map shared
 * by every instance. On press, the listener actor's subtree is dropped from the cache and copied
 * in again, then each non-group actor gets its cached colour multiplied by gray. On release, each
 * actor in the subtree that has a cache entry, groups included, gets its cached colour back.
 * Entries stay in the map after release until one of the clear methods removes them.
 */
package com.lorrolix.common.scene2d.listeners;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class BtnClickGray extends BtnClick {
    /**
     * Keyed by actor and holding references to those actors until cleared; shared across all
     * BtnClickGray listeners.
     */
    private static final Map<Actor, Color> originalColors = new HashMap<>();
    public BtnClickGray() {
        super();
    }
    public BtnClickGray(String btnSoundPath) {
        super(btnSoundPath);
    }
    // 清除颜色缓存
    public static void clearAllColorCache() {
        originalColors.clear();
    }

    // 清除指定Actor的颜色缓存
    public static void clearColorCache(Actor actor) {
        if (actor instanceof Group) {
            for (Actor child : ((Group)actor).getChildren()) {
                clearColorCache(child);
            }
        }
        originalColors.remove(actor);
    }


    /**
     * Color.mul changes the given colour in place and returns it, so callers must pass a copy.
     * White (1,1,1,1) times GRAY gives roughly (0.5,0.5,0.5,1).
     */
    private static Color multiplyWithGray(Color color) {
        return color.mul(Color.GRAY);
    }

    private static void restoreOriginalColor(Actor actor) {
        if (actor instanceof Group)
            for (Actor child : (( Group) actor).getChildren()) {
                restoreOriginalColor(child);
            }
        Color original = originalColors.get(actor);
        if (original!= null) actor.setColor(original);
    }
    private static void saveOriginalColor(Actor actor) {
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                saveOriginalColor(child);
            }
        }
        // The first saved colour is kept. That is why updateStateSelected clears the subtree
        // before saving, so that a colour changed since the last press is picked up.
        if (!originalColors.containsKey(actor)) {
            originalColors.put(actor, new Color(actor.getColor()));
        }
    }
    // Group只设置其子元素的颜色
    public static void setActorColor(Actor actor, Color color) {
        if (actor instanceof Group) {
            for (Actor child : ((Group)actor).getChildren()) {
                setActorColor(child, color);
            }
        } else {
            actor.setColor(color);
        }
    }
    public static void setActorColor(Actor actor, float r, float g, float b, float a) {
        setActorColor(actor, new Color(r, g, b, a));
    }
    @Override
    public void updateStateSelected(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();
        // 清除之前的颜色缓存，确保只缓存一次
        clearColorCache(actor);
        // Must run before setGrayColor, which reads only the cache. Actors without an entry would
        // be left untinted.
        saveOriginalColor(actor);

        // 获取原始颜色
        setGrayColor(actor);
    }

    private static void setGrayColor(Actor actor) {
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                setGrayColor(child);
            }
            return;
        }
        // Groups were handled above, so only leaf actors reach here; a leaf with no cached colour
        // keeps its current colour.
        Color originalColor = originalColors.get(actor);
        if (originalColor != null) {
            // 使用副本，避免修改缓存中的原始颜色
            Color tempColor = new Color(originalColor);
            actor.setColor(multiplyWithGray(tempColor));
        }
    }

    @Override
    public void updateStateUnselected(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getListenerActor();
        // 恢复原始颜色
        restoreOriginalColor(actor);
    }

}
