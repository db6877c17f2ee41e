/*
 * BaseGroup subclass with no behaviour of its own that only carries a RankEntry in its data field.
 */
package rank;

import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

import app.rank.RankEntry;

public final class ProfileGroup extends BaseGroup {
    public RankEntry data;
}
