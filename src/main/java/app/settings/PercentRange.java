package app.settings;

import java.util.Arrays;

/**
 * Immutable value holding a named range with its bounds, a percent and a count. Every field is
 * final and set once in the constructor.
 */
public final class PercentRange {
    public final int count;
    public final String name;
    public final double maxBound;
    public final double minBound;
    public final double percent;

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares.
        return Arrays.hashCode(new Object[]{this.name, this.maxBound, this.minBound, this.percent, this.count});
    }

    @Override
    public final String toString() {
        o3.j_2.a_2 helper = new o3.j_2.a_2(this);
        helper.a("name", this.name);
        helper.a("minBound", this.minBound);
        helper.a("maxBound", this.maxBound);
        helper.a("percent", this.percent);
        helper.a("count", this.count);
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
        // Bounds and count compare with ==, but percent uses Double.compare. Two NaN percents are
        // therefore equal, while 0.0 and -0.0 percents are not.
        return o3.j_2.a(this.name, percentRange.name) && this.maxBound == percentRange.maxBound && this.minBound == percentRange.minBound && this.count == percentRange.count && Double.compare(this.percent, percentRange.percent) == 0;
    }
}
