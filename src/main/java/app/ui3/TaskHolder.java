/*
 * Packs many unrelated callbacks and helpers into one class, where the int kind chosen by each
 * constructor decides what the single state field holds and which branch each method takes. Kind
 * 19 keeps an int array of slots, with -1 meaning unset, managed by allocate, isUnset, flipSides
 * and toString. Kind 17 keeps a one-shot CountDownLatch: the success, failure and cancel callbacks
 * release it and zza_4 waits on it. Kind 2 loads the shared RemoteConfigStore and answers
 * getConfigValue, kind 18 turns UPC-A requests into EAN-13 ones, and kind 12 holds the factory
 * used by zza(String). Every method casts state to the type its kind expects, so calling a method
 * meant for another kind fails with ClassCastException.
 */
package app.ui3;

import android.util.Pair;

import cn.lorrolix.restful.service.RemoteConfigService;

import barcode.EncodedMatrix;
import app.core.GameConfig;
import app.core.GameLog;
import app.core.PreferencesUtil;
import app.core.StringUtils;
import app.effects.FlyEffectUtil;
import player.RemoteConfigListener;
import player.RemoteConfigStore;
import services.RemoteConfigService2;
import services.ShareService;
import writers.EanCodeWriter;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.drive.events.zzn;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.uo;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbxp;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfde;
import com.google.android.gms.internal.ads.zzftj;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzgrf;
import com.google.android.gms.internal.ads.zzgrn;
import com.google.android.gms.internal.consent_sdk.zzdr;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.zxing.BarcodeFormat;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

/**
 * Multi-purpose callback holder; the meaning of {@code state} depends on {@code kind}.
 */
