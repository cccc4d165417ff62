/*
 * Adapts many callback interfaces to one object: each callback casts the stored target to the type
 * it needs and forwards the call, or reads from it. The type code picks the branch in the few
 * methods that switch on it, which are zza(Throwable), zzb(Any?) and toString. Two constructors
 * also shape the target: type 1 gets an empty HashMap, which the synchronized state methods use,
 * and the ByteBuffer form uses type 5 for the digest and size methods. Target is the only state
 * the methods share. A callback whose cast does not match the target throws ClassCastException.
 */
package app.ui3

import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.overlay.zzu
import com.google.android.gms.ads.internal.overlay.zzw
import com.google.android.gms.ads.internal.util.zzbb
import com.google.android.gms.ads.internal.util.zzca
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzf
import com.google.android.gms.ads.internal.zzl
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.drive.events.OpenFileCallback
import com.google.android.gms.internal.ads.gf
import com.google.android.gms.internal.ads.t2_2
import com.google.android.gms.internal.ads.uh
import com.google.android.gms.internal.ads.uo
import com.google.android.gms.internal.ads.vh
import com.google.android.gms.internal.ads.yh
import com.google.android.gms.internal.ads.zzaae
import com.google.android.gms.internal.ads.zzamk
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzblk
import com.google.android.gms.internal.ads.zzbmh
import com.google.android.gms.internal.ads.zzbng
import com.google.android.gms.internal.ads.zzbno
import com.google.android.gms.internal.ads.zzbqy
import com.google.android.gms.internal.ads.zzbvc
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbg
import com.google.android.gms.internal.ads.zzcbl
import com.google.android.gms.internal.ads.zzcbp
import com.google.android.gms.internal.ads.zzcbs
import com.google.android.gms.internal.ads.zzcgb
import com.google.android.gms.internal.ads.zzcsx
import com.google.android.gms.internal.ads.zzdfx
import com.google.android.gms.internal.ads.zzdlg
import com.google.android.gms.internal.ads.zzdli
import com.google.android.gms.internal.ads.zzdpt
import com.google.android.gms.internal.ads.zzdyl
import com.google.android.gms.internal.ads.zzemv
import com.google.android.gms.internal.ads.zzemz
import com.google.android.gms.internal.ads.zzezj
import com.google.android.gms.internal.ads.zzfde
import com.google.android.gms.internal.ads.zzffj
import com.google.android.gms.internal.ads.zzffu
import com.google.android.gms.internal.ads.zzffv
import com.google.android.gms.internal.ads.zzfml
import com.google.android.gms.internal.ads.zzfol
import com.google.android.gms.internal.ads.zzfqp
import com.google.android.gms.internal.ads.zzfqq
import com.google.android.gms.internal.ads.zzfra
import com.google.android.gms.internal.ads.zzfrc
import com.google.android.gms.internal.ads.zzfrd
import com.google.android.gms.internal.ads.zzfrf
import com.google.android.gms.internal.ads.zzfzp
import com.google.android.gms.internal.ads.zzgrf
import com.google.android.gms.internal.ads.zzgrn
import com.google.android.gms.internal.drive.n1_2
import com.google.android.gms.internal.drive.zzfl
import com.google.android.gms.measurement.internal.j2_2
import com.google.android.gms.measurement.internal.zzei
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzid
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import sdk.SdkContext
import java.io.File
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.util.ArrayList
import java.util.HashMap

class MultiTypeCallbackHandler : zzfrd, zzamk, zabz, t2_2, zzfol, zzfzp, zzcbp, InitializationCompleteCallback, SignalCallbacks, zzl, zzf, zzemz, zzffu, zzfqq, uo, zzaae, n1_2, zzei, j2_2, Continuation<Any, Any>{

    /**
     * Fixed at construction; read only by the when-blocks in zza(Throwable), zzb(Any?) and
     * toString.
     */
    val type: Int

