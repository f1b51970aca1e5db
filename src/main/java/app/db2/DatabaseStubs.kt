/*
 * isInTransaction always returns false and execSql always throws UnsupportedOperationException,
 * whatever arguments they receive.
 */
package app.db2

import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseStubs {
    @JvmStatic
    fun isInTransaction(db: SupportSQLiteDatabase?): Boolean = false
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, bindings: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}
