/*
 * Declares the operations of a service: setup (initialize, preload, start), teardown (stop, reset,
 * release, destroy), context binding, enabling, manager creation and requests. Permission and
 * state checks answer through IResponse<Boolean> callbacks and sendRequest answers through
 * IResponse<Object>. The interface itself fixes no call order.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

public interface SdkService {

    /**
     * 初始化.
     *
     * @param context 上下文
     * @param isAsync 是否异步
     */
    void initialize(Application context, boolean isAsync);

    /**
     * 系统启动.
     *
     * @param app Application
     */
    void start(Application app);

    void bindContext(Context context);

    /**
     * 检查权限
     *
     * @param context  Context
     * @param callback IResponse<Boolean>
     */
    void checkPermission(Context context, IResponse<Boolean> callback);

    void reset();

    void preload(Application application);

    void destroy(Application application);

    void stop(Application application);

    void setEnabled(Application application, boolean enable);

    AppConfig createManager(Application context);

    void queryState(IResponse<Boolean> callback);

    void sendRequest(Context context, boolean enable, String type, boolean output, IResponse<Object> callback);

    void release();
}
