package unnamed;

import kotlin.ranges.RangesKt;

public final class RangeUtils {
    // from until to
    public static SteppedRange until(int from, int to) {
        return new SteppedRange(RangesKt.until(from, to));
    }

    // range step step
    public static SteppedRange step(SteppedRange range, int step) {
        return new SteppedRange(RangesKt.step(range.progression, step));
    }
}
