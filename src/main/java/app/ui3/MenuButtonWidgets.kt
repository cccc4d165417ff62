package app.ui3

import android.content.Context
import android.os.RemoteException

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.internal.ads.ca_2
import com.google.android.gms.internal.ads.ia_2
import com.google.android.gms.internal.ads.q6_2
import com.google.android.gms.internal.ads.zzbdu
import com.google.android.gms.internal.ads.zzbkh
import com.google.android.gms.internal.ads.zzbnl
import com.google.android.gms.internal.ads.zzbnm
import com.google.android.gms.internal.ads.zzbpd
import com.google.android.gms.internal.ads.zzbqg
import com.google.android.gms.internal.ads.zzbrh
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzdtx
import com.google.android.gms.internal.ads.zzdty
import com.google.android.gms.internal.ads.zzfit
import com.google.android.gms.internal.ads.zzfjh
import com.google.android.gms.internal.ads.zzhbk

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.TreeSet

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.PrecisionModel
import org.locationtech.jts.geom.TopologyException
import org.locationtech.jts.index.strtree.STRtree

import algorithm.LineIntersector
import algorithm.PointLocator
import edgegraph.HalfEdge
import extract.InputExtracter
import graph.Edge
import graph.GeometryGraph
import graph.OverlayGraph
import intersection.SegmentIntersector
import overlay.OverlayEdge
import overlay.OverlayLabel
import app.geom.CascadedUnion
import union.UnionStrategy
import util.GeometryUtils
import widgets.ButtonWidget
import widgets.ProgressBarWidget
import widgets.SpineWidget

/**
 * The value of kind fixes which fields are used and how: 6 holds a delegate, 9 a segment chain of
 * one edge, 10 two geometry graphs, 11 an overlay labeller, 12 a union; 0 to 2 and others bind UI
 * actors.
 */
