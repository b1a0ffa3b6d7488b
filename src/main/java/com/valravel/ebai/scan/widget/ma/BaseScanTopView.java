/*
 * Provides the base layer drawn above the scan preview. Subclasses implement the abstract hooks
 * for region, lifecycle and result events, while this class supplies two shared flows.
 * onPictureSelected decodes an album image in the background and sends the recognized codes to
 * mTopViewCallback. showAlertText turns scan results into indented JSON, copies the text of the
 * first result to the clipboard, and shows it in a dialog whose cancel restarts scanning. Both
 * flows need mActivity to have been assigned, and they silently do nothing visible when it is
 * null.
 */
package com.valravel.ebai.scan.widget.ma;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.scan.executor.ScanExecutor;
import com.valravel.ebai.scan.util.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:扫描组件顶层view
 *          增加view位于扫描preview上面
 */
public abstract class BaseScanTopView extends RelativeLayout {

    /**
     * Receives album results from onPictureSelected. When it is null, the recognized result is
     * computed and then dropped.
     */
    protected ToolScanTopView.TopViewCallback mTopViewCallback;

    /**
     * Serves as the context for bitmap decoding and the clipboard, and as the host of the result
     * dialog. Both public flows check it for null, and the dialog also checks that it is not
     * finishing.
     */
    protected ToolsCaptureActivity mActivity;

    protected int autoZoomState;

    public BaseScanTopView(Context context) {
        super(context);
    }

    public BaseScanTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScanTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---------------------- implements to override ----------------------//
    /**
     * 通知扫描工具使用的入口Activity
     * @param activity
     */
    public abstract void attachActivity(ToolsCaptureActivity activity);

    /**
     * 通知上层离开当前扫描工具集
     */
    public abstract void detachActivity();

    /**
     * 上层拉取扫描区域
     * @return
     */
    public abstract Rect getScanRegion();

    /**
     * return true - 如果处理了
     *        false- 未处理
     * @return
     */
    public abstract boolean onBackPressed();

    public abstract Rect getScanRect(Camera camera,int rotation,int ratio);

    public abstract Rect getScanRect(int maxHeight,int maxWidth,int min,int max,int t,int maR);

    /**
     * 通知上层扫码开始
     */
    public abstract void onStartScan();

    /**
     * 收到码结果
     * @param results 码结果数组，可能为null
     */
    public abstract void onResultMa(BQCScanResult[] results, boolean needPostPriceReq);

    /***
     * 收到当前图像数据的平均灰度
     * @param avg 平均灰度
     */
    public abstract void onGetAvgGray(int avg);

    /**
     * 收到当前图像数据中码占的比例
     * @param maPropotion
     */
    public abstract void onGetMaProportion(float maPropotion);
    /** 收到当前图像数据中码占的比例
     * @param maProportion
     * @param zoomState
     * @param isFromCamera
     */
    public abstract void onGetMaProportionAndSource(float maProportion, int zoomState, boolean isFromCamera);


    public abstract void setTopViewCallback(ToolScanTopView.TopViewCallback topViewCallback);
    // ----------------------END implements to override ----------------------//

    /**
     * 相册选择图片
     *
     * @param data
     */
    public void onPictureSelected(final Uri data) {
        // With no attached activity, a picked image is ignored without any callback.
        if (mActivity != null) {
            // Decoding and recognition run inside the Runnable, and the callback is invoked from
            // there too, on whatever thread ScanExecutor uses, so receivers must not assume the UI
            // thread.
            ScanExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bm = ImageUtils.uri2Bitmap(mActivity, data);

                    // One pass of the picture engine may return several codes from the same
                    // bitmap.
                    MultiMaScanResult result = new MaPictureEngineServiceImpl().processMultiMa(bm,
                            4, false);

                    // When recognition yields no result object or no code list, the callback
                    // receives null, so the caller can report that no code was found.
                    if (mTopViewCallback != null) {
                        mTopViewCallback.onAlbumResult(result != null ? result.maScanResults : null);
                    }
                }
            });
        }
    }

    /**
     * The copied text is used both as the clip label and as the clip content.
     */
    private void savedToClipboard(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(content, content);
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Builds one JSON item per recognized code. A multi result expands into one item per inner
     * code, and an unknown result type becomes a placeholder item. Each outer element is guarded
     * by its own try, so a failure loses only that element's remaining items.
     */
    public void showAlertText(BQCScanResult[] maScanResults) {

        JSONArray jsonArray = new JSONArray();
        // Null and empty input are handled the same way: the dialog shows a single item holding
        // the localized "no code" string.
        if (maScanResults == null || maScanResults.length == 0) {
            JSONObject item = new JSONObject();
            try {
                item.put("text", getResources().getString(R.string.img_no_ma));
                jsonArray.put(item);
            } catch (Exception e) {
            }
        } else {
            // Counts outer array elements, not inner codes. If element 0 is a multi result with
            // codes A and B, both are copied in turn and the clipboard ends up holding B.
            int i = 0;
            for (BQCScanResult v : maScanResults) {
                try {
                    if (v instanceof MultiMaScanResult) {
                        MultiMaScanResult multi = (MultiMaScanResult) v;
                        for (MaScanResult vv : multi.maScanResults) {

                            JSONObject item = new JSONObject();
                            item.put("type", vv.type.toString());
                            item.put("text", vv.text);
                            // Only QR results carry version, error-correction level, bit errors,
                            // strategy, charset and the optional rect.
                            if (vv.type == MaScanType.QR) {
                                item.put("version", vv.version);
                                item.put("level", String.valueOf(vv.ecLevel));
                                item.put("bitErrors", vv.bitErrors);
                                item.put("strategy", vv.strategy);
                                item.put("charset", vv.charset);
                                if (vv.rect != null) {
                                    item.put("rect", vv.rect.toString());
                                }
                            }
                            if (i == 0) {
                                savedToClipboard(mActivity, vv.text);
                            }

                            jsonArray.put(item);
                        }
                    } else if (v instanceof MaScanResult) {
                        MaScanResult vv = (MaScanResult) v;
                        JSONObject item = new JSONObject();
                        item.put("type", vv.type.toString());
                        item.put("text", vv.text);
                        // Same QR fields as the multi branch, minus charset.
                        if (vv.type == MaScanType.QR) {
                            //qr
                            item.put("version", vv.version);
                            item.put("level", String.valueOf(vv.ecLevel));
                            item.put("bitErrors", vv.bitErrors);
                            item.put("strategy", vv.strategy);
                            if (vv.rect != null) {
                                item.put("rect", vv.rect.toString());
                            }
                        }

                        if (i == 0) {
                            savedToClipboard(mActivity, vv.text);
                        }

                        jsonArray.put(item);
                    } else {
                        JSONObject item = new JSONObject();
                        item.put("result", "未识别到码");
                        jsonArray.put(item);
                    }

                } catch (Exception ex) {
                }
                // Sits outside the try, so an element that throws still advances i, and a later
                // element can never be treated as the first.
                i++;
            }
        }

        String msg = "";
        try {
            // An indent of 2 makes the dialog readable. The compact form is used only if pretty
            // printing throws.
            msg = jsonArray.toString(2);
        } catch (JSONException e) {
            msg = jsonArray.toString();
        }

        // A finishing activity gets no dialog, and then scanning is not restarted from here
        // either.
        if (mActivity != null && !mActivity.isFinishing()) {
            new AlertDialog.Builder(mActivity).setTitle("结果").setMessage(msg)
                    .setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Checked again because the activity may finish while the dialog is open.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.restartScan();
                    }
                }
            }).create().show();
        }
    }

}
