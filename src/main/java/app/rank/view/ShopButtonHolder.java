package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The actors of the room picker (SelectRoomDialog): bottom and content groups, the top group, the
 * receive-all button and the close button. Null until the dialog's initUI finds them.
 */
public final class ShopButtonHolder {
    public Actor maskPanel;
    public Actor startScreenUI;
    public Actor topGroup;
    public Actor startButton;
    public Actor closeButton;
}
