/*
 * Catalogue of tile kinds, each with a lookup code, image path, guessing image path and type
 * string. Ninety basic kinds form three sets of thirty (ele, eleB, eleC) that reuse the codes 1 to
 * 30 and differ only in image folder; the other kinds use core/blank images and carry their own
 * type. getElementType turns a code back into a kind, the three list methods each return one basic
 * set, and isBasic separates the basic sets from the rest.
 */
package cn.lorrolix.triple.entity;

import java.util.ArrayList;
import java.util.List;

public enum ElementType {
    /**
     * Codes 1 to 30 are shared with eleB and eleC; getElementType scans in declaration order, so
     * these constants win every numeric code lookup.
     */
    ele1("1","element/ele1","element/eleB1"),
    ele2("2","element/ele2","element/eleB2"),
    ele3("3","element/ele3","element/eleB3"),
    ele4("4","element/ele4","element/eleB4"),
    ele5("5","element/ele5","element/eleB5"),
    ele6("6","element/ele6","element/eleB6"),
    ele7("7","element/ele7","element/eleB7"),
    ele8("8","element/ele8","element/eleB8"),
    ele9("9","element/ele9","element/eleB9"),
    ele10("10","element/ele10","element/eleB10"),
    ele11("11","element/ele11","element/eleB11"),
    ele12("12","element/ele12","element/eleB12"),
    ele13("13","element/ele13","element/eleB13"),
    ele14("14","element/ele14","element/eleB14"),
    ele15("15","element/ele15","element/eleB15"),
    ele16("16","element/ele16","element/eleB16"),
    ele17("17","element/ele17","element/eleB17"),
    ele18("18","element/ele18","element/eleB18"),
    ele19("19","element/ele19","element/eleB19"),
    ele20("20","element/ele20","element/eleB20"),
    ele21("21","element/ele21","element/eleB21"),
    ele22("22","element/ele22","element/eleB22"),
    ele23("23","element/ele23","element/eleB23"),
    ele24("24","element/ele24","element/eleB24"),
    ele25("25","element/ele25","element/eleB25"),
    ele26("26","element/ele26","element/eleB26"),
    ele27("27","element/ele27","element/eleB27"),
    ele28("28","element/ele28","element/eleB28"),
    ele29("29","element/ele29","element/eleB29"),
    ele30("30","element/ele30","element/eleB30"),
    /**
     * Same codes as the ele set, so while codes are unchanged no code lookup returns an eleB
     * constant; reach them through getBasicBElementTypes or by name.
     */
    eleB1("1","elementB/ele1","elementB/eleB1"),
    eleB2("2","elementB/ele2","elementB/eleB2"),
    eleB3("3","elementB/ele3","elementB/eleB3"),
    eleB4("4","elementB/ele4","elementB/eleB4"),
    eleB5("5","elementB/ele5","elementB/eleB5"),
    eleB6("6","elementB/ele6","elementB/eleB6"),
    eleB7("7","elementB/ele7","elementB/eleB7"),
    eleB8("8","elementB/ele8","elementB/eleB8"),
    eleB9("9","elementB/ele9","elementB/eleB9"),
    eleB10("10","elementB/ele10","elementB/eleB10"),
    eleB11("11","elementB/ele11","elementB/eleB11"),
    eleB12("12","elementB/ele12","elementB/eleB12"),
    eleB13("13","elementB/ele13","elementB/eleB13"),
    eleB14("14","elementB/ele14","elementB/eleB14"),
    eleB15("15","elementB/ele15","elementB/eleB15"),
    eleB16("16","elementB/ele16","elementB/eleB16"),
    eleB17("17","elementB/ele17","elementB/eleB17"),
    eleB18("18","elementB/ele18","elementB/eleB18"),
    eleB19("19","elementB/ele19","elementB/eleB19"),
    eleB20("20","elementB/ele20","elementB/eleB20"),
    eleB21("21","elementB/ele21","elementB/eleB21"),
    eleB22("22","elementB/ele22","elementB/eleB22"),
    eleB23("23","elementB/ele23","elementB/eleB23"),
    eleB24("24","elementB/ele24","elementB/eleB24"),
    eleB25("25","elementB/ele25","elementB/eleB25"),
    eleB26("26","elementB/ele26","elementB/eleB26"),
    eleB27("27","elementB/ele27","elementB/eleB27"),
    eleB28("28","elementB/ele28","elementB/eleB28"),
    eleB29("29","elementB/ele29","elementB/eleB29"),
    eleB30("30","elementB/ele30","elementB/eleB30"),
    /**
     * Same codes again with images from elementC; reach them through getBasicCElementTypes or by
     * name.
     */
    eleC1("1","elementC/ele1","elementC/eleB1"),
    eleC2("2","elementC/ele2","elementC/eleB2"),
    eleC3("3","elementC/ele3","elementC/eleB3"),
    eleC4("4","elementC/ele4","elementC/eleB4"),
    eleC5("5","elementC/ele5","elementC/eleB5"),
    eleC6("6","elementC/ele6","elementC/eleB6"),
    eleC7("7","elementC/ele7","elementC/eleB7"),
    eleC8("8","elementC/ele8","elementC/eleB8"),
    eleC9("9","elementC/ele9","elementC/eleB9"),
    eleC10("10","elementC/ele10","elementC/eleB10"),
    eleC11("11","elementC/ele11","elementC/eleB11"),
    eleC12("12","elementC/ele12","elementC/eleB12"),
    eleC13("13","elementC/ele13","elementC/eleB13"),
    eleC14("14","elementC/ele14","elementC/eleB14"),
    eleC15("15","elementC/ele15","elementC/eleB15"),
    eleC16("16","elementC/ele16","elementC/eleB16"),
    eleC17("17","elementC/ele17","elementC/eleB17"),
    eleC18("18","elementC/ele18","elementC/eleB18"),
    eleC19("19","elementC/ele19","elementC/eleB19"),
    eleC20("20","elementC/ele20","elementC/eleB20"),
    eleC21("21","elementC/ele21","elementC/eleB21"),
    eleC22("22","elementC/ele22","elementC/eleB22"),
    eleC23("23","elementC/ele23","elementC/eleB23"),
    eleC24("24","elementC/ele24","elementC/eleB24"),
    eleC25("25","elementC/ele25","elementC/eleB25"),
    eleC26("26","elementC/ele26","elementC/eleB26"),
    eleC27("27","elementC/ele27","elementC/eleB27"),
    eleC28("28","elementC/ele28","elementC/eleB28"),
    eleC29("29","elementC/ele29","elementC/eleB29"),
    eleC30("30","elementC/ele30","elementC/eleB30"),
    /**
     * Special kinds draw core/blank for both images, have codes starting with e, and pass a fourth
     * argument that replaces the basic type.
     */
    eleBomb("e1","core/blank","core/blank","bomb"),
    eleMagnet("e2","core/blank","core/blank","magnet"),
    eleCrystalBall("e3","core/blank","core/blank","crystalBall"),
    eleClock("e4","core/blank","core/blank","clock"),
    eleBalloon("e5","core/blank","core/blank","balloon"),
    /**
     * The fourteen egg kinds have distinct codes e6 to e19 but share the type egg, equal to
     * TYPE_EGG.
     */
    eleEggA("e6","core/blank","core/blank","egg"),
    eleEggA2("e7","core/blank","core/blank","egg"),
    eleEggB("e8","core/blank","core/blank","egg"),
    eleEggB2("e9","core/blank","core/blank","egg"),
    eleEggC("e10","core/blank","core/blank","egg"),
    eleEggC2("e11","core/blank","core/blank","egg"),
    eleEggD("e12","core/blank","core/blank","egg"),
    eleEggD2("e13","core/blank","core/blank","egg"),
    eleEggE("e14","core/blank","core/blank","egg"),
    eleEggE2("e15","core/blank","core/blank","egg"),
    eleEggF("e16","core/blank","core/blank","egg"),
    eleEggF2("e17","core/blank","core/blank","egg"),
    eleEggG("e18","core/blank","core/blank","egg"),
    eleEggG2("e19","core/blank","core/blank","egg"),
    /**
     * blank and randomAll use the symbol codes # and @ instead of digits.
     */
    blank("#","core/blank","core/blank","blank"),
    randomAll("@","core/blank","core/blank","randomAll");

