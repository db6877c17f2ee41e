package widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A view holder: the actors its owner finds in its layout (the task chest's ad offer, the card
 * queue, the unlock-room dialog, the merge board's ad reward bubble).
 */
public final class CounterWidgets {
	public Object numLabel, btnWatchAd;
	public Group currentGroup, queueGroup;
	public Object image, okButton;
	public Object label, actor;
}
