// Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not on Maven Central): only what the app uses.
package androidx.databinding;

public interface DataBindingComponent {
}
