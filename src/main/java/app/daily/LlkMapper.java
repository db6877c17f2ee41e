/*
 * Turns an Integer total score into a Pair2 labelled "llk"; any other input type fails the cast.
 */
package app.daily;

import java.util.function.Function;

import app.rank.model.Pair2;

public final class LlkMapper implements Function {
	@Override
	public final Object apply(Object totalScore) {
		Integer totalScore2 = (Integer) totalScore;
		return new Pair2("llk", totalScore2);
	}
}