    /**
     * Untyped receiver, cast separately by each callback, so a handler built for one interface
     * must only receive that interface's calls.
     */
    var target: Any? = null

    constructor(type: Int, target: Any?){
        this.type = type
        this.target = target
    }

    constructor(type: Int, target: Any?, extra: Int) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Stores a slice, so the handler has its own position and limit starting at the buffer's
     * current position; the original buffer's later moves do not shift it.
     */
    constructor(buffer: ByteBuffer) {
        this.type = 5
        this.target = buffer.slice()
    }

    /**
     * Only type 1 gets a target here, an empty HashMap for the state methods; any other type
     * leaves target null until it is set.
     */
    constructor(type: Int) {
        this.type = type
        when(type) {
            1 -> target = HashMap<Any, Any>()
        }
    }

    /**
     * Ignores the task argument and copies the target collection into a fresh list, so later
     * changes to target do not reach the result. It returns the copy wrapped in an already
     * completed Task.
     */
    override fun then(task: Task<Any>): Any {
        val matchingCols: MutableList<Any> = ArrayList()
        matchingCols.addAll(target as Collection<Any>)
        return Tasks.forResult(matchingCols)
    }


    /**
     * Passing null throws NullPointerException at the first dereference.
     */
    override fun zza(response: zzfrc?) {
        val w = target as zzw
        // A non-empty zzb() string is copied to the target only while the zzkv flag reads false.
        if (!TextUtils.isEmpty(response!!.zzb()) && !(zzba.zzc().zzb(zzbci.zzkv) as Boolean)) {
            w.a = response.zzb()
        }
        // Codes 8152, 8153 and 8155 each post a named event with an empty map on the zzcbg.zze
        // executor. 8157 clears three target fields, 8160 to 8162 report a failure, and any other
        // code does nothing.
        when (response.zza()) {
            8152 -> zzcbg.zze.execute(zzu(w, "onLMDOverlayOpened", HashMap<String, String>()))
            8153 -> zzcbg.zze.execute(zzu(w, "onLMDOverlayClicked", HashMap<String, String>()))
            8155 -> zzcbg.zze.execute(zzu(w, "onLMDOverlayClose", HashMap<String, String>()))
            8157 -> {
                w.a = null
                w.b = null
                w.e = false
            }
            8160, 8161, 8162 -> {
                val contentIds =  HashMap<String, String>()
                // The numeric code is passed as text, e.g. 8161 becomes "error" -> "8161".
                contentIds["error"] = response.zza().toString()
                zzcbg.zze.execute(zzu(w, "onLMDOverlayFailedToOpen", contentIds))
            }
        }
    }

    /**
     * Forwards unchanged with 2 as the final argument; zzc below is the same call with 1.
     */
    override fun zza(request: zzfrf?, callback: zzfrd?) {
        val y = target as yh
        y.a(request, callback, 2)
    }

    override fun zzc(request: zzfrf?, callback: zzfrd?) {
        val y = target as yh
        y.a(request, callback, 1)
    }

    override fun zzd(request: zzfra?, callback: zzfrd?) {
        val y = target as yh
        val store = y.a
        // A null store only logs; the callback is never answered on this path.
        if (store == null) {
            yh.c.zza("error: %s", "Play Store not found.")
        } else if (request!!.zzg() == null) {
            yh.c.zza("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.")
            val zzc = zzfrc.zzc()
            zzc.zzb(8160)
            callback!!.zza(zzc.zzc())
        } else {
            // The same completion source is passed twice, once to the uh object and once to zzs.
            val tcs = TaskCompletionSource<Any>()
            store.zzs(uh(y, tcs, request, callback, tcs), tcs)
        }
    }

    /**
     * Same flow as zzd, minus the zzg() check: a request goes through to zzs whenever a store
     * exists.
     */
    override fun zzb(request: zzfqp?, callback: zzfrd?) {
        val y = target as yh
        val store = y.a
        if (store == null) {
            yh.c.zza("error: %s", "Play Store not found.")
            return
        }
        val tcs = TaskCompletionSource<Any?>()
        store.zzs(vh(y, tcs, request, callback, tcs),tcs)
    }

