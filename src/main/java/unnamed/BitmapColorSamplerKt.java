/*
 * Samples a bitmap on an even grid of roughly sampleNum pixels and returns each distinct color
 * with its fraction of the samples, in first-seen order.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class BitmapColorSamplerKt {

    /**
     * 在当前Bitmap中提取指定数量色值。
     */
    @NotNull
    public static final Map /* <Int[any色值], Float[比例]> */<Integer, Float> getColorFromBitmap(
            @NotNull Bitmap bitmap, int sampleNum) {
        try {
            Map<Integer, Float> result = new LinkedHashMap<>();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The exception is caught below and rethrown unchanged through sneakyThrow, so callers
            // get a checked Exception without a throws clause.
            if (bitmapWidth * bitmapHeight < sampleNum) {
                throw new Exception("Sample num exceed bitmap pixels num!");
            } else {
                // Steps are the size divided by √sampleNum, at least 1: a 100×50 bitmap with
                // sampleNum 50 gives stepY 7 and stepX 14. A sampleNum of 0 makes both steps
                // Integer.MAX_VALUE, so only pixel (0,0) is sampled.
                double hsquare = Math.sqrt(sampleNum);
                int ny = (int) ((double) bitmapHeight / hsquare);
                if (ny < 1) {
                    ny = 1;
                }

                int stepY = ny;
                int nx = (int) ((double) bitmapWidth / hsquare);
                if (nx < 1) {
                    nx = 1;
                }

                int stepX = nx;
                // Ceiling division counts the rows and columns the loops visit, 8 by 8 in the
                // example, so each sample adds 1/64 and the ratios sum to about 1.
                int sampleNumY = bitmapHeight % stepY == 0 ? bitmapHeight / stepY : bitmapHeight / stepY + 1;
                int sampleNumX = bitmapWidth % stepX == 0 ? bitmapWidth / stepX : bitmapWidth / stepX + 1;
                int padSamples = sampleNumY * sampleNumX;
                IntProgression rowRange = RangesKt.step(RangesKt.until(0, bitmapHeight), stepY);
                int y = rowRange.getFirst();
                // getLast is the last value the progression actually reaches, so the loops stop on
                // equality.
                int lastY = rowRange.getLast();
                int yIncrement = rowRange.getStep();
                if (yIncrement >= 0 ? y <= lastY : y >= lastY) {
                    while (true) {
                        IntProgression columnRange = RangesKt.step(RangesKt.until(0, bitmapWidth), stepX);
                        int x = columnRange.getFirst();
                        int lastX = columnRange.getLast();
                        int xIncrement = columnRange.getStep();
                        if (xIncrement >= 0 ? x <= lastX : x >= lastX) {
                            while (true) {
                                int curColor = bitmap.getPixel(x, y);
                                Float ratio = result.get(curColor);
                                // Repeated colors accumulate, and the float sum can drift slightly
                                // from the exact count over padSamples.
                                result.put(curColor, (ratio != null ? ratio : 0.0F) + 1.0F / padSamples);
                                if (x == lastX) {
                                    break;
                                }
                                x += xIncrement;
                            }
                        }
                        if (y == lastY) {
                            return result;
                        }
                        y += yIncrement;
                    }
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Catches every throwable, including the sample-count exception, and rethrows it as
            // is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
