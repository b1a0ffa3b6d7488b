// Stand-in for a piece of the face-verification kit (not served).
package com.alibaba.security.realidentity.biz.base;

import android.content.Context;

import com.alibaba.security.realidentity.biz.BusinessContext;
import com.alibaba.security.realidentity.biz.base.chain.BusinessType;
import com.alibaba.security.realidentity.biz.bucket.BucketParams;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.service.track.model.TrackLog;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.util.UUID;

/**
 * One step of a verification, such as the upload of its files.
 */
public abstract class BaseBusiness {
    protected final Context context;
    protected final RPBizConfig configParams;
    protected final BiometricsContext biometricsContext;
    /** Ties the step's logs and uploads together. */
    protected final String traceId = UUID.randomUUID().toString();

    protected BaseBusiness(Context context, RPBizConfig configParams, BiometricsContext biometricsContext) {
        this.context = context;
        this.configParams = configParams;
        this.biometricsContext = biometricsContext;
    }

    /** Track logs go out under the verify token. */
    protected final void recordTrackLog(TrackLog trackLog) {
        biometricsContext.track(configParams.getBasicsConfig().getVerifyToken(), trackLog);
    }

    public abstract BusinessType getBusinessType();

    public abstract void onBusinessStart(BusinessContext context, BusinessListener listener);

    public abstract String getBeginApiName();

    public abstract String getEndApiName();

    public abstract void onBucketFinish(BusinessContext context, BucketParams params);

    public abstract void onBucketReady(BusinessContext context, BucketParams params);

    public abstract String getBizName();

    public abstract boolean isRetryable();

    public abstract String getPageName();

    public abstract String getSubType();

    public abstract String getBusinessTag();

    public abstract void release();

    /** Hears how a step ended; goOn tells whether later steps follow. */
    public interface BusinessListener {
        void onSuccess(BusinessResult result, boolean goOn);

        void onFailure(BusinessResult result, boolean goOn);
    }
}
