/*
 * Lists reward kinds, each with a short code and the path of its icon image, and looks them up by
 * position.
 */
package cn.lorrolix.reward;

import com.badlogic.gdx.math.MathUtils;

public enum RewardType {
	
	cash("cash", "interface/imgCash"),
	coin("coin", "interface/imgCoin"),
	energy("energy", "interface/imgEnergy"),
	boosterUndo("A", "interface/imgBoosterUndo"),//撤回道具
	boosterGoldCard("B", "interface/imgBoosterGoldCard"),//黄金卡牌
	boosterAdd5Moves("C", "interface/imgBoosterAdd5Moves"),//添加5步
	boosterHint("D", "interface/imgBoosterFind"),//指引
	boosterShuffle("E", "interface/imgBoosterRefresh"),//刷新
	preBoosterHelper3("P_A","interface/imgPreBoosterHelper3"),//字母：A
	preBoosterGoldCard("P_B","interface/imgPreBoosterGoldCard"),//黄金卡 字母：B
	preBoosterFan("P_C","interface/imgPreBoosterFan"),//扇 字母：C
	
    ticket("ticket", "interface/imgTicket"), 
    dailyTicket("dailyTicket", "interface/imgDailyTicket"),
	;

    /**
     * Boosters use letter codes such as "A" and pre-boosters "P_" codes, while currencies and
     * tickets reuse their own names.
     */
    public String code;
    public String image;

    RewardType(String code, String image) {
        this.code = code;
        this.image = image;
    }

    /**
     * Out-of-range indices are clamped rather than rejected: -3 returns cash at index 0, and 99
     * returns dailyTicket, the last of the 13 constants at index 12.
     */
    public static RewardType getType(int imageIndex) {
        imageIndex = MathUtils.clamp(imageIndex, 0, values().length - 1);
        return values()[imageIndex];
    }
}
