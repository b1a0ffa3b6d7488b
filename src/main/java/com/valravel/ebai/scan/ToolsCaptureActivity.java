/*
 * Runs a full-screen camera screen that scans codes through the bqcscanservice SDK and hands the
 * first decoded text back to the caller; it can also read a code from a picture picked from the
 * gallery. onCreate builds the scan service, camera handler and ScanHandler, then either asks for
 * camera permission or opens the camera at once. The preview target and the recognition engines
 * are wired up only when both the SDK's parameter callback and the display view are ready. SDK
 * camera events arrive in bqcCallback and UI actions from ToolScanTopView arrive in
 * topViewCallback. Both share flags such as scanSuccess, albumRecognizing and pauseOrResume, which
 * decide when scanning may be switched back on, while the lifecycle methods stop, release and
 * restart the camera.
 */
package com.valravel.ebai.scan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.scansdk.ScanSdkService;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.permission.PermissionExplain;
import com.valravel.ebai.permission.definitions.OnCanceledListener;
import com.valravel.ebai.permission.handlers.AlertHandler;
import com.valravel.ebai.permission.handlers.AlertResultHandler;
import com.valravel.ebai.permission.handlers.RequestHandler;
import com.valravel.ebai.permission.handlers.ResultHandler;
import com.valravel.ebai.scan.camera.ScanHandler;
import com.valravel.ebai.scan.executor.ScanExecutor;
import com.valravel.ebai.scan.tracker.ScanEvent;
import com.valravel.ebai.scan.tracker.ScanTrackerInstance;
import com.valravel.ebai.scan.util.AutoZoomOperator;
import com.valravel.ebai.scan.util.ImmersionUtils;
import com.valravel.ebai.scan.widget.APTextureView;
import com.valravel.ebai.scan.widget.ScanType;
import com.valravel.ebai.scan.widget.ma.ToolScanTopView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

/**
 * Implements ScanResultCallbackProducer so the ScanHandler can ask this activity for the engine
 * callback of a scan type. Subclasses may fill in initCustomView and switchTabAc to add views and
 * react to tab changes.
 */
public class ToolsCaptureActivity extends Activity implements ScanHandler.ScanResultCallbackProducer 
{
    private final String TAG = ToolsCaptureActivity.class.getSimpleName();
    /**
     * Current scan type passed to ScanHandler and replaced by setScanType; it starts as SCAN_MA,
     * the only type for which makeScanResultCallback builds a callback.
     */
    private ScanType mScanType = ScanType.SCAN_MA;
    private BQCCameraParam.MaEngineType mEngineType = BQCCameraParam.MaEngineType.DEFAULT;
    private MPaasScanService bqcScanService; //sdk提供的服务
    private CameraHandler cameraScanHandler; //sdk提供的相机api
    private ScanHandler scanHandler; //宿主处理扫描结果的api
    /**
     * Stays false until onParametersSetted runs on the UI thread;
     * configPreviewAndRecognitionEngine does nothing before that.
     */
    private boolean bqcServiceSetup;
    private APTextureView mTextureView;
    private SurfaceView mSurfaceView;

    /**
     * Filled from isSkiaGlOpen in onCreate: true selects the SurfaceView preview path, false the
     * APTextureView path, and the same choice is sent to the SDK as scan_use_new_surface.
     */
    private boolean mUseNewSurface;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; the SurfaceView path only configures
     * the engine while this is non-null.
     */
    private SurfaceHolder mSurfaceHolder;
    private Activity mActivity;
    private ToolScanTopView mScanTopView;
    private AutoZoomOperator autoZoomOperator;
    /**
     * Computed on the first preview frame from the view size and then reused, so later camera
     * restarts keep the same scan region.
     */
    private Rect scanRect;
    /**
     * True while the top view is recognizing a gallery picture; it keeps setScanType and
     * startPreview from enabling camera scanning meanwhile.
     */
    private boolean albumRecognizing;
    /**
     * Set when the camera was already started from onCreate or a permission grant, so the onResume
     * that follows skips a second start; onPause clears it.
     */
    private boolean firstAutoStarted = false;
    private boolean isPermissionGranted=false;
    /**
     * 0 before the first resume, 1 after onResume, -1 after onPause; several camera callbacks
     * return early while it is -1.
     */
    private int pauseOrResume = 0;
    /**
     * Set once a code is decoded or reported by the top view; it keeps setScanType and onResume
     * from turning scanning back on until restartScan clears it.
     */
    private boolean scanSuccess = false;
    /**
     * Stays -1 until onParametersSetted stores the SDK's code; onPause passes it to
     * CameraHandler.release.
     */
    private long postcode = -1;

