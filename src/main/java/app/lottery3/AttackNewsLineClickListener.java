/*
 * Opens the attack detail dialog for a clicked news row. After a click sound, it sets the detail
 * dialog's views, the owning list dialog and the row's entry before calling build(). It then
 * registers a close callback that rebuilds the owning list through refreshList.
 */
package app.lottery3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.rank.view.NewsDetailViews;

public final class AttackNewsLineClickListener extends ClickListener {
    public final AttackNewsDialog.AttackNewsLine line;

    public AttackNewsLineClickListener(AttackNewsDialog.AttackNewsLine line){
        this.line=line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();

        AttackNewsDetailDialog lossCannonDialog = new AttackNewsDetailDialog();
        lossCannonDialog.ui = new NewsDetailViews();
        lossCannonDialog.newsListDialog = line.outer;
        lossCannonDialog.news = line.news;
        ((AttackNewsDetailDialog) lossCannonDialog.build()).setCloseCallback(new Runnable() {
            @Override
            public void run() {
                line.outer.refreshList();
            }
        });
    }
}
