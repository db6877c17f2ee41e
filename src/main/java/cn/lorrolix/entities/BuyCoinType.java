/*
 * Lists purchasable items with a product id, image, count, float price and flag; coins3 is the
 * only entry with flag 1. The subscription, ad-removal and pass entries all have count 1 and reuse
 * the coins1 image.
 */
package cn.lorrolix.entities;

public enum BuyCoinType {

	coins1("dominowings_coins1", "interface/coins1", 10, 0.99f,0), coins2("dominowings_coins2", "interface/coins2", 56, 4.99f,0), coins3(
			"dominowings_coins3", "interface/coins3", 120, 9.99f,1), coins4("dominowings_coins4", "interface/coins4", 300, 19.99f,0), weekly(
			"dominowings_weekly", "interface/coins1", 1, 1.99f,0), monthly("dominowings_monthly", "interface/coins1", 1, 4.99f,0), yearly(
			"dominowings_yearly", "interface/coins1", 1, 19.99f,0), removeAd("dominowings_noads", "interface/coins1", 1, 4.99f,0), 
			/**
			 * Uses product id free and price 0, unlike the dominowings_ ids of the other entries.
			 */
			freeCoin("free", "interface/coins1", 1, 0.00f,0),
			pass("dominowings_pass", "interface/coins1", 1, 9.99f,0),
			pass_lvup("dominowings_pass_lvup", "interface/coins1", 1, 2.99f,0);

	public String produceId;
	public String imageName;
	public int count;
	public float price;
	public int flag;

	BuyCoinType(String produceId, String imageName, int count, float price,int flag) {
		this.produceId = produceId;
		this.imageName = imageName;
		this.count = count;
		this.price = price;
		this.flag=flag;
	}
}
