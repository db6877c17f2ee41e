/*
 * Catalogues boosters with a code, image, optional skin name, text keys, three price tiers, an
 * unlock level and a type. Constructors chain from eight to nine to ten arguments, filling in type
 * 0 and an empty skin name when these are omitted. Pre-boosters pass a skin name and type 1;
 * boosterHint and boosterShuffle use type 2; the first three constants get type 0.
 */
package cn.lorrolix.entities;

public enum BoosterType {

	boosterUndo("A","interface/imgBoosterUndo","vgame/booster_undo","vgame/booster_undo_desc",3,13,24,3),
	
	boosterGoldCard("B","interface/imgBoosterGoldCard","vgame/booster_gold_card","vgame/booster_gold_card_desc",5,22,38,4),
	
	boosterAdd5Moves("C","interface/imgBoosterAdd5Moves","vgame/booster_add5moves","vgame/booster_add5moves_desc",5,22,38,0),
	

	
	preBoosterHelper3("P_A","interface/imgPreBoosterHelper3","preBoosterHelper3","vgame/pre_booster_helper3","vgame/pre_booster_helper3_desc",4,18,34,6,1),
	preBoosterGoldCard("P_B","interface/imgPreBoosterGoldCard","preBoosterGoldCard","vgame/booster_gold_card","vgame/booster_gold_card_desc",4,18,34,8,1),
	preBoosterFan("P_C","interface/imgPreBoosterFan","preBoosterFan","vgame/pre_booster_fan","vgame/pre_booster_fan_desc",4,18,34,10,1),
	
	boosterHint("D", "interface/imgBoosterFind", "vgame/booster_find", "vgame/booster_find_desc", 3, 13, 24, 0,2),
	boosterShuffle("E", "interface/imgBoosterRefresh", "vgame/booster_shuffle", "vgame/booster_shuffle_desc", 3, 13, 24, 0,2);
	
	public String code,image,skinName,name,desc;
	public int price,price5,price10,unlockedLevel,type;
	
	/**
	 * Defaults type to 0, as used by boosterUndo, boosterGoldCard and boosterAdd5Moves.
	 */
	BoosterType(String code, String image, String name, String desc, int price, int price5, int price10, int unlockedLevel) {
		this(code, image, name, desc, price, price5, price10, unlockedLevel, 0);
	}
	
	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	public int getUnlockedLevel() {
		return unlockedLevel;
	}
	
	/**
	 * 类型：1.预游戏的，2.游戏中的
	 */
	BoosterType(String code, String image, String name, String desc, int price, int price5, int price10, int unlockedLevel,int type) {
		// Inserts an empty skin name before delegating.
		this(code, image, "", name, desc, price, price5, price10, unlockedLevel,type);
	}
	
	/**
	 * Only this constructor assigns fields; price5, price10, skinName and type are reachable only
	 * as public fields, since no getters cover them.
	 */
	BoosterType(String code, String image,String skinName, String name, String desc, int price, int price5, int price10, int unlockedLevel,int type) {
		this.code = code;
		this.image = image;
		this.skinName=skinName;
		this.name = name;
		this.desc = desc;
		this.price = price;
		this.price5 = price5;
		this.price10 = price10;
		this.unlockedLevel = unlockedLevel;
		this.type=type;
	}

}
