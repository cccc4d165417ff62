/*
 * Writes a LogEventDropped into an EncoderContext as two fields, named eventsDroppedCount and
 * reason. The descriptors are built once in the static block; encode writes the model's a field as
 * a long and then its b field through the generic add call.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEventDroppedEncoder implements ProtoEncoder {
  public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();

  public static final FieldDescriptor eventsDroppedCountDescriptor;
  public static final FieldDescriptor reasonDescriptor;

  static {
    // The numbers given here are 1 and 3, and no descriptor in this encoder uses 2. Each is paired
    // with the DEFAULT int encoding under the Protobuf.class key, in an unmodifiable copy of a
    // one-entry map.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    eventsDroppedCountDescriptor = new FieldDescriptor("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(map)));
    Protobuf.IntEncoding encoding1 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf1 = new com.google.firebase.encoders.proto.a_2(3, encoding1);
    Map map1 = new HashMap<>();
    map1.put(Protobuf.class, protobuf1);
    reasonDescriptor = new FieldDescriptor("reason", Collections.unmodifiableMap(new HashMap<>(map1)));
  }

  @Override
  public final void encode(Object event, Object objectEncoderContext) throws IOException {
    // An argument of another type fails here with ClassCastException.
    LogEventDropped appModelL = (LogEventDropped) event;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    ctx.addLong(eventsDroppedCountDescriptor, appModelL.a);
    ctx.add(reasonDescriptor, appModelL.b);
  }
}
