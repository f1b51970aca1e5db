package app.di2;

import appentry.AppEntries;
import component.ComponentMarker;
import app.config4.UpdateChecker;
import mainmenu.drawer.DrawerMenuHandler;

/**
 * Joins AppComponent, the type HiltBaseApplication casts its generated component to, with the
 * other app-wide entry interfaces.
 */
public abstract class AppInjectorBase implements
        AppComponent,
        UpdateChecker.UpdateServices,
        DrawerMenuHandler.ConfigProvider,
        AppEntries.Entry,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        ComponentMarker {
}
