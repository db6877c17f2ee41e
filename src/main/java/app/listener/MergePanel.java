/*
 * Shows details for one board cell in an info area built from a set of widgets. showItem first
 * clears selected and target and hides the buttons, title and image group, then fills them in by
 * case. A piece on the cell shows its name, grade and image, plus a sell or remove button when
 * allowed. An empty cell with a slot shows a landmark tile and resolves target from the slot code.
 * Anything else shows only the merge-to-find message.
 */
package app.listener;

import cn.lorrolix.merge.entity.GridType;

import com.android.billingclient.api.q0_2;
import util.ObjectSextet;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import app.asset.AssetCache;
import app.grid.BaseElement;
import app.grid.CellBackground;
import app.grid.GridPosition;
import app.media.ActorUtils;
import app.resources.LocalizedStrings;
import game.merge.ElementType2;
import level.BoardState;
import level.MergeController;

public final class MergePanel extends Group {
    /**
     * showItem casts each member it uses to a button, label or group type. widgets must be set
     * before the first call.
     */
    public ObjectSextet widgets;
    public MergeController mergeManager;
    public BoardState board;
    /**
     * selected is non-null only while a piece is shown; every other path of showItem leaves it
     * null.
     */
    public BaseElement selected;
    /**
     * target holds the shown piece's model or, for an empty slot, the element resolved from the
     * slot's code. It stays null when neither applies.
     */
    public ElementType2 target;

    public final void showItem(final CellBackground cs) {
        this.selected = null;
        this.target = null;
        final ObjectSextet widgets = this.widgets;
        ((IconTextImageButton)widgets.d).setVisible(false);
        ((IconTextImageButton)widgets.e).setVisible(false);
        ((Label)widgets.b).setVisible(false);
        ((Group)widgets.c).setVisible(false);
        // A null cell skips to the merge-to-find message, and everything else stays hidden.
        if (cs != null) {
            final BoardState gameState = this.board;
            final int column = cs.column;
            final int row = cs.row;
            final BaseElement element = gameState.getPieceAt(column, row);
            if (element != null) {
                this.selected = element;
                final ElementType2 item = element.model;
                this.target = item;
                // The title reads name(LvN); an item whose grade is 3 shows "Name(Lv3)".
                final String msgMergeToNextLevel = LocalizedStrings.get("vmerge/msg_merge_to_next_level");
                ((Label)widgets.b).setVisible(true);
                ((Group)widgets.c).setVisible(true);
                ((Label)widgets.b).setText(new StringBuilder().append(LocalizedStrings.get(item.catalogInfo.nameKey)).append("(Lv").append(item.grade).append(")").toString());
                ((Label)widgets.a).setText((CharSequence)msgMergeToNextLevel);
                final q0_2 purchase = gameState.purchase;
                final int posX = element.posX;
                final int posY = element.posY;
                final GridPosition candidateGrid = ((BoardState) purchase.a).getSlotAt(posX, posY);
                // The buttons are considered only when the piece is not on a slot holding its own
                // code, either because there is no slot at that position or because the slot's
                // code differs.
                if (candidateGrid == null || !element.model.code.equals(candidateGrid.elementCode)) {
                    final String getGridType = item.gridType;
                    // Sell and remove buttons are offered only for plain grid items off their matching slot.
                    if ((getGridType == null || GridType.grid.code.equals(getGridType))
                            && element.blocker == null
                            && element.findMatchingElement() == null
                            && !"Energy".equals(item.catalogInfo.catalog) && !"Cash".equals(item.catalogInfo.catalog)) {
                        // A sell price of 25 shows the widgets.e button labelled 25. A price of 0
                        // or less shows the widgets.d button instead.
                        if (item.sellPrice > 0) {
                            ((IconTextImageButton)widgets.e).setVisible(true);
                            ((IconTextImageButton)widgets.e).setText("" + item.sellPrice);
                        }
                        else {
                            ((IconTextImageButton)widgets.d).setVisible(true);
                        }
                    }
                }
                final String image = item.image;
                ((Group)widgets.c).clear();
                final Actor actor = AssetCache.getInstance().textureCache.createImage(image);
                // Scaling.fit keeps the aspect ratio, so a 200 by 100 image in a 100 by 100 group
                // becomes 100 by 50. centerIn then centres it in the group.
                final Vector2 fit = Scaling.fit.apply(actor.getWidth(), actor.getHeight(), ((Group)widgets.c).getWidth(), ((Group)widgets.c).getHeight());
                actor.setSize(fit.x, fit.y);
                ((Group)widgets.c).addActor(actor);
                ActorUtils.centerIn(actor, actor.getParent());
            }
            else {
                // Here the slot is read from board itself. The piece path reads it from the
                // BoardState cast from purchase.
                final GridPosition candidateGrid2 = gameState.getSlotAt(column, row);
                if (candidateGrid2 != null) {
                    this.target = gameState.purchase.k(candidateGrid2.elementCode);
                    final String msgHiddenLandmark = LocalizedStrings.get("vmerge/msg_hidden_landmark");
                    final String msgMergeToFind = LocalizedStrings.get("vmerge/msg_merge_to_find");
                    ((Label)widgets.b).setVisible(true);
                    ((Group)widgets.c).setVisible(true);
                    ((Label)widgets.b).setText((CharSequence)msgHiddenLandmark);
                    ((Label)widgets.a).setText((CharSequence)msgMergeToFind);
                    ((Group)widgets.c).clear();
                    // The landmark tile is fitted the same way as a piece image, but it is
                    // highlighted rather than centred.
                    final Actor actor = AssetCache.getInstance().textureCache.createImage("mergeCommon/tileTarget");
                    final Vector2 fit = Scaling.fit.apply(actor.getWidth(), actor.getHeight(), ((Group)widgets.c).getWidth(), ((Group)widgets.c).getHeight());
                    actor.setSize(fit.x, fit.y);
                    ((Group)widgets.c).addActor(actor);
                    ActorUtils.highlight(actor);
                }
                else {
                    // With no piece and no slot, only the instruction text changes; the title and
                    // image stay hidden.
                    this.selected = null;
                    final String msgMergeToFind = LocalizedStrings.get("vmerge/msg_merge_to_find");
                    ((Label)this.widgets.a).setText((CharSequence)msgMergeToFind);
                }
            }
        }
        else {
            this.selected = null;
            final String msgMergeToFind = LocalizedStrings.get("vmerge/msg_merge_to_find");
            ((Label)this.widgets.a).setText((CharSequence)msgMergeToFind);
        }
    }
}
