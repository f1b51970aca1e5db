/*
 * Suspension state for getUpdatePrompt; on resume it records the result and re-enters
 * getUpdatePrompt with itself.
 */
package app.update3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.update.data.repository.UpdateMessageRepositoryImpl", f = "UpdateMessageRepositoryImpl.kt", l = 32, m = "getUpdatePrompt")
public final class UpdatePromptState extends ContinuationImpl
{
	public final UpdateMessageRepositoryImpl repository;
	public Object lastResult;
	public int suspendLabel;

	public UpdatePromptState(UpdateMessageRepositoryImpl repository, ContinuationImpl continuation)
	{
		super(continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.lastResult = obj;
		// Setting the sign bit marks the label, so getUpdatePrompt recognizes this existing state
		// on re-entry instead of building a new one.
		this.suspendLabel |= Integer.MIN_VALUE;
		return this.repository.getUpdatePrompt(this);
	}
}
