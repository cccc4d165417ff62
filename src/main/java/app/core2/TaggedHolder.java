/*
 * Holds one untyped payload whose runtime type is fixed by the constructor and the int kind: a
 * map, a 2x3 int grid, a main-looper Handler, a polygon's envelope, or an object passed in. Each
 * interface method casts payload to the type it expects, so it must only be called on an instance
 * built for that method; otherwise it throws ClassCastException. The grid methods share a -1
 * "unset" sentinel, and the b_2 callbacks take that object's lock p around every change.
 */
package app.core2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.zzfnt;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.continuation.HandlerFactory;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jb.CellGrid;

import app.widgets.SpineActor;
import app.widgets.LabeledButton;

import org.locationtech.jts.geom.Envelope;

public final class TaggedHolder implements zzfnt, k7.ActorBinder, zabz, OnDelegateCreatedListener, Continuation, OnTokenCanceledListener, gb.CoordinateLocator {
    /**
     * Selects the branch taken by bindActor, then and toString; every constructor sets it.
     */
    public final int kind;
    /**
     * Its type depends on the constructor used; the (int, int) constructor leaves it null until
     * assigned from outside.
     */
    public Object payload;
    /**
     * Counts, per cell, how often the grid reported 0, touching only rows 0-1 and columns 1-2. For
     * example, a cell at -1 that sees 2 becomes 0, and then sees 0 twice to reach 2. Grid values
     * other than 0 and 2 are ignored.
     */
    public void updateCounts(CellGrid grid) {
        for (int row = 0; row < 2; row++) {
            for (int col = 1; col < 3; col++) {
                int value = grid.valueAt(row, col);
                if (value == 2 || value == 0) {
                    // The first hit replaces the -1 sentinel instead of adding to it, so the count
                    // starts at 0 or 1 rather than at -1 or 0.
                    if (((int[][])payload)[row][col] == -1) {
                        ((int[][])payload)[row][col] = value == 2 ? 0 : (value == 0 ? 1: -1);
                    } else {
                        ((int[][])payload)[row][col] += value == 2 ? 0 : (value == 0 ? 1: -1);
                    }
                }
            }
        }
    }

    /**
     * Stores the named child actor, or null if the group has none by that name; a child of a
     * different class makes the cast throw.
     */
    public void bindActor(Group gr) {
        switch (kind) {
            case 4:
                payload = ((Group)gr.findActor("eleGroup"));
                return;
            case 3:
                payload = ((LabeledButton)gr.findActor("ok"));
                return;
            // Covers every kind except 3 and 4.
            default:
                payload = ((SpineActor)gr.findActor("spine"));
        }
    }

    // Whether the geometry lies entirely on the edges of the held envelope; polygons never do.
    public boolean isOnBoundary(org.locationtech.jts.geom.Geometry g) {
        if (g instanceof org.locationtech.jts.geom.Polygon)
            return false;
        if (g instanceof org.locationtech.jts.geom.Point) 
            return isOnEdge(((org.locationtech.jts.geom.Point) g).getCoordinate());
        // Each consecutive segment must lie along an envelope edge. A repeated point checks that
        // point, a vertical segment needs x at minX or maxX, and a horizontal one needs y at minY
        // or maxY; a diagonal segment stays false. With envelope [0,10]x[0,5], (0,1)-(0,4) passes
        // and (1,1)-(2,2) fails.
        if (g instanceof org.locationtech.jts.geom.LineString) {
            org.locationtech.jts.geom.CoordinateSequence gIn = ((org.locationtech.jts.geom.LineString) g).getCoordinateSequence();
            // Both coordinates are reused and filled in place by getCoordinate on each pass.
            org.locationtech.jts.geom.Coordinate p0 = new org.locationtech.jts.geom.Coordinate();
            org.locationtech.jts.geom.Coordinate p1 = new org.locationtech.jts.geom.Coordinate();
            // A line with fewer than two points skips the loop and counts as on the boundary.
            for (int i = 0; i < gIn.size() - 1; i++) { 
                gIn.getCoordinate(i, p0);
                gIn.getCoordinate(i + 1, p1);
                boolean isOnBoundary = false;
                if (p0.equals(p1))
                    isOnBoundary = isOnEdge(p0);
                else if (p0.x == p1.x) {
                    isOnBoundary =
                        p0.x == ((Envelope)payload).getMinX() ||
                                p0.x == ((Envelope)payload).getMaxX();
                } else if (p0.y == p1.y) {
                    isOnBoundary =
                        p0.y == ((Envelope)payload).getMinY() ||
                                p0.y == ((Envelope)payload).getMaxY();
                }
                if (!isOnBoundary)
                    return false;
            }
            return true;
        }
        // Any other type is treated as a collection: it is true only if every part passes, and
        // true when it has no parts.
        for (int i = 0; i < g.getNumGeometries(); i++)
            if (!isOnBoundary(g.getGeometryN(i)))
                return false;
        return true;
    }

