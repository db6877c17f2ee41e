/*
 * Tile kinds for the llk mini game, each pairing a short code with an image asset path.
 * getElementType scans all 46 constants in declaration order and returns the first whose code
 * equals the argument. It returns null when none matches, including when the argument is null.
 */
package cn.lorrolix.minigame.llk;

public enum ElementType {

	ele1("e1", "element/ele1"),
	ele2("e2", "element/ele2"),
	ele3("e3", "element/ele3"),
	ele4("e4", "element/ele4"),
	ele5("e5", "element/ele5"),
	ele6("e6", "element/ele6"),
	ele7("e7", "element/ele7"),
	ele8("e8", "element/ele8"),
	ele9("e9", "element/ele9"),
	ele10("e10", "element/ele10"),
	ele11("e11", "element/ele11"),
	ele12("e12", "element/ele12"),
	ele13("e13", "element/ele13"),
	ele14("e14", "element/ele14"),
	ele15("e15", "element/ele15"),
	ele16("e16", "element/ele16"),
	ele17("e17", "element/ele17"),
	ele18("e18", "element/ele18"),
	ele19("e19", "element/ele19"),
	ele20("e20", "element/ele20"),
	ele21("e21", "element/ele21"),
	ele22("e22", "element/ele22"),
	ele23("e23", "element/ele23"),
	ele24("e24", "element/ele24"),
	ele25("e25", "element/ele25"),
	ele26("e26", "element/ele26"),
	ele27("e27", "element/ele27"),
	ele28("e28", "element/ele28"),
	ele29("e29", "element/ele29"),
	ele30("e30", "element/ele30"),
	ele31("e31", "element/ele31"),
	ele32("e32", "element/ele32"),
	ele33("e33", "element/ele33"),
	ele34("e34", "element/ele34"),
	ele35("e35", "element/ele35"),
	ele36("e36", "element/ele36"),
	ele37("e37", "element/ele37"),
	ele38("e38", "element/ele38"),
	ele39("e39", "element/ele39"),
	ele40("e40", "element/ele40"),
	ele41("e41", "element/ele41"),
	ele42("e42", "element/ele42"),
	ele43("e43", "element/ele43"),
	ele44("e44", "element/ele44"),
	ele45("e45", "element/ele45"),
	ele46("e46", "element/ele46"),
	;

	public String code;
	public String imageName;

    ElementType(String code, String imageName) {
        this.code=code;
        this.imageName=imageName;
    }

    public static ElementType getElementType(String code) {
        for (ElementType et : ElementType.values()) {
            // The match is exact and case-sensitive: "e7" finds ele7, while "E7" or " e7" finds
            // nothing.
            if (et.code.equals(code)) {
                return et;
            }
        }
        // Callers must handle null for unknown codes.
        return null;
    }

}