open class MenuButtonWidgets : zzcbn, MediationAdLoadCallback<Any?, Any?>, zzdtx {
    // Selects which role this instance plays; the other fields are interpreted accordingly.
    @JvmField
    var kind: Int
    @JvmField
    var data: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, data: Any?, first: Any?, second: Any?) {
        this.kind = kind
        this.data = data
        this.first = first
        this.second = second
    }

    constructor(delegate: ca_2) {
        kind = 6
        first = delegate
    }

    /**
     * The argument is not stored.
     */
    constructor(inst: Any?) {
        kind = 7
    }

    constructor(geom: Geometry, other: Geometry) : this(geom, other, 0)

    constructor(edge: Edge) {
        kind = 9
        first = edge
        val coordinates = edge.coordinates
        second = coordinates

        // Start indices of the runs of consecutive segments lying in the same quadrant.
        val capacity = coordinates.size / 2
        var startIndices = IntArray(capacity)
        if (1 > capacity) {
            startIndices = Arrays.copyOf(startIndices, Math.max(1, capacity * 2))
        }
        startIndices[0] = 0
        var index = 0
        var count = 1
        while (true) {
            val start = coordinates[index]
            index++
            val quadrant = GeometryUtils.quadrant(start, coordinates[index])
            while (index < coordinates.size && GeometryUtils.quadrant(coordinates[index - 1], coordinates[index]) == quadrant) {
                index++
            }
            // The scan stops one past the run's last point, so stepping back makes the last point
            // of this run the start of the next.
            index--
            val nextCount = count + 1
            if (nextCount > startIndices.size) {
                startIndices = Arrays.copyOf(startIndices, Math.max(nextCount, startIndices.size * 2))
            }
            startIndices[count] = index
            // The final entry is always the index of the last coordinate, so consecutive entries
            // bound every run.
            if (index >= coordinates.size - 1) {
                // Trims the grown buffer to the entries written.
                val result = IntArray(nextCount)
                System.arraycopy(startIndices, 0, result, 0, nextCount)
                data = result
                break
            }
            count = nextCount
        }
    }

    /**
     * Recursively intersects the segment range [p0, p1] of this chain with the range [q0, q1] of [other],
     * pruning ranges whose envelopes do not meet.
     */
    fun intersectSegments(p0: Int, p1: Int, other: MenuButtonWidgets, q0: Int, q1: Int, li: SegmentIntersector) {
        if (p1 - p0 == 1 && q1 - q0 == 1) {
            val e0 = first as Edge
            val e1: Edge = other.first as Edge
            // Comparing a segment with itself would report it as intersecting along its whole
            // length.
            if (p0 == q0 && e0 === e1) {
                return
            }
            val f0: Array<Coordinate> = e0.coordinates
            val fe: Array<Coordinate> = e1.coordinates

            val intPt = li.lineIntersector
            intPt.computeIntersection(f0[p0], f0[p0 + 1], fe[q0], fe[q0 + 1])
            if (intPt.hasIntersection()) {
                if (li.recordIsolated) {
                    e0.isolated = false
                    e1.isolated = false
                }

                // A single intersection between adjacent segments of the same edge is trivial.
                var isSameSegIntersection = false
                // Adjacent segments of one edge always meet at their shared vertex; on a closed
                // ring the first and last segments are adjacent too, so that single point is not
                // recorded.
                if (e0 === e1) {
                    if (intPt.result == 1) {
                        isSameSegIntersection = if (Math.abs(p0 - q0) == 1) {
                            true
                        } else if (f0[0] == f0[f0.size - 1]) {
                            (p0 == 0 && q0 == f0.size - 1) || (q0 == 0 && p0 == f0.size - 1)
                        } else {
                            false
                        }
                    }
                }
                if (!isSameSegIntersection) {
                    var hasTopologyPt = false
                    val q = li.boundaryNodes
                    if (q != null && (SegmentIntersector.isBoundaryPoint(intPt, q[0]) || SegmentIntersector.isBoundaryPoint(intPt, q[1]))) hasTopologyPt = true

                    val isInterior = !intPt.isProper() || hasTopologyPt

                    // Proper intersections away from boundary nodes are recorded only when
                    // includeProper is set; every other intersection is always recorded on both
                    // edges.
                    if (li.includeProper || isInterior) {
                        e0.addIntersections(intPt, p0, 0)
                        e1.addIntersections(intPt, q0, 1)
                    }

                    if (intPt.isProper()) {
                        intPt.intersectionPoints[0].copy()
                        li.hasProper = true
                        // hasProperInterior stays false when the only proper intersections fall on
                        // a boundary node.
                        if (!hasTopologyPt) li.hasProperInterior = true
                    }
                }
            }
        } else {
            val pts0 = second as Array<Coordinate>
            val pts1 = other.second as Array<Coordinate>
            // The envelope of a range's two end points bounds every point between them only when
            // the range lies inside one run recorded in data, so callers must pass ranges within a
            // single run.
            if (!Envelope.intersects(pts0[p0], pts0[p1], pts1[q0], pts1[q1])) return
            // Halving keeps both halves nonempty through the guards below: for p0 = 2, p1 = 3,
            // mid0 = 2, so only the upper half [2, 3] is visited and the recursion ends at single
            // segments.
            val mid0 = (p0 + p1) / 2
            val mid1 = (q0 + q1) / 2
            if (p0 < mid0 && q0 < mid1) {
                intersectSegments(p0, mid0, other, q0, mid1, li)
            }
            if (p0 < mid0) {
                if (q1 > mid1) intersectSegments(p0, mid0, other, mid1, q1, li)
            }
            if (p1 > mid0) {
                if (q0 < mid1) intersectSegments(mid0, p1, other, q0, mid1, li)
            }
            if (p1 > mid0) {
                if (q1 > mid1) intersectSegments(mid0, p1, other, mid1, q1, li)
            }
        }
    }

    constructor(geom: Geometry) {
        kind = 12
        first = null
        data = CascadedUnion.DEFAULT_STRATEGY

        val extracter = InputExtracter(1)
        // A factory already set on the extracter is kept; otherwise the input's factory is used.
        if ((extracter.factory as GeometryFactory?) == null) {
            extracter.factory = geom.factory
        }

        geom.apply(extracter)
        second = extracter
    }

    constructor(graph: OverlayGraph, inputGeometry: InputGeometry) {
        kind = 11

        data = graph.edges
        first = graph
        second = inputGeometry
    }

    constructor(geom: Geometry, other: Geometry, i: Int) {
        kind = 10
        first = LineIntersector()

        // The precision model that compares greater or equal wins, ties going to geom; the line
        // intersector rounds with it.
        if ((geom.precisionModel as PrecisionModel).compareTo(other.precisionModel) >= 0)
        {
            second = geom.precisionModel as PrecisionModel
            (first as LineIntersector).precisionModel = (second as PrecisionModel?)
        }
        else
        {
            second = other.precisionModel as PrecisionModel
            (first as LineIntersector).precisionModel = (second as PrecisionModel?)
        }

        // Slot 0 holds the graph of geom and slot 1 that of other, matching the argument indices
        // used throughout.
        data = arrayOfNulls<GeometryGraph>(2)
        (data as Array<GeometryGraph?>)[0] = GeometryGraph(0, geom)
        (data as Array<GeometryGraph?>)[1] = GeometryGraph(1, other)
    }

    /**
     * libGDX returns null for a name that is not found, so a missing actor leaves its field null.
     */
    fun bindActors(group: Group) {
        when (kind) {
            0 -> {
                first = group.findActor<Label>("lbName")
                second = group.findActor<Image>("tagImg")
                data = group.findActor<SpineWidget>("spine")
            }
            1 -> {
                first = group.findActor<ImageButton>("close")
                second = group.findActor<ButtonWidget>("no")
                data = group.findActor<ButtonWidget>("yes")
            }
            2 -> {
                first = group.findActor<ButtonWidget>("buy")
                data = group.findActor<Group>("contentGroup")
                second = group.findActor<Image>("lock")
            }
            else -> {
                second = group.findActor<ProgressBarWidget>("progressBar")
                first = group.findActor<Label>("progressLabel")
                data = group.findActor<SpineWidget>("spine")
            }
        }
    }

    /**
     * Labels an edge of the given input from the location of both of its ends:
     * interior (0) only if neither end lies outside (2) an area input, otherwise exterior.
     */
    fun labelPolygonSide(geomIndex: Int, edge: OverlayEdge) {
        val geometry = ((second as InputGeometry).geometries as Array<Geometry?>)[geomIndex]
        // Only area (dimension 2) inputs can contain the edge; otherwise it is always exterior.
        val hasBoundary: Boolean = geometry != null && geometry.dimension == 2

        val nInt: Int
        val label = edge.label

        if (hasBoundary) {
            val locOrigin: Int = (second as InputGeometry).locatePointInArea(geomIndex, edge.origin)
            val locDest: Int = (second as InputGeometry).locatePointInArea(geomIndex, edge.sym.origin)
            // Any end outside (2) the area makes the whole edge exterior; both ends inside or on
            // the boundary make it interior (0).
            nInt = if (locOrigin != 2 && locDest != 2) 0 else 2
        } else {
            nInt = 2
        }

        if (geomIndex == 0) {
            label.locLineA = nInt
            label.locLeftA = nInt
            label.locRightA = nInt
        } else {
            label.locLineB = nInt
            label.locLeftB = nInt
            label.locRightB = nInt
        }
    }

    /**
     * Propagates the side locations of an area input around the node at the origin of [start],
     * starting from the first boundary edge found there.
     */
    fun propagateSideLocation(geomIndex: Int, start: OverlayEdge) {
        val geometry = ((second as InputGeometry).geometries as Array<Geometry?>)[geomIndex]
        val hasBoundary: Boolean = geometry != null && geometry.dimension == 2

        if (!hasBoundary) return

        // Number of edges around the node.
        var edgeRingCount = 0
        var around: HalfEdge = start
        do {
            edgeRingCount++
            around = around.sym.next
        } while (around !== start)

        // A node with one edge has nothing to propagate to.
        if (edgeRingCount == 1) {
            return
        }

        var startGeometryComponent: OverlayEdge? = start

        while (true) {
            val label = startGeometryComponent!!.label

            if (label.isBoundary(geomIndex)) {
                kotlin.jvm.internal.f_2.Z(
                    null,
                    if (geomIndex == 0) label.locLeftA != -1 || label.locRightA != -1 else label.locLeftB != -1 || label.locRightB != -1
                )
                break
            }

            startGeometryComponent = startGeometryComponent.sym.next as OverlayEdge

            // Having come all the way round without a boundary edge for this input, there is
            // nothing to propagate from.
            if (startGeometryComponent === start) {
                startGeometryComponent = null
                break
            }
        }

        if (startGeometryComponent == null) {
            return
        }

        // Side 1 of the first boundary edge gives the location of the region entered next when
        // turning around the node.
        var currLocation = startGeometryComponent.label.getLocation(geomIndex, 1, startGeometryComponent.forward)

        var curr = startGeometryComponent.nextAroundOrigin()

        do {
            val label = curr.label

            if (!label.isBoundary(geomIndex)) {
                // Non-boundary edges between two boundary edges lie in a single region and take
                // its location.
                if (geomIndex == 0) label.locLineA = currLocation else
                    label.locLineB = currLocation
            }
            else {
                kotlin.jvm.internal.f_2.Z(
                    null,
                    if (geomIndex == 0) label.locLeftA != -1 || label.locRightA != -1 else label.locLeftB != -1 || label.locRightB != -1
                )

                val forward = curr.forward
                // Going around the node, each boundary edge's side 2 must agree with the location
                // carried from the previous boundary edge; any mismatch means the area input's
                // sides are inconsistent.
                if (label.getLocation(geomIndex, 2, forward) != currLocation) {
                    throw TopologyException(app.text.KeyBuilder.build("side location conflict: arg ", geomIndex), curr.origin)
                }

                currLocation = label.getLocation(geomIndex, 1, forward)

                // A boundary edge with only one side location known cannot pass a location on, so
                // this throws.
                if (currLocation == -1) {
                    kotlin.jvm.internal.f_2.t0("found single null side at $curr")
                    throw NullPointerException()
                }
            }
            curr = curr.nextAroundOrigin()
        } while (curr !== startGeometryComponent)
    }

    /**
     * Spreads known line locations of the given input to connected edges whose line location is unknown.
     */
    fun propagateLabels(i: Int) {
        val erl: Collection<OverlayEdge> = data as Collection<OverlayEdge>

        val startLocations = ArrayList<OverlayEdge>()
        var firstLoc: Boolean
        var locFront: Int

        for (node in erl) {
            val label = node.label

            firstLoc = if (i == 0) {
                label.dimA == 1 || label.dimA == 3
            } else {
                locFront = label.dimB
                locFront == 1 || locFront == 3
            }

            if (firstLoc) {
                if (!label.isLineLocationUnknown(i)) { startLocations.add(node) }
            }
        }

        if (startLocations.size <= 0) {
            return
        }

        // Seeds are edges of dimension 1 or 3 whose line location is already known.
        val frontier: ArrayDeque<OverlayEdge> = ArrayDeque<OverlayEdge>(startLocations)
        val hasBoundary = (second as InputGeometry).getDimension(i) == 1

        while (!frontier.isEmpty()) {

            val node = frontier.removeFirst()

            val label = node.label

            val side = if (i == 0) {
                label.locLineA
            } else {
                label.locLineB
            }

            // Line inputs only spread exterior locations.
            var propagate = true
            // For a line input only exterior (2) locations spread; an interior location along a
            // line says nothing about its neighbours.
            if (hasBoundary && side != 2) propagate = false

            if (propagate) {

                var n1 = node.nextAroundOrigin()

                do {
                    val n1Label = n1.label

                    // Only unknown locations are set and queued, so each edge enters the deque at
                    // most once and the loop ends.
                    if (n1Label.isLineLocationUnknown(i)) {

                        if (i == 0) n1Label.locLineA = side
                        else n1Label.locLineB = side

                        // Continuing from the symmetric edge carries the location on to the node
                        // at the far end.
                        frontier.addFirst(n1.sym as OverlayEdge)
                    }

                    n1 = n1.nextAroundOrigin()

                } while (n1 !== node)
            }
        }
    }

    /**
     * Unions the extracted points, lines and polygons separately and merges the results.
     */
    fun computeResult(): Geometry? {

        if ((first as GeometryFactory?) == null) {
            first = (second as InputExtracter).factory as GeometryFactory?
        }

        // Without a factory from either source nothing can be built.
        if ((first as GeometryFactory?) == null) return null

        // With no input of any kind the result is an empty geometry of the extracted dimension
        // rather than null.
        if (((second as InputExtracter).points as List<*>).isEmpty()) {
            if (((second as InputExtracter).lines as List<*>).isEmpty() && ((second as InputExtracter).polygons as List<*>).isEmpty()) return (first as GeometryFactory).createEmpty((second as InputExtracter).dimension)
        }

        val points = (second as InputExtracter).getExtract(0) as List<Geometry>
        val lines = (second as InputExtracter).getExtract(1) as List<Geometry>
        val polygons = (second as InputExtracter).getExtract(2) as List<Geometry>

        var mkPoints: Geometry? = null

        if (points.size > 0) {
            mkPoints = (data as UnionStrategy).union((first as GeometryFactory).buildGeometry(points), (first as GeometryFactory).createPoint())
        }

        var mkLines: Geometry? = null
        if (lines.size > 0) {
            mkLines = (data as UnionStrategy).union((first as GeometryFactory).buildGeometry(lines), (first as GeometryFactory).createPoint())
        }

        var mkPolygons: Geometry? = null

        if (polygons.size > 0) {
            val clctr = CascadedUnion(polygons, data as UnionStrategy)

            val inputs = clctr.inputPolygons
            // A null input list means this CascadedUnion was already consumed.
            if (inputs == null) {
                throw IllegalStateException("union() method cannot be called twice")
            }

            if (!inputs.isEmpty()) {

                (inputs.iterator().next() as Geometry).factory

                // STRtree with node capacity 4; its item tree gives the grouping for the cascaded
                // union.
                val index5 = STRtree(4)

                for (item in inputs as Collection<Geometry>) {
                    index5.insert(item.envelopeInternal, item)
                }

                // Marks the inputs as consumed before the union runs.
                clctr.inputPolygons = null
                mkPolygons = clctr.unionTree(index5.itemsTree())
            }
        }

        var linesAndPolygons: Geometry? = mkLines

        // Lines and polygons are unioned with each other only when both exist.
        if (mkLines == null && mkPolygons == null) {
            linesAndPolygons = null
        } else if (mkPolygons != null) {
            if (mkLines == null) {
                linesAndPolygons = mkPolygons
            } else {
                linesAndPolygons = mkLines.union(mkPolygons)
            }
        }

        if (mkPoints == null) {
            mkPoints = linesAndPolygons
        }
        else if (linesAndPolygons != null) {

            val nGeom = (mkPoints as org.locationtech.jts.geom.l_2) as Geometry
            val rGeom = linesAndPolygons
            val factory: GeometryFactory = rGeom.factory

            val locator = PointLocator()

            // Points lying outside (2) the other geometry.
            val set2 = TreeSet<Coordinate>()

            for (i1 in 0 until nGeom.numGeometries) {
                val coord = (nGeom.getGeometryN(i1) as Point).coordinate

                // Points inside or on the lines and polygons are already covered by them, so only
                // those outside (2) are added; the TreeSet also drops duplicate coordinates and
                // orders them.
                if (locator.locate(coord, rGeom) == 2) { set2.add(coord) }
            }

            var merged: Geometry? = null

            if (set2.size == 0) {
                merged = rGeom
            } else {

                val components: MutableList<Geometry?> = ArrayList<Geometry?>()

                val coords = set2.toArray(kotlin.jvm.internal.f_2.j) as Array<Coordinate>

                components.add(
                    if (coords.size == 1) {
                        factory.createPoint(coords[0])
                    } else factory.createMultiPointFromCoords(coords)
                )

                components.add(rGeom)

                val componentFactory: GeometryFactory? =
                    if (components.isEmpty()) null else (components.iterator().next() as Geometry).factory

                val newGeoms: MutableList<Geometry> = ArrayList<Geometry>()

                // Components are flattened so the factory builds one collection from the points
                // and the parts of the other result.
                for (component in components) {
                    if (component == null) continue

                    for (i in 0 until component.numGeometries) {
                        val element = component.getGeometryN(i)
                        newGeoms.add(element)
                    }
                }

                if (newGeoms.size == 0) {
                    if (componentFactory != null) {
                        merged = componentFactory.createGeometryCollection()
                    }
                } else {
                    merged = componentFactory!!.buildGeometry(newGeoms)
                }
            }
            mkPoints = merged
        }
        // When nothing was produced an empty collection is returned instead of null.
        return mkPoints ?: (first as GeometryFactory).createGeometryCollection()
    }

    override fun onFailure(error: AdError) {
        try {
            (first as zzbqg).zzf(error.zza())
        } catch (e: RemoteException) {
            // Remote failures while reporting are logged, not rethrown.
            zzcat.zzh("", e)
        }
    }

    override fun onFailure(message: String) = onFailure(AdError(0, message, "undefined"))

    override fun onSuccess(o: Any?): Any? {
        val ad = o as MediationAppOpenAd?

        if (ad == null) {
            // A null ad is reported to the callback as a failure and no result is returned.
            zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                (first as zzbqg).zze("Adapter returned null.")
            } catch (e: RemoteException) {
                zzcat.zzh("", e)
            }

            return null
        }

        try {
            (data as zzbrh).d = ad
            (first as zzbqg).zzg()
        } catch (e: RemoteException) {
            zzcat.zzh("", e)
        }

        return q6_2(second as zzbpd)
    }

    /**
     * Setters return this so calls can be chained before zzc.
     */
    override fun zza(d: zzbkh): zzdtx {
        this.data = d
        return this
    }

    override fun zzb(d: Context): zzdtx {
        this.second = d
        return this
    }

    override fun zzc(): zzdty {
        zzhbk.zzc(second as Context, Context::class.java)
        zzhbk.zzc(data as zzbkh, zzbkh::class.java)

        return(
            ia_2(first as ca_2, second as Context, data as zzbkh)
        )
    }

    override fun zza_4() {

        synchronized((data as zzbnm).a) {
            (data as zzbnm).i = 1

            zze.zza("Failed loading new engine. Marking new engine destroyable.")
            (first as zzbnl).zzb()

            if (zzbdu.zzd.zze() as Boolean) {

                val e: zzfjh? = (data as zzbnm).e

                if (e != null) {

                    val d = second as zzfit

                    d.zzc("Failed loading new engine")
                    d.zzf(false)

                    e.zzb(d.zzl())
                }
            }
        }
    }

    companion object {
        /**
         * Gives a collapsed edge of the given input the line location interior (0) if it comes
         * from a hole, otherwise exterior (2).
         */
        @JvmStatic
        fun assignSideLabel(geomIndex: Int, edge: OverlayEdge) {
            val label = edge.label
            val side = if (geomIndex == 0) label.dimA else label.dimB
            // Only collapsed edges (dimension 3) are changed; all others keep their label.
            if (side != 3) return

            val isHole = if (geomIndex == 0) label.isHoleA else label.isHoleB
            val compLoc: Int = if (isHole) 0 else 2

            if (geomIndex == 0) label.locLineA = compLoc else label.locLineB = compLoc
        }
    }
}
