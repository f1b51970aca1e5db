package factories;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * The activity and fragment sides of Hilt's view-model factory lookup. DefaultViewModelFactories
 * asks the activity or fragment component for its InternalFactoryFactory; the components hand out
 * the two things it is made of (the keys of the Hilt view models and the builder of the view-model
 * component) as FactoryParams.
 */
public final class HiltViewModelFactories {

    private HiltViewModelFactories() {
    }

    /**
     * The keys of every Hilt view model and the builder of the component that creates them.
     */
    public static final class FactoryParams {
        public final Map<Class<?>, Boolean> keys;
        public final ViewModelComponentBuilder builder;

        public FactoryParams(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
            this.keys = keys;
            this.builder = builder;
        }

        public DefaultViewModelFactories.InternalFactoryFactory toInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
        }
    }

    /**
     * Implemented by the activity component.
     */
    public interface ActivityEntry extends DefaultViewModelFactories.ActivityEntryPoint {
        FactoryParams createViewModelComponentBuilder();

        Map<Class<?>, Boolean> createViewModelKeyMap();

        ViewModelComponentBuilder createViewModelComponent();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return createViewModelComponentBuilder().toInternalFactoryFactory();
        }
    }

    /**
     * Implemented by the fragment component; fragments use their activity's parameters.
     */
    public interface FragmentEntry extends DefaultViewModelFactories.FragmentEntryPoint {
        FactoryParams getViewModelComponentBuilder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return getViewModelComponentBuilder().toInternalFactoryFactory();
        }
    }
}
