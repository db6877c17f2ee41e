/*
 * Holds a side button's tag image, time label and spine, each null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SiderBtnViews {
    public Image tagImage;
    public Actor timeLabel;
    public Actor spine;
}
