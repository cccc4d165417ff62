/*
 * Partition kinds keyed by one-letter codes.
 */
package cn.lorrolix.triple.entity;

/**
 * 围墙类型
 */
public enum PartitionType {
    solid("P"), //实心围墙
    union("p"); //联盟围墙
    String code;
    PartitionType(String code){
        this.code = code;
    }

    /**
     * Case-sensitive lookup: "P" gives solid, "p" union, and anything else, including null, gives
     * null.
     */
    public static PartitionType getPartitionType(String code){
        PartitionType[] values = values();
        PartitionType type = null;
        for(PartitionType t :values){
            if(t.code.equals(code)){
                type = t;
                break;
            }
        }
        return type;
    }
}
