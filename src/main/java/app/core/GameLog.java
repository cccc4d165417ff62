/*
 * Thin static wrapper over Gdx.app logging under one shared tag; every method does nothing while
 * enabled is false, which is its starting value.
 */
package app.core;

import com.badlogic.gdx.Gdx;

public final class GameLog {
   public static boolean enabled = false;
   public static String TAG = "LogUtil";

   public static void debug(String msg) {
      if(enabled) {
         // libgdx prints debug output only when the application's log level allows debug messages.
         Gdx.app.debug(TAG, msg);
      }

   }

   public static void error(String msg) {
      if(enabled) {
         Gdx.app.error(TAG, msg);
      }

   }

   public static void errorWithCause(String msg, Throwable e) {
      if(enabled) {
         Gdx.app.error(TAG, msg, e);
      }

   }

   public static void info(String msg) {
      if(enabled) {
         Gdx.app.log(TAG, msg);
      }

   }
}
