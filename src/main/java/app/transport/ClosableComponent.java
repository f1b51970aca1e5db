/*
 * Closing casts this object to RuntimeComponent and closes the event store that it supplies.
 */
package app.transport;

import java.io.Closeable;
import java.io.IOException;

public abstract class ClosableComponent implements Closeable {
   @Override
   public final void close() throws IOException {
      ((storage.EventStore) ((RuntimeComponent)this).eventStore.get()).close();
   }
}
