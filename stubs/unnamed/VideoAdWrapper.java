// Stand-in for the ad SDK's video native ad wrapper.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

public class VideoAdWrapper extends AdWrapper {
    protected final Context context;
    protected Activity activity;

    public VideoAdWrapper(Context context, NativeResponse nativeResponse, AdLoadListener loadListener) {
        super(nativeResponse, loadListener);
        this.context = context;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}
