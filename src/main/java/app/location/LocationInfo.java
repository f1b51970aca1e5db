/*
 * Immutable pair of a state index and a city index with value equality, so two instances with the
 * same indexes compare equal, hash alike and print alike.
 */
package app.location;

public final class LocationInfo {
    public final int stateIndex;
    public final int cityIndex;

    public LocationInfo(int stateIndex, int cityIndex) {
        this.stateIndex = stateIndex;
        this.cityIndex = cityIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationInfo)) {
            return false;
        }
        LocationInfo other = (LocationInfo) o;
        return this.stateIndex == other.stateIndex && this.cityIndex == other.cityIndex;
    }

    @Override
    public final int hashCode() {
        // For example, state 2 and city 5 give 2*31+5 = 67; distinct pairs can share a hash, such
        // as (0, 67).
        return (this.stateIndex * 31) + this.cityIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationInfo(stateIndex=");
        sb.append(this.stateIndex);
        sb.append(", cityIndex=");
        sb.append(this.cityIndex);
        sb.append(")");
        return sb.toString();
    }
}
