/*
 * Writes a CacheSizeMetrics object into an EncoderContext as two long fields. The static block
 * builds both descriptors once; encode then passes the current size and then the maximum size to
 * the context, each with its own descriptor.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;
import app.metrics.model.CacheSizeMetrics;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CacheSizeMetricsEncoder implements ProtoEncoder {
  public static final CacheSizeMetricsEncoder INSTANCE = new CacheSizeMetricsEncoder();

  public static final FieldDescriptor currentCacheSizeBytesDescriptor;
  public static final FieldDescriptor maxCacheSizeBytesDescriptor;

  static {
    // Each descriptor gets a one-entry property map keyed by Protobuf.class. The value is built
    // from the number given here (1 for the current size, 2 for the maximum) and the DEFAULT int
    // encoding. The map is copied and wrapped unmodifiable, so the descriptor's properties can't
    // be changed through it.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    currentCacheSizeBytesDescriptor = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(map)));
    Protobuf.IntEncoding encoding1 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf1 = new com.google.firebase.encoders.proto.a_2(2, encoding1);
    Map map1 = new HashMap<>();
    map1.put(Protobuf.class, protobuf1);
    maxCacheSizeBytesDescriptor = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(map1)));
  }

  @Override
  public final void encode(Object metrics, Object objectEncoderContext) throws IOException {
    // A metrics argument of any other type fails this cast with ClassCastException.
    CacheSizeMetrics appModelC = (CacheSizeMetrics) metrics;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    ctx.addLong(currentCacheSizeBytesDescriptor, appModelC.currentCacheSizeBytes);
    ctx.addLong(maxCacheSizeBytesDescriptor, appModelC.maxCacheSizeBytes);
  }
}
