/*
 * Holds one RemoteDataSource, exposed to callers as a read-only property.
 */
package app.quran.usecase

import app.api.RemoteDataSource

class RepositoryHolderThree(val repository: RemoteDataSource)