    /**
     * Values stored in type; isBasic compares against TYPE_BASIC, while TYPE_EGG is not read
     * inside this enum.
     */
    public static final String TYPE_BASIC = "basic";
    public static final String TYPE_EGG = "egg";

    /**
     * These fields are public and mutable on shared constants, so any write, direct or through a
     * setter, is seen by every user of that constant for the rest of the run.
     */
    public String code;
    public String imageName;
    public String guessingImageName;
    public String type;

    /**
     * Builds a new ArrayList on each call with eleB1 to eleB30 in order, so index 0 is eleB1 and
     * index 29 is eleB30; callers may change the list without touching the enum.
     */
    public static List<ElementType> getBasicBElementTypes() {
        List<ElementType> aa = new ArrayList<ElementType>();
        aa.add(eleB1);
        aa.add(eleB2);
        aa.add(eleB3);
        aa.add(eleB4);
        aa.add(eleB5);
        aa.add(eleB6);
        aa.add(eleB7);
        aa.add(eleB8);
        aa.add(eleB9);
        aa.add(eleB10);
        aa.add(eleB11);
        aa.add(eleB12);
        aa.add(eleB13);
        aa.add(eleB14);
        aa.add(eleB15);
        aa.add(eleB16);
        aa.add(eleB17);
        aa.add(eleB18);
        aa.add(eleB19);
        aa.add(eleB20);
        aa.add(eleB21);
        aa.add(eleB22);
        aa.add(eleB23);
        aa.add(eleB24);
        aa.add(eleB25);
        aa.add(eleB26);
        aa.add(eleB27);
        aa.add(eleB28);
        aa.add(eleB29);
        aa.add(eleB30);
        return aa;
    }
    /**
     * Same pattern for eleC1 to eleC30.
     */
    public static List<ElementType> getBasicCElementTypes() {
        List<ElementType> aa = new ArrayList<ElementType>();
        aa.add(eleC1);
        aa.add(eleC2);
        aa.add(eleC3);
        aa.add(eleC4);
        aa.add(eleC5);
        aa.add(eleC6);
        aa.add(eleC7);
        aa.add(eleC8);
        aa.add(eleC9);
        aa.add(eleC10);
        aa.add(eleC11);
        aa.add(eleC12);
        aa.add(eleC13);
        aa.add(eleC14);
        aa.add(eleC15);
        aa.add(eleC16);
        aa.add(eleC17);
        aa.add(eleC18);
        aa.add(eleC19);
        aa.add(eleC20);
        aa.add(eleC21);
        aa.add(eleC22);
        aa.add(eleC23);
        aa.add(eleC24);
        aa.add(eleC25);
        aa.add(eleC26);
        aa.add(eleC27);
        aa.add(eleC28);
        aa.add(eleC29);
        aa.add(eleC30);
        return aa;
    }
    /**
     * Fresh list of ele1 to ele30; index i holds the kind whose code is i + 1 while codes are
     * unchanged.
     */
    public static List<ElementType> getBasicElementTypes() {
        List<ElementType> aa = new ArrayList<ElementType>();
        aa.add(ele1);
        aa.add(ele2);
        aa.add(ele3);
        aa.add(ele4);
        aa.add(ele5);
        aa.add(ele6);
        aa.add(ele7);
        aa.add(ele8);
        aa.add(ele9);
        aa.add(ele10);
        aa.add(ele11);
        aa.add(ele12);
        aa.add(ele13);
        aa.add(ele14);
        aa.add(ele15);
        aa.add(ele16);
        aa.add(ele17);
        aa.add(ele18);
        aa.add(ele19);
        aa.add(ele20);
        aa.add(ele21);
        aa.add(ele22);
        aa.add(ele23);
        aa.add(ele24);
        aa.add(ele25);
        aa.add(ele26);
        aa.add(ele27);
        aa.add(ele28);
        aa.add(ele29);
        aa.add(ele30);
        return aa;
    }

