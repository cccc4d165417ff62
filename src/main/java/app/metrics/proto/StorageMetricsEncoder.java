/*
 * Writes a StorageMetrics object into an EncoderContext as one field, its cache size metrics,
 * using a descriptor built once in the static block.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;
import app.metrics.model.StorageMetrics;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StorageMetricsEncoder implements ProtoEncoder {
  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

  public static final FieldDescriptor storageMetricsDescriptor;

  static {
    // The single descriptor is numbered 1 with the DEFAULT int encoding, keyed by Protobuf.class
    // in an unmodifiable map.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    storageMetricsDescriptor = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
  }

  @Override
  public final void encode(Object metrics, Object objectEncoderContext) throws IOException {
    StorageMetrics appModelS = (StorageMetrics) metrics;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    // The field is named storageMetrics, but the value written under it is the model's
    // cacheSizeMetrics, passed to the generic add.
    ctx.add(storageMetricsDescriptor, appModelS.cacheSizeMetrics);
  }
}
