package app.ui3

import android.app.Fragment
import android.content.Context
import android.os.RemoteException
import android.view.MotionEvent
import android.view.ViewGroup
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.drive.events.OpenFileCallback
import com.google.android.gms.internal.ads.q6_2
import com.google.android.gms.internal.ads.zzabf
import com.google.android.gms.internal.ads.zzabm
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzbfb
import com.google.android.gms.internal.ads.zzbjj
import com.google.android.gms.internal.ads.zzbpd
import com.google.android.gms.internal.ads.zzbpz
import com.google.android.gms.internal.ads.zzbqj
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbg
import com.google.android.gms.internal.ads.zzcgb
import com.google.android.gms.internal.ads.zzcsx
import com.google.android.gms.internal.ads.zzctf
import com.google.android.gms.internal.ads.zzctl
import com.google.android.gms.internal.ads.zzdkf
import com.google.android.gms.internal.ads.zzdlf
import com.google.android.gms.internal.ads.zzdnq
import com.google.android.gms.internal.ads.zzffv
import com.google.android.gms.internal.ads.zzffw
import com.google.android.gms.internal.ads.zzfzp
import com.google.android.gms.internal.drive.n1_2
import com.google.android.gms.internal.drive.q1_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzg
import component.ComponentConfig
import component.ContextComponent
import graph.GraphNode
import graphbuild.GraphNodeFactory
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.CoordinateFilter
import org.locationtech.jts.geom.CoordinateSequence
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import provide.Provider2
import supply.Supplier

/**
 * Behaviour depends on kind and on which interface method runs; first and second are cast to
 * whatever that path expects, so a mismatched constructor throws ClassCastException.
 */
