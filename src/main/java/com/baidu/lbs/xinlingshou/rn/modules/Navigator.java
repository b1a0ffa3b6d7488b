/*
 * Lets JavaScript close, or show and hide a loading indicator on, the native screen that hosts a
 * given React root view. Each call queues a UIBlock on UIManagerModule, which runs on the UI
 * thread with access to the native view hierarchy. The block turns the view tag into a view and,
 * when that view is a ReactRootView, reads the view's tag to find its host. If the tag is
 * something else, or no host was stored on the view, the call does nothing.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.xinlingshou.rn.ReactContainerFeature;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.valravel.ebai.baselib.BaseActivity;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class Navigator extends ReactContextBaseJavaModule {

    public Navigator(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.Navigator, so renaming this string
        // breaks every JavaScript caller.
        return "Navigator";
    }

    @ReactMethod
    public void dismiss(final int viewTag, final ReadableMap result) {
        // The lookup is queued as a UI block so it runs against the native hierarchy after pending
        // UI operations, not on the bridge thread that calls this method.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {

            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {

                try {
                    // resolveView throws when no view has this tag, and the catch below swallows
                    // that, so the JavaScript call fails silently.
                    View v = nativeViewHierarchyManager.resolveView(viewTag);
                    if (v instanceof ReactRootView) {
                        Object o = v.getTag();
                        // An activity host gets RESULT_OK with the JavaScript map, converted to a
                        // Bundle, under the extra "result", and is then finished. A fragment host
                        // is only popped off its activity's back stack, so result is dropped.
                        if (o instanceof BaseActivity) {
                            Intent data = new Intent();
                            data.putExtra("result", Arguments.toBundle(result));
                            ((Activity) o).setResult(Activity.RESULT_OK, data);
                            ((Activity) o).finish();
                        } else if (o instanceof RNFragment) {
                            ((RNFragment) o).getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @ReactMethod
    public void popToRoot(int viewTag, ReadableMap destformat) {

    }

    @ReactMethod
    public void showLoading(int viewTag) {
        lookupRootViewForShowLoading(viewTag, true);
    }

    @ReactMethod
    public void showLoadingWithConfig(int viewTag, ReadableMap config) {
        // A blocking loader is used only when config.blockStyle is exactly "block". For example,
        // {blockStyle: 'inline'} or a null config gives showBlock=false, while plain showLoading
        // always passes true.
        boolean showBlock = config != null && TextUtils.equals(config.getString("blockStyle"), "block");
        lookupRootViewForShowLoading(viewTag, showBlock);
    }

    @ReactMethod
    public void hideLoading(int viewTag) {
        lookupRootViewForHideLoading(viewTag);
    }

    /**
     * This uses the same tag lookup as dismiss, but the host must implement ReactContainerFeature.
     * Hosts that don't, and views that aren't root views, ignore the request.
     */
    private void lookupRootViewForShowLoading(int viewTag, boolean showBlock) {
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> {
            try {
                View v = nativeViewHierarchyManager.resolveView(viewTag);
                if (v instanceof ReactRootView) {
                    Object o = v.getTag();
                    if (o instanceof ReactContainerFeature) {
                        ((ReactContainerFeature) o).showLoadingByReact(showBlock);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Hiding takes no style flag, so the host decides how to undo either kind of loader shown by
     * the method above.
     */
    private void lookupRootViewForHideLoading(int viewTag) {
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> {
            try {
                View v = nativeViewHierarchyManager.resolveView(viewTag);
                if (v instanceof ReactRootView) {
                    Object o = v.getTag();
                    if (o instanceof ReactContainerFeature) {
                        ((ReactContainerFeature) o).hideLoadingByReact();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
