package app.di

import com.prilavel.MyApplication
import app.storage.ContentStore

/**
 * Supplies the shared content store (which contents are downloaded) for DependencyHolder's lazy
 * value.
 */
class IndexedProvider(private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return ContentStore.getInstance(MyApplication.getAppContext()!!)
    }
}
