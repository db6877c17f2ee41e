/*
 * Enumerates board element kinds, each carrying a category id, a lookup code, an image path and a
 * probability weight. Constants with id 1 form the basic set returned by getBasicElementTypes,
 * while ids 2 to 17 and 101 mark special kinds that all use the blank image. getElementType maps a
 * code string back to a constant by scanning in declaration order. The public fields and setters
 * change the single shared instance of each constant, so every user of it sees the edits.
 */
package cn.lorrolix.domino.entity;

import java.util.ArrayList;
import java.util.List;

/** 
 * 类型：1.基本元素，2.金币元素，3.加步数元素，101.小炸弹
 */
public enum ElementType {
	/**
	 * Weight 100 for ele1 to ele6; ele7 and ele37 to ele46 get 50, and every constant built with
	 * the three-argument constructor gets 20.
	 */
	ele1(1, "e1", "element/ele1",100),
	ele2(1, "e2", "element/ele2",100),
	ele3(1, "e3", "element/ele3",100),
	ele4(1, "e4", "element/ele4",100),
	ele5(1, "e5", "element/ele5",100),
	ele6(1, "e6", "element/ele6",100),
	ele7(1, "e7", "element/ele7",50),
	ele8(1, "e8", "element/ele8"),
	ele9(1, "e9", "element/ele9"),
	ele10(1, "e10", "element/ele10"),
	ele11(1, "e11", "element/ele11"),
	ele12(1, "e12", "element/ele12"),
	ele13(1, "e13", "element/ele13"),
	ele14(1, "e14", "element/ele14"),
	ele15(1, "e15", "element/ele15"),
	ele16(1, "e16", "element/ele16"),
	ele17(1, "e17", "element/ele17"),
	ele18(1, "e18", "element/ele18"),
	ele19(1, "e19", "element/ele19"),
	ele20(1, "e20", "element/ele20"),
	ele21(1, "e21", "element/ele21"),
	ele22(1, "e22", "element/ele22"),
	ele23(1, "e23", "element/ele23"),
	ele24(1, "e24", "element/ele24"),
	ele25(1, "e25", "element/ele25"),
	ele26(1, "e26", "element/ele26"),
	ele27(1, "e27", "element/ele27"),
	ele28(1, "e28", "element/ele28"),
	ele29(1, "e29", "element/ele29"),
	ele30(1, "e30", "element/ele30"),
	ele31(1, "e31", "element/ele31"),
	ele32(1, "e32", "element/ele32"),
	ele33(1, "e33", "element/ele33"),
	ele34(1, "e34", "element/ele34"),
	ele35(1, "e35", "element/ele35"),
	ele36(1, "e36", "element/ele36"),
	
	
	ele37(1, "e37", "element/ele37",50),
	ele38(1, "e38", "element/ele38",50),
	ele39(1, "e39", "element/ele39",50),
	ele40(1, "e40", "element/ele40",50),
	ele41(1, "e41", "element/ele41",50),
	ele42(1, "e42", "element/ele42",50),
	ele43(1, "e43", "element/ele43",50),
	ele44(1, "e44", "element/ele44",50),
	ele45(1, "e45", "element/ele45",50),
	ele46(1, "e46", "element/ele46",50),
	

	/**
	 * Special elements: their ids are 2 to 17 and 101, never 1, so getBasicElementTypes skips
	 * them.
	 */
	eleGold(2, "e51", "element/eleBlank"),
	eleAddMoves(3, "e52", "element/eleBlank"),
	eleBig(4, "e53", "element/eleBlank"),
	ele2Sections(5, "e54", "element/eleBlank"),
	eleLock(6, "e55", "element/eleBlank"),
	eleKey(7, "e56", "element/eleBlank"),
	
	eleSafeLockA2(8, "e57", "element/eleBlank"),
	eleSafeLockA4(9, "e58", "element/eleBlank"),
	eleSafeLockA6(10, "e59", "element/eleBlank"),
	eleSafeKeyA(11, "e60", "element/eleBlank"),
	eleSafeLockB2(12, "e61", "element/eleBlank"),
	eleSafeLockB4(13, "e62", "element/eleBlank"),
	eleSafeLockB6(14, "e63", "element/eleBlank"),
	eleSafeKeyB(15, "e64", "element/eleBlank"),
	
	eleFan(16, "e65", "element/eleBlank"),
	eleHelper(17, "e64", "element/eleBlank"),
	eleBomb(101, "e101", "element/eleBlank");
	
	/** 基本元素 */
	public static final int TYPE_BASIC = 1;
	
	
	/**
	 * Equals eleBomb's id; getBasicElementTypes tests the literal 1 rather than TYPE_BASIC.
	 */
	public static final int TYPE_SMALL = 101;

	public int id;
	public String code;
	public String imageName;
	public int probability=20;

	/**
	 * Leaves the weight at 20, the same value as the field initializer.
	 */
	ElementType(int id, String code, String imageName) {
		this.id = id;
		this.code = code;
		this.imageName = imageName;
		this.probability=20;
	}
	
	ElementType(int id, String code, String imageName,int probability) {
		this.id = id;
		this.code = code;
		this.imageName = imageName;
		this.probability=probability;
	}

	/**
	 * 获得所有的基本元素类别
	 */
	public static List<ElementType> getBasicElementTypes(){
		// A new list on each call, in declaration order: ele1 to ele46, 46 entries.
		List<ElementType> eleTypes=new ArrayList<ElementType>();
		for(ElementType elementType:ElementType.values()){
			if(elementType.id==1){
				eleTypes.add(elementType);
			}
		}
		return eleTypes;
	}
	
	/**
	 * 如果有元素编码重复的情况这个方法只会返回最前面的一个数据类型，建议不要重复就好了。
	 * @param code
	 * @return
	 */
	public static ElementType getElementType(String code){
		// Linear scan of values(); a null code matches nothing, since equals(null) is false, and
		// the method yields null.
		for(ElementType elementType:ElementType.values()){
			if(elementType.code.equals(code)){
				return elementType;
			}
		}
		return null;
	}
	
	public String getCode() {
		return code;
	}

	public int getId() {
		return id;
	}

	public String getImageName() {
		return imageName;
	}

	public int getProbability() {
		return probability;
	}


	/**
	 * Setters mutate the enum constant itself, so a change lasts for the rest of the run.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setProbability(int probability) {
		this.probability = probability;
	}

}
