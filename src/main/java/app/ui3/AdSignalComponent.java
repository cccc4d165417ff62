package app.ui3;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcsd;
import com.google.android.gms.internal.ads.zzcse;
import com.google.android.gms.internal.ads.zzcsf;
import com.google.android.gms.internal.ads.zzcsg;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzcsi;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzcvf;
import com.google.android.gms.internal.ads.zzcxf;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzczc;
import com.google.android.gms.internal.ads.zzdbu;
import com.google.android.gms.internal.ads.zzhbb;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.ads.zzhbm;
import com.google.android.gms.internal.ads.zzhbn;
import com.google.android.gms.internal.ads.zzhbp;

/**
 * Wires the signal graph once in the constructor; the no-argument constructor leaves every field
 * null, so zza then fails.
 */
public final class AdSignalComponent implements zzcse {
    public Object adModule;
    public Object config;
    public Object signalSource;
    public Object eventsProvider;
    public Object adapterProvider;
    public Object signalSetNode;
    public Object providerA;
    public Object signalSetNode2;
    public Object providerB;
    public Object tokenProvider;
    public Object tokenSource;
    public Object tokenGenerator;
    public Object dbProvider;
    public Object signalSetNode3;
    public Object sequenceProvider;
    public Object signalGenerator;
    public Object signalHandler;
    public Object handlerTask;
    public Object resultProvider;

    public AdSignalComponent() {}

    public AdSignalComponent(ca_2 adModule, ga_2 config, zzctm source, zzcsf signalSource) {
        this.adModule = adModule;
        this.config = config;
        this.signalSource = signalSource;
        zzctq eventsFactory = new zzctq(source);
        this.eventsProvider = eventsFactory;
        zzctn adapterFactory = new zzctn(source);
        this.adapterProvider = adapterFactory;
        // The two numbers are the sizes passed to the set builder; they must match the counts of
        // zzb and zza calls that follow, here two zza calls.
        zzhbm setBuilder = zzhbn.zza(0, 2);
        setBuilder.zza(((ga_2) this.config).r1);
        setBuilder.zza(((ga_2) this.config).s1);
        zzhbn signalSet = setBuilder.zzc();
        this.signalSetNode = signalSet;
        zzhbp scopedProviderA = zzhbb.zzc(new zzcyl(signalSet));
        this.providerA = scopedProviderA;
        // Four zzb and four zza calls follow, matching the 4, 4 sizes.
        zzhbm setBuilder2 = zzhbn.zza(4, 4);
        setBuilder2.zzb(((ga_2) this.config).I1);
        setBuilder2.zza(((ga_2) this.config).J1);
        setBuilder2.zzb(((ga_2) this.config).K1);
        setBuilder2.zzb(((ga_2) this.config).L1);
        setBuilder2.zza(((ga_2) this.config).T1);
        setBuilder2.zza(((ga_2) this.config).U1);
        setBuilder2.zza(((ga_2) this.config).V1);
        setBuilder2.zzb(((ga_2) this.config).M1);
        zzhbn signalSet2 = setBuilder2.zzc();
        this.signalSetNode2 = signalSet2;
        zzhbp scopedProviderB = zzhbb.zzc(new zzcyy(signalSet2));
        this.providerB = scopedProviderB;
        zzcto tokenFactory = new zzcto(source);
        this.tokenProvider = tokenFactory;
        zzctp tokenSourceFactory = new zzctp(source);
        this.tokenSource = tokenSourceFactory;
        this.tokenGenerator = new zzcxf((zzhbp)this.adapterProvider, (zzhbp)this.tokenProvider, ((ga_2)this.config).W0, tokenSourceFactory, ((ga_2)this.config).o);
        this.dbProvider = zzhbb.zzc(zzdbu.zza());
        // One zza and one zzb call follow, matching the 1, 1 sizes.
        zzhbm setBuilder3 = zzhbn.zza(1, 1);
        setBuilder3.zza(((ga_2) this.config).X1);
        setBuilder3.zzb(((ga_2) this.config).Y1);
        zzhbn signalSet3 = setBuilder3.zzc();
        this.signalSetNode3 = signalSet3;
        zzczc sequenceFactory = new zzczc(signalSet3);
        this.sequenceProvider = sequenceFactory;
        // Depends on providers built above, so this line must stay after them.
        this.signalGenerator = new zzcvf((zzhbp)this.eventsProvider, (zzhbp)this.adapterProvider, (zzhbp)this.providerA, (zzhbp)this.providerB, ((ga_2)this.config).W1, (zzhbp)this.tokenGenerator, (zzhbp)this.dbProvider, sequenceFactory);
        zzcsh handlerFactory = new zzcsh(signalSource);
        this.signalHandler = handlerFactory;
        zzcsg taskFactory = new zzcsg(signalSource);
        this.handlerTask = taskFactory;
        // The result provider is scoped, so zza hands back the same component each time.
        this.resultProvider = zzhbb.zzc(new zzcsi((zzhbp)this.signalGenerator, (zzhbp)this.signalHandler, taskFactory, ((ca_2) this.adModule).m));
    }

    @Override
    public final zzcqv zza() {
        zzcsd component = (zzcsd) ((zzhbp) this.resultProvider).zzb();
        zzhbk.zzb(component);
        return component;
    }
}