    /**
     * A non-empty message takes the zzF form, which also carries the message; otherwise zzD is
     * called with only the bundle.
     */
    override fun b(bundle: Bundle?, message: String?) {
        val cl = target as zzid
        if (!TextUtils.isEmpty(message)) {
            cl.zzF("auto", "_err", bundle, message!!)
            return
        }
        cl.zzD("auto", "_err", bundle)
    }

    /**
     * The offset is truncated with toInt(). Example: offset 16 and length 32 give a slice over
     * bytes 16 to 47 of the shared buffer.
     */
    override fun c(digests: Array<out MessageDigest>, offset: Long, length: Int) {
        val slice: ByteBuffer
        // Slice the shared buffer under its lock, then feed every digest outside of it
        synchronized(target as ByteBuffer) {
            val original = target as ByteBuffer
            val start = offset.toInt()
            (original as Buffer).position(start)
            ((target as ByteBuffer) as Buffer).limit(start + length)
            // The slice is independent of the shared buffer, so the loop below can move its
            // position without holding the lock.
            slice = (target as ByteBuffer).slice()
        }
        // ByteBuffer update reads up to the limit and leaves the position there. Resetting it to 0
        // first gives every digest the same bytes.
        for (digest in digests) {
            (slice as Buffer).position(0)
            digest.update(slice)
        }
    }

    /**
     * Passes the target's a and b to onProgress as its two arguments, in that order.
     */
    override fun a(value: Any?) {
        val original = target as zzfl
        val listener = value as OpenFileCallback
        val k = original.a
        val j = original.b
        listener.onProgress(k,j)
    }

    /**
     * Capacity of the slice taken in the constructor, equal to the bytes that remained in the
     * source buffer at that time.
     */
    override fun zza_3(): Long {
        val original = target as ByteBuffer
        return original.capacity().toLong()
    }

    /**
     * Writes the target's zza() into the description's zza field. A null description throws
     * NullPointerException.
     */
    override fun zzb(description: zzffj?){
        val original = target as zzezj
        description!!.zza = original.zza()
    }

    /**
     * Calls zza() on zzc() first, then on zzf().
     */
    override fun zzc() {
        val o = target as zzdfx
        o.zzc().zza()
        o.zzf().zza()
    }

    override fun zzb_3() {
        val o = target as zzdfx
        o.zzb().onAdClicked()
    }

    override fun zzbj() {
        (target as zzdpt).g.zzb()
    }

    override fun zzbk() {
        (target as zzdpt).g.zzc()
    }

    override fun zza(view: View?) {
    }

    /**
     * Locks the same zzemv that the default branch of zzb(Any?) locks, so this returns only once
     * no thread is inside that update.
     */
    override fun zza_4() {
        // Only takes and releases the lock
        synchronized(target as zzemv) {
        }
    }


    override fun zza(error: zzamp?) {
        val webview = target as zzcbl
        webview.zzd(error)
    }

    /**
     * Reads b and a from the request, passes them to the target's zzb in that order with a null
     * third argument, and returns that future.
     */
    override fun zza(request: zzffv?): com.google.common.util.concurrent.a_2 {
        val o = target as zzezj
        val original = request as gf
        return o.zzb(original.b, original.a, null)
    }

    /**
     * Asks the engine for a new zzbno session and hands it to the target's zzh.
     */
    override fun zza(value: Any?) {
        val engine = value as zzbmh
        zze.zza("Getting a new session for JS Engine.")
        val session: zzbno = engine.zzj()
        (target as zzbng).zzh(session)
    }

