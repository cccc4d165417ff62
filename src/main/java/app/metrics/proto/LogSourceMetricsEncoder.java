/*
 * Writes a LogSourceMetrics object into an EncoderContext as two fields: its logSource and its
 * logEventDropped value. The static block sets up both descriptors once; encode hands each model
 * field to the context's generic add, logSource first.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;
import app.metrics.model.LogSourceMetrics;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogSourceMetricsEncoder implements ProtoEncoder {
  public static final LogSourceMetricsEncoder INSTANCE = new LogSourceMetricsEncoder();

  public static final FieldDescriptor logSourceDescriptor;
  public static final FieldDescriptor logEventDroppedDescriptor;

  static {
    // The descriptor numbers are 1 for logSource and 2 for logEventDropped, each with the DEFAULT
    // int encoding. Each is stored under Protobuf.class in an unmodifiable copy of a one-entry
    // map.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    logSourceDescriptor = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap<>(map)));
    Protobuf.IntEncoding encoding1 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf1 = new com.google.firebase.encoders.proto.a_2(2, encoding1);
    Map map1 = new HashMap<>();
    map1.put(Protobuf.class, protobuf1);
    logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap<>(map1)));
  }

  @Override
  public final void encode(Object metrics, Object objectEncoderContext) throws IOException {
    LogSourceMetrics appModelL = (LogSourceMetrics) metrics;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    // Both values go through add, not addLong, unlike the long fields written by the cache-size
    // and time-window encoders.
    ctx.add(logSourceDescriptor, appModelL.logSource);
    ctx.add(logEventDroppedDescriptor, appModelL.logEventDropped);
  }
}
