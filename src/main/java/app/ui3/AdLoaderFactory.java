package app.ui3;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.zzcaz;
import com.google.android.gms.internal.ads.zzdcj;
import com.google.android.gms.internal.ads.zzdso;
import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemk;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemq;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzeze;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzhbb;
import com.google.android.gms.internal.ads.zzhbc;
import com.google.android.gms.internal.ads.zzhbd;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.ads.zzhbp;

/** Creates zzelq instances from the component's cached providers. */
public final class AdLoaderFactory implements zzezg {
    public Object self;

    public Object adConfig;
    public Object context;

    public Object adRequestSize;

    public Object adUnitId;
    public Object contextProvider;

    public Object sizeProvider;
    public Object loaderProvider;
    public Object requestProvider;
    public Object signalProvider;
    public Object loaderSupplier;

    public AdLoaderFactory() {
    }

    /**
     * Every field is filled in this constructor; the no-arg constructor leaves them all null, so
     * zza() on such an instance throws.
     */
    public AdLoaderFactory(ca_2 adComponent, Context ctx, String unitId, zzq size) {
        this.self = this;
        this.adConfig = adComponent;
        this.context = ctx;
        this.adRequestSize = size;
        this.adUnitId = unitId;
        this.contextProvider = zzhbd.zza(ctx);
        this.sizeProvider = zzhbd.zza(size);
        ca_2 loaderComponent = (ca_2) adConfig;
        zzhbp componentL = loaderComponent.l;
        // Wrapped with zzhbb.zzc so the loader is built once and reused by both loaderDep and
        // zza().
        this.loaderProvider = zzhbb.zzc(new zzeml(componentL));
        this.requestProvider = zzhbb.zzc(zzemq.zza());
        this.signalProvider = zzhbb.zzc(zzdcj.zza());

        zzhbp contextDep = (zzhbp ) contextProvider;
        zzhbp componentM = loaderComponent.m;

        zzhbp sizeDep = (zzhbp ) sizeProvider;
        zzhbc componentN = loaderComponent.N;

        zzhbp loaderDep = (zzhbp ) loaderProvider;
        zzhbp requestDep = (zzhbp ) requestProvider;
        zzfdp fdpDep = zzfdp.zza();

        zzhbp signalDep = (zzhbp ) signalProvider;
        // Argument order must match the zzeze constructor; all dependencies are providers, so
        // nothing is built until loaderSupplier is first read.
        zzeze wrapupAfterDownload = new zzeze(
                contextDep,
                componentM,
                sizeDep,
                componentN,
                loaderDep,
                requestDep,
                fdpDep,
                signalDep
        );
        this.loaderSupplier = zzhbb.zzc(wrapupAfterDownload);
    }

    @Override
    public final zzelq zza() {
        // The loader and service are fetched from their suppliers on every call, so each zzelq
        // gets whatever those cached providers hand back, not a fresh graph.
        zzezd adLoader = (zzezd ) (((zzhbp) loaderSupplier).zzb());
        zzemk loaderService = (zzemk) ((zzhbp) loaderProvider).zzb();
        zzcaz sharedState = ((ca_2) adConfig).b.a;
        // Checked before use so a missing shared state fails here rather than inside zzelq.
        zzhbk.zzb(sharedState);
        zzdso adDiscover = (zzdso) ((ca_2) adConfig).S.zzb();
        Context appContext = (Context) this.context;
        zzq adSize = (zzq) this.adRequestSize;
        String adId = (String) this.adUnitId;

        return new zzelq(appContext, adSize, adId, adLoader, loaderService, sharedState, adDiscover);
    }
}
