/*
 * Writes a ClientInfo's client metrics into an EncoderContext as one nested field, using the
 * generic add call.
 */
package app.metrics.proto;

import app.metrics.encoders.EncoderContext;
import app.metrics.encoders.FieldDescriptor;
import app.metrics.encoders.ProtoEncoder;

import java.io.IOException;

public final class ClientInfoEncoder implements ProtoEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    /**
     * Unlike the descriptors in the other encoders here, this one is made with FieldDescriptor.of
     * and has no Protobuf property entry.
     */
    public static final FieldDescriptor clientMetricsDescriptor =
            FieldDescriptor.of("clientMetrics");

    @Override
    public final void encode(Object clientInfo, Object objectEncoderContext) throws IOException {
        ClientInfo appModelC = (ClientInfo) clientInfo;
        EncoderContext ctx = (EncoderContext) objectEncoderContext;
        ctx.add(clientMetricsDescriptor, appModelC.getClientMetrics());
    }
}
