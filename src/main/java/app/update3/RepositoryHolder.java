package app.update3;

import eh.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one UpdateMessagesRepositoryImpl, set once at construction.
 */
public final class RepositoryHolder
{
	public final UpdateMessagesRepositoryImpl repository;

	public RepositoryHolder(UpdateMessagesRepositoryImpl repository)
	{
		this.repository = repository;
	}

	/**
	 * Counts this app start toward the optional-update interval (displayInterval).
	 */
	public final void checkShouldShowUpdateMessageOnStartup()
	{
		IncreaseOpenAppIntervalCounterAction action = new IncreaseOpenAppIntervalCounterAction(this);
		CoroutineLauncher.execute((kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>) action::invoke);
	}

	/**
	 * After the what's-new sheet, the open-app counter starts again, so an update prompt does not
	 * follow it at once.
	 */
	public final void markUpdateMessagesShown()
	{
		ResetOpenAppIntervalCounterAction action = new ResetOpenAppIntervalCounterAction(this);
		CoroutineLauncher.execute((kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>) action::invoke);
	}
}