public final class TaskHolder
  implements ShareService, RemoteConfigService2, zzfzp, zaj, zzbrz, zzemz, ri, uo, zzdr, Continuation, zzn, OnSuccessListener, OnFailureListener, OnCanceledListener, com.google.zxing.d_2
{
  /**
   * Its type depends on kind: an int array for kind 19, a latch for kind 17, the store for kind 2,
   * an EanCodeWriter for kind 18, a factory for kind 12, or whatever the two-argument constructors
   * were given.
   */
  public Object state;
  /**
   * Fixed at construction and never changed; toString, onSuccess, zza_4, zzb and zza(Throwable)
   * switch on it.
   */
  public final int kind;

  public TaskHolder()
  {
    this.kind = 19;
    allocate(3);
    int[] locations = (int[]) this.state;
    locations[0] = -1;
    locations[1] = -1;
    locations[2] = -1;
  }

  @Override
  public final Iterator a(zzftj splitter, CharSequence sequence)
  {
    return new ni(this, splitter, sequence);
  }

  @Override
  public final EncodedMatrix f(String contents, BarcodeFormat format, EnumMap hints)
  {
    // A UPC-A code is encoded as EAN-13 with a leading zero, so "123456789012" goes to the held
    // EanCodeWriter as "0123456789012"; any other format is rejected.
    if (format == BarcodeFormat.UPC_A)
      return ((EanCodeWriter) this.state).f("0".concat(String.valueOf(contents)), BarcodeFormat.EAN_13, hints);
    throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
  }

  /**
   * Kind 17 starts with a count of 1, so the first success, failure or cancel callback releases
   * every thread waiting in zza_4.
   */
  public TaskHolder(Object unused)
  {
    this.kind = 17;
    this.state = new CountDownLatch(1);
  }

  /**
   * Copies slot by slot into a newly allocated array of the same length, so later changes to
   * either holder do not reach the other; other must be a kind-19 holder.
   */
  public TaskHolder(TaskHolder other)
  {
    this.kind = 19;
    allocate(((int[]) other.state).length);
    for (int i = 0; i < ((int[]) this.state).length; ++i)
      ((int[]) this.state)[i] = ((int[]) other.state)[i];
  }

  /**
   * The caller must pass the type that this kind's methods cast state to.
   */
  public TaskHolder(int kind, Object value)
  {
    this.kind = kind;
    this.state = value;
  }

  /**
   * Only kinds 2 and 18 set state here; for any other kind state stays null.
   */
  public TaskHolder(int kind, int unused)
  {
    this.kind = kind;
    if (kind != 2)
    {
      if (kind != 18)
        return;
      this.state = new EanCodeWriter(0);
      return;
    }
    // Creates the process-wide store on first use and reuses it afterwards.
    if (RemoteConfigStore.instance == null)
      RemoteConfigStore.instance = new RemoteConfigStore();
    RemoteConfigStore store = RemoteConfigStore.instance;
    this.state = store;
    // One hour, written into the shared store each time a kind-2 holder is built.
    store.intervalSeconds = 3600;
    GameLog.log("loadRemoteConfigs() - start");
    // With no saved LAST_TIME the default 0 makes the elapsed time huge, so the load runs; after a
    // load 30 minutes ago, 1,800,000 ms is below 3,600,000 ms and nothing is fetched.
    long lastTime = PreferencesUtil.getLong("LAST_TIME", 0L, store.preferences);
    // Refresh only once the configured interval has passed since the last load
    if (System.currentTimeMillis() - lastTime >= store.intervalSeconds * 1000)
    {
      GameLog.log("loadRemoteConfigsNow()");
      new RemoteConfigService().loadAllRemoteConfigs(new RemoteConfigListener(store));
    }
  }

  /**
   * Used by zza_4 for kind 10; it takes the same lock as setDelegate, so a clear and a set never
   * interleave.
   */
  private final void clearDelegate()
  {
    synchronized ((zzfci) this.state)
    {
      ((zzfci) this.state).l = null;
      return;
    }
  }

  /**
   * Used by zzb for kinds without their own case: stores the delegate, copies d into it only when
   * the flag read through zzba is true, then calls zzj, all under the held object's lock.
   */
  private final void setDelegate(Object delegate)
  {
    synchronized ((zzfci) this.state)
    {
      ((zzfci) this.state).l = ((zzdox) delegate);
      zzbca flag = zzbci.zzdn;
      if (((Boolean) zzba.zzc().zzb(flag)).booleanValue())
        ((zzdox) delegate).zzd().zza = ((zzfci) this.state).d;
      ((zzfci) this.state).l.zzj();
      return;
    }
  }

  @Override
  public final boolean isConnected()
  {
    return ((zabe) this.state).isConnected();
  }

  /**
   * Kind 12; zza(String) asks this factory for instances.
   */
  public TaskHolder(zzgrn factory)
  {
    this.kind = 12;
    this.state = factory;
  }

  @Override
  public final String toString()
  {
    switch (this.kind)
    {
    default:
      return super.toString();
    case 19:
    }
    // For kind 19 prints slot 1, then slot 0, then slot 2, each through FlyEffectUtil.toSymbol; a
    // one-slot array prints only slot 0.
    StringBuffer buffer = new StringBuffer();
    if (((int[]) this.state).length > 1)
      buffer.append(FlyEffectUtil.toSymbol(((int[]) this.state)[1]));
    buffer.append(FlyEffectUtil.toSymbol(((int[]) this.state)[0]));
    if (((int[]) this.state).length > 1)
      buffer.append(FlyEffectUtil.toSymbol(((int[]) this.state)[2]));
    return buffer.toString();
  }

  /**
   * The cast to T is erased, so any Throwable, checked or not, escapes without being declared;
   * callers write throw rethrowUnchecked(t) so the compiler sees a RuntimeException.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }

  @Override
  public final void onCanceled()
  {
    ((CountDownLatch) this.state).countDown();
  }

  @Override
  public final void onFailure(Exception error)
  {
    ((CountDownLatch) this.state).countDown();
  }

  @Override
  public final void onSuccess(Object result)
  {
    // Kind 16 passes success on to the held token-cancel listener; every other kind treats state
    // as the latch and counts it down.
    switch (this.kind)
    {
    default:
      ((CountDownLatch) this.state).countDown();
      return;
    case 16:
    }
    result = (Void) result;
    ((OnTokenCanceledListener) this.state).onCanceled();
  }

  @Override
  public final Object then(Task task)
    throws Exception
  {
    ListenerHolder holder = (ListenerHolder) this.state;
    AtomicInteger counter = zzch.j;
    // On success wraps the held ListenerHolder's listener key in a new result; otherwise the
    // task's own exception is thrown, so the continuation fails as well.
    if (task.isSuccessful())
      return new zzg(holder.getListenerKey());
    throw ((Exception) task.getException());
  }

  /**
   * Kind 19 with one slot set to location; flipSides then does nothing and toString prints just
   * this slot.
   */
  public TaskHolder(int location)
  {
    this.kind = 19;
    allocate(1);
    ((int[]) this.state)[0] = location;
  }

  public TaskHolder(int kind, Object value, int unused)
  {
    this.kind = kind;
    this.state = value;
  }

  @Override
  public final String getConfigValue(String key)
  {
    // Saved preferences win over GameConfig; if the key is found in neither, or
    // StringUtils.isEmpty rejects the value, the result is "2", while a saved "5" is returned even
    // if GameConfig holds something else.
    String value = PreferencesUtil.getString(key, null, ((RemoteConfigStore) this.state).preferences);
    if (value == null)
      value = GameConfig.getInstance().getProperty(key);
    if (StringUtils.isEmpty(value))
      return "2";
    return value;
  }

  public final void flipSides()
  {
    // Swaps the two slots printed around slot 0, so [a, b, c] becomes [a, c, b]; arrays of one
    // slot or fewer are left as they are.
    if (((int[]) this.state).length <= 1)
      return;
    int i = ((int[]) this.state)[1];
    ((int[]) this.state)[1] = ((int[]) this.state)[2];
    ((int[]) this.state)[2] = i;
  }

  public final void allocate(int size)
  {
    // Replaces state with a fresh array in which every slot holds -1, the unset marker that
    // isUnset tests for.
    this.state = new int[size];
    int i = 0;
    while (i < ((int[]) this.state).length)
    {
      ((int[]) this.state)[i] = -1;
      ++i;
    }
  }

  public final boolean isUnset()
  {
    // True when every slot is -1, and also for an empty array.
    int i = 0;
    while (i < ((int[]) this.state).length)
    {
      if (((int[]) this.state)[i] != -1)
        return false;
      ++i;
    }
    return true;
  }

  @Override
  public final Object zza(String transformation)
    throws NoSuchAlgorithmException, NoSuchPaddingException
  {
    // Tries each provider in list order and returns the first instance the held factory makes,
    // swallowing each failure; if all fail, the factory is called with a null provider and its
    // exception reaches the caller.
    Iterator providers = ((List) zzgrf.zzb("GmsCore_OpenSSL", "AndroidOpenSSL")).iterator();
    while (providers.hasNext())
    {
      Provider provider = (Provider) providers.next();
      try
      {
        Object instance = ((zzgrn) this.state).zza(transformation, provider);
        return instance;
      }
      catch (Exception ignored)
      {
      }
    }
    return ((zzgrn) this.state).zza(transformation, null);
  }

  @Override
  public final void zza_4()
  {
    try
    {
      // Kind 10 clears through clearDelegate, kind 9 clears l under the held object's lock, and
      // any other kind waits on the latch; an InterruptedException from await is rethrown
      // unwrapped.
      switch (this.kind)
      {
      case 10:
        clearDelegate();
        return;
      case 9:
        synchronized ((zzelq) this.state)
        {
          ((zzelq) this.state).l = null;
          return;
        }
      default:
        ((CountDownLatch) this.state).await();
        return;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public final void zzb(Object result)
  {
    // Success dispatch: kind 3 logs, 6 ignores the result, 5 removes the held object from zzbxp.l,
    // 9 swaps in the new object, 8 forwards the update, and the rest go to setDelegate.
    switch (this.kind)
    {
    default:
      setDelegate(result);
      return;
    case 3:
      result = (zzam) result;
      zzcat.zze("Initialized webview successfully for SDKCore.");
      return;
    case 6:
      return;
    case 5:
      result = (Void) result;
      zzbxp.l.remove((Object) ((com.google.common.util.concurrent.a_2) this.state));
      return;
    case 9:
      // Under the lock, the previous object, if any, gets zzb before the new one is stored and
      // gets zzj.
      zzcqv loaded = (zzcqv) result;
      synchronized ((zzelq) this.state)
      {
        zzcsx current = ((zzelq) this.state).l;
        if (current != null)
          current.zzb();
        zzelq holder = (zzelq) this.state;
        holder.l = loaded;
        ((zzelq) this.state).l.zzj();
        return;
      }
    // Case 8 leaves the switch and runs the code below, which casts state and result for that
    // kind.
    case 8:
    }
    zzfde update = (zzfde) result;
    ((zzdzw) this.state).a.zzbs(update);
  }

  @Override
  public final Object zzb_3()
  {
    return new androidx.appcompat.widget.q_2(((com.google.android.gms.internal.consent_sdk.e_2) this.state).b, 25);
  }

  @Override
  public final void zzc()
  {
    ((zzdps) this.state).m.zza();
  }

  @Override
  public final void zzb()
  {
    ((zzdps) this.state).c.zza();
  }

  @Override
  public final void zza(Throwable error)
  {
    // Failure dispatch mirroring zzb: kind 6 reports the error tagged with state as a string, kind
    // 5 removes the held object as on success, kind 3 reports, records the message as an sgf
    // reason and logs, and any other kind ignores the error.
    switch (this.kind)
    {
    default:
      return;
    case 6:
      zzt.zzo().zzu(error, (String) this.state);
      return;
    case 5:
      zzbxp.l.remove((Object) ((com.google.common.util.concurrent.a_2) this.state));
      return;
    case 3:
    }
    zzt.zzo().zzu(error, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
    zzaa generator = (zzaa) this.state;
    zzf.zzc(generator.p, generator.f, "sgf", new Pair("sgf_reason", error.getMessage()));
    zzcat.zzh("Failed to initialize webview for loading SDKCore. ", error);
  }

  /**
   * The four arguments are ignored; only c.zzc is called on the held object.
   */
  @Override
  public final void zza(int left, int top, int right, int bottom)
  {
    ((zzdps) this.state).c.zzc();
  }
}
