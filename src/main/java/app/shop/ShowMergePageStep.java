package app.shop;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.listener.MergePanel2;

/**
 * The entry flow's merge step (MainPage.GoMergeStep): added to the merge page, it shows the merge
 * view on the page's next act and ends.
 */
public final class ShowMergePageStep extends Action {
    @Override
    public final boolean act(float delta) {
        ((MergePanel2) getActor()).guide.showMergeView();
        return true;
    }
}
