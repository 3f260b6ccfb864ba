package unnamed;

import kotlin.ranges.IntProgression;

// An int progression as Kotlin's until/step build it
public final class SteppedRange {
    public final IntProgression progression;

    public SteppedRange(IntProgression progression) {
        this.progression = progression;
    }

    public int first() {
        return progression.getFirst();
    }

    public int last() {
        return progression.getLast();
    }

    public int step() {
        return progression.getStep();
    }
}
