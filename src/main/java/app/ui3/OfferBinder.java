package app.ui3;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.ButtonLike;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.zzcio;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcrr;
import com.google.android.gms.internal.ads.zzcrs;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzeiw;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzekt;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfal;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcf;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfcj;
import com.google.android.gms.internal.ads.zzfcl;
import com.google.android.gms.internal.ads.zzfco;
import com.google.android.gms.internal.ads.zzfcp;
import com.google.android.gms.internal.ads.zzfdk;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfes;
import com.google.android.gms.internal.ads.zzhbb;
import com.google.android.gms.internal.ads.zzhbc;
import com.google.android.gms.internal.ads.zzhbd;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.ads.zzhbp;

/**
 * One class plays three roles with shared untyped fields: an offer view holder, an ads component
 * builder, and a holder of providers built from a parent component.
 */
public final class OfferBinder implements zzcrr, zzfcl {
   public Object parent;
   public Object amount;
   public Object timesGroup;
   public Object countGroup;
   public Object tagGroup;
   public Object noAd;
   public Object watchAd;
   public Object picture;
   public Object reminder;
   public Object tagBackground;

   /**
    * Builder constructor: parent must stay a ca_2 for zzh to build the component.
    */
   public OfferBinder(ca_2 parent) {
      this.parent = parent;
   }

   /**
    * Overwrites parent with a Label, so after this call zzh can no longer build a component.
    */
   public final void bindViews(Group group) {
      this.parent = (Label)group.findActor("coinsLabel");
      this.amount = (Label)group.findActor("numLabel");
      this.timesGroup = (Group)group.findActor("letfTimesGroup");
      this.countGroup = (Group)group.findActor("numGroup");
      this.tagGroup = (Group)group.findActor("tagGroup");
      this.noAd = (ButtonLike)group.findActor("noAd");
      this.watchAd = (ButtonLike)group.findActor("watchAd");
      this.picture = (Image)group.findActor("img");
      this.reminder = (Image)group.findActor("reminder");
      this.tagBackground = (Image)group.findActor("tagBg");
   }

   @Override
   public zzcwr zza(zzezp value) {
      this.timesGroup = value;
      return this;
   }

   @Override
   public zzcwr zzb(zzfam value) {
      this.amount = value;
      return this;
   }

   @Override
   public zzcrr zzc(zzcqs value) {
      this.reminder = value;
      return this;
   }

   @Override
   public zzcrr zzd(zzdho value) {
      this.tagBackground = value;
      return this;
   }

   @Override
   public zzcrr zze(zzekt value) {
      this.noAd = value;
      return this;
   }

   @Override
   public zzcrr zzf(zzddc value) {
      this.countGroup = value;
      return this;
   }

   @Override
   public zzcrr zzg(zzcsp value) {
      this.watchAd = value;
      return this;
   }

   @Override
   public zzcrr zzi(zzcwv value) {
      this.tagGroup = value;
      return this;
   }

   @Override
   public zzcrr zzj(zzeiw value) {
      this.picture = value;
      return this;
   }

   /**
    * Checks the five required values and throws if one is missing; picture alone falls back to
    * zzeiy.zza() when unset. Content and background are passed without a check.
    */
   @Override
   public zzcrs zzh() {
      zzhbk.zzc((zzddc)this.countGroup, zzddc.class);
      zzhbk.zzc((zzcwv)this.tagGroup, zzcwv.class);
      zzhbk.zzc((zzekt)this.noAd, zzekt.class);
      zzhbk.zzc((zzcsp)this.watchAd, zzcsp.class);
      if (((zzeiw)this.picture) == null) {
         this.picture = zzeiy.zza();
      }

      zzhbk.zzc((zzcqs)this.reminder, zzcqs.class);
      zzhbk.zzc((zzdho)this.tagBackground, zzdho.class);
      ca_2 component = (ca_2)this.parent;
      zzcqs cqs = (zzcqs)this.reminder;
      zzdho dho = (zzdho)this.tagBackground;
      zzcug cugModule = new zzcug();
      zzfes fesModule = new zzfes();
      zzcwb cwbModule = new zzcwb();
      zzdtc dtcModule = new zzdtc();
      zzddc ddc = (zzddc)this.countGroup;
      zzcwv cwv = (zzcwv)this.tagGroup;
      zzeiw eiw = (zzeiw)this.picture;
      zzekt ekt = (zzekt)this.noAd;
      zzcsp csp = (zzcsp)this.watchAd;
      zzfam fam = (zzfam)this.amount;
      zzezp ezp = (zzezp)this.timesGroup;
      return new ga_2(component, cqs, dho, cugModule, fesModule, cwbModule, dtcModule, ddc, cwv, eiw, ekt, csp, fam, ezp);
   }

   /**
    * Provider constructor: the order matters because later providers take earlier ones as inputs,
    * for example fcfProvider feeds both zzfcp and zzfcj. zzhbb.zzc wraps each provider so its
    * value is made at most once and then reused.
    */
   public OfferBinder(ca_2 parent, Context context, String key) {
      // amount refers to this instance itself.
      this.amount = this;
      this.parent = parent;
      zzhbc contextProvider = zzhbd.zza(context);
      this.timesGroup = contextProvider;
      ca_2 component = (ca_2)this.parent;
      zzhbp x0Provider = component.x0;
      // This provider is created without the zzhbb.zzc wrap, unlike the ones after it.
      this.countGroup = new zzfal(contextProvider, x0Provider, component.y0);
      this.tagGroup = zzhbb.zzc(new zzfbv(component.x0));
      this.noAd = zzhbb.zzc(zzfdk.zza());
      zzhbp mProvider = component.m;
      zzhbc nProvider = component.N;
      zzhbp falProvider = (zzhbp)this.countGroup;
      zzhbp fbvProvider = (zzhbp)this.tagGroup;
      zzfdp fdp = zzfdp.zza();
      zzhbp fdkProvider = (zzhbp)this.noAd;
      zzhbp fcfProvider = zzhbb.zzc(new zzfcf(contextProvider, mProvider, nProvider, falProvider, fbvProvider, fdp, fdkProvider));
      this.watchAd = fcfProvider;
      this.picture = zzhbb.zzc(new zzfcp(fcfProvider, fbvProvider, fdkProvider));
      zzhbc keyProvider = zzhbd.zzc(key);
      this.reminder = keyProvider;
      zzcio cio = component.h;
      zzhbp oProvider = component.O;
      zzhbp sProvider = component.S;
      this.tagBackground = zzhbb.zzc(new zzfcj(keyProvider, fcfProvider, contextProvider, fbvProvider, fdkProvider, cio, oProvider, sProvider));
   }

   /**
    * Only valid after the provider constructor, which puts a provider in tagBackground.
    */
   @Override
   public zzfci zza() {
      return (zzfci)((zzhbp)this.tagBackground).zzb();
   }

   /**
    * Only valid after the provider constructor, which puts a provider in picture.
    */
   @Override
   public zzfco zzb() {
      return (zzfco)((zzhbp)this.picture).zzb();
   }

   /**
    * Leaves every field null; zzh and the two provider getters fail until the fields are filled.
    */
   public OfferBinder() {
   }
}
