/*
 * A reusable compiled statement that deletes one ContentResource row. The row id is bound as its
 * only parameter, and callers acquire and release it through SharedSQLiteStatement.
 */
package app.content.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the resource row with the given id.
 */
public final class DeleteResourceStatement extends SharedSQLiteStatement {

    public DeleteResourceStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "DELETE FROM ContentResource WHERE Id = ?";
    }
}
