/*
 * Immutable record of a named range, with its bounds, a percent and a count. Equality and hashing
 * cover all five fields, and toString lists them through ToStringHelper.
 */
package app.settings;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class PercentRange {
    public final int count;
    public final String name;
    public final double maxBound;
    public final double minBound;
    public final double percent;

    @Override
    public final int hashCode() {
        // The doubles and the count are boxed, so each one hashes through its wrapper's hashCode.
        return Arrays.hashCode(new Object[]{this.name, this.maxBound, this.minBound, this.percent, this.count});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", this.name);
        helper.add("minBound", this.minBound);
        helper.add("maxBound", this.maxBound);
        helper.add("percent", this.percent);
        helper.add("count", this.count);
        return helper.toString();
    }

    public PercentRange(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentRange)) {
            return false;
        }
        PercentRange percentRange = (PercentRange) obj;
        // The bounds are compared with ==, while percent goes through Double.compare. So two NaN
        // percents count as equal, but a percent of 0.0 and one of -0.0 do not.
        return Objects.equal(this.name, percentRange.name) && this.maxBound == percentRange.maxBound && this.minBound == percentRange.minBound && this.count == percentRange.count && Double.compare(this.percent, percentRange.percent) == 0;
    }
}
