package app.ui3;

import android.content.Context;

import app.callbacks.IndexedCallback;
import app.encoding.PayloadEncoding;
import app.func.Mapper;
import app.graph.Edge;
import app.graph.HalfEdge;
import app.graph.Vertex;
import app.provide.Provider2;
import app.store.DatabaseHelper;
import app.supply.Supplier;
import app.transport.Channel;
import app.transport.ChannelInfo;
import app.transport.ChannelSink;
import app.widgets.LabeledButton;
import app.widgets.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeListener;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.events.zzj;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzee;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields items, source and arr change meaning with variant. 7 is a drive change listener, 8 a
 * graph builder, 0 to 4 view binders, and other roles are a channel factory and a DatabaseHelper
 * supplier.
 */
public class FactoryHolder implements Supplier {
    public final int variant;
    public Object items;
    public Object source;
    public Object arr;

    public FactoryHolder(int variant) {
        this.variant = variant;
    }

    public FactoryHolder(zzch client, OnChangeListener listener, DriveId driveId) {
        this.variant = 7;
        // Fails before any field is set if the drive id does not pass this check for type 1.
        Preconditions.checkState(zzj.zza(1, driveId));
        this.items = listener;
        this.arr = driveId;
        zzee eventHandler = new zzee(client.getLooper(), client.getApplicationContext(), 1, (ChangeListener) listener::onChange);
        this.source = eventHandler;
        // Registered last, after items and arr are set.
        eventHandler.zzf(1);
    }

    public FactoryHolder(Mapper mapper) {
        this.variant = 8;
        this.items = new ArrayList<>();
        this.source = new ArrayList<>();
        this.arr = new CloseableDialog(mapper);
    }

    public FactoryHolder() {
        this.variant = 8;
        this.items = new ArrayList<>();
        this.source = new ArrayList<>();
        // The no-argument constructor works like the Mapper constructor but uses a default
        // IndexedCallback(18).
        this.arr = new CloseableDialog(new IndexedCallback(18));
    }

    // Each edge is kept as two twinned half-edges, one per direction, each attached to its vertex.
    public final void linkEntries(List list) {
        // Only for variant 8. items collects the edges, source collects their half-edges, and arr
        // maps origins to vertices.
        for (Edge edge : (ArrayList<Edge>) list) {
            ((List) this.items).add(edge);
            HalfEdge forward = new HalfEdge(edge, true);
            HalfEdge backward = new HalfEdge(edge, false);
            forward.twin = backward;
            backward.twin = forward;
            // Each half-edge joins its own origin's vertex. For a lone edge A-B, getValues gives
            // two vertices, each holding one half-edge.
            Vertex vertex = ((CloseableDialog) this.arr).vertexFor(forward.origin);
            vertex.edges.add(forward);
            forward.vertex = vertex;
            ((List) this.source).add(forward);
            vertex = ((CloseableDialog) this.arr).vertexFor(backward.origin);
            vertex.edges.add(backward);
            backward.vertex = vertex;
            ((List) this.source).add(backward);
        }
    }


    public final Collection getValues() {
        return ((Map) ((CloseableDialog) this.arr).vertices).values();
    }

    public FactoryHolder(int variant, Object items, Object arr, Object source) {
        this.variant = variant;
        this.items = items;
        this.arr = arr;
        this.source = source;
    }

    public final Channel createEncoder(PayloadEncoding encoding) {
        // Checked first, so a channel is never built for an encoding not in items.
        if (!((Set) this.items).contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, (Set) this.items));
        }
        return new Channel<>((ChannelInfo) this.arr, encoding, (ChannelSink) this.source);
    }

    /**
     * Uses the same three fields as the other roles. Only call it on an instance made with an int
     * variant.
     */
    public final void bindGroup(Group g) {
        switch (this.variant) {
            case 0:
                this.items = (Group) g.findActor("eleGroup");
                this.arr = (SpineActor) g.findActor("bg");
                this.source = (SpineActor) g.findActor("spine");
                break;
            case 1:
                this.items = (LabeledButton) g.findActor("buy");
                this.arr = (Image) g.findActor("close");
                this.source = (Image) g.findActor("loading");
                break;
            case 2:
                this.items = (Group) g.findActor("bgGroup");
                this.arr = (Group) g.findActor("imgGroup");
                this.source = (Image) g.findActor("bg");
                break;
            case 3:
                this.items = (Label) g.findActor("numLabel");
                this.source = (Image) g.findActor("img");
                this.arr = (SpineActor) g.findActor("bg");
                break;
            default:
                this.source = (Label) g.findActor("numLabel");
                this.items = (Group) g.findActor("numGroup");
                this.arr = (SpineActor) g.findActor("spine");
                break;
        }
    }

    @Override
    public final Object get() {
        // Only valid if all three fields hold Provider2 instances, giving a Context, a String and
        // an Integer in that order.
        return new DatabaseHelper((Context) ((Provider2) this.items).get(), (String) ((Provider2) this.arr).get(), (Integer) ((Provider2) this.source).get());
    }
}
