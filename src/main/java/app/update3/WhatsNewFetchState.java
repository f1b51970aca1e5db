/*
 * Suspension state for fetchWhatsNewFromServer, with extra fields for a repository reference and a
 * saved label. On resume it records the result and re-enters the fetch, passing 0 and itself.
 */
package app.update3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.update.data.repository.UpdateMessageRepositoryImpl", f = "UpdateMessageRepositoryImpl.kt", l = 52, m = "fetchWhatsNewFromServer")
public final class WhatsNewFetchState extends ContinuationImpl
{
	public final UpdateMessageRepositoryImpl repository;
	public UpdateMessageRepositoryImpl repositoryRef;
	public Object lastResult;
	public int suspendLabel;
	public int savedLabel;

	public WhatsNewFetchState(UpdateMessageRepositoryImpl repository, ContinuationImpl continuation)
	{
		super(continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.lastResult = obj;
		// The sign bit flags the label as a resume of this existing state rather than a fresh
		// call.
		this.suspendLabel |= Integer.MIN_VALUE;
		return this.repository.fetchWhatsNewFromServer(0, this);
	}
}
