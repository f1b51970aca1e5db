/*
 * Combines AppComponent with the application-level entry points for update checks, drawer menu
 * configuration, app entries, and Hilt's retained, fragment-context and service builders.
 * HiltBaseApplication casts its component to AppComponent.
 */
package app.di2;

import appentry.AppEntries;
import dagger.hilt.internal.GeneratedComponent;
import app.config4.UpdateChecker;
import mainmenu.drawer.DrawerMenuHandler;

public abstract class AppInjectorBase implements
        AppComponent,
        UpdateChecker.UpdateServices,
        DrawerMenuHandler.ConfigProvider,
        AppEntries.Entry,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