    protected RequestHandler mPermissionRequestHandler;
    protected AlertHandler mPermissionAlertHandler;

    /**
     * Camera request code; onActivityResult uses 33 and 44 as the request codes of the permission
     * alerts.
     */
    private final int requestCameraCode=1;
    private final int requestReadStorage=2;
    /**
     * Has the same value as requestReadStorage, so the storage request made with it from
     * topViewCallback lands in the requestReadStorage branch of onRequestPermissionsResult, and
     * the gallery result comes back under this code too.
     */
    private static final int LOCAL_PICS_REQUEST = 2; //扫描类型为本地照片时，弹起系统相册的请求码

    protected ToolScanTopView getScanView() 
    {
        return mScanTopView;
    }

    /**
     * Only valid after initViews has assigned mScanTopView.
     */
    protected View getPickOrderIcon()
    {
        return mScanTopView.getPickOrderIcon();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and turns it on while the scanner is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // A failing SDK init is only printed; the rest of onCreate still runs.
        try {
            ScanSdkService.getInstance().initScanSdk(this, "mock_oaid");
        } catch(Exception e) {
            e.printStackTrace();
        }
        ScanTrackerInstance.onMonitor(ScanEvent.SCAN_EVENT_ON_CREATE, this);

        mActivity = this;

        // Zero animation resources turn off the enter transition.
        overridePendingTransition(0, 0);
        // When immersion is supported, the layout extends under the status bar, which gets colour
        // 0 so the preview shows through.
        if (ImmersionUtils.isSupportImmersion() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0);
        }

        setContentView(R.layout.activity_scan);
        // The surface choice must be known before the service parameters are set below and before
        // initViews picks a view.
        mUseNewSurface = isSkiaGlOpen();
        // Opened here and closed in onDestroy.
        ScanExecutor.open();
        autoZoomOperator = new AutoZoomOperator(this);
        //#################初始化Sdk，和把一些监听事件都都设置设置到sdk三方库中。#####################################
        bqcScanService = new MPaasScanServiceImpl();//sdk提供的主要的扫描服务
        // The service is initialised before any parameters are set or the camera handler is
        // fetched from it.
        bqcScanService.serviceInit(null);
        Map<String, String> vals = new HashMap<String, String>();
        vals.put("scan_use_new_surface", mUseNewSurface ? "yes" : "no");
        bqcScanService.setServiceParameters(vals);
        // This handler does every camera step: init, open, close and release.
        cameraScanHandler = bqcScanService.getCameraHandler();
        // Created here; onResume, configPreviewAndRecognitionEngine and topViewCallback recreate
        // it if it is ever null.
        scanHandler = new ScanHandler();
        scanHandler.setBqcScanService(bqcScanService);

	//#################开启sdk当中的打印log日记功能#######################################
	enableSdkLog();
	
