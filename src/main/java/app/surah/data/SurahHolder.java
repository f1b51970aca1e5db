/*
 * Implements ContentRepository with two Object fields that each of the three constructors fills
 * differently: with two strings, with an application and a lazily built value, or with dependency
 * components. Code that reads the fields must know which constructor built the instance before
 * casting them.
 */
package app.surah.data;

import app.api.ContentRepository;
import app.di2.ActivityComponentImpl;
import app.di2.ApplicationComponentImpl;
import app.di2.HiltBaseApplication;
import app.di2.SingletonComponentImpl;
import kotlin.LazyKt;
import com.prilavel.payment.login.ui.otp.SwitchProvider;

public final class SurahHolder implements ContentRepository {
    public final Object appContext;
    public final Object provideContentSurahInfo;

    public SurahHolder(String appContext, String provideContentSurahInfo) {
        this.appContext = appContext;
        this.provideContentSurahInfo = provideContentSurahInfo;
    }

    public SurahHolder(HiltBaseApplication hiltBaseApplication) {
        this.appContext = hiltBaseApplication;
        // The lazy delays building the SwitchProvider-backed value until the first access.
        this.provideContentSurahInfo = LazyKt.lazy(new SwitchProvider(this, 2));
    }

    public SurahHolder(SingletonComponentImpl singletonComponent, ApplicationComponentImpl applicationComponent, ActivityComponentImpl activityComponent) {
        this.appContext = singletonComponent;
        this.provideContentSurahInfo = activityComponent;
    }
}
