package app.di2;

import component.ComponentMarker;
import messaging.MyFireBaseMessagingComponent;
import service.ServiceInjector;

/**
 * No members. It only joins the listed component interfaces into one type.
 */
public final class AppBindings
        implements
        MyFireBaseMessagingComponent,
        ServiceInjector,
        ComponentMarker {
}
