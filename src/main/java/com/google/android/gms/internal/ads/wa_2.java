package com.google.android.gms.internal.ads;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A merge room's map groups (a name the game's obfuscator left under this package): b(map) finds
 * the room's content group (b) and the group its board is added to (c).
 */
public final class wa_2 {
	public final int kind;
	public Object b, c;

	public wa_2(int kind) {
		this.kind = kind;
	}

	public void b(Group map) {
		this.b = map.findActor("mergeContentGroup");
		this.c = map.findActor("mergeGroup");
	}
}
