package app.merge;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.producer.SpacerPanel;
import game.merge.GameConfig;

/** A rival's merge room as the attack dialog shows it: its finished elements and the targets on them. */
public final class MapLayer extends Group {
	public ArrayList<Actor> elements;
	public ArrayList<SpacerPanel> attackTargets;
	public GameConfig config;
}
