/*
 * A Runnable that plays the safe card's "fly" clip once, then queues "explode" on track 0.
 */
package app.card;

public final class SafeFlyTask implements Runnable{
	public final SafeCard element;
	public SafeFlyTask(SafeCard element) {
		this.element = element;
	}

	@Override
	public void run() {
		element.actor.setAnimation("fly",false);
		element.actor.addAnimation(0, "explode",false,0);
	}

}
