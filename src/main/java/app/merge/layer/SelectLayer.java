package app.merge.layer;

import app.level.MergeLevelData;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/** The merge room's cell highlights (the selected cell and a drop target), hidden until used. */
public final class SelectLayer extends Group {
    public MergeLevelData data;
    public SpineActor primary;
    public SpineActor secondary;
}
