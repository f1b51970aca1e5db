/*
 * Bundles the context with three LazyValue holders built through LazyFactory.create. They hold
 * preferences from a SwitchProvider, a RegisterDatabase on the given context, and an untyped value
 * from a LoginSwitchFunction.
 */
package app.update3;

import android.content.Context;

import app.lazy.LazyFactory;
import app.lazy.LazyValue;
import com.prilavel.payment.login.ui.login.LoginSwitchFunction;
import com.prilavel.payment.login.ui.otp.SwitchProvider;
import com.prilavel.setting.pref.AppPreferences;
import payment.RegisterDatabase;

public final class UpdateDependencies
{
	public final Context context;
	public final LazyValue<AppPreferences> otpLazy;
	public final LazyValue<RegisterDatabase> loginLazy;
	public final LazyValue<Object> defaultLazy;

	public UpdateDependencies(Context context)
	{
		this.context = context;
		this.otpLazy = LazyFactory.create(new SwitchProvider(this, 5));
		this.loginLazy = LazyFactory.create(() -> new RegisterDatabase(context));
		this.defaultLazy = LazyFactory.create(new LoginSwitchFunction(this, 4));
	}
}
