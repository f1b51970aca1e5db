package app.content.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets Version and NewVersion of the resource with the given type and content id; bound as
 * version, newVersion, type, contentId.
 */
public final class UpdateVersionStatement extends SharedSQLiteStatement {

    public UpdateVersionStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "UPDATE ContentResource SET Version = ?, NewVersion = ? WHERE Type = ? AND ContentId = ?";
    }
}
