// Stand-in for the ad SDK's ad-source base class.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public abstract class BaseAdSource {
    protected final Context context;
    protected final AdRequest adRequest;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final String adPositionId;
    protected final AdLoadListener loadListener;
    protected final AdReportCallback adReportCallback;
    protected final String adId;
    public AdWrapper adWrapper;
    public int showState;
    private String loadFailure;
    private double ecpm;

    public BaseAdSource(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdLoadListener loadListener, AdReportCallback adReportCallback, String adId) {
        this.context = context;
        this.adRequest = adRequest;
        this.positionConfigItem = positionConfigItem;
        this.adPositionId = positionConfigItem.getAdPositionId();
        this.loadListener = loadListener;
        this.adReportCallback = adReportCallback;
        this.adId = adId;
    }

    public boolean isReady() {
        return adWrapper != null;
    }

    public abstract Object getRawField() throws Throwable;

    public abstract AdSourceType getAdSourceType();

    public abstract Object getNativeResponse();

    public abstract void showAd(Activity activity);

    public abstract void loadAd();

    protected void notifyShown() {
        if (loadListener != null) loadListener.onAdShowed();
    }

    protected RequestParameters.Builder createRequestBuilder() {
        return new RequestParameters.Builder();
    }

    protected void reportLoadFailure(String msg) {
        loadFailure = msg;
        if (adReportCallback != null) adReportCallback.recordLoadFailure(msg);
    }

    protected void finishLoadFailure() {
        if (loadListener != null) loadListener.onAdFailed(loadFailure);
    }

    protected boolean hasEcpm() {
        return positionConfigItem.isBidding();
    }

    protected double convertEcpm(String ecpm) {
        try {
            return Double.parseDouble(ecpm);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
