/*
 * An empty final class marked as Hilt's ServiceComponent and as the messaging and service injector
 * interfaces.
 */
package app.di2;

import dagger.hilt.internal.GeneratedComponent;
import messaging.MyFireBaseMessagingComponent;
import service.ServiceInjector;

public final class AppBindings
        implements
        dagger.hilt.android.components.ServiceComponent,
        MyFireBaseMessagingComponent,
        ServiceInjector,
        GeneratedComponent {
}
