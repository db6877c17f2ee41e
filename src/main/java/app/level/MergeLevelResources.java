/*
 * Container with no behaviour: public preference handles of long, string, boolean and int kinds,
 * two untyped HashMaps and a MergeState, all null until assigned because no constructor sets them.
 */
package app.level;

import app.rank.view.MergeState;

import java.util.HashMap;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringPreference;

public final class MergeLevelResources {
    /**
     * Raw HashMap, so callers must cast both keys and values.
     */
    public HashMap mapA;
    public LongPreference counterA;
    public StringPreference header;
    public BooleanPreference pending;
    public HashMap mapB;
    public LongPreference counterB;
    public StringPreference footer;
    public StringPreference banner;
    public StringPreference label;
    public StringPreference button;
    public IntPreference config;
    public MergeState renderer;
    public StringPreference board;
    public StringPreference dialog;
    public IntPreference loader;
    public StringPreference hud;
    public BooleanPreference cache;
    public StringPreference overlay;
}
