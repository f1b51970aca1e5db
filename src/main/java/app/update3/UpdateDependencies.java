package app.update3;

import android.content.Context;

import app.di.ValueInitializer;
import app.lazy.LazyFactory;
import app.lazy.LazyValue;
import com.prilavel.payment.login.ui.login.LoginSwitchFunction;
import com.prilavel.payment.login.ui.otp.SwitchProvider;

public final class UpdateDependencies
{
	public final Context context;
	public final LazyValue otpLazy;
	public final LazyValue loginLazy;
	public final LazyValue defaultLazy;

	/**
	 * context is assigned first because two providers receive this object; each provider is
	 * wrapped by LazyFactory.
	 */
	public UpdateDependencies(Context context)
	{
		this.context = context;
		this.otpLazy = LazyFactory.create(new SwitchProvider(this, 5));
		this.loginLazy = LazyFactory.create(new ValueInitializer(2));
		this.defaultLazy = LazyFactory.create(new LoginSwitchFunction(this, 4));
	}
}
