package app.rank.model;

/** A lottery-ticket offer of the ticket shop: so many tickets for a price in cash. */
public final class TicketOffer {
	public final int count;
	public final long price;

	public TicketOffer(int count, long price) {
		this.count = count;
		this.price = price;
	}
}