    /**
     * Types 7 and 12 report the error with a fixed tag. Type 11 stores -1 in the target's b, the
     * counterpart of the 1 that zzb stores on success. Type 14 ignores the error.
     */
    override fun zza(error: Throwable?) {
        when (type) {
            7 -> zzt.zzo().zzu(error, "DefaultGmsgHandlers.attributionReportingManager")
            11 -> (target as zzcbs).b.set(-1)
            12 -> zzt.zzo().zzu(error, "omid native display exp")
            14 -> {}
            else -> {
                // Any other type converts the Throwable with zzbb.zzb and sends it to a zzbvc. A
                // RemoteException from that call is logged, not rethrown.
                try {
                    (target as zzbvc).zze(zzbb.zzb(error))
                } catch (e: RemoteException) {
                    zze.zzb("Service can't call client", e)
                }
            }
        }
    }

    /**
     * Success counterpart of zza(Throwable), dispatched on the same type codes; for type 7 the
     * value is a String passed with the target's context into zzca.
     */
    override fun zzb(value: Any?) {
        val tar = target
        when (type) {
            7 -> {
                val o = tar as zzcgb
                val str = value as String
                zzca(o.getContext(), o.zzn().zza, str).zzb()
            }
            11 -> {
                val o = tar as zzcbs
                o.b.set(1)
            }
            12 -> {
                val list = value as List<*>
                // An empty list throws IndexOutOfBoundsException and a wrong element type throws
                // ClassCastException; both are logged under the same tag as the failure path. A
                // null first element does nothing.
                try {
                    val webView = list[0] as zzcgb?
                    if (webView != null) {
                        val o = tar as zzdli
                        o.c.execute(zzdlg(webView))
                    }
                } catch (e: IndexOutOfBoundsException) {
                    zzt.zzo().zzu(e, "omid native display exp")
                } catch (e: ClassCastException) {
                    zzt.zzo().zzu(e, "omid native display exp")
                }
            }
            14 -> {
                val o = tar as zzdyl
                o.c.zzbs(value as zzfde)
            }
            // Hands the descriptor to the service. A RemoteException is logged the same way as in
            // zza(Throwable).
            15 -> {
                val service = target as zzbvc
                try {
                    service.zzf(value as ParcelFileDescriptor)
                } catch (e: RemoteException) {
                    zze.zzb("Service can't call client", e)
                }
            }
            else -> {
                // Default branch: writes c from the value's zzl() and then calls zzj(), both under
                // the target's monitor, so zza_4 cannot pass between the two steps.
                val o = tar as zzemv
                synchronized(o) {
                    o.c = (value as zzcsx).zzl()
                    value.zzj()
                }
            }
        }
    }

    /**
     * Each SDK callback below forwards to the target. A RemoteException is logged with an empty
     * message and never reaches the caller.
     */
    override fun onFailure(error: AdError) {
        try {
            (target as zzbqy).zzg(error.zza())
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }
    }

    override fun onFailure(message: String?) {
        try {
            (target as zzbqy).zzf(message)
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }
    }

    override fun onInitializationFailed(message: String?) {
        try {
            (target as zzblk).zze(message)
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }
    }

    override fun onInitializationSucceeded() {
        try {
            (target as zzblk).zzf()
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }
    }

    override fun onSuccess(token: String?) {
        try {
            (target as zzbqy).zze(token)
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }
    }


    /**
     * The four state methods expect the HashMap that the type-1 constructor creates, and all
     * synchronize on this handler.
     */
    @Synchronized
    fun getStateFor(accessTokenAppId: AccessTokenAppIdPair): com.facebook.appevents.m_2? {
        return (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.m_2>)[accessTokenAppId]
    }

    /**
     * Adds up b() over every stored entry; an empty map gives 0.
     */
    @Synchronized
    fun getTotalEventCount(): Int {
        var result = 0
        for (accumulator in (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.m_2>).values) {
            result += accumulator.b()
        }
        return result
    }

