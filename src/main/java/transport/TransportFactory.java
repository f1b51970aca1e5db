/*
 * Contract for creating TransportEvent values from a name, an Encoding and a Transformer, or from
 * deprecated options.
 */
package transport;

import app.transport.TransportEvent;

public interface TransportFactory {
    TransportEvent createTransport(String str, Encoding encoding, Transformer transformer);

    @Deprecated
    TransportEvent createLegacyTransport(android.support.v4.media.a_2 options);
}
