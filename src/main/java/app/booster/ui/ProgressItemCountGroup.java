package app.booster.ui;

import com.lorrolix.common.scene2d.ui.actors.ProgressBar;

public final class ProgressItemCountGroup extends ItemCountGroup{
    public ProgressBar progressBar;
    @Override
    public final void updateText(){
        super.updateText();
        // The bar total is 5. The current value comes from WinStreak.streak(), not from count.
        progressBar.setTotalProgress(5.0F);
        progressBar.setCurrentProgress(WinStreak.streak());
    }
    @Override
    public final void initUI(){
        super.initUI();
        progressBar = findActor("progressBar");
    }
}
