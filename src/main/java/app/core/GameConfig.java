/*
 * Lazily creates one shared GameConfig that holds key-value settings read as UTF-8 from the
 * internal file config.properties; getProperty reads from that table.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStreamReader;
import java.util.Properties;

public final class GameConfig {
   /**
    * Start of the names of the game's preference files.
    */
   public static String preferencesPrefix = "goodsSort";
   public static GameConfig instance;
   public Properties properties;

   /**
    * Synchronized so concurrent first calls create one instance; the file is read only by the call
    * that creates it.
    */
   public static synchronized GameConfig getInstance() {
      if(instance == null) {
         instance = new GameConfig();
         instance.properties = loadProperties(Gdx.files.internal("config.properties"));
      }

      return instance;
   }

   public static Properties loadProperties(FileHandle handle) {
      Properties properties = new Properties();

      try {
         properties.load(new InputStreamReader(handle.read(), "UTF-8"));
         return properties;
      } catch (Exception e) {
         // On any read or parse failure the error is logged and null is returned instead of a
         // partly filled table.
         GameLog.errorWithCause("read() - error,fh=" + handle.path() + ",e=" + e.getMessage(), e);
         return null;
      }
   }

   public final String getProperty(String key) {
      return (String)this.properties.get(key);
   }
}
