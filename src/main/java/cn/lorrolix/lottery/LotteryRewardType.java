/*
 * Lottery reward kinds, each carrying an index and two image asset paths. getType maps an int to a
 * kind by its position in values(), not by the index field. For that reason, each constant's index
 * must equal its declaration position (0 to 14), or a lookup would return a kind whose index
 * differs from the one requested.
 */
package cn.lorrolix.lottery;

import com.badlogic.gdx.math.MathUtils;

public enum LotteryRewardType {

	cash(0,"interface/imgCash","interface/imgCash2"),
	coin(1,"interface/imgCoin","interface/imgCoin2"),
	energy(2,"interface/imgEnergy","interface/imgEnergy2"),
	key(3,"interface/imgKey","interface/imgKey2"),
	boosterUndo(4,"interface/imgBoosterUndo","interface/imgBoosterUndo2"),
	boosterGoldCard(5,"interface/imgBoosterGoldCard","interface/imgBoosterGoldCard2"),
	boosterAdd5Move(6,"interface/imgBoosterAdd5Moves","interface/imgBoosterAdd5Moves2"),
	preBoosterHelper3(7,"interface/imgPreBoosterHelper3","interface/imgPreBoosterHelper32"),
	preBoosterGoldCard(8,"interface/imgPreBoosterGoldCard","interface/imgPreBoosterGoldCard2"),
	preBoosterFan(9,"interface/imgPreBoosterFan","interface/imgPreBoosterFan2"),
	cannon(10,"interface/imgCannon","interface/imgCannon2"),
	shovel(11,"interface/imgShovel","interface/imgShovel2"),
	shield(12,"interface/imgShield","interface/imgShield2"),
	jackPot(13,"interface/imgJackPot","interface/imgJackPot2"),
	doubt(14,"interface/imgDoubt","interface/imgDoubt2");

	public int index;
	public String image1;
	public String image2;

	private LotteryRewardType(int index, String image1, String image2) {
		this.index = index;
		this.image1 = image1;
		this.image2 = image2;
	}

	// 按下标获取奖励类型，越界时取边界值
	public static LotteryRewardType getType(int index) {
		// For example, -3 yields cash and 20 yields doubt, the last constant at position 14.
		index = MathUtils.clamp(index, 0, LotteryRewardType.values().length-1);
		return LotteryRewardType.values()[index];
	}

}
