package directorybus;

import app.model.IndexLabelPair;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * App-wide bus for the result of the storage-folder screen (SelectDirectoryActivity): index is
 * the result code (1500 write permission granted), label the action that was run
 * ("checkPermission", "searchAndSelectDirect").
 */
public final class DirectoryObservable {
    private static volatile DirectoryObservable instance;

    public final PublishSubject<IndexLabelPair> subject = PublishSubject.create();

    public static DirectoryObservable getInstance() {
        if (instance == null) {
            synchronized (DirectoryObservable.class) {
                if (instance == null) {
                    instance = new DirectoryObservable();
                }
            }
        }
        return instance;
    }

    public void publish(IndexLabelPair result) {
        subject.onNext(result);
    }

    public Disposable subscribe(Consumer<IndexLabelPair> consumer) {
        return subject.subscribe(consumer);
    }
}
