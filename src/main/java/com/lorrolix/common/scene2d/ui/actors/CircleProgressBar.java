package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A ring drawn from one region, shown clockwise from the top as far as its percent (0 to 1). On a
 * batch that draws no polygons the whole ring shows once percent reaches 1.
 */
public class CircleProgressBar extends Actor {
	static final int SEGMENTS = 36;
	public final TextureRegion region;
	public float percent;

	public CircleProgressBar(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void setPercent(float percent) {
		this.percent = MathUtils.clamp(percent, 0, 1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (percent <= 0) return;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		if (percent >= 1 || !(batch instanceof PolygonSpriteBatch)) {
			if (percent >= 1) batch.draw(region, getX(), getY(), getWidth(), getHeight());
			return;
		}
		int n = Math.max(1, MathUtils.ceil(SEGMENTS * percent));
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		// A fan around the centre: the centre, then points on the edge from 90 degrees clockwise.
		float[] vertices = new float[(n + 2) * 2];
		short[] triangles = new short[n * 3];
		vertices[0] = w / 2;
		vertices[1] = h / 2;
		for (int i = 0; i <= n; i++) {
			float angle = 90 - 360 * percent * i / n;
			// Edge points lie on the square around the ring so the whole region can show.
			float dx = MathUtils.cosDeg(angle), dy = MathUtils.sinDeg(angle);
			float scale = 1 / Math.max(Math.abs(dx), Math.abs(dy));
			vertices[2 + i * 2] = w / 2 + dx * scale * w / 2;
			vertices[3 + i * 2] = h / 2 + dy * scale * h / 2;
			if (i < n) {
				triangles[i * 3] = 0;
				triangles[i * 3 + 1] = (short) (i + 1);
				triangles[i * 3 + 2] = (short) (i + 2);
			}
		}
		((PolygonSpriteBatch) batch).draw(new PolygonRegion(region, vertices, triangles), getX(), getY(), getWidth(), getHeight());
	}
}
