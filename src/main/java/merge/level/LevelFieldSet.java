package merge.level;

import cn.lorrolix.frame.data.fields.BooleanField;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;
import cn.lorrolix.frame.data.fields.StringField;

import java.util.HashMap;

/**
 * Bag of typed level fields; the two raw maps hold the extra int and long fields by key.
 */
public final class LevelFieldSet {
    public final HashMap intFields = new HashMap();
    public final HashMap longFields = new HashMap();
    public IntField levelNum;
    public StringField label;
    public BooleanField enabled;
    public StringField icon;
    public StringField title;
    public StringField description;
    public StringField tag;
    public StringField sound;
    public StringField url;
    public LongField timestamp;
    public BooleanField locked;
    public IntField stars;
}