    /**
     * Linear scan over values() with exact string comparison; the first match in declaration order
     * wins, so "7" yields ele7 and "e3" yields eleCrystalBall. An unknown code or null returns
     * null, since equals(null) is false.
     */
    public static ElementType getElementType(String code){
        ElementType[] values = ElementType.values();
        for(ElementType et : values){
            if(et.code.equals(code)){
                return et;
            }
        }
        return null;
    }

    /**
     * Three-argument constants default to TYPE_BASIC, which makes all ninety ele, eleB and eleC
     * kinds basic.
     */
    ElementType(String code, String imageName,String guessingImageName) {
        this(code, imageName, guessingImageName, TYPE_BASIC);
    }

    /**
     * Stores the values as given; the type string alone decides isBasic.
     */
    ElementType(String code, String imageName,String guessingImageName, String type) {
        this.code = code;
        this.imageName = imageName;
        this.guessingImageName = guessingImageName;
        this.type = type;
    }

    /**
     * Constant-first equals, so a type set to null returns false instead of throwing.
     */
    public boolean isBasic(){
        return TYPE_BASIC.equals(this.type);
    }

    public String getCode() {
        return code;
    }

    public String getGuessingImageName() {
        return guessingImageName;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * Changing a code changes what getElementType finds: after ele1.setCode("x"),
     * getElementType("1") returns eleB1.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Image setters change the paths of the shared constant for all its users.
     */
    public void setGuessingImageName(String guessingImageName) {
        this.guessingImageName = guessingImageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }


}
