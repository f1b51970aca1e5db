package payment

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import database.ContentDatabase2

/**
 * The device's registration rows in registe_tbl (imei, Register_Id, Equation) of the content
 * database. RegistrationLoader reads them back into FontConfig; AppHelper.isAllowed judges them.
 */
class RegisterDatabase(private val context: Context) {

    private fun database(): SQLiteDatabase {
        val db = ContentDatabase2.getInstance(context).openDatabase()
        db.execSQL(CREATE_TABLE)
        return db
    }

    /** True when a row holds this register id and equation. */
    fun isRegistered(registerId: String?, equation: String?): Boolean {
        if (registerId.isNullOrEmpty() || equation.isNullOrEmpty()) return false
        database().query(
            TABLE, arrayOf("id"), "Register_Id = ? AND Equation = ?",
            arrayOf(registerId, equation), null, null, null
        ).use { cursor ->
            return cursor.count > 0
        }
    }

    /** Adds a row for this device. */
    fun register(imei: String, registerId: String?, equation: String?) {
        val values = ContentValues()
        values.put("imei", imei)
        values.put("Register_Id", registerId)
        values.put("Equation", equation)
        database().insert(TABLE, null, values)
    }

    /** Moves the rows holding this register id and equation to this device. */
    fun updateRegistration(imei: String, registerId: String?, equation: String?) {
        val values = ContentValues()
        values.put("imei", imei)
        database().update(
            TABLE, values, "Register_Id = ? AND Equation = ?",
            arrayOf(registerId ?: "", equation ?: "")
        )
    }

    companion object {
        private const val TABLE = "registe_tbl"
        private const val CREATE_TABLE =
            "create table if not exists registe_tbl (id integer primary key autoincrement,imei text not null,Register_Id text default null,Equation  text default null)"
    }
}
