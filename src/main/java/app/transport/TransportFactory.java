/*
 * Creates TransportEvent objects that share one context and one runtime. It rejects any encoding
 * outside the set given at construction.
 */
package app.transport;

import java.util.Set;

public final class TransportFactory implements transport.TransportFactory {
   public final Set<transport.Encoding> supportedEncodings;
   public final TransportContext transportContext;
   public final TransportRuntime runtime;

   public TransportFactory(Set supportedEncodings, TransportContext transportContext, TransportRuntime runtime) {
      this.supportedEncodings = supportedEncodings;
      this.transportContext = transportContext;
      this.runtime = runtime;
   }

   @Override
   public final TransportEvent createTransport(String name, transport.Encoding encoding, transport.Transformer transformer) {
      // The encoding must equal a member of the set. Otherwise an IllegalArgumentException lists
      // the supported encodings.
      if (this.supportedEncodings.contains(encoding)) {
         return new TransportEvent<>(this.transportContext, name, encoding, transformer, this.runtime);
      } else {
         throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
      }
   }

   @Override
   public final TransportEvent createLegacyTransport(android.support.v4.media.a_2 transformer) {
      // The legacy path always asks for a new "proto" Encoding. It throws unless the set holds an
      // encoding equal to that one.
      return this.createTransport("FIREBASE_INAPPMESSAGING", new transport.Encoding("proto"), transformer);
   }
}
