package app.update3;

/**
 * Holds one UpdateMessageRepositoryImpl, set once at construction.
 */
public final class RepositoryHolder
{
	public final UpdateMessageRepositoryImpl repository;

	public RepositoryHolder(UpdateMessageRepositoryImpl repository)
	{
		this.repository = repository;
	}
}
