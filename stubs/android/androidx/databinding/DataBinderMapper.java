// Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not on Maven Central): only what the app uses.
// The app supplies androidx.databinding.DataBinderMapperImpl (layout id -> binding class).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return view.length == 0 ? null : getDataBinder(bindingComponent, view[0], layoutId);
    }

    public abstract int getLayoutId(String tag);

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
