/*
 * Maps six treasure packs to product ids and float prices, from 0.99 to 19.99.
 */
package cn.lorrolix.entities;

public enum BuyTreasureType {

	treasure_pack1("dominowings_treasure_pack1", 0.99f),
	treasure_pack2("dominowings_treasure_pack2", 2.99f),
	treasure_pack3("dominowings_treasure_pack3", 5.99f),
	treasure_pack4("dominowings_treasure_pack4", 9.99f),
	treasure_pack5("dominowings_treasure_pack5", 14.99f),
	treasure_pack6("dominowings_treasure_pack6", 19.99f);

	BuyTreasureType(String produceId, float price) {
		this.produceId = produceId;
		this.price = price;
	}

	public String produceId;
	public float price;

	/**
	 * Linear scan over values(); returns null when no id matches, including for a null argument,
	 * since equals(null) is false.
	 */
	public static BuyTreasureType getTreasureType(String produceId) {
		for (BuyTreasureType treasureType : BuyTreasureType.values()) {
			if (treasureType.produceId.equals(produceId)) {
				return treasureType;
			}
		}
		return null;
	}

}
