package app.merge.layer;

import app.level.MergeLevelData;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import level.TextureActor;

/** The locks on the merge room's locked cells; the main page fills it. */
public final class LockLayer extends Group {
    public ArrayList<TextureActor> locks;
    public MergeLevelData data;
}
