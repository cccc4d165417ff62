package app.ui3;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.EscapeRoadView;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.b_2;
import com.google.firebase.remoteconfig.internal.c_2;
import core.AppInstance;
import identity.IdSource;
import store.ConfigStore;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Untyped fields let one class act as a HUD view holder for two layouts or as a holder for the
 * remote config handler and its inputs.
 */
public final class TimerHudBinder {
   // 0 and 1 pick the layout read by bindViews; 2 wraps the remote config handler.
   public final int mode;
   public Object pendingKeys;
   public Object head;
   public Object clock;
   public Object counter;
   public Object infoGroup;
   public Object statusGroup;
   public Object timerGroup;
   public Object badge;
   public Object accessory;

   public TimerHudBinder(int mode) {
      this.mode = mode;
   }

   /**
    * Mode 2: the same pendingKeys set is handed to c_2, so keys added through either reference are
    * seen by drainPending.
    */
   public TimerHudBinder(AppInstance app, IdSource idSource, ConfigFetchHandler fetchHandler, ConfigStore store, Context context, b_2 client, ScheduledExecutorService executor) {
      this.mode = 2;
      this.pendingKeys = new LinkedHashSet();
      this.head = new c_2(app, idSource, fetchHandler, store, context, (Set)this.pendingKeys, client, executor);
      this.clock = app;
      this.counter = fetchHandler;
      this.infoGroup = idSource;
      this.statusGroup = store;
      this.timerGroup = context;
      this.badge = client;
      this.accessory = executor;
   }

   /**
    * Synchronized so the emptiness check and the call on head act on a consistent set; does
    * nothing while no keys are pending.
    */
   public final synchronized void drainPending() {
      if (!((Set)this.pendingKeys).isEmpty()) {
         ((c_2)this.head).e(0L);
      }

   }

   /**
    * Only for modes 0 and 1; in mode 2 this would replace the config fields, including
    * pendingKeys, with actors.
    */
   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.pendingKeys = (EscapeRoadView)group.findActor("timeProgressBar");
         this.head = (Label)group.findActor("levelLabel");
         this.counter = (Label)group.findActor("numLabel");
         this.clock = (Label)group.findActor("timeLabel");
         this.infoGroup = (Group)group.findActor("levelGroup");
         this.statusGroup = (Group)group.findActor("targetGroup");
         this.timerGroup = (Group)group.findActor("timeGroup");
         // Looked up only for the cast check; the result is not kept.
         Image hardIcon = (Image)group.findActor("iconHard");
         this.badge = (Image)group.findActor("unlimited");
         this.accessory = (ImageButton)group.findActor("setting");
         break;
      default:
         this.head = (Label)group.findActor("lblCapacity");
         this.counter = (Label)group.findActor("lblTime");
         this.infoGroup = (Group)group.findActor("openGroup");
         this.statusGroup = (Group)group.findActor("timeGroup");
         // Looked up only for the cast check; the result is not kept.
         Image background = (Image)group.findActor("bg");
         this.badge = (Image)group.findActor("energy");
         this.pendingKeys = (Image)group.findActor("lock");
         this.clock = (Image)group.findActor("producer");
         this.timerGroup = (NinePatchProgressBar)group.findActor("progress");
         this.accessory = (SpineActor)group.findActor("light");
      }

   }
}
