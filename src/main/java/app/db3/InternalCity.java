/*
 * Marks an empty class as a Room entity in table InternalCity.
 */
package app.db3;

import androidx.room.Entity;

@Entity(tableName = "InternalCity")
public final class InternalCity {
}
