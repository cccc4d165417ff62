package app.ui3;

import binding.PrimaryBinderFactory;
import binding.SecondaryBinderFactory;
import binding.ViewBinder;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ma_2;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpc;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfes;
import com.google.android.gms.internal.ads.zzhbk;
import components.ComponentAssembly;
import components.ConfigPart;
import components.ConfigPartFactory;
import components.SchemaPart;
import factory.Supplier;
import inject.Provider2;

/**
 * Serves both as a Supplier of assemblies and as a signal builder; the two roles use the fields
 * with different types, so one instance should stay in one role.
 */
public final class SignalProviderFactory implements Supplier, zzdpb {
    public Object adContext;
    public Object requestInfo;
    public Object signals;
    public Object adConfig;
    public Object signalConfig;

    @Override
    public final Object get() {
        ViewBinder viewBinder = (ViewBinder) ((Provider2) this.adContext).get();
        ViewBinder viewBinder2 = (ViewBinder) ((Provider2) this.requestInfo).get();
        Object config = ((Provider2) this.signals).get();
        Object schema = ((Provider2) this.adConfig).get();
        return new ComponentAssembly(viewBinder, viewBinder2, (ConfigPart) config, (SchemaPart) schema, (Provider2) this.signalConfig);
    }

    @Override
    public final zzcwr zza(zzezp context) {
        this.signals = context;
        return this;
    }

    @Override
    public final zzcwr zzb(zzfam params) {
        this.requestInfo = params;
        return this;
    }

    @Override
    public final zzdpb zzc(zzddc uiConfig) {
        this.adConfig = uiConfig;
        return this;
    }

    @Override
    public final zzdpb zzd(zzcwv config) {
        this.signalConfig = config;
        return this;
    }

    /**
     * Only the UI and signal configs are checked; request info and signals may still be null when
     * passed on.
     */
    @Override
    public final zzdpc zzh() {
        zzhbk.zzc((zzddc) this.adConfig, zzddc.class);
        zzhbk.zzc((zzcwv) this.signalConfig, zzcwv.class);
        return new ma_2((ca_2) this.adContext, new zzcug(), new zzfes(), new zzcwb(), new zzdtc(), (zzddc) this.adConfig, (zzcwv) this.signalConfig, zzeiy.zza(), (zzfam) this.requestInfo, (zzezp) this.signals);
    }

    public SignalProviderFactory(Provider2 adConfigProvider, Provider2 signalConfigProvider) {
        this.adContext = PrimaryBinderFactory.InstanceHolder.INSTANCE;
        this.requestInfo = SecondaryBinderFactory.InstanceHolder.INSTANCE;
        this.signals = ConfigPartFactory.InstanceHolder.INSTANCE;
        this.adConfig = adConfigProvider;
        this.signalConfig = signalConfigProvider;
    }

    public SignalProviderFactory() {
    }

    /**
     * Builder role: the remaining fields are filled by the setters before zzh.
     */
    public SignalProviderFactory(ca_2 adConfig) { this.adContext = adConfig; }
}