class DynamicHandler : Supplier<Any>, CustomEventNativeListener,
	MediationAdLoadCallback<Any?, Any?>, zzfzp<Any?>, zzbfb, n1_2, g_2, CoordinateFilter {
	val kind: Int
	var first: Any? = null
	var second: Any? = null

	override fun a(notified: Any?) {
		val holder = first as q1_2
		val status = second as Status
		val callback = notified as OpenFileCallback
		callback.onError(ApiExceptionUtil.fromStatus(status))
		holder.c.cancelOpenFileCallback(holder.a)
	}

	override fun b(value: zzap): zzg {
		val zzg = (first as zzg).zza()
		zzg.zze((second as String), value)
		return zzg
	}

	/**
	 * Collects distinct coordinates in first-seen order, because only coordinates the set accepts
	 * are appended to the list.
	 */
	override fun filter(coordinate: Coordinate?) {
		if ((first as MutableSet<Coordinate?>).add(coordinate)) {
			(second as MutableList<Coordinate?>).add(coordinate)
		}
	}

	/**
	 * Null or empty input adds nothing; polygons contribute their shell and every hole, and
	 * collections recurse.
	 */
	fun collectRings(geometry: Geometry?) {
		if (geometry == null || geometry!!.isEmpty()) {
			return
		}
		if (geometry != null) {
			val polygon = geometry as? Polygon
			if (polygon != null) {
				expandEnvelope(polygon.getExteriorRing())
				for (i in 0 until polygon.getNumInteriorRing()) {
					expandEnvelope(polygon.getInteriorRingN(i))
				}
				return
			}
		}
		if (geometry is GeometryCollection) {
			val gc = geometry
			for (i in 0 until gc!!.getNumGeometries()) {
				collectRings(gc!!.getGeometryN(i))
			}
		}
	}

	/**
	 * One node per coordinate: the factory runs only on a cache miss. With the kind 21 TreeMap,
	 * coordinates with equal x and y share a node.
	 */
	fun lookupOrCreate(coordinate: Coordinate): GraphNode? {
		var v = (first as MutableMap<Coordinate?, GraphNode?>).get(coordinate)
		if (v == null) {
			v = (second as GraphNodeFactory).createNode(coordinate)
			(first as MutableMap<Coordinate?, GraphNode?>)[coordinate] = v
		}
		return v
	}

	/**
	 * Scans each consecutive pair of points, hence the start at 1; endpoints of segments meeting
	 * the envelope in first are added to second.
	 */
	fun expandEnvelope(ring: LinearRing) {
		if (ring.isEmpty()) {
			return
		}
		val cs: CoordinateSequence = ring.getCoordinateSequence()
		for (i in 1 until cs.size()) {
			val prev: Coordinate = cs.getCoordinate(i - 1)
			val coord: Coordinate = cs.getCoordinate(i)
			if ((first as Envelope).intersects(prev, coord)) {
				(second as Envelope).expandToInclude(prev)
				(second as Envelope).expandToInclude(coord)
			}
		}
	}

	/**
	 * findActor returns null for a missing name, and the cast then throws; kinds other than 0 to 3
	 * use the last branch.
	 */
	fun findActors(toT: Group) {
		when (kind) {
			0 -> {
				first = toT.findActor<Actor>("headFrame") as Image
				second = toT.findActor<Actor>("headImg") as Image
			}
			3 -> {
				second = toT.findActor<Actor>("numLabel") as Label
				first = toT.findActor<Actor>("img") as Image
			}
			1 -> {
				first = toT.findActor<Actor>("contentGroup") as Group
				second = toT.findActor<Actor>("close") as ImageButton
			}
			2 -> {
				first = toT.findActor<Actor>("imgGroup") as Group
				second = toT.findActor<Actor>("lblTitle") as Label
			}
			else -> {
				second = toT.findActor<Actor>("imgGroup") as Group
				first = toT.findActor<Actor>("bg") as Image
			}
		}
	}

	/**
	 * Remote failures are logged, not rethrown.
	 */
	override fun onFailure(error: AdError) {
		try {
			(first as zzbqj).zzf(error.zza())
		} catch (e: RemoteException) {
			zzcat.zzh("", e)
		}
	}

	override fun onAdImpression() {
		zzcat.zze("Custom event adapter called onAdImpression.")
		(second as MediationNativeListener).onAdImpression(first as CustomEventAdapter)
	}

	/**
	 * A null ad reports failure and returns null; otherwise success is reported and the result
	 * wraps second.
	 */
	override fun onSuccess(result: Any?): Any? {
		val ad: MediationInterscrollerAd? = result as MediationInterscrollerAd?
		return if (ad == null) {
			zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
			try {
				(first as zzbqj).zze("Adapter returned null.")
			} catch (e: RemoteException) {
				zzcat.zzh("", e)
			}
			null
		} else {
			try {
				(first as zzbqj).zzh(zzbpz(ad))
			} catch (e: RemoteException) {
				zzcat.zzh("", e)
			}
			q6_2(second as zzbpd)
		}
	}

	override fun onAdClicked() {
		zzcat.zze("Custom event adapter called onAdClicked.")
		(second as MediationNativeListener).onAdClicked(first as CustomEventAdapter)
	}

	/**
	 * Builds a new ContextComponent on every call from both providers' current values.
	 */
	override fun get(): Any {
		return ContextComponent((first as Provider2<*>).get() as Context, (second as Provider2<*>).get() as ComponentConfig?)
	}

	/**
	 * Works whenever first is a Map; with kind 21 the values come in coordinate order.
	 */
	fun valueIterator(): Iterator<*> {
		return (first as Map<*, *>).values.iterator()
	}

	/**
	 * extra is ignored, and both slots start null.
	 */
	constructor(kind: Int, extra: Int) {
		this.kind = kind
	}

	/**
	 * Returns null when the class could not be found, on this call or an earlier one.
	 */
	fun createExtractor(vararg args: Any?): zzabm? {
		// The flag from the zzabf constructor, which also serves as the lock for the lookup.
		val failed: AtomicBoolean = second as AtomicBoolean
		// The extension class is looked up at most once; a missing class is remembered.
		val constructor: Constructor<*>? = synchronized(failed) {
			if ((second as AtomicBoolean).get()) {
				null
			} else {
				try {
					(first as zzabf).zza()
				} catch (e: ClassNotFoundException) {
					(second as AtomicBoolean).set(true)
					null
				} catch (e: Exception) {
					val error: RuntimeException = RuntimeException("Error instantiating extension", e)
					throw error
				}
			}
		}
		if (constructor == null) {
			return null
		}
		return try {
			// Any constructor failure, including one thrown inside it, becomes
			// IllegalStateException.
			constructor.newInstance(*args) as zzabm
		} catch (e: Exception) {
			val error: IllegalStateException = IllegalStateException("Unexpected error creating extractor", e)
			throw error
		}
	}

	override fun onAdClosed() {
		zzcat.zze("Custom event adapter called onAdClosed.")
		(second as MediationNativeListener).onAdClosed(first as CustomEventAdapter)
	}

	override fun onAdFailedToLoad(errorCode: Int) {
		zzcat.zze("Custom event adapter called onAdFailedToLoad.")
		(second as MediationNativeListener).onAdFailedToLoad(first as CustomEventAdapter, errorCode)
	}

	override fun onAdFailedToLoad(error: AdError) {
		zzcat.zze("Custom event adapter called onAdFailedToLoad.")
		(second as MediationNativeListener).onAdFailedToLoad(first as CustomEventAdapter, error)
	}

	/**
	 * Wraps the message with code 0, so both overloads report through first the same way.
	 */
	override fun onFailure(message: String) {
		onFailure(AdError(0, message, "undefined"))
	}

	/**
	 * Only kind 15 produces JSON; every other kind returns null.
	 */
	override fun zza(): JSONObject? {
		when (kind) {
			15 -> {
				return (first as zzdlf).zzo()
			}
		}
		return null
	}

	override fun onAdOpened() {
		zzcat.zze("Custom event adapter called onAdOpened.")
		(second as MediationNativeListener).onAdOpened(first as CustomEventAdapter)
	}

	/**
	 * Same rule as zza: null unless kind is 15.
	 */
	override fun zzb(): JSONObject? {
		when (kind) {
			15 -> {
				return (first as zzdlf).zzp()
			}
		}
		return null
	}

	override fun onAdLoaded(mapper: UnifiedNativeAdMapper) {
		zzcat.zze("Custom event adapter called onAdLoaded.")
		(second as MediationNativeListener).onAdLoaded(first as CustomEventAdapter, mapper)
	}

	/**
	 * Kind 15 clicks at most once, and only when the map holds one of the names in zzdkf.zza;
	 * other kinds forward first to the controller when one is set.
	 */
	override fun zzc() {
		when (kind) {
			15 -> {
				val map = (first as zzdlf).zzm()
				if (map != null) {
					for (clickDetectableView in zzdkf.zza) {
						if (map[clickDetectableView as String] != null) {
							(first as zzdlf).onClick((second as ViewGroup))
							return
						}
					}
				}
				return
			}
		}
		val controller = (second as zzdnq).d
		if (controller != null) {
			controller.zzD((first as String))
		}
	}

	override fun zzb(result: Any?) {
		when (kind) {
			14 -> {
				val snapshot = result as zzcsx
				zzcbg.zze.execute(zzctf((second as zzctl)))
				(first as zzfzp<Any?>).zzb(snapshot)
			}
			17 -> {
				(result as zzcgb).zzau((first as String), (second as zzbjj))
			}
			else -> {
				// Runs under the object's own lock, the same lock zza takes to clear d on error.
				synchronized((second as zzffw)) {
					(second as zzffw).d = null
					(second as zzffw).c.addFirst(first as zzffv)
					val queue = second as zzffw
					if (queue.e == 1) {
						queue.a()
					}
				}
			}
		}
	}

	override fun zzd(event: MotionEvent) {
		when (kind) {
			15 -> (first as zzdlf).onTouch(null, event)
		}
	}

	/**
	 * extra is ignored.
	 */
	constructor(kind: Int, first: Any?, second: Any?, extra: Int) : this(kind, first, second) {}

	override fun onAdLeftApplication() {
		zzcat.zze("Custom event adapter called onAdLeftApplication.")
		(second as MediationNativeListener).onAdLeftApplication(first as CustomEventAdapter)
	}

	/**
	 * Kind 17 ignores errors; the default path only clears d.
	 */
	override fun zza(error: Throwable) {
		when (kind) {
			14 -> {
				zzcbg.zze.execute(zzctf((second as zzctl)))
				(first as zzfzp<Any?>).zza(error)
			}
			17 -> {}
			else -> {
				synchronized((second as zzffw)) { (second as zzffw).d = null }
			}
		}
	}

	constructor(kind: Int, first: Any?, second: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
	}

	/**
	 * The order is swapped here, with second coming before first.
	 */
	constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second) {}
	/**
	 * The platform fragment goes into second and the androidx one into first.
	 */
	constructor(fragment: Fragment) : this(7, null as Any?, fragment) {}
	constructor(fragment: androidx.fragment.app.Fragment) : this(7, fragment, null as Any?) {}
	/**
	 * Kind 16 pairs this fixed name with b, and zzc sends it to b's controller.
	 */
	constructor(b: zzdnq) : this(
		16,
		"_videoMediaView",
		(b as Any)
	) {
	}

	/**
	 * The flag starts false, so the first createExtractor call performs the lookup.
	 */
	constructor(c: zzabf) : this(11, (c as Any), (AtomicBoolean(false) as Any)) {}
	constructor(label: String, handler: zzamp) : this(12, (label as Any), (handler as Any)) {}
	/**
	 * The TreeMap keeps nodes ordered by coordinate, and valueIterator follows that order.
	 */
	constructor(c: GraphNodeFactory) : this(21, TreeMap<Coordinate, GraphNode>() as Any, (c as Any)) {}
	/**
	 * second starts as a copy, so expanding it never changes the query envelope in first.
	 */
	constructor(envelope: Envelope) : this(23, envelope as Any, (envelope.copy() as Any)) {}

	/**
	 * Only kind 24 gets the set and list that filter needs; every other kind gets two
	 * LineSegments.
	 */
	constructor(kind: Int) {
		this.kind = kind
		if (kind != 24) {
			first = LineSegment()
			second = LineSegment()
		} else {
			first = HashSet<Coordinate?>()
			second = ArrayList<Coordinate?>()
		}
	}
}
