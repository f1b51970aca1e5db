/*
 * Firebase component factory whose type, fixed at construction, picks the registrar that builds
 * the component from the given container.
 */
package firebase.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class IndexedComponentFactory implements ComponentFactory {
    public final int type;

    public IndexedComponentFactory(int type ) {
        this.type = type ;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Only 0 selects AbtRegistrar; any other value, including negatives, falls to
        // FirebaseInstallationsRegistrar.
        int i = type;
        switch (i) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }
}
