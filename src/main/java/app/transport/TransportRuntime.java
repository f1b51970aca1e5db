/*
 * Holds the clocks, scheduler and config store used to send events. It also keeps one process-wide
 * RuntimeComponent, from which getInstance fetches the runtime. initialize must run before
 * getInstance, which otherwise throws IllegalStateException.
 */
package app.transport;

import android.content.Context;

public final class TransportRuntime {
   /**
    * volatile lets the unlocked first check in initialize and in getInstance see a fully published
    * component.
    */
   public static volatile RuntimeComponent instance;
   public final clock.Clock eventClock;
   public final clock.Clock uptimeClock;
   public final app.scheduling.Scheduler scheduler;
   public final work.ConfigStore configStore;

   public TransportRuntime(clock.Clock eventClock, clock.Clock uptimeClock, app.scheduling.Scheduler scheduler, work.ConfigStore configStore, work.WorkInitializer workInitializer) {
      this.eventClock = eventClock;
      this.uptimeClock = uptimeClock;
      this.scheduler = scheduler;
      this.configStore = configStore;
      // Constructing a runtime queues a task built around the work initializer on that
      // initializer's executor.
      workInitializer.executor.execute(new androidx.appcompat.widget.p_2(workInitializer, 13));
   }

   public static TransportRuntime getInstance() {
      if (instance != null) {
         TransportRuntime runtime = instance.runtime.get();
         return runtime;
      } else {
         throw new IllegalStateException("Not initialized!");
      }
   }

   public static void initialize(Context context) {
      // Double-checked locking means only the first call with a non-null context builds the
      // component. Later calls are ignored, even with a different context. A null context throws
      // before anything is stored.
      if (instance == null) {
         synchronized(TransportRuntime.class) {
            if (instance == null) {
               RuntimeComponent.Builder builder = new RuntimeComponent.Builder();
               if (context == null) {
                  throw new NullPointerException();
               }

               builder.context = context;
               instance = builder.build();
            }
         }
      }
   }
}
