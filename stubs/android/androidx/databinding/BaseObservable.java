// Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not on Maven Central): only what the app uses.
package androidx.databinding;

public class BaseObservable {
    public void notifyChange() {
    }

    public void notifyPropertyChanged(int fieldId) {
    }
}
