package app.ui3;

import android.content.Context;
import android.os.RemoteException;

import binding.PrimaryBinderFactory;
import binding.SecondaryBinderFactory;
import binding.ViewBinder;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.zzbdu;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbnl;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzfck;
import com.google.android.gms.internal.ads.zzfcl;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjh;
import com.google.android.gms.internal.ads.zzhbk;
import factory.InstanceSupplier;
import factory.Supplier;
import inject.Provider2;
import java.util.Objects;
import runtime.ContextBindings;
import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

/**
 * One holder reused for many unrelated roles; which of the three Object slots holds what depends
 * on the constructor used and on which interface method is called, so every cast below assumes the
 * caller set the slots up for that role.
 */
public final class AdViewHolder implements Supplier, CustomEventInterstitialListener, zzcbp, MediationAdLoadCallback, zzfck, zzg {
    // Selects which role the three slots below play
    public final int variant;
    public Object tertiary;
    public Object primary;
    public Object secondary;

    public AdViewHolder(int i) {
        this.variant = i;
    }

    public AdViewHolder(ca_2 adProvider, int i) {
        this.variant = i;
        this.primary = adProvider;
    }

    /**
     * Fills the three slots from named children of the group; a missing name leaves that slot
     * null, and a child of another type fails the cast with ClassCastException.
     */
    public final void bindActors(Group group) {
        // Cases 0 to 6 each expect their own actor names; any other variant, including 9 from the
        // binder constructor, takes the default layout.
        switch (this.variant) {
            case 0:
                this.primary = (Label) group.findActor("lbName");
                this.secondary = (Image) group.findActor("tagImg");
                this.tertiary = (SpineActor) group.findActor("spine");
                break;
            case 1:
                this.primary = (ImageButton) group.findActor("close");
                this.secondary = (LabeledButton) group.findActor("quit");
                this.tertiary = (LabeledButton) group.findActor("resume");
                break;
            case 2:
                this.secondary = (Group) group.findActor("imgGroup");
                this.tertiary = (LabeledButton) group.findActor("btnReceive");
                this.primary = (Label) group.findActor("lblTitle");
                break;
            case 3:
                this.primary = (Group) group.findActor("contentGroup");
                this.secondary = (Group) group.findActor("titleGroup");
                this.tertiary = (ImageButton) group.findActor("close");
                break;
            case 4:
                this.primary = (Label) group.findActor("progressLabel");
                this.secondary = (NinePatchProgressBar) group.findActor("rewardProgress");
                this.tertiary = (SpineActor) group.findActor("giftBox");
                break;
            case 5:
                this.primary = (Group) group.findActor("bgObjs");
                this.secondary = (Group) group.findActor("mergeContentGroup");
                this.tertiary = (Group) group.findActor("mergeGroup");
                break;
            case 6:
                this.tertiary = (ButtonLike) group.findActor("buy");
                this.secondary = (Image) group.findActor("bg");
                this.primary = (Label) group.findActor("lblText");
                break;
            default:
                this.primary = (Label) group.findActor("textLabel");
                this.secondary = (Image) group.findActor("bg");
                this.tertiary = (Image) group.findActor("img");
                break;
        }
    }