    /**
     * Builds a new fb.PointLocator on each call and returns its b result for payload, which must
     * be a Geometry.
     */
    @Override
    public int locate(org.locationtech.jts.geom.Coordinate p) {
        return new fb.PointLocator().b(p, (org.locationtech.jts.geom.Geometry)payload);
    }

    /**
     * Checks all six cells, including column 0, which updateCounts never writes; one recorded hit
     * makes this false.
     */
    public boolean isUnset() {
        for (int r = 0; r < 2; r++)
            for (int c = 0; c < 3; c++)
                if (((int[][])payload)[r][c] != -1)
                    return false;
        return true;
    }

    /**
     * Uses exact == against each bound, so a value off by floating-point rounding does not count
     * as on the edge.
     */
    public boolean isOnEdge(org.locationtech.jts.geom.Coordinate g) {
        return g.x == ((Envelope)payload).getMinX() ||
                g.x == ((Envelope)payload).getMaxX() ||
                g.y == ((Envelope)payload).getMinY() ||
                g.y == ((Envelope)payload).getMaxY();
    }

    public TaggedHolder(int mode) {
        kind = mode;
        switch (mode) {
        case 6:
            payload = new ConcurrentHashMap<>();
            break;
        case 16:
            // Every cell starts at -1, the unset sentinel read by updateCounts, isUnset and
            // toString.
            payload = new int[2][3];
            for (int r = 0; r < 2; r++)
                for (int c = 0; c < 3; c++)
                    ((int[][])payload)[r][c] = -1;
            break;
        case 2:
            Looper looper = Looper.getMainLooper();
            Handler handler;
            // From API 28 the handler comes from HandlerFactory.create; older levels reach the
            // three-argument Handler constructor by reflection, with a null callback and true.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = HandlerFactory.create(looper);
            } else {
                try {
                    Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                    handler = constructor.newInstance(looper, null, true);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(looper);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
            payload = handler;
            break;
        // Every mode other than 6, 16 and 2 gets a HashMap.
        default:
            payload = new HashMap<>();
            break;
        }
    }

    public TaggedHolder(int mode, int extra) {
        kind = mode;
    }

    public TaggedHolder(int mode, Object obj) {
        kind = mode;
        payload = obj;
    }

    /**
     * Keeps only the polygon's envelope, which isOnBoundary and isOnEdge read as Envelope.
     */
    public TaggedHolder(org.locationtech.jts.geom.Polygon env) {
        kind = 19;
        payload = env.getEnvelopeInternal();
    }
    /**
     * Builds the instance used by zaa, zab and zac, which all lock and update this object.
     */
    public TaggedHolder(com.google.android.gms.common.api.internal.b_2 b) {
        kind = 9;
        payload = b;
    }

    @Override
    public void onCanceled() {
        ((TaskCompletionSource<?>)payload).a.c();
    }

    /**
     * The delegate is stored before the queued listeners are called; the list is cleared after the
     * loop so a later call will not run them again.
     */
    @Override
    public void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper helper = ((DeferredLifecycleHelper)payload);
        helper.a = lifecycleDelegate;
        Iterator<w7.LifecycleListener> iter = helper.c.iterator();
        while(iter.hasNext()) {
            w7.LifecycleListener listener = iter.next();
            listener.zab();
        }
        helper.c.clear();
        helper.b = null;
    }

    /**
     * Kind 12 returns the payload only when the task succeeded, and rethrows the task's exception
     * otherwise. Every other kind reads payload as a collection of tasks and returns their results
     * in collection order.
     */
    @Override
    public Object  then(Task task) throws Exception {
        switch (kind) {
            case 12: {
                com.google.android.gms.internal.drive.zzg result = ((com.google.android.gms.internal.drive.zzg)payload);
                AtomicInteger counter = zzch.j;
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return result;
            }
            default:
                ArrayList<Object> tResults = new ArrayList<>();
                final Task<?>[] tasks = ((Collection<Task<?>>)payload).toArray(new Task[0]);
                for (Task<?> t : tasks) {
                    // Task.getResult throws if any task failed or has not completed, so the inputs
                    // must all have succeeded.
                    tResults.add(t.getResult());
                }
                return tResults;
        }
    }


