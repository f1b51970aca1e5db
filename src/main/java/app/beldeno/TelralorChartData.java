/*
 * Value object pairing a personal and a group completion count for a chart. The constructor takes
 * the personal count first, although the fields are declared group first.
 */
package app.beldeno;

import android.support.v4.media.BuilderEnding;

/**
 * Immutable pair of telralor completion counts. Equality and hash use both counts.
 */
public final class TelralorChartData {
    public final int completedGroupTelralor;
    public final int completedPersonalTelralor;

    public TelralorChartData(int completedPersonalTelralor, int completedGroupTelralor) {
        this.completedPersonalTelralor = completedPersonalTelralor;
        this.completedGroupTelralor = completedGroupTelralor;
    }

    /**
     * Compares the personal counts and then the group counts, and stops at the first difference.
     * Null or any other type gives false.
     */
    public final boolean equals(Object object) {
        TelralorChartData other;
        int compPersonal;
        int compGroup;
        if (this == object) {
            return true;
        }
        if (!(object instanceof TelralorChartData)) {
            return false;
        }
        other = (TelralorChartData) object;
        compPersonal = other.completedPersonalTelralor;
        if (this.completedPersonalTelralor != compPersonal) {
            return false;
        }
        compGroup = other.completedGroupTelralor;
        if (this.completedGroupTelralor != compGroup) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int compPersonal;
        // For example, personal 3 and group 5 give 3 * 31 + 5 = 98, so swapping the counts usually
        // changes the hash.
        compPersonal = this.completedPersonalTelralor * 31;
        compPersonal += this.completedGroupTelralor;
        return compPersonal;
    }

    public final String toString() {
        StringBuilder builder;
        // The printed label is TelralorChartDataModel, not the class name.
        builder = new StringBuilder("TelralorChartDataModel(completedPersonalTelralor=");
        builder = builder.append(this.completedPersonalTelralor);
        builder = builder.append(", completedGroupTelralor=");
        // BuilderEnding.finish receives the group count and the closing ")", and produces the
        // returned string.
        return BuilderEnding.finish(builder, ")", this.completedGroupTelralor);
    }
}
