package app.levels;

import com.badlogic.gdx.Gdx;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

/**
 * The PK party's levels, read from pk_levels.txt; each PK game plays three of them. Its sweep-line
 * members wait in pending as LevelRegistryWaiting.
 */
public final class LevelRegistry
{
	public static LevelRegistry instance;
	public ArrayList levels;
	
	/**
	 * Created and loaded on the first call only. The method is synchronized so two threads cannot
	 * both see null, each build a registry and each load the levels.
	 */
	public synchronized static LevelRegistry getInstance() {
		if(instance == null) {
			instance = new LevelRegistry();
			instance.loadLevels();
		}
		return  instance;
	}

	public ArrayList pickLevels()
	{
		// Shuffles a copy and takes the first three. Fewer than three loaded levels makes get
		// throw.
		ArrayList selectedLevels = new ArrayList(levels);
		java.util.Collections.shuffle(selectedLevels);
		ArrayList levels = new ArrayList();
		for(int i = 0 ; i < 3; i++)
			levels.add(selectedLevels.get(i));
		return levels;
	}
	
	/**
	 * Entries that fail to convert are printed and dropped, so the list can be shorter than the
	 * comma count suggests.
	 */
	public void loadLevels() {
		levels = new ArrayList();
		String lv=Gdx.files.internal("pk_levels.txt").readString();
		String[] lva=lv.split(",");
		for(String e:lva) {
			try {
				int le=AppUtils.toInt(e);
				levels.add(le);
			}
			catch(Exception g) {
				g.printStackTrace();
			}
		}
	}
}
