/*
 * Lists cash bundles with an image, an amount, a price and popular/best flags; cash3 alone is
 * popular, cash4 alone is best, and freeCash costs 0.
 */
package cn.lorrolix.entities;

public enum BuyCashType {

	cash1("interface/cash1", 5000, 10,false,false), 
	cash2("interface/cash2", 26000, 50,false,false), 
	
	cash3("interface/cash3", 55000, 100,true,false), 
	cash4("interface/cash4", 120000, 200,false,true),
	
	freeCash("interface/cash4", 500, 0,false,false); 

	public String imageName;
	public int count;
	public int price;
	
	public boolean popular,best;

	BuyCashType(String imageName, int count, int price,boolean popular,boolean best) {
		this.imageName = imageName;
		this.count = count;
		this.price = price;
		this.popular=popular;
		this.best=best;
	}
}
