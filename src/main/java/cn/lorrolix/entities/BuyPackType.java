/*
 * Lists packs with a product id, a name key for display text, a float price, a flag and a discount
 * label. Flag is 1 only for pack_pro and 2 only for pack_champion; pack_apprentice and pack_master
 * have an empty label.
 */
package cn.lorrolix.entities;

public enum BuyPackType {

	pack_beginner("dominowings_beginner_pack", "vstring/pack_beginner",  1.99f,0,"90% off"),
	pack_advanced("dominowings_advanced_pack", "vstring/pack_advanced", 6.99f,0,"90% off"),
	pack_honor("dominowings_honor_pack", "vstring/pack_honor", 15.99f,0,"90% off"),
	
	pack_apprentice("dominowings_apprentice_pack", "vstring/pack_apprentice", 2.99f,0,""),
	pack_pro("dominowings_pro_pack", "vstring/pack_pro", 4.99f,1,"40% off"),
	pack_master("dominowings_master_pack", "vstring/pack_master", 9.99f,0,""),
	pack_champion("dominowings_champion_pack", "vstring/pack_champion", 19.99f,2,"60% off"),
	pack_discount("dominowings_discount_pack", "vstring/label_discount_pack", 4.99f,0,"90% off"),
	/**
	 * pack_discount, pack_gold_card and pack_llk_puzzle share one name key and price but keep
	 * distinct product ids.
	 */
	pack_gold_card("dominowings_wild_card_pack", "vstring/label_discount_pack", 4.99f,0,"90% off"),
	pack_llk_puzzle("dominowings_link_puzzle_pack", "vstring/label_discount_pack", 4.99f,0,"90% off"),
	;

	public String produceId;
	public String nameKey;
	public float price;
	public int flag;
	public String off;

	BuyPackType(String produceId, String nameKey,float price,int flag,String off) {
		this.produceId = produceId;
		this.nameKey = nameKey;
		this.price=price;
		this.flag=flag;
		this.off=off;
	}
}
