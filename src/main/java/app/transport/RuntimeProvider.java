/*
 * Builds a new TransportRuntime on each get call. It passes two freshly made objects as the event
 * and uptime clocks, together with the scheduler, config store and work initializer fetched from
 * the three injected providers.
 */
package app.transport;

public final class RuntimeProvider implements inject.Provider {
   public final scheduling.SchedulerProvider schedulerProvider;
   public final work.ConfigStoreProvider configProvider;
   public final work.WorkInitializerProvider executorProvider;

   public RuntimeProvider(scheduling.SchedulerProvider schedulerProvider, work.ConfigStoreProvider configProvider, work.WorkInitializerProvider executorProvider) {
      this.schedulerProvider = schedulerProvider;
      this.configProvider = configProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      work.WorkInitializerProvider initializerProvider = this.executorProvider;
      // Constructing TransportRuntime also queues a task on the work initializer's executor, so
      // every get call queues that work again.
      return new TransportRuntime(new app.telralor.data.HistoryDatabaseHelper(), new app.file.AppHelper(), (app.scheduling.Scheduler) this.schedulerProvider.get(), (work.ConfigStore) this.configProvider.get(), (work.WorkInitializer) initializerProvider.get());
   }
}