    /**
     * Records the result in m and calls d under lock p; the finally block releases the lock even
     * if d throws.
     */
    @Override
    public void zaa(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.b_2)payload).p.lock();
        try {
            ((com.google.android.gms.common.api.internal.b_2)payload).m = connectionResult;
            com.google.android.gms.common.api.internal.b_2.d(((com.google.android.gms.common.api.internal.b_2)payload));
        } finally {
            ((com.google.android.gms.common.api.internal.b_2)payload).p.unlock();
        }
    }

    /**
     * The elapsed time is wall-clock milliseconds since startTime, so a startTime in the future
     * gives a negative value.
     */
    @Override
    public void zzb(int sessionId, long startTime, String message) {
        ((zzi)payload).j.zze(sessionId,
                java.lang.System.currentTimeMillis() - startTime, message);
    }

    @Override
    public void zza(int sessionId, long startTime) {
        ((zzi)payload).j.zzd(sessionId,
                java.lang.System.currentTimeMillis() - startTime);
    }

    /**
     * The first bundle becomes l, and later non-null bundles are merged into it with putAll. A
     * null bundle leaves l unchanged, and m is then set to RESULT_SUCCESS before d runs.
     */
    @Override
    public void zab(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.b_2)payload).p.lock();
        try {
            if (((com.google.android.gms.common.api.internal.b_2)payload).l == null) {
                ((com.google.android.gms.common.api.internal.b_2)payload).l = bundle;
            } else if (bundle != null) {
                ((com.google.android.gms.common.api.internal.b_2)payload).l.putAll(bundle);
            }

            ((com.google.android.gms.common.api.internal.b_2)payload).m = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.b_2.d(((com.google.android.gms.common.api.internal.b_2)payload));
        } finally {
            ((com.google.android.gms.common.api.internal.b_2)payload).p.unlock();
        }
    }

    /**
     * Alternates two paths under lock p. With o false and n successful, it sets o and notifies f.
     * A second call then finds o set, clears it, forwards to b and resets n and m. The same reset
     * path runs whenever n is null or unsuccessful.
     */
    @Override
    public void zac(int cause, boolean flag) {
        ((com.google.android.gms.common.api.internal.b_2)payload).p.lock();
        try {
            if (((com.google.android.gms.common.api.internal.b_2)payload).o || ((com.google.android.gms.common.api.internal.b_2)payload).n == null || !((com.google.android.gms.common.api.internal.b_2)payload).n.isSuccess()) {
                ((com.google.android.gms.common.api.internal.b_2)payload).o = false;
                ((com.google.android.gms.common.api.internal.b_2)payload).b.zac(cause, flag);
                ((com.google.android.gms.common.api.internal.b_2)payload).n = null;
                ((com.google.android.gms.common.api.internal.b_2)payload).m = null;
                return;
            }

            ((com.google.android.gms.common.api.internal.b_2)payload).o = true;
            ((com.google.android.gms.common.api.internal.b_2)payload).f.onConnectionSuspended(cause);
        } finally {
            ((com.google.android.gms.common.api.internal.b_2)payload).p.unlock();
        }
    }

    @Override
    public String toString() {
        // Kind 16 prints columns 1 and 2 of each row; a fresh grid prints "A: -1,-1 B: -1,-1".
        // Other kinds use Object's form.
        switch (kind) {
            case 16: return "A: " +
                    ((int[][])payload)[0][1] +
                    "," +
                    ((int[][])payload)[0][2] +
                    " B: " +
                    ((int[][])payload)[1][1] +
                    "," +
                    ((int[][])payload)[1][2];
            default: return super.toString();
        }
    }

    /**
     * Sends payload as the request over the binder interface and passes the response to zzl.d
     * before returning its events. RemoteException and IOException reach the caller.
     */
    @Override
    public Object zza(IBinder binder) throws RemoteException, IOException {
        AccountChangeEventsResponse response = zze.zzb(binder).zzh((AccountChangeEventsRequest)payload);
        zzl.d(response);
        return response.getEvents();
    }
}
