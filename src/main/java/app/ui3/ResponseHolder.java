package app.ui3;

import android.content.Context;

import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.widgets.SpineActor;

import locate.AreaLocator;
import locate.IndexedAreaLocator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.zzalp;
import com.google.android.gms.internal.ads.zzals;
import com.google.android.gms.internal.ads.zzalx;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzamm;
import com.google.android.gms.internal.ads.zzams;
import com.google.android.gms.internal.ads.zzdtp;
import com.google.android.gms.internal.ads.zzdtq;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzfk;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.ads.zzqx;
import com.google.android.gms.internal.ads.zzqy;
import com.google.android.gms.internal.ads.zztf;
import com.google.android.gms.internal.ads.zztn;
import com.google.android.gms.internal.ads.zzts;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzuf;
import com.google.android.gms.internal.ads.zzug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

/**
 * Multi-purpose holder; the meaning of its fields depends on {@code kind}.
 */
public final class ResponseHolder
  implements zzezf, zzdtp, zzug, zzqy
{
  /**
   * Discriminator chosen by the constructor; it fixes which type each Object field holds, so every
   * cast below assumes the matching kind.
   */
  public final int kind;
  public Object payload;
  public Object slot;
  public Object extra;
  public Object pending;

  public ResponseHolder(int kind)
  {
    this.kind = kind;
  }

  /**
   * Adds a point to the line being built, first moving any held-back coordinate from pending into
   * the list so points keep their order. The list is created on first use, and a null coordinate
   * is ignored. Passing false to add keeps repeated points.
   */
  public final void appendCoordinate(Coordinate coordinate)
  {
    if (coordinate == null)
      return;
    if ((CoordinateList) this.slot == null)
      this.slot = new CoordinateList();
    Coordinate held = (Coordinate) this.pending;
    if (held != null)
      ((CoordinateList) this.slot).add(held, false);
    this.pending = null;
    ((CoordinateList) this.slot).add(coordinate, false);
  }

  /**
   * Ends the current line. A held-back coordinate is appended first, then the array is added to
   * extra, which must already be a List. Clearing slot makes the next appendCoordinate start a new
   * list. Does nothing if no point was added since the last flush.
   */
  public final void flushLineString()
  {
    if ((CoordinateList) this.slot == null)
      return;
    if ((Coordinate) this.pending != null)
    {
      ((CoordinateList) this.slot).add((Coordinate) this.pending, false);
      this.pending = null;
    }
    Coordinate[] coordinates = ((CoordinateList) this.slot).toCoordinateArray();
    ((List<Coordinate[]>) this.extra).add(coordinates);
    this.slot = null;
  }

  /**
   * Returns -1 for a missing geometry so callers can tell it apart from a real dimension of 0, 1
   * or 2.
   */
  public final int dimensionAt(int index)
  {
    if (((Geometry[]) this.payload)[index] == null)
      return -1;
    return ((Geometry[]) this.payload)[index].getDimension();
  }

  public final Geometry geometryAt(int index)
  {
    return ((Geometry[]) this.payload)[index];
  }

  /**
   * Looks up child actors by name. Kinds 0 and 1 expect different child names from the default
   * layout, and a missing name leaves that field null.
   */
  public final void bindActors(Group group)
  {
    switch (this.kind)
    {
    default:
      this.payload = ((Group) group.findActor("bgGroup"));
      this.slot = ((Group) group.findActor("frontGroup"));
      this.pending = ((Group) group.findActor("roleChickGroup"));
      this.extra = ((Group) group.findActor("roleWolfGroup"));
      break;
    case 0:
      this.payload = ((Label) group.findActor("numLabel"));
      this.slot = ((ButtonLike) group.findActor("watchAd"));
      this.pending = ((ButtonLike) group.findActor("buy"));
      this.extra = ((Image) group.findActor("img"));
      break;
    case 1:
      this.slot = ((Group) group.findActor("titleGroup"));
      this.pending = ((LabeledButton) group.findActor("receive"));
      this.payload = ((Label) group.findActor("titleLabel"));
      this.extra = ((SpineActor) group.findActor("gift"));
    }
  }

  /**
   * Returns 2 without locating when the index is flagged in extra or its geometry is empty. Each
   * of the two geometries gets its own locator, built on first use and cached: index 0 in slot,
   * any other index in pending.
   */
  public final int locatePoint(int index, Coordinate coordinate)
  {
    if (((boolean[]) this.extra)[index])
      return 2;
    if ((!(geometryAt(index).isEmpty())) && (!((boolean[]) this.extra)[index]))
    {
      if (index == 0)
      {
        if ((AreaLocator) this.slot == null)
          this.slot = new IndexedAreaLocator(geometryAt(index));
        return ((AreaLocator) this.slot).locate(coordinate);
      }
      if ((AreaLocator) this.pending == null)
        this.pending = new IndexedAreaLocator(geometryAt(index));
      return ((AreaLocator) this.pending).locate(coordinate);
    }
    return 2;
  }

  /**
   * Kind 8: both flags start false, so locatePoint consults both geometries until a flag is set.
   */
  public ResponseHolder(Geometry first, Geometry second)
  {
    this.kind = 8;
    this.extra = new boolean[2];
    this.payload = new Geometry[] { first, second };
  }

  public ResponseHolder(Envelope envelope)
  {
    this.kind = 9;
    this.pending = null;
    this.extra = null;
    this.payload = envelope;
  }

  /**
   * Takes the first request waiting on this key and puts the rest back under the same key, so the
   * key still counts as in flight and later arrivals keep queueing. If queueing is interrupted,
   * the interrupt flag is restored and the cache's zzb is called; the removed request is not
   * re-added.
   */
  public final synchronized void resendWaiting(zzamg request)
  {
    Object waiting = (Map) this.payload;
    String cacheKey = request.zzj();
    waiting = (List) ((Map) waiting).remove(cacheKey);
    if ((waiting != null) && (!(((List) waiting).isEmpty())))
    {
      if (zzams.zzb)
        zzams.zzd("%d waiting requests for cacheKey=%s; resend to network", new Object[] { Integer.valueOf(((List) waiting).size()), cacheKey });
      request = (zzamg) ((List) waiting).remove(0);
      ((Map) this.payload).put(cacheKey, waiting);
      request.e(this);
      try
      {
        ((BlockingQueue) this.pending).put(request);
        return;
      }
      catch (InterruptedException interrupted)
      {
        zzams.zzb("Couldn't add request to queue. %s", new Object[] { interrupted.toString() });
        Thread.currentThread().interrupt();
        ((zzals) this.slot).zzb();
      }
    }
  }

  /**
   * Kind 4: payload maps cache key to waiting requests. A key that is present marks a request in
   * flight.
   */
  public ResponseHolder(zzals cache, BlockingQueue queue, zzalx delivery)
  {
    this.kind = 4;
    this.payload = new HashMap();
    this.extra = delivery;
    this.slot = cache;
    this.pending = queue;
  }

  /**
   * A missing entry, or one whose zze time is earlier than now, is not shared. Instead, one
   * waiting request is sent to the network.
   */
  public final void deliverResponse(zzamg request, zzamm response)
  {
    zzalp entry = response.zzb;
    if ((entry == null) || (entry.zze < System.currentTimeMillis()))
    {
      resendWaiting(request);
      return;
    }
    String cacheKey = request.zzj();
    List waiting;
    // Only the map removal is locked, so delivering to the waiters runs without holding this
    // monitor.
    synchronized (this)
    {
      waiting = (List) ((Map) this.payload).remove(cacheKey);
    }
    if (waiting != null)
    {
      if (zzams.zzb)
        zzams.zzd("Releasing %d waiting requests for cacheKey=%s.", new Object[] { Integer.valueOf(waiting.size()), cacheKey });
      for (Object waitingRequest : waiting)
        ((zzalx) this.extra).zzb((zzamg) waitingRequest, response, null);
    }
  }

  /**
   * Returns true and parks the request when its key is already present. Otherwise it records the
   * key with a null list, meaning in flight with no waiters yet, and returns false so the caller
   * sends the request.
   */
  public final synchronized boolean waitIfInFlight(zzamg request)
  {
    Map inFlight = (Map) this.payload;
    String cacheKey = request.zzj();
    if (inFlight.containsKey(cacheKey))
    {
      List waiting = (List) ((Map) this.payload).get(cacheKey);
      if (waiting == null)
        waiting = new ArrayList();
      request.zzm("waiting-for-response");
      waiting.add(request);
      ((Map) this.payload).put(cacheKey, waiting);
      if (zzams.zzb)
        zzams.zza("Request for cacheKey=%s is in flight, putting on hold.", new Object[] { cacheKey });
      return true;
    }
    ((Map) this.payload).put(cacheKey, null);
    request.e(this);
    if (zzams.zzb)
      zzams.zza("new request, sending to network %s", new Object[] { cacheKey });
    return false;
  }

  /**
   * Kind 7: slot and pending start as the dispatchers returned for a null period id.
   */
  public ResponseHolder(zztf source, Object id)
  {
    this.kind = 7;
    this.extra = source;
    this.slot = source.zze(null);
    this.pending = source.zzc(null);
    this.payload = id;
  }

  public ResponseHolder(ca_2 component)
  {
    this.kind = 5;
    this.payload = component;
  }

  public ResponseHolder(ca_2 component, ia_2 module)
  {
    this.kind = 6;
    this.payload = component;
    this.slot = module;
  }

  @Override
  public final zzdtp zza(String value)
  {
    // getClass() rejects null by throwing NullPointerException before the value is stored; the
    // same check appears in the other setters.
    value.getClass();
    this.extra = value;
    return this;
  }

  /**
   * Returns false, and nothing is dispatched, when a non-null period id cannot be resolved. A
   * dispatcher is replaced only when its stored period differs from the resolved one, so repeated
   * events for the same period reuse it.
   */
  public final boolean updateDispatchers(zztw periodId)
  {
    zztw resolved;
    if (periodId != null)
    {
      resolved = ((zztf) this.extra).zzy(this.payload, periodId);
      if (resolved == null)
        return false;
    }
    else
    {
      resolved = null;
    }
    ((zztf) this.extra).zzw(this.payload, 0);
    zzuf loadDispatcher = (zzuf) this.slot;
    int windowIndex = loadDispatcher.zza;
    if (!(zzfk.zzE(loadDispatcher.zzb, resolved)))
      this.slot = ((zztf) this.extra).zzf(0, resolved);
    zzqx drmDispatcher = (zzqx) this.pending;
    int drmWindowIndex = drmDispatcher.zza;
    if (!(zzfk.zzE(drmDispatcher.zzb, resolved)))
      this.pending = ((zztf) this.extra).zzd(0, resolved);
    return true;
  }

  /**
   * Returns the same loadData object when both times are unchanged. Otherwise it copies the type
   * and format into a new object with fixed arguments 1, 0 and null.
   */
  public final zzts adjustLoadData(zzts loadData)
  {
    zztf source = (zztf) this.extra;
    Object id = this.payload;
    long startTime = loadData.zzc;
    source.zzx(id, startTime);
    source = (zztf) this.extra;
    id = this.payload;
    long endTime = loadData.zzd;
    source.zzx(id, endTime);
    if ((startTime == loadData.zzc) && (endTime == loadData.zzd))
      return loadData;
    int dataType = loadData.zza;
    zzam format = loadData.zzb;
    return new zzts(1, dataType, format, 0, null, startTime, endTime);
  }

  @Override
  public final void zzac(int windowIndex, zztw periodId, zzts loadData)
  {
    // Each listener callback first syncs the dispatchers and is dropped when the period cannot be
    // resolved.
    if (updateDispatchers(periodId))
      ((zzuf) this.slot).zzc(adjustLoadData(loadData));
  }

  @Override
  public final void zzad(int windowIndex, zztw periodId, zztn loadInfo, zzts loadData)
  {
    if (updateDispatchers(periodId))
      ((zzuf) this.slot).zzd(loadInfo, adjustLoadData(loadData));
  }

  @Override
  public final void zzae(int windowIndex, zztw periodId, zztn loadInfo, zzts loadData)
  {
    if (updateDispatchers(periodId))
      ((zzuf) this.slot).zze(loadInfo, adjustLoadData(loadData));
  }

  @Override
  public final void zzaf(int windowIndex, zztw periodId, zztn loadInfo, zzts loadData, IOException error, boolean wasCanceled)
  {
    if (updateDispatchers(periodId))
      ((zzuf) this.slot).zzf(loadInfo, adjustLoadData(loadData), error, wasCanceled);
  }

  @Override
  public final void zzag(int windowIndex, zztw periodId, zztn loadInfo, zzts loadData)
  {
    if (updateDispatchers(periodId))
      ((zzuf) this.slot).zzg(loadInfo, adjustLoadData(loadData));
  }

  @Override
  public final zzdtp zzb(long value)
  {
    this.pending = Long.valueOf(value);
    return this;
  }

  @Override
  public final zzezf zzb(String value)
  {
    value.getClass();
    this.pending = value;
    return this;
  }

  @Override
  public final zzdtq zzc()
  {
    // Both values must have been set before building; zzc is applied to each of them first.
    zzhbk.zzc((Long) this.pending, Long.class);
    zzhbk.zzc((String) this.extra, String.class);
    return new MultiProvider((ca_2) this.payload, (ia_2) this.slot, (Long) this.pending, (String) this.extra);
  }

  @Override
  public final zzezf zzc(Context context)
  {
    context.getClass();
    this.slot = context;
    return this;
  }

  @Override
  public final zzezg zzd()
  {
    // Context, string and ad config must all have been set through the setters before a factory is
    // built.
    zzhbk.zzc((Context) this.slot, Context.class);
    zzhbk.zzc((String) this.pending, String.class);
    zzhbk.zzc((zzq) this.extra, zzq.class);
    return new AdLoaderFactory((ca_2) this.payload, (Context) this.slot, (String) this.pending, (zzq) this.extra);
  }

  @Override
  public final zzezf zza(zzq adConfig)
  {
    adConfig.getClass();
    this.extra = adConfig;
    return this;
  }
}
