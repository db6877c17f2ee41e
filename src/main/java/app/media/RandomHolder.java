/*
 * Provides one shared java.util.Random, seeded from the current time in milliseconds when the
 * class is first initialized.
 */
package app.media;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public final class RandomHolder 
{
	public static final Random random;
	static
	{
		random = new Random(System.currentTimeMillis());
		new Array<>(32);
	}
}
