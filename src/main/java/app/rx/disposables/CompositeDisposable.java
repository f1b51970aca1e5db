/*
 * Holds a group of Disposable resources and disposes them together. After that, any newly added
 * disposable is disposed immediately instead of stored. The volatile disposed flag gives an
 * unlocked fast path, and every list change is checked again under the object's monitor. dispose
 * detaches the list inside the lock but disposes the entries outside it, collecting failures and
 * rethrowing them once all entries have been tried.
 */
package app.rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.telralor.data.ViewUtils;
import disposable.Disposable;
import exceptions.CompositeException;
import util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily on the first add and set to null when the container is disposed.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                List list = this.disposables;
                if (list != null && list.remove(disposable)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList list = this.disposables;
                    if (list == null) {
                        list = new LinkedList();
                        this.disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed, so the caller's resource is released rather
        // than silently dropped.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // delete only detaches the entry. remove also disposes it, but only if it was present.
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            list = this.disposables;
            this.disposables = null;
        }
        if (list == null) {
            return;
        }
        ArrayList arrayList = null;
        for (Object obj : list) {
            try {
                ((Disposable) obj).dispose();
            } catch (Throwable th) {
                // Passed to ViewUtils.throwIfFatal first. Failures that return from it are
                // collected so the loop goes on to dispose the remaining entries.
                ViewUtils.throwIfFatal(th);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(th);
            }
        }
        if (arrayList != null) {
            // A single failure is rethrown through ExceptionHelper.wrap, while two or more become
            // one CompositeException.
            if (arrayList.size() == 1) {
                throw ExceptionHelper.wrap((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