    /**
     * Only valid when all three slots hold Provider2 instances, as the InstanceSupplier
     * constructor sets them; the context is fetched first, then the two binders.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((Provider2) this.primary).get();
        ViewBinder viewBinder = (ViewBinder) ((Provider2) this.secondary).get();
        return new ContextBindings(context, viewBinder, (ViewBinder) ((Provider2) this.tertiary).get());
    }

    /**
     * The custom event callbacks expect the listener in the second slot and the adapter in the
     * first.
     */
    @Override
    public final void onAdClicked() {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onAdClicked.");
        ((MediationInterstitialListener) this.secondary).onAdClicked((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdClosed() {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onAdClosed.");
        ((MediationInterstitialListener) this.secondary).onAdClosed((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdFailedToLoad(int n) {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, n);
    }

    @Override
    public final void onAdLeftApplication() {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationInterstitialListener) this.secondary).onAdLeftApplication((CustomEventAdapter) this.primary);
    }

    /**
     * Unlike the other callbacks, the loaded notice passes the third slot as the adapter, so that
     * slot must hold a CustomEventAdapter as well.
     */
    @Override
    public final void onAdLoaded() {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onReceivedAd.");
        ((MediationInterstitialListener) this.secondary).onAdLoaded((CustomEventAdapter) this.tertiary);
    }

    @Override
    public final void onAdOpened() {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onAdOpened.");
        ((MediationInterstitialListener) this.secondary).onAdOpened((CustomEventAdapter) this.primary);
    }

    /**
     * A RemoteException from the callback target is logged and swallowed, so a failed report never
     * reaches the caller.
     */
    @Override
    public final void onFailure(AdError error) {
        try {
            ((zzbqs) this.primary).zzf(error.zza());
        } catch (RemoteException e) {
            zzcat.zzh("", (Throwable)e);
        }
    }

    /**
     * A plain message is wrapped with code 0 and domain "undefined" before taking the same path as
     * an AdError.
     */
    @Override
    public final void onFailure(String string) {
        onFailure(new AdError(0, string, "undefined"));
    }

    /**
     * A null ad is reported through the failure path and returns null; otherwise the ad is stored
     * in the third slot before success is reported, and a result wrapping the second slot is
     * returned even if that report throws.
     */
    @Override
    public final Object onSuccess(Object mediationRewardedAd) {
        q6_2 result;
        MediationRewardedAd mediationRewardedAd2 = (MediationRewardedAd)mediationRewardedAd;
        if (mediationRewardedAd == null) {
            zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            result = null;
            try {
                ((zzbqs) this.primary).zze("Adapter returned null.");
            } catch (RemoteException e2) {
                zzcat.zzh("", (Throwable)e2);
            }
        } else {
            try {
                ((zzbrh) this.tertiary).c = mediationRewardedAd2;
                ((zzbqs) this.primary).zzg();
            } catch (RemoteException ex) {
                zzcat.zzh("", (Throwable)ex);
            }
            result = new q6_2((zzbpd) this.secondary);
        }
        return result;
    }

    /**
     * Runs under the holder's lock so swapping the engine and resetting its counter happen
     * together.
     */
    @Override
    public final void zza(Object headerBiddingAd) {
        final zzbmh loadedEngine = (zzbmh)headerBiddingAd;
        final zzbnm engineHolder = (zzbnm)this.tertiary;
        synchronized (engineHolder.a) {
            ((zzbnm) this.tertiary).i = 0;
            // An older engine that differs from the new one is marked destroyable before being
            // replaced; the same engine loaded again is left alone.
            if (((zzbnm) this.tertiary).h != null && (zzbnl) this.primary != ((zzbnm) this.tertiary).h) {
                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                ((zzbnm) this.tertiary).h.zzb();
            }
            ((zzbnm) this.tertiary).h = (zzbnl) this.primary;
            // Reporting only happens when the flag is on and a reporter exists; the event is
            // marked with true before it is sent.
            if ((Boolean)zzbdu.zzd.zze()) {
                final zzfjh reporter = ((zzbnm) this.tertiary).e;
                if (reporter != null) {
                    final zzfit event = (zzfit) this.secondary;
                    event.zzf(true);
                    reporter.zzb(event.zzl());
                }
            }
        }
    }

    /**
     * Builder setters store into the slots and return this for chaining; they overwrite whatever
     * role the slots had.
     */
    @Override
    public final zzg zza(zzcwv signalConfig) {
        this.secondary = signalConfig;
        return this;
    }

    @Override
    public final zzg zzb(zzae afsSignalRequestFactory) {
        this.tertiary = afsSignalRequestFactory;
        return this;
    }

    /**
     * Both setters must have run first; the checks fail on a missing signal config or request
     * factory before the result is built.
     */
    @Override
    public final zzh zzc_3() {
        zzhbk.zzc((zzcwv) this.secondary, zzcwv.class);
        zzhbk.zzc((zzae) this.tertiary, zzae.class);
        new zzcug();
        return new na_2((ca_2) this.primary, (zzae) this.tertiary, new zzdtc(), (zzcwv) this.secondary);
    }

    @Override
    public final zzfck zza(String offerId) {
        this.tertiary = offerId;
        return this;
    }

    @Override
    public final zzfck zzb(Context context) {
        // A null context is rejected here rather than at build time.
        this.secondary = Objects.requireNonNull(context);
        return this;
    }

    /**
     * The offer id in the third slot is not checked and may still be null.
     */
    @Override
    public final zzfcl zzc() {
        zzhbk.zzc((Context) this.secondary, Context.class);
        return new OfferBinder((ca_2) this.primary, (Context) this.secondary, (String) this.tertiary);
    }

    /**
     * Variant 9 marks the binder-supplier role used by get().
     */
    public AdViewHolder(InstanceSupplier contextProvider) {
        this.variant = 9;
        this.primary = contextProvider;
        this.secondary = PrimaryBinderFactory.InstanceHolder.INSTANCE;
        this.tertiary = SecondaryBinderFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        com.google.android.gms.internal.ads.zzcat.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, adError);
    }

    public AdViewHolder(int i, Object tertiary, Object primary, Object secondary) {
        this.variant = i;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }
}
