package app.flow.handlers;

import app.card.ElementCard;

/**
 * A card's end after its explosion: kind 12 takes the exploded card off the stage and runs the step
 * that follows.
 */
public final class ExplodedCardRemover implements Runnable {
	public final int kind;
	public final Object target;
	public final Runnable next;
	public final boolean flag;

	public ExplodedCardRemover(int kind, Object target, Runnable next, boolean flag) {
		this.kind = kind;
		this.target = target;
		this.next = next;
		this.flag = flag;
	}

	@Override
	public void run() {
		if (kind == 12) {
			((ElementCard) target).remove();
			next.run();
		}
	}
}
