/*
 * A Runnable that plays the key card's "fly" clip once, then queues "explode" on track 0.
 */
package app.card;

public final class KeyFlyTask implements Runnable{
	public final KeyCard card;
	public KeyFlyTask(KeyCard card) {
		this.card = card;
	}

	@Override
	public void run() {
		card.actor.setAnimation("fly",false);
		card.actor.addAnimation(0, "explode",false,0);
	}

}
