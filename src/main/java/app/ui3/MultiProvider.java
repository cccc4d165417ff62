/*
 * One class that serves several unrelated roles, chosen by which constructor runs and recorded in
 * variant. It can be a view binder (the int constructor plus bindViews), a Supplier that builds an
 * EventScheduler (variant 2), a zzdtq source of zzdua and zzdue objects (variant 3), or a zzf
 * callback that passes a View on (variant 4). The five Object fields are reused across these roles
 * with different meanings. Each method casts them to the types stored by its own constructor, so
 * it expects the object to come from that constructor.
 */
package app.ui3;

import android.view.View;

import app.backend.BackendSource;
import app.provide.Provider2;
import app.queue.TaskQueue;
import app.scheduling.EventScheduler;
import app.scheduling.SchedulerCallbackProvider;
import app.store.LocalStore;
import app.supply.Supplier;
import app.util2.SchedulerCallback;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.zzcbl;
import com.google.android.gms.internal.ads.zzdtq;
import com.google.android.gms.internal.ads.zzdtu;
import com.google.android.gms.internal.ads.zzdua;
import com.google.android.gms.internal.ads.zzdub;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzduf;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekw;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzfde;

import java.util.concurrent.Executor;

public final class MultiProvider implements Supplier, zzdtq, zzf {
    public final int variant;

    public MultiProvider(int variant) {
        this.variant = variant;
    }

    public Object coverTile;
    public Object fenceImage;
    public Object lockImage;
    public Object levelTag;
    public Object rootGroup;

    /**
     * Variant 0 stores four tile Images and the "eleGroup" Group. Any other value stores Labels,
     * Groups and the "setting" ImageButton in the same fields. Objects built by the variant 2, 3
     * or 4 constructors also take the default branch if bindViews is called, and their stored
     * arguments are overwritten.
     */
    public final void bindViews(Group group) {
        switch (variant) {
            case 0:
                rootGroup = (Group) group.findActor("eleGroup");
                coverTile = (Image) group.findActor("coveringTile");
                fenceImage = (Image) group.findActor("fences");
                lockImage = (Image) group.findActor("lockTile");
                levelTag = (Image) group.findActor("maxLevelTag");
                break;
            default:
                coverTile = (Label) group.findActor("finishedLabel");
                fenceImage = (Label) group.findActor("roundLabel");
                rootGroup = (Group) group.findActor("finishedGroup");
                lockImage = (Group) group.findActor("roundGroup");
                levelTag = (ImageButton) group.findActor("setting");
                break;
        }
    }

    /**
     * Calls get on each of the five Provider2 fields and passes the results in constructor order:
     * Executor, BackendSource, SchedulerCallback, LocalStore, TaskQueue. Every call creates a new
     * EventScheduler from whatever the providers return at that moment.
     */
    @Override
    public final Object get() {
        return new EventScheduler((Executor) ((Provider2) rootGroup).get(), (BackendSource) ((Provider2) coverTile).get(), (SchedulerCallback) ((Provider2) fenceImage).get(), (LocalStore) ((Provider2) lockImage).get(), (TaskQueue) ((Provider2) levelTag).get());
    }

    /**
     * Variant 3 keeps the component, params, number and name for zza and zzb, and levelTag points
     * back at this object.
     */
    public MultiProvider(ca_2 component, ia_2 params, Long number, String name) {
        this.variant = 3;
        this.levelTag = this;
        this.fenceImage = component;
        this.lockImage = params;
        this.rootGroup = number;
        this.coverTile = name;
    }

    /**
     * Passes the stored Long, params.a, zzdtu.zzc(params.b), the component and the name to
     * zzdub.zza. zzb passes exactly the same arguments to zzduf.zza instead, so the two results
     * differ only in which factory builds them.
     */
    @Override
    public final zzdua zza() {
        ia_2 params = (ia_2) lockImage;
        return zzdub.zza((Long) rootGroup, params.a, zzdtu.zzc(params.b), (ca_2) fenceImage, (String) coverTile);
    }

    @Override
    public final zzdue zzb() {
        ia_2 params = (ia_2) lockImage;
        return zzduf.zza((Long) rootGroup, params.a, zzdtu.zzc(params.b), (ca_2) fenceImage, (String) coverTile);
    }

    @Override
    public final void zzb_3() {
    }

    @Override
    public final void zzc() {
    }

    /**
     * Variant 2 places each provider in the field that get reads for it. The mapping must match
     * the casts in get: for example, rootGroup feeds the Executor argument and levelTag the
     * TaskQueue argument.
     */
    public MultiProvider(Provider2 executorProvider, Provider2 backendProvider, SchedulerCallbackProvider callbackProvider, Provider2 storeProvider, Provider2 queueProvider) {
        this.variant = 2;
        this.rootGroup = executorProvider;
        this.coverTile = backendProvider;
        this.fenceImage = callbackProvider;
        this.lockImage = storeProvider;
        this.levelTag = queueProvider;
    }

    /**
     * Variant 4 stores the owner, result, request, response and adapter that zza(View) combines.
     */
    public MultiProvider(zzekr owner, zzcbl result, zzfde request, zzfcr response, zzekw adapter) {
        this.variant = 4;
        this.levelTag = owner;
        this.rootGroup = result;
        this.coverTile = request;
        this.fenceImage = response;
        this.lockImage = adapter;
    }

    /**
     * Passes the stored request, response, the given view and the adapter to zza on the owner's
     * field d, then hands the returned value to zzc on the stored zzcbl.
     */
    @Override
    public final void zza(View view) {
        ((zzcbl) rootGroup).zzc(((zzekr) levelTag).d.zza((zzfde) coverTile, (zzfcr) fenceImage, view, (zzekw) lockImage));
    }

}
