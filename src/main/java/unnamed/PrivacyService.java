/*
 * ARouter provider contract whose one method, handlePrivacy, takes an Android Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PrivacyService extends IProvider {
    void handlePrivacy(Context context);
}
