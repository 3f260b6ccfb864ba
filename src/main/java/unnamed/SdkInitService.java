/*
 * ARouter provider contract that initialises an SDK with a context and callback, then releases it.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SdkInitService extends IProvider {
    void initSdk(Context context, SdkInitCallback sdkInitCallback);

    void release();
}
