/*
 * Room entity for one row of the Sure table: seven immutable int columns set once through the
 * constructor, with equality, hashing and a readable string built over all of them.
 */
package app.sure.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Sure")
public final class SureEntity {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign the key.
     */
    @ColumnInfo(name = "Id")
    @PrimaryKey(autoGenerate = true)
    public final int id;

    @ColumnInfo(name = "SureNumber")
    public final int sureNumber;

    @ColumnInfo(name = "AyeCount")
    public final int ayeCount;
    @ColumnInfo(name = "NozolTime")
    public final int nozolTime;

    @ColumnInfo(name = "NozolOrder")
    public final int nozolOrder;

    @ColumnInfo(name = "Joze")
    public final int joze;

    @ColumnInfo(name = "Hezb")
    public final int hezb;

    public SureEntity(int id, int sureNumber, int ayeCount, int nozolTime, int nozolOrder, int joze, int hezb) {
        this.id = id;
        this.sureNumber = sureNumber;
        this.ayeCount = ayeCount;
        this.nozolTime = nozolTime;
        this.nozolOrder = nozolOrder;
        this.joze = joze;
        this.hezb = hezb;
    }

    /**
     * Compares all seven fields, id included, so two rows with identical data but different keys
     * are not equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SureEntity)) {
            return false;
        }
        SureEntity other = (SureEntity) o;
        return id == other.id
                && sureNumber == other.sureNumber
                && ayeCount == other.ayeCount
                && nozolTime == other.nozolTime
                && nozolOrder == other.nozolOrder
                && joze == other.joze
                && hezb == other.hezb;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and wraps on int overflow. For
        // example, id 1 with every other field 0 gives 31^6 = 887503681, while only hezb set to 1
        // gives 1.
        return (((((id * 31 + sureNumber) * 31 + ayeCount) * 31 + nozolTime) * 31 + nozolOrder) * 31 + joze) * 31 + hezb;
    }

    @Override
    public final String toString() {
        return "SureEntity(id=" + id + ", sureNumber=" + sureNumber + ", ayeCount=" + ayeCount
                + ", nozolTime=" + nozolTime + ", nozolOrder=" + nozolOrder + ", joze=" + joze
                + ", hezb=" + hezb + ")";
    }
}
