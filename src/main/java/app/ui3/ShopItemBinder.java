/*
 * Serves two roles that share the same five Object fields. When built with an int, bindViews fills
 * those fields from a scene2d group: mode 0 reads images and groups such as bg, lock and bgGroup,
 * and any other mode reads labels and buttons such as lblInfo and sell. The ca_2 constructor sets
 * mode to 2 and turns the object into a zzdgw builder: the zza to zze setters store values in
 * those fields and return this for chaining, and zzh hands them to a new ka_2. Both roles write
 * the same fields, so a bindViews call on a builder leaves views there, and zzh then fails its
 * casts.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.ButtonLike;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzdgw;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzeiw;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzekt;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfes;
import com.google.android.gms.internal.ads.zzhbk;

public final class ShopItemBinder implements zzdgw {
   /**
    * Typed Object because each field holds either a view (Image, Label, Group or ButtonLike) or a
    * builder input, depending on how the object is used.
    */
   public Object background;
   public Object content;
   public Object title;
   public Object status;
   public Object action;
   // 0 and 1 pick the layout read by bindViews; 2 is the ads component builder.
   public final int mode;
   /**
    * Holds the ca_2 given to the builder constructor, or in view mode the bgGroup or imgGroup
    * group.
    */
   public Object root;

   public ShopItemBinder(int mode) {
      this.mode = mode;
   }

   public ShopItemBinder(ca_2 parent) {
      this.mode = 2;
      this.root = parent;
   }

   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.root = (Group)group.findActor("bgGroup");
         this.content = (Group)group.findActor("imgGroup");
         this.background = (Image)group.findActor("bg");
         this.title = (Image)group.findActor("direct");
         this.status = (Image)group.findActor("lock");
         this.action = (Image)group.findActor("select");
         break;
      default:
         this.content = (Label)group.findActor("lblInfo");
         this.title = (Label)group.findActor("lblTitle");
         this.root = (Group)group.findActor("imgGroup");
         this.status = (ButtonLike)group.findActor("delete");
         this.action = (ButtonLike)group.findActor("sell");
         this.background = (Image)group.findActor("bg");
      }

   }

   /**
    * Each setter stores its argument in one field without checking it, so null is kept. Calling a
    * setter again replaces the earlier value.
    */
   @Override
   public zzcwr zza(zzezp value) {
      this.background = value;
      return this;
   }

   @Override
   public zzcwr zzb(zzfam value) {
      this.content = value;
      return this;
   }

   @Override
   public zzdgw zzc(zzekt value) {
      this.action = value;
      return this;
   }

   @Override
   public zzdgw zzd(zzddc value) {
      this.title = value;
      return this;
   }

   @Override
   public zzdgw zze(zzcwv value) {
      this.status = value;
      return this;
   }

   @Override
   public zzdgx zzh() {
      // title, status and action go through zzhbk.zzc with their expected class before
      // construction. content, background and root reach ka_2 without that call.
      zzhbk.zzc((zzddc)this.title, zzddc.class);
      zzhbk.zzc((zzcwv)this.status, zzcwv.class);
      zzhbk.zzc((zzekt)this.action, zzekt.class);
      // These module objects are new on every zzh call, so separate builds never share them.
      zzcug cugModule = new zzcug();
      zzfes fesModule = new zzfes();
      zzcwb cwbModule = new zzcwb();
      zzdtc dtcModule = new zzdtc();
      // Each cast throws ClassCastException if the field still holds a view from bindViews rather
      // than a value from a setter.
      zzddc ddc = (zzddc)this.title;
      zzcwv cwv = (zzcwv)this.status;
      // zzeiy.zza() supplies the one ka_2 argument that is not kept in a field.
      zzeiw eiw = zzeiy.zza();
      zzekt ekt = (zzekt)this.action;
      zzfam fam = (zzfam)this.content;
      zzezp ezp = (zzezp)this.background;
      ca_2 parent = (ca_2)this.root;
      return new ka_2(parent, cugModule, fesModule, cwbModule, dtcModule, ddc, cwv, eiw, ekt, fam, ezp);
   }
}
