/*
 * RxJava scheduler that runs tasks by posting messages to one Android Handler, so the work runs on
 * that handler's looper thread. scheduleDirect posts immediately. Each HandlerWorker posts with a
 * delay and tags its messages with itself, so that dispose can remove all of them in one call.
 * Every task is wrapped in a ScheduledRunnable, which is returned as the Disposable and which
 * routes errors thrown by the task to RxJavaPlugins.onError.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;



public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        ScheduledRunnable task;
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        task = new ScheduledRunnable(handler, run);
        // toMillis(0) is 0, so the message is sent with no delay.
        long timeInMs = unit.toMillis(0);
        Message message = Message.obtain(handler, task);
        handler.sendMessageDelayed(message, timeInMs);
        return task;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit timeUnit) {
            ScheduledRunnable task;
            // Runs after the given delay, converted with the given unit
            TimeUnit unit = timeUnit;
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // A worker that is already disposed posts nothing and returns an already-disposed
            // Disposable.
            if (this.disposed) {
                return Disposable.disposed();
            }
            Handler handler = this.handler;
            task = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, task);
            // This tag is what lets removeCallbacksAndMessages(this) in dispose find the worker's
            // pending messages.
            message.obj = this;
            // toMillis truncates, so 1500 microseconds becomes a 1 ms delay.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // dispose may run on another thread between the first check and the send. Removing the
            // task here keeps it from running after the worker was disposed.
            if (this.disposed) {
                this.handler.removeCallbacks(task);
                return Disposable.disposed();
            }
            return task;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public volatile boolean disposed;
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            super();
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes only a pending post; a task that is already running is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            Runnable runnable;
            runnable = this.runnable;
            try {
                runnable.run();
            } catch (Throwable th) {
                // The error is reported rather than rethrown, so the handler's thread keeps
                // running.
                RxJavaPlugins.onError(th);
            }
        }
    }
}
