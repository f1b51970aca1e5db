/*
 * Bundles the application context and data source that SurahUiListBuilder reads.
 */
package app.quran.usecase

import app.api.RemoteDataSource
import app.di2.HiltBaseApplication

class SurahListDependencies(
    val context: HiltBaseApplication,
    val repository: RemoteDataSource
)
