/*
 * Writes a TimeWindow into an EncoderContext as two long fields, start then end. The static block
 * builds both descriptors once, before encode can run.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;
import app.metrics.model.TimeWindow;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TimeWindowEncoder implements ProtoEncoder {
  public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();

  public static final FieldDescriptor startMsDescriptor;
  public static final FieldDescriptor endMsDescriptor;

  static {
    // startMs is numbered 1 and endMs 2, each with the DEFAULT int encoding under the
    // Protobuf.class key. The one-entry map is copied and wrapped unmodifiable.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf = new com.google.firebase.encoders.proto.a_2(1, encoding);
    Map map = new HashMap<>();
    map.put(Protobuf.class, protobuf);
    startMsDescriptor = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(map)));
    Protobuf.IntEncoding encoding1 = Protobuf.IntEncoding.DEFAULT;
    com.google.firebase.encoders.proto.a_2 protobuf1 = new com.google.firebase.encoders.proto.a_2(2, encoding1);
    Map map1 = new HashMap<>();
    map1.put(Protobuf.class, protobuf1);
    endMsDescriptor = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(map1)));
  }

  @Override
  public final void encode(Object window, Object objectEncoderContext) throws IOException {
    TimeWindow appModelT = (TimeWindow) window;
    EncoderContext ctx = (EncoderContext) objectEncoderContext;
    // No range check is made, so zero, negative or reversed times are written as given.
    ctx.addLong(startMsDescriptor, appModelT.startMs);
    ctx.addLong(endMsDescriptor, appModelT.endMs);
  }
}
