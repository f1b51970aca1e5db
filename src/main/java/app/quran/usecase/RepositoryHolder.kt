/*
 * Holds a RemoteDataSource in a public property and adds no behaviour.
 */
package app.quran.usecase

import app.api.RemoteDataSource

class RepositoryHolder(val repository: RemoteDataSource)