    /**
     * Returns the stored entry if present. Otherwise it builds one from the application context,
     * but only when the settings lookup gives a non-null value.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppId: AccessTokenAppIdPair?): com.facebook.appevents.m_2? {
        var state: com.facebook.appevents.m_2? = (target as HashMap<AccessTokenAppIdPair?, com.facebook.appevents.m_2>)[accessTokenAppId]

        if (state == null) {
            val context = SdkContext.getApplicationContext()
            val settingsWithoutQuery = com.facebook.internal.a_2.a_3.a(context)
            if (settingsWithoutQuery != null) {
                state = com.facebook.appevents.m_2(settingsWithoutQuery, AppEventsLogger.a_2.a(context))
            }
        }

        // If there is no entry and no settings, null is returned and nothing is stored.
        if (state == null) {
            return null
        }

        (target as HashMap<AccessTokenAppIdPair?, com.facebook.appevents.m_2>)[accessTokenAppId] = state
        // Storing happens on both paths, so a found entry is simply put back under the same key.
        return state
    }

    /**
     * Returns the map's own key set, not a copy, so later puts and removals show through it.
     */
    @Synchronized
    fun getStateKeys(): Set<AccessTokenAppIdPair?> {
        return (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.m_2>).keys
    }

    /**
     * True only when zzL() holds and the tag from zzay().zzq() is loggable at level 3, which is
     * Log.DEBUG.
     */
    override fun zza(): Boolean {
        val zzfy = target as zzfy
        return zzfy.zzL() && Log.isLoggable(
            zzfy.zzay().zzq(),
            3
        )
    }

    /**
     * A GeneralSecurityException from the store is swallowed and reported as false.
     */
    override fun zza(file: File?): Boolean {
        val store = target as zzfml
        try {
            return store.zza(file)
        } catch (ignored: GeneralSecurityException) {
        }
        return false
    }

    /**
     * Tries each Provider that zzgrf.zzb returns for the three names, in that order, and returns
     * the first result that succeeds.
     */
    @Throws(GeneralSecurityException::class)
    override fun zza(keyType: String?): Any {
        var exception: Exception? = null
        for (candidate in zzgrf.zzb("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt") as List<Provider>) {
            val provider = candidate
            try {
                return (target as zzgrn).zza(keyType, provider)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause. If the list is empty, the thrown
                // exception has a null cause.
                if (exception == null) {
                    exception = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", exception)

    }

    /**
     * Type 28 prints the Field and type 29 wraps the String in angle brackets, e.g. "abc" becomes
     * "<abc>". Every other type uses the default Object form.
     */
    override fun toString(): String {
        return when (type) {
            28 -> {
                (target as Field).toString()
            }
            29 -> {
                "<" + (target as String) + ">"
            }
            else -> super.toString()
        }
    }

    /**
     * Under the target's lock p, stores the result in n before calling the static d on the target.
     */
    override fun zaa(result: ConnectionResult) {
        val originClient = target as b_2
        originClient.p.lock()
        try {
            originClient.n = result
            b_2.d(originClient)
        } finally {
            originClient.p.unlock()
        }
    }

    /**
     * Alternates on o while holding p. Starting with o false, the first call notifies
     * d.onConnectionSuspended and sets o to true. The next call resets o, forwards the cause and
     * flag to b.zac, and clears n and m.
     */
    override fun zac(cause: Int, flag: Boolean) {
        val originClient = target as b_2
        originClient.p.lock()
        try {
            if (originClient.o) {
                originClient.o = false
                originClient.b.zac(cause, flag)
                originClient.n = null
                originClient.m = null
            } else {
                originClient.o = true
                originClient.d.onConnectionSuspended(cause)
            }
        } finally {
            originClient.p.unlock()
        }
    }

    /**
     * Same steps as zaa, but stores RESULT_SUCCESS; the connection hint is not used.
     */
    override fun zab(connectionHint: Bundle?) {
        val originClient = target as b_2
        originClient.p.lock()
        try {
            originClient.n = ConnectionResult.RESULT_SUCCESS
            b_2.d(originClient)
        } finally {
            originClient.p.unlock()
        }
    }

}
