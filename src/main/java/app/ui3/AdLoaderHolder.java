/*
 * Builds a chain of ad-side providers from a ca_2 component, a Context and a query string, and
 * exposes the last link through zza. The three-argument constructor wires the chain in order. It
 * wraps the context and the query, then builds a zzfak from the wrapped context. That zzfak and
 * provider1 feed provider2, and provider2 and provider1 in turn feed provider3. Every slot is a
 * public Object, so each reader casts it back to zzhbp.
 */
package app.ui3;

import android.content.Context;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.zzexs;
import com.google.android.gms.internal.ads.zzeyq;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzhbb;
import com.google.android.gms.internal.ads.zzhbd;
import com.google.android.gms.internal.ads.zzhbp;

import app.data.PonyRaceData;

import java.util.List;

public final class AdLoaderHolder implements zzexs {
    public Object self;
    public Object component;
    public Object contextProvider;
    public Object queryProvider;
    public Object requestProvider;
    public Object provider1;
    public Object provider2;
    public Object provider3;

    public AdLoaderHolder() {
    }

    public final PonyRaceData firstItem() {
        return (PonyRaceData) ((List) this.provider3).get(0);
    }

    @Override
    public final zzeyx zza() {
        // Delegates to zzb on provider3 and casts the result to zzeyx. After the no-argument
        // constructor provider3 is still null, so this call throws NullPointerException.
        return (zzeyx) ((zzhbp) this.provider3).zzb();
    }

    public AdLoaderHolder(ca_2 component, Context context, String query) {
        this.self = this;
        this.component = component;
        this.contextProvider = zzhbd.zza(context);
        this.queryProvider = zzhbd.zza(query);
        // The order of these assignments matters: requestProvider, provider1 and provider2 must be
        // set before the providers built after them read them, or null would be passed in their
        // place.
        this.requestProvider = new zzfak(((zzhbp) this.contextProvider), component.x0, component.y0);
        this.provider1 = zzhbb.zzc(new zzeyq(component.x0));
        this.provider2 = zzhbb.zzc(new zzeys(((zzhbp) this.contextProvider), component.m, component.N, ((zzhbp) this.requestProvider), ((zzhbp) this.provider1), zzfdp.zza(), component.h));
        this.provider3 = zzhbb.zzc(new zzeyy(component.N, ((zzhbp) this.contextProvider), ((zzhbp) this.queryProvider), ((zzhbp) this.provider2), ((zzhbp) this.provider1), component.h, component.S));
    }

}
