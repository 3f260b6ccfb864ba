// Stand-in for the ad SDK's manager: whether ads can be shown now.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.core.XYAdHandler;

public class AdManager {
    public interface Callback {
        void onResult(boolean success);
    }

    public static void checkAvailable(Callback callback) {
        boolean available = XYAdHandler.fill;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(available));
    }
}