	//#################处理动态权限#####################################################
	if (!PermissionCompat.isGranted(getApplicationContext(), Manifest.permission.CAMERA)) {

	    mPermissionRequestHandler = PermissionCompat.requestPermissions(
		    this, requestCameraCode, Manifest.permission.CAMERA);

	}else {
	    // With permission already granted the camera starts now, and firstAutoStarted makes the
	    // first onResume skip a second start.
	    isPermissionGranted =true;
	    firstAutoStarted = true;
	    // Any exception from starting the camera is only logged, which leaves the screen without a
	    // preview.
	    try {
		autoStartScan();
	    } catch (Exception e) {
		Log.e(TAG, "autoStartScan: Exception "+ e.getMessage());
	    }
	}
	// Runs after the camera start, so mScanTopView is still null inside autoStartScan.
	initViews();




    }

    private void initViews() 
    {
        //#################设置扫描区域#######################################################
	Log.d(TAG, "mUseNewSurface= " + mUseNewSurface);
	// On the SurfaceView path the engine setup also waits for surfaceCreated, because
	// configPreviewAndRecognitionEngine needs the holder.
	if (mUseNewSurface) {
	    mSurfaceView = (SurfaceView) ToolsCaptureActivity.this.findViewById(R.id.surfaceView);

	    mSurfaceView.setVisibility(View.VISIBLE);
	    SurfaceHolder mHolder = mSurfaceView.getHolder();
	    mHolder.addCallback(new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		    mSurfaceHolder = holder;
		    configPreviewAndRecognitionEngine();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		    mSurfaceHolder = null;
		}
	    });

	} else {
        mTextureView = (APTextureView) ToolsCaptureActivity.this.findViewById(R.id.textureView);
        mTextureView.setVisibility(View.VISIBLE);
	}
	// On the TextureView path this call only does the setup if onParametersSetted has already set
	// bqcServiceSetup; otherwise that callback repeats it later.
	configPreviewAndRecognitionEngine();

	//#######设置顶部扫描操作界面
	mScanTopView = ToolsCaptureActivity.this.findViewById(R.id.top_view);
	mScanTopView.setTopViewCallback(topViewCallback);
	mScanTopView.attachActivity(this);

        //#######设置自定义填充View
	initCustomView();

    }

    /**
     * Called from initViews, from surfaceCreated and from onParametersSetted. Each branch needs
     * bqcServiceSetup plus its own view (a non-null texture view, or a live surface holder), so
     * the call that brings the last missing piece does the setup.
     */
    private void configPreviewAndRecognitionEngine() 
    {
        //#################初始化扫描区域######################################################
        if (!mUseNewSurface && mTextureView != null && bqcServiceSetup) {
            //#################设置预览，离开必须释放资源######################
            bqcScanService.setDisplay(mTextureView);
            cameraScanHandler.onSurfaceViewAvailable();
            //#################引擎init#################################
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            // After all engines are registered, setScanType is forced so the engine for the
            // current type is selected even though the type has not changed.
            scanHandler.registerAllEngine(false);
            setScanType(mScanType, mEngineType, true);
        }
        // Same steps for the SurfaceView path, with setDisplay given the SurfaceView.
        if (mUseNewSurface && bqcServiceSetup && mSurfaceHolder != null) {
            //#################引擎init#################################
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            bqcScanService.setDisplay(mSurfaceView);
            cameraScanHandler.onSurfaceViewAvailable();
            scanHandler.registerAllEngine(false);
            setScanType(mScanType, mEngineType, true);
        }
    }

    /**
     * With force false and the same type, nothing happens; nothing happens either without a
     * service. Otherwise scanning is disabled, the new type and engine are handed to ScanHandler,
     * and scanning is re-enabled only when no gallery picture is being recognized and no code has
     * been decoded yet.
     */
    public void setScanType(ScanType scanType, BQCCameraParam.MaEngineType engineType, boolean force) //主要调用此函数，相当于setScanType三个参数来启动不同功能的二维码码扫描
    {
        if ((force || mScanType != scanType) && bqcScanService != null) {
            scanHandler.disableScan();//disable
            mScanType = scanType;
            mEngineType = engineType;
            scanHandler.setScanType(mScanType, mEngineType);
            if (!albumRecognizing) {
                if (!scanSuccess) {
                    scanHandler.enableScan();
                }
            }
        }
    }

    /**
     * 自动启动扫描引擎
     */
    private void autoStartScan()
    {
        autoStartScan(0);
    }

    /**
     * startScene 1 sets the static CameraHandler.mConsiderContext flag; this class only calls it
     * with 0. The camera is initialised with bqcCallback before ScanHandler gets its context and
     * before startPreview opens the camera.
     */
    private void autoStartScan(int startScene) {
        if (startScene == 1) {
            CameraHandler.mConsiderContext = true;
        }
        ScanTrackerInstance.onMonitor(ScanEvent.SCAN_EVENT_ON_SDK_INIT, this);
        cameraScanHandler.init(this, bqcCallback, startScene);        //#################初始化相机#
        scanHandler.setContext(ToolsCaptureActivity.this, ToolsCaptureActivity.this);
        startPreview();
    }


    /**
     * Returns null for every type other than SCAN_MA.
     */
    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanType type) 
    {
        BQCScanEngine.EngineCallback callback = null;
        if (type == ScanType.SCAN_MA)
            callback = new MaScanCallbackWithDecodeInfoSupport() {
            @Override
            public void onResultMa(MultiMaScanResult multiMaScanResult) {
                //#####################扫描成功!!!!!!!!!!!!!!!#################

                scanSuccess = true;

                if (scanHandler != null) {
                    scanHandler.disableScan(); //禁止扫描
                    scanHandler.shootSound(); //扫描发出声音
                }
                // Only the first entry is used: if two codes are found, maScanResults[0].text is
                // returned and the other is dropped. An empty array or empty text counts as a
                // failure.
                if (multiMaScanResult != null && multiMaScanResult.maScanResults != null
                        && multiMaScanResult.maScanResults.length > 0 && !TextUtils.isEmpty(multiMaScanResult.maScanResults[0].text)) {
                    setScanReslut(multiMaScanResult.maScanResults[0].text); //回传结果并关闭页面
                } else {
                    // The failure dialog runs on the UI thread; cancelling it calls restartScan,
                    // which turns scanning back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMsg(getString(R.string.scan_fail));
                        }
                    });
                }
            }

            @Override
            public void onGetMaProportionAndSource(float proportion, int source, boolean torch) //收集到的条码比例。的扫描元数据
            {
                // Forwards the code's size proportion, source and torch hint to the top view, if
                // it exists yet.
                if (mScanTopView != null) {
                    mScanTopView.onGetMaProportionAndSource(proportion, source, torch);
                }
            }

            // This and the other callbacks below are left empty or return false, 0 or null.
            @Override
            public void updateDeviceInfo(ScanDeviceInfo info) {

            }

            @Override
            public void onGetAvgGray(int gray, int sampleCount) //获取当前扫描的平均灰度和采样个数
            {
                // Only the grey value reaches the top view; sampleCount is not passed on.
                if (mScanTopView != null) {
                    mScanTopView.onGetAvgGray(gray);
                }
            }
	    @Override
            public boolean onMaCodeInterceptor(BQCScanResult bqcScanResult) {
                return false;
            }

            @Override
            public void onScanResultType(int i, MultiMaScanResult multiMaScanResult) {

            }

            @Override
            public String getCurrentActivity() {
                return null;
            }

            @Override
            public void onGetMaPosition(int i, int i1, int i2) {
            }

            @Override
            public void onLostMaPosition() {
            }

            @Override
            public void onGetDiagnosedScanScene(Map<String, String> map) {
            }

            @Override
            public void onGetRecognizeStage(int i) {
            }

            @Override
            public void onGetWhetherFrameBlur(float v, float v1, boolean b) {
            }

            @Override
            public void onGetWhetherFrameBlurSVM(boolean b, long l, long l1) {

            }

            @Override
            public void onGetOverExposurePosition(int i, int i1, int i2) {
            }

            @Override
            public boolean isFocusAreaChange() {
                return false;
            }

            @Override
            public int getCodeStatus(String s) {
                return 0;
            }

            @Override
            public String getSourceId() {
                return null;
            }

            @Override
            public ScanRecognizeState onScanRecognizeState() {
                return null;
            }
	    
        };

        return callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
	    // Only the result of the request made by mPermissionRequestHandler is handled here; super
	    // still runs for every request.
	    if (mPermissionRequestHandler != null && mPermissionRequestHandler.requestCode() == requestCode) {
        
        ResultHandler resultHandler = mPermissionRequestHandler
                .onRequestPermissionsResult(requestCode, permissions,
                        grantResults);

        if(requestCode == requestCameraCode){

            // If camera permission is denied, an explanation alert opens with code 33;
            // onActivityResult handles its result, and cancelling it finishes the activity through
            // onPermissionReject.
            if (!resultHandler.isEveryPermissionGranted()) {
                List<String> deniedPermissions = resultHandler.getDeniedPermissions();
            mPermissionAlertHandler = resultHandler.alert(
                    this,
                    PermissionExplain.getExplain(deniedPermissions
                                    .toArray(new String[deniedPermissions
                                            .size()]),
                            getResources().getString(R.string.camera_no_permission)),
                    33,
                    new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            onPermissionReject();
                        }
                    });
            }else{
              // onPermissionGranted sets firstAutoStarted, which stops the onResume that follows
              // the permission dialog from starting the scan a second time.
              onPermissionGranted(requestCode);
            }

        }else if(requestCode == requestReadStorage){
          // If storage permission is denied, the alert uses code 44, and cancelling it only closes
          // the dialog, so the camera screen stays open.
          if (!resultHandler.isEveryPermissionGranted()) {
            List<String> deniedPermissions = resultHandler.getDeniedPermissions();
            mPermissionAlertHandler = resultHandler.alert(
                    this,
                    PermissionExplain.getExplain(deniedPermissions
                                    .toArray(new String[deniedPermissions
                                            .size()]),
                            getResources().getString(R.string.read_storage_no_permission)),
                    44,
                    new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            dismissPermissionDialog();
                        }
                    });
          }else{

            // With storage permission granted, the gallery picker opens at once.
            selectPhoto();
            
          }
        }
    }

          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Records the success event, returns the text under the "result" extra with RESULT_OK, and
     * finishes; onPause and onDestroy then release the camera and the service.
     */
    public void setScanReslut(String result) {
        //#################返回扫描结果#######################################################
        ScanTrackerInstance.onMonitor(ScanEvent.SCAN_EVENT_ON_SUCCESS, this);
        Intent intent = new Intent();
        intent.putExtra( "result", result); //返回二维码结果
        setResult(Activity.RESULT_OK, intent);
        finish();//销毁当前Activity实例
    }

    /**
     * The option map from initCameraControlParams gets the frame-callback key before the camera
     * opens. Scanning is enabled only when no gallery picture is being recognized.
     */
    public void startPreview() 
    {
        Map<String, Object> extras = initCameraControlParams();
        extras.put("key_support_frame_callback", "yes");
        cameraScanHandler.configAndOpenCamera(extras); //打开摄像机
        if (!albumRecognizing) {
            bqcScanService.setScanEnable(true); //启动扫描
        }
    }

    /**
     * A new map on each call, so startPreview can add its own key without changing later calls.
     */
    private Map<String, Object> initCameraControlParams() 
    {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put("support_picture_size", "no");
        extras.put("enable_compatible", "no");
        extras.put("merge_camera_param", ",,,,yes,,yes,c_picture,,");
        return extras;
    }

    /**
     * Closes the camera before disabling scanning; onPause calls this only when permission was
     * granted, and the top view calls it through stopPreview.
     */
    private void realStopPreview()
    {
        cameraScanHandler.closeCamera();
        scanHandler.disableScan();  //disable
    }


    /************************************恢复扫描 工具栏流程********************************************/
    /************************************恢复扫描 工具栏流程********************************************/
    /************************************恢复扫描 工具栏流程********************************************/
    /************************************恢复扫描 工具栏流程********************************************/
    public void restartScan() {
        if (scanHandler != null) {
            scanHandler.enableScan();
            scanSuccess = false;
        }

    }

    /**
     * Runs on the UI thread after each preview-frame callback. It takes the size from whichever
     * view is active, computes the scan rect only the first time, and then sets both the scan
     * region and the focus area from the top view.
     */
    private void initScanRect() {
        int textureWidth;
        int textureHeight;
        if (!mUseNewSurface) {
            textureWidth = mTextureView.getWidth();// get mTextureView width
            textureHeight = mTextureView.getHeight();
        } else {
            textureWidth = mSurfaceView.getWidth();
            textureHeight = mSurfaceView.getHeight();
        }
        mScanTopView.onStartScan();
        if (scanRect == null) {
            scanRect = mScanTopView.getScanRect(bqcScanService.getCamera(), textureWidth, textureHeight); //获取扫描区域
            Log.d(TAG, "cropWidth: " + mScanTopView.getCropWidth());
        }
        bqcScanService.setScanRegion(scanRect); //设置扫描区域
        Rect focusRegion = mScanTopView.getScanRegion();
        bqcScanService.setFocusArea(focusRegion); //设置焦点区域
        ScanTrackerInstance.onMonitor(ScanEvent.SCAN_EVENT_ON_CAMERA_READY, this);
    }



    
    /************************************摄像机动作回调函数********************************************/
    /************************************摄像机动作回调函数********************************************/
    /************************************摄像机动作回调函数********************************************/
    /************************************摄像机动作回调函数********************************************/
    /************************************摄像机动作回调函数********************************************/
    private BQCScanCallback bqcCallback = new BQCScanCallback() 
    {

        // Ignored once the activity is finishing. Storing the code, setting bqcServiceSetup and
        // configuring the engine all happen on the UI thread, the same thread as the surface
        // callbacks that also call configPreviewAndRecognitionEngine.
        @Override
        public void onParametersSetted(final long pcode) {
            if (isFinishing()) return;
            ToolsCaptureActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postcode = pcode;
                    bqcServiceSetup = true;
                    configPreviewAndRecognitionEngine();
                }
            });
        }

        @Override
        public void onSurfaceAvaliable() //用于指示是否可以设置显示区。
        {
            // Skipped after onPause, so a paused screen does not reattach the surface.
            if (pauseOrResume == -1) {
                return;
            }
            if (bqcScanService != null) {
                cameraScanHandler.onSurfaceViewAvailable();
            }
        }

        @Override
        public void onFrameRecognized(byte[] bytes, int i) {
        }

        @Override
        public void onParametersConfirmed() {
        }

        @Override
        public void onCameraClose() {
        }

        @Override
        public void onCameraAutoFocus(boolean b) {
        }

        @Override
        public void onCameraReady() {
        }

        @Override
        public void onCameraFrameRecognized(boolean b, long l) {
        }

        @Override
        public void onCameraErrorResult(int i) {
        }
        // 监听相机状打开时回调
        @Override
        public void onCameraOpened() {
            // Only checks the paused state; nothing else happens when the camera opens.
            if (pauseOrResume == -1) {
                return;
            }
        }

        @Override
        public void onCameraManualFocusResult(boolean b) {
        }

        @Override
        public void onCameraParametersSetFailed() {
        }


        @Override
        public void onStartingPreview() {
        }

        @Override
        public void onEngineLoadSuccess() {
        }

        @Override
        public void onOuterEnvDetected(boolean b) {
        }

        @Override
        public void onPreviewFrameShow() //视频帧。
         {
            // The scan region is set once frames show, because initScanRect needs the view size
            // and the open camera; it is skipped when paused or finishing.
            if (pauseOrResume == -1) {
                return;
            }
            if (isFinishing()) return;
            ToolsCaptureActivity.this.runOnUiThread(new Runnable() {//开始初始化扫描区域rect
                @Override
                public void run() {
                    initScanRect(); //获取并设置扫描区域
                }
            });

        }

        @Override
        public void onSurfaceUpdated() {
        }

        @Override
        public void onFirstFrameRecognized() {
        }

        // Unless the screen is paused or finishing, it shows a camera-error dialog whose OK button
        // finishes the activity.
        @Override
        public void onError(BQCScanError error) {
            Log.d(TAG, "onError()");
            if (pauseOrResume == -1) {
                return;
            }
            if (isFinishing()) return;
            ToolsCaptureActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(getString(R.string.camera_open_error));
                }
            });
        }

        @Override
        public void onOperateCameraException(BQCScanError.OperateCameraException exception) {

        }

        @Override
        public void onSetEnable() {

        }

        @Override
        public String getBizToken() {
            return null;
        }

    };

    /************************************Activity 生命周期回调函数********************************************/
    /************************************Activity 生命周期回调函数********************************************/
    /************************************Activity 生命周期回调函数********************************************/
    /************************************Activity 生命周期回调函数********************************************/
    @Override
    public void onResume() {
        super.onResume();
        pauseOrResume = 1;
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        if (firstAutoStarted ) {
            return;
        }

        //说明不是第一次进页面
        if (!scanSuccess && mScanTopView != null && isPermissionGranted) {
          try {
            autoStartScan();
          } catch (Exception e) {
            Log.e(TAG, "autoStartScan: Exception "+ e.getMessage());
          }
        }
    }

    @Override
    public void onPause() 
    {
        super.onPause();
        pauseOrResume = -1;

	firstAutoStarted = false;


	if(isPermissionGranted){
	realStopPreview();
	}

        if (bqcScanService != null && cameraScanHandler !=null) {
            cameraScanHandler.release(postcode);
        }
        if (scanHandler != null) {
            scanHandler.reset();
        }
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        if (bqcScanService != null) {
            bqcScanService.serviceOut(null);
        }
        if (scanHandler != null) {
            scanHandler.removeContext();
            scanHandler.destroy();
        }
        if(mScanTopView != null){
            mScanTopView.detachActivity();
        }

        if (null != autoZoomOperator) {
            autoZoomOperator.clearActivity();
        }

        ScanExecutor.close(); //关闭线程执行器
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	// A result from the camera alert (code 33) either starts scanning or finishes the activity;
	// super is not called for it.
	if (mPermissionAlertHandler != null && requestCode == mPermissionAlertHandler.requestCode() && requestCode == 33) {
        AlertResultHandler resultHandler = mPermissionAlertHandler.onActivityResult(requestCode,resultCode, data);
        if(resultHandler.isGranted()){
            dismissPermissionDialog();
            onPermissionGranted(requestCode);
        }else{

            dismissPermissionDialog();
            onPermissionReject();
	    }
        return;
    }
	else if(mPermissionAlertHandler != null && requestCode == mPermissionAlertHandler.requestCode() && requestCode == 44){
	    AlertResultHandler resultHandler = mPermissionAlertHandler.onActivityResult(requestCode,resultCode, data);
	    if(resultHandler.isGranted()){
	    dismissPermissionDialog();
	    selectPhoto();
	    }else{
	    dismissPermissionDialog();
	    }
	    return;
	}

        // A gallery result without data, such as a cancelled pick, returns here without reaching
        // super.
        if (data == null) return;
        switch (requestCode)
	{
            // The picked image URI goes to the top view, which reports what it recognizes back
            // through onAlbumResult.
            case LOCAL_PICS_REQUEST: //扫描本地照片
            {
                final Uri selectedPicureUri = data.getData();

                if (mScanTopView != null) {
                    mScanTopView.onPictureSelected(selectedPicureUri);
                }
                break;
            }
            // Any other request code also returns without calling super.
            default: {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Only dismisses a dialog that exists and is showing.
     */
    private void dismissPermissionDialog() {
        if(mPermissionAlertHandler != null){
            Dialog dialog = mPermissionAlertHandler.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void onPermissionReject() {
        finish();
    }

    /**
     * Called with requestCode 1 from the permission dialog or 33 from the alert; the value does
     * not change what happens.
     */
    public void onPermissionGranted(int requestCode) {
        isPermissionGranted = true;
        // The flag stops the onResume that follows the permission dialog from starting again.
        firstAutoStarted = true;
        try {
            autoStartScan();
        } catch (Exception e) {
            Log.e(TAG, "autoStartScan: Exception "+ e.getMessage());
        }
    }


    /**
     * 显示用户信息弹框
     *
     * @param msg 弹框内容
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }

        });
        builder.show();
    }

    /**
     * Receives the actions of ToolScanTopView, attached to it in initViews.
     */
    private ToolScanTopView.TopViewCallback topViewCallback = new ToolScanTopView.TopViewCallback() 
    {
        @Override
        public boolean turnTorch() 
        {
            // Toggles the torch and returns the state read back from the service rather than the
            // requested one; without a service it returns false.
            if (bqcScanService != null) {
                boolean flash = bqcScanService.isTorchOn();
                bqcScanService.setTorch(!flash); //设置照亮动作
                return bqcScanService.isTorchOn(); //获取照亮动作
            }
            return false;
        }

        @Override
        public void requestSelectPicPermission() 
        {
            // The result arrives in onRequestPermissionsResult under requestReadStorage, since the
            // two codes are equal.
            mPermissionRequestHandler = PermissionCompat.requestPermissions(
                mActivity, LOCAL_PICS_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        @Override
        public void selectPic() 
        {
            selectPhoto();
        }

        @Override
        public void onAlbumResult(final MaScanResult[] algorithmResult) 
        {
            // Like onResultMa for a gallery picture: it marks success, ends album mode, stops
            // camera scanning, and either returns the first non-empty text or shows the failure
            // dialog.
            scanSuccess = true;
            albumRecognizing = false;
            if (scanHandler != null) {
                scanHandler.disableScan(); //disable
            }
            if (algorithmResult != null && algorithmResult.length > 0 && !TextUtils.isEmpty(algorithmResult[0].text)) {
                setScanReslut(algorithmResult[0].text);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMsg(getString(R.string.scan_fail));
                    }
                });
            }
        }

        @Override
        public void setOnAlbumRecognized(boolean recognized) 
        {
            // While true, setScanType and startPreview leave camera scanning off.
            albumRecognizing = recognized;
        }

        @Override
        public void startPreview() //启动扫描
        {
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            // Reopens the camera only when the service has none open, for example after
            // stopPreview; otherwise nothing happens.
            if(bqcScanService!=null&&bqcScanService.getCamera()==null){
                autoStartScan();
            }
        }

        @Override
        public void stopPreview(boolean fromAlbumMode) 
        {
            realStopPreview();
        }

        @Override
        public void scanSuccess() 
        {
            // Keeps scanning from being re-enabled until restartScan runs.
            scanSuccess = true; //扫描成功
        }

        @Override
        public void switchTab(int pre, int pos)
        {
            switchTabAc(pre,pos);

        }

        @Override
        public void clearSurface()
        {

        }

        @Override
        public void turnEnvDetection(boolean b) 
        {

        }


    };

    /**
     * The dialog can be cancelled, and cancelling it calls restartScan, so scanning resumes after
     * a failed decode.
     */
    public void showMsg(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        restartScan();
                    }
                }).create();
        dialog.show();
    }

    public boolean isTorchOn() 
    {
        if (bqcScanService != null) {
            return bqcScanService.isTorchOn();
        }
        return false;
    }

    /**
     * Opens a picker for any image type; the chosen URI comes back in onActivityResult under
     * LOCAL_PICS_REQUEST.
     */
    public void selectPhoto() 
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, LOCAL_PICS_REQUEST);
    }

    /**
     * Hands the direction to AutoZoomOperator with 0 as its second argument; does nothing without
     * the operator.
     */
    public void startContinueZoom(int direction) {
        if (autoZoomOperator != null) {
            autoZoomOperator.startAutoZoom(direction, 0 );
        }
    }

    public void setZoom(int value) 
    {
        if (bqcScanService != null) {
            bqcScanService.setZoom(value);
        }
    }

    /**
     * Passes Integer.MIN_VALUE to setZoom; nothing happens without a service.
     */
    public void revertZoom() 
    {
        if (bqcScanService != null) {
            bqcScanService.setZoom( Integer.MIN_VALUE );
        }
    }


