/*
 * Stores booleans, ints, longs and strings in libgdx Preferences as Base64 text of their string
 * form, and reads them back by decoding and parsing, falling back to the caller's default when the
 * key is absent, empty or unreadable.
 */
package app.core;

import com.badlogic.gdx.Preferences;

public final class PreferencesUtil {
   public static boolean getBoolean(String key, boolean def, Preferences preferences) {
      try {
         // Preferences.getString returns "" for an absent key, so the empty check is what selects
         // def.
         String stored = preferences.getString(key);
         // Boolean.valueOf is true only for "true" in any letter case; any other stored text
         // yields false, not def.
         return stored != null && !"".equals(stored)?Boolean.valueOf(Base64Codec.base64Decode(stored)).booleanValue():def;
      } catch (Exception e) {
         e.printStackTrace();
         return def;
      }
   }

   public static int getInt(String key, int def, Preferences preferences) {
      try {
         String stored = preferences.getString(key);
         // Text that is not a number or is out of int range throws inside the try and yields def.
         return stored != null && !"".equals(stored)?Integer.parseInt(Base64Codec.base64Decode(stored)):def;
      } catch (Exception e) {
         e.printStackTrace();
         return def;
      }
   }

   public static Long getLong(String key, long def, Preferences preferences) {
      try {
         String stored = preferences.getString(key);
         return stored != null && !"".equals(stored)?Long.valueOf(Long.parseLong(Base64Codec.base64Decode(stored))):Long.valueOf(def);
      } catch (Exception e) {
         e.printStackTrace();
         return Long.valueOf(def);
      }
   }

   public static String getString(String key, String def, Preferences preferences) {
      try {
         String stored = preferences.getString(key);
         return stored != null && !"".equals(stored)?Base64Codec.base64Decode(stored):def;
      } catch (Exception e) {
         e.printStackTrace();
         return def;
      }
   }

   public static void putBoolean(Preferences preferences, String key, boolean value, boolean immediate) {
      // Stored as Base64 of the value's text, e.g. true as Base64 of "true"; immediate flushes to
      // storage now, otherwise the write persists only on a later flush.
      preferences.putString(key, Base64Codec.base64Encode("" + value));
      if(immediate) {
         preferences.flush();
      }

   }

   public static void putInt(Preferences preferences, String key, int value, boolean immediate) {
      preferences.putString(key, Base64Codec.base64Encode("" + value));
      if(immediate) {
         preferences.flush();
      }

   }

   public static void putLong(Preferences preferences, String key, long value, boolean immediate) {
      preferences.putString(key, Base64Codec.base64Encode("" + value));
      if(immediate) {
         preferences.flush();
      }

   }

   public static void putString(Preferences preferences, String key, String value, boolean immediate) {
      // A null value is stored as the text "null" and read back as "null", not as def.
      preferences.putString(key, Base64Codec.base64Encode("" + value));
      if(immediate) {
         preferences.flush();
      }

   }
}
