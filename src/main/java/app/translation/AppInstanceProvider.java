/*
 * Zero-argument function that returns the shared AppConfigRepository instance each time it is
 * invoked.
 */
package app.translation;

import app.config2.AppConfigRepository;

import kotlin.jvm.functions.Function0;

public final class AppInstanceProvider implements Function0
{
	@Override
	public final Object invoke()
	{
		return AppConfigRepository.Companion.getInstance();
	}
}
