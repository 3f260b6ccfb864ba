package unnamed;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BitmapColorSamplerKt {

    /**
     * 在当前Bitmap中提取指定数量色值。
     */
    @NotNull
    public static final Map /* <Int[any色值], Float[比例]> */<Integer, Float> getColorFromBitmap(
            @NotNull Bitmap $this$getColorFromBitmap, int sampleNum) {
        try {
            Map<Integer, Float> result = new LinkedHashMap<>();
            int bitmapWidth = $this$getColorFromBitmap.getWidth();
            int bitmapHeight = $this$getColorFromBitmap.getHeight();
            if (bitmapWidth * bitmapHeight < sampleNum) {
                throw new Exception("Sample num exceed bitmap pixels num!");
            } else {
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
                int sampleNumY = bitmapHeight % stepY == 0 ? bitmapHeight / stepY : bitmapHeight / stepY + 1;
                int sampleNumX = bitmapWidth % stepX == 0 ? bitmapWidth / stepX : bitmapWidth / stepX + 1;
                int padSamples = sampleNumY * sampleNumX;
                SteppedRange rowRange = RangeUtils.step(RangeUtils.until(0, bitmapHeight), stepY);
                int y = rowRange.first();
                int lastY = rowRange.last();
                int yIncrement = rowRange.step();
                if (yIncrement >= 0 ? y <= lastY : y >= lastY) {
                    while (true) {
                        SteppedRange columnRange = RangeUtils.step(RangeUtils.until(0, bitmapWidth), stepX);
                        int x = columnRange.first();
                        int lastX = columnRange.last();
                        int xIncrement = columnRange.step();
                        if (xIncrement >= 0 ? x <= lastX : x >= lastX) {
                            while (true) {
                                int curColor = $this$getColorFromBitmap.getPixel(x, y);
                                Float ratio = result.get(curColor);
                                result.put(curColor, (ratio != null ? ratio : 0.0F) + 1.0F / (float) padSamples);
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
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