/**
 * Joins the decode-info and result interfaces so the single anonymous callback in
 * makeScanResultCallback can be handed to the SDK as both.
 */
interface MaScanCallbackWithDecodeInfoSupport extends IOnMaSDKDecodeInfo, MaScanCallback 
{
}
/**
 * Sends the SDK's trace output to Logcat, with "[scan]" put in front of each SDK tag. The logger
 * reports itself as debuggable and gives out a new StringBuilder on each request.
 */
private void enableSdkLog() {
        if(bqcScanService != null){
            bqcScanService.setTraceLogger(new MPaasLogger.BqcLogger(){
                private final String LocalTAG = "[scan]";

                @Override
                public void i(String tag, StringBuilder msg) {
                    Log.i(LocalTAG + tag, msg.toString());
                }

                @Override
                public void d(String tag, StringBuilder msg) {
                    Log.d(LocalTAG + tag, msg.toString());
                }

                @Override
                public void v(String tag, StringBuilder msg) {
                    Log.v(LocalTAG + tag, msg.toString());
                }

                @Override
                public void w(String tag, StringBuilder msg) {
                    Log.w(LocalTAG + tag, msg.toString());
                }

                @Override
                public void e(String tag, StringBuilder msg) {
                    Log.e(LocalTAG + tag, msg.toString());
                }

                @Override
                public void e(String tag, StringBuilder msg, Throwable throwable) {
                    Log.d(LocalTAG + tag, msg.toString(), throwable);
                }

                @Override
                public boolean isAppInside() {
                    return false;
                }

                @Override
                public boolean isDebuggable() {
                    return true;
                }

                @Override
                public StringBuilder getLocalStringBuilder() {
                    return new StringBuilder();
                }

                @Override
                public boolean checkStringBuilderValid(StringBuilder sb) {
                    return true;
                }

                @Override
                public void updateAll() {
                }
            });
        }
    }


    /**
     * Reads the debug.hwui.renderer system property by reflection, since SystemProperties is not a
     * public API, and calls it through PrivacyApi.invoke with a null receiver as for a static
     * method. Below Android O it returns false without reading anything.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    private static boolean isSkiaGlOpen() 
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String ret = null;
        try {
            Class<?> clsSPC = Class.forName("android.os.SystemProperties");
            Method methodGET = clsSPC.getMethod("get", String.class);
            ret = (String) PrivacyApi.invoke(methodGET, null, "debug.hwui.renderer");
        }
        catch (IllegalAccessException e) {
            // A reflection failure is logged and leaves ret null, which makes the result false.
            Log.e("skiaGlUsedDetect", "IllegalAccessException error");
        }
        catch (InvocationTargetException e) {
            Log.e("skiaGlUsedDetect", "InvocationTargetException error");
        }
        catch (ClassNotFoundException e) {
            Log.e("skiaGlUsedDetect", "ClassNotFoundException error");
        }
        catch (NoSuchMethodException e) {
            Log.e("skiaGlUsedDetect", "NoSuchMethodException error");
        }
        // True only when the property equals "skiagl"; any other value, an empty one or null gives
        // false.
        return !TextUtils.isEmpty(ret) && TextUtils.equals(ret, "skiagl");
    }

    /**
     * Called at the end of initViews, after the top view is attached.
     */
    public void initCustomView() {
        // 供子类填充自定义View
    }

    /**
     * Called when ToolScanTopView reports a tab change, with the previous and new positions.
     */
    public void switchTabAc(int pre,int pos){
        // 切换tab时的回调，供子类实现
    }

}
