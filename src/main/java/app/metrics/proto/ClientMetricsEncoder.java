/*
 * Writes a ClientMetrics object into an EncoderContext as four fields: its window, its log source
 * metrics, its global metrics and its app namespace. The static block builds the four descriptors
 * once. encode passes each model field to the context in that order through the generic add call,
 * so how each value is written is left to the context rather than fixed here as a long.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;
import app.metrics.model.ClientMetrics;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClientMetricsEncoder implements ProtoEncoder {
  public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

  public static final FieldDescriptor windowDescriptor;
  public static final FieldDescriptor logSourceMetricsDescriptor;
  public static final FieldDescriptor globalMetricsDescriptor;
  public static final FieldDescriptor appNamespaceDescriptor;

  static {
    // Each descriptor gets a property map whose only key is Protobuf.class. Its value is built
    // from a distinct number, 1 through 4 in declaration order, and the DEFAULT int encoding. The
    // map is copied into an unmodifiable view.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap<>(map)));
    Protobuf.IntEncoding encoding1 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf1 = new com.google.firebase.encoders.proto.a_2(2, encoding1);
    Map map1 = new HashMap<>();
    map1.put(Protobuf.class, protobuf1);
    logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(map1)));
    Protobuf.IntEncoding encoding2 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf2 = new com.google.firebase.encoders.proto.a_2(3, encoding2);
    Map map2 = new HashMap<>();
    map2.put(Protobuf.class, protobuf2);
    globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap<>(map2)));
    Protobuf.IntEncoding encoding3 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf3 = new com.google.firebase.encoders.proto.a_2(4, encoding3);
    Map map3 = new HashMap<>();
    map3.put(Protobuf.class, protobuf3);
    appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap<>(map3)));
  }

  @Override
  public final void encode(Object clientMetrics, Object objectEncoderContext) throws IOException {
    // Both casts throw ClassCastException if the caller passes another type.
    ClientMetrics appModelC = (ClientMetrics) clientMetrics;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    ctx.add(windowDescriptor, appModelC.window);
    ctx.add(logSourceMetricsDescriptor, appModelC.logSourceMetrics);
    ctx.add(globalMetricsDescriptor, appModelC.globalMetrics);
    ctx.add(appNamespaceDescriptor, appModelC.appNamespace);
  }
}
