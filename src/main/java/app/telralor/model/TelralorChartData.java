/*
 * Holds three mutable int values: read, notRead and telralorTypeStringId. Equality and the hash
 * use all three fields, and toString prints them.
 */
package app.telralor.model;

public final class TelralorChartData {

    /**
     * These fields are public and not final, so changing one changes equals and hashCode for an
     * instance that is already stored as a hash key.
     */
    public int read, notRead, telralorTypeStringId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TelralorChartData)) {
            return false;
        }
        TelralorChartData other = (TelralorChartData) o;
        if (read != other.read) {
            return false;
        }
        if (notRead != other.notRead) {
            return false;
        }
        return telralorTypeStringId == other.telralorTypeStringId;
    }

    @Override
    public int hashCode() {
        // For example, read=2, notRead=3 and telralorTypeStringId=5 give (2*31+3)*31+5 = 2020.
        return (read * 31 + notRead) * 31 + telralorTypeStringId;
    }

    @Override
    public String toString() {
        return "TelralorChartDataModel(read=" + read + ", notRead=" + notRead
                + ", telralorTypeStringId=" + telralorTypeStringId + ")";
    }
}
