/*
 * Looks up localized text in I18NBundles by a "bundle/key" string, preferring bundles registered
 * in its own map and otherwise fetching the bundle through the shared resource loader; getLocale
 * supplies the locale those bundles are loaded with.
 */
package app.core;

import com.badlogic.gdx.utils.I18NBundle;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Locale;

public final class Localization {
   public Locale locale = null;
   /**
    * Raw map from bundle name to I18NBundle; an entry here overrides loading through the resource
    * loader.
    */
   public final HashMap bundles = new HashMap();

   public final String format(String bundleNameWithKey, Object... args) {
      Object key = bundleNameWithKey;
      String bundleName;
      if(bundleNameWithKey.contains("/")) {
         // Splits at the first slash: "menu/title" gives bundle "menu" and key "title", "a/b/c"
         // gives bundle "a" and key "b/c"; with no slash the bundle is "vstring".
         int index = bundleNameWithKey.indexOf("/");
         bundleName = bundleNameWithKey.substring(0, index);
         key = bundleNameWithKey.substring(index + 1);
      } else {
         bundleName = "vstring";
      }

      try {
         // Any failure, such as a null bundle from the loader or a missing key, is printed and
         // turns into "".
         return this.bundles.get(bundleName) != null?((I18NBundle)this.bundles.get(bundleName)).format((String)key, args):((I18NBundle)LorroLix.resourceLoader.get(I18NBundle.class, bundleName)).format((String)key, args);
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public final Locale getLocale() {
      // The default locale is captured on the first call and kept, so later changes to the default
      // are not seen.
      if(this.locale == null) {
         this.locale = Locale.getDefault();
      }

      return this.locale;
   }

   /**
    * Same lookup rules as format, without formatting; any failure yields "".
    */
   public final String getString(String bundleName) {
      Object key = bundleName;
      String name;
      if(bundleName.contains("/")) {
         int index = bundleName.indexOf("/");
         name = bundleName.substring(0, index);
         key = bundleName.substring(index + 1);
      } else {
         name = "vstring";
      }

      try {
         return this.bundles.get(name) != null?((I18NBundle)this.bundles.get(name)).get((String)key):((I18NBundle)LorroLix.resourceLoader.get(I18NBundle.class, name)).get((String)key);
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
