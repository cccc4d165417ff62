/*
 * Reports each AssetManager load failure, with its asset descriptor and cause, through GameLog, so
 * nothing appears unless GameLog.enabled is set.
 */
package app.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

public final class AssetErrorLogger implements AssetErrorListener {
   @Override
   public final void error(AssetDescriptor desc, Throwable e) {
      String msg = "ResourceLoader Load reource error, asset=" + desc;
      GameLog.errorWithCause(msg, e);
   }
}
