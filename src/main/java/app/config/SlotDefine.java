/*
 * Plain data record for one slot: group, optional count, three flags, name and key.
 */
package app.config;

/**
 * The type Slot define.
 */
public final class SlotDefine {

    public String group;

    public Integer count;
    public boolean locked;
    public boolean enabled;
    public boolean hidden;
    public String name;
    public String key;

}
