/*
 * Level modes keyed by a type string equal to each constant's name.
 */
package cn.lorrolix.triple.entity;

public enum LevelMode {
    normal("normal"),
    movableTarget("movableTarget"),
    staticTarget("staticTarget"),
    escape("escape"),
    road("road");

    public String type;

    LevelMode(String type){
        this.type = type;
    }

    /**
     * Exact, case-sensitive match; an unknown or null string yields normal, so "Road" gives
     * normal.
     */
    public static LevelMode getMode(String modeStr){
        LevelMode result = normal;
        LevelMode[] values = values();
        for(LevelMode lm :values){
            if(lm.type.equals(modeStr)){
                result = lm;
                break;
            }
        }
        return result;
    }
}
