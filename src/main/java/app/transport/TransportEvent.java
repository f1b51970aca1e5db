/*
 * Sends one event through the shared runtime. send wraps the event with this transport's context,
 * name, encoding and transformer, then rebuilds the context with the event's priority. It turns
 * the payload into bytes, stamps it with both runtime clocks and hands the result to the runtime's
 * scheduler. Fields never change; each send creates its own builders and a new callback object.
 */
package app.transport;

import java.util.HashMap;

public final class TransportEvent<T> implements transport.Transport<T> {
   public final transport.Encoding encoding;
   public final TransportContext transportContext;
   public final String transportName;
   public final transport.Transformer<T, byte[]> transformer;
   public final TransportRuntime runtime;

   public TransportEvent(TransportContext transportContext, String transportName, transport.Encoding encoding, transport.Transformer transformer, TransportRuntime runtime) {
      this.transportContext = transportContext;
      this.transportName = transportName;
      this.encoding = encoding;
      this.transformer = transformer;
      this.runtime = runtime;
   }

   public final void send(transport.PrioritizedEvent event) {
      android.support.v4.media.c_2 callback = new android.support.v4.media.c_2();
      TransportContext context = this.transportContext;
      String name = this.transportName;
      transport.Transformer<T, byte[]> transformer = this.transformer;
      // A null transformer is reported only when send runs, not when the transport is constructed.
      if (transformer == null) {
         throw new NullPointerException("Null transformer");
      }
      transport.Encoding encoding = this.encoding;
      EventPayload payload = new EventPayload(context, name, event, transformer, encoding);
      TransportRuntime runtime = this.runtime;
      transport.PrioritizedEvent sentEvent = payload.event;
      transport.Priority priority = sentEvent.priority;
      TransportContext payloadContext = payload.context;
      // Copies the payload's context with the priority of the event
      TransportContext.Builder contextBuilder = TransportContexts.builder();
      contextBuilder.setBackendName(payloadContext.backendName);
      // The priority comes from the event, so each send can go out at a different priority. The
      // backend name and extras stay those of this transport.
      if (priority == null) {
         throw new NullPointerException("Null priority");
      }
      contextBuilder.priority = priority;
      contextBuilder.extras = payloadContext.extras;
      context = contextBuilder.build();
      LogEvent.Builder logBuilder = new LogEvent.Builder();
      logBuilder.extras = new HashMap();
      // Event time and uptime are read from the two runtime clocks at the moment of sending,
      // before the payload is transformed.
      logBuilder.eventMillis = runtime.eventClock.getTime();
      logBuilder.uptimeMillis = runtime.uptimeClock.getTime();
      if (payload.name == null) {
         throw new NullPointerException("Null transportName");
      }
      logBuilder.name = payload.name;
      // The transformer turns the event's payload into bytes, which are stored with the encoding
      // chosen when the transport was created. The result code is left null.
      byte[] bytes = (byte[])payload.transformer.apply(sentEvent.payload);
      encoding = payload.encoding;
      logBuilder.encodedPayload = new EncodedPayload(encoding, bytes);
      logBuilder.code = null;
      LogEvent logEvent = logBuilder.build();
      runtime.scheduler.schedule(context, logEvent, callback);
   }
}
