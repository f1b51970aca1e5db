/*
 * An immutable pair of ints, fromPart and toPart, compared by value with a matching hash and a
 * readable string form.
 */
package app.telralor.model;

public final class TelralorPartition {

   public final int fromPart;
   public final int toPart;

    public TelralorPartition(int fromPart, int toPart) {

        this.fromPart = fromPart;
        this.toPart = toPart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TelralorPartition)) {
            return false;
        }
        TelralorPartition other = (TelralorPartition) o;
        if (fromPart != other.fromPart) {
            return false;
        }
        return toPart == other.toPart;
    }

    @Override
    public int hashCode() {
        // Order matters: fromPart=1, toPart=7 hashes to 1*31+7 = 38, while fromPart=7, toPart=1
        // hashes to 7*31+1 = 218.
        return fromPart * 31 + toPart;
    }

    @Override
    public String toString() {
        return "TelralorPartitionModel(fromPart=" + fromPart + ", toPart=" + toPart + ")";
    }
}
