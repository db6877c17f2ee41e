/*
 * Holds a connect group, two images, connect and play buttons and a privacy policy label as public
 * fields, each null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class PromoPanel {

    public Group connectGroup;
    public Image firstLoginReward, loadingImage;
    public TextImageButton connectButton, playButton;
    public Label privacyPolicyLabel;
}
