package app.rank.view;

/**
 * The actors of the attack (cannon) dialog: total cash, multiplier badge and group, opponent name
 * and head, info group, room group, close button and cannon Spine.
 */
public final class AttackMainViews {
	public Object contextProvider, labelProvider, nameProvider, infoProvider, executorProvider;
	public Object roomProvider, imageProvider, buttonProvider, spineProvider;
}
