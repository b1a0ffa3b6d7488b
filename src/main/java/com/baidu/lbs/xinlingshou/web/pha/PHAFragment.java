/*
 * Hosts a PHA app inside an Android fragment. onCreate resolves the manifest url from the fragment
 * arguments and appends user query parameters to it, then starts the manifest request early.
 * onViewCreated builds the AppController with that url, the request id and an inline
 * IFragmentHost. After that, each lifecycle callback and back press is forwarded to the
 * controller. When PHA downgrades, the fragment closes its activity and routes to the plain url
 * instead.
 */
package com.baidu.lbs.xinlingshou.web.pha;

import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.rn.views.webview.IWVWebViewHost;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.erouter.ERouter;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.controller.IFragmentHost;
import com.taobao.pha.core.manifest.ManifestManager;
import com.taobao.pha.core.utils.LogUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Objects;

public class PHAFragment extends Fragment implements IWVWebViewHost {

    /**
     * Set from the "manifestUrl" argument, then rewritten in onCreate to the resolved url with the
     * query parameters added.
     */
    private String manifestUrl;
    private AppController appController;
    /**
     * Id of the manifest request started in onCreate; it is passed to AppController so the
     * controller can use that request.
     */
    private int manifestRequestId;
    /**
     * Navigation start time from the "pha_timestamp" argument; 0 when the argument is absent, and
     * reported to PHA through getNavStartTime.
     */
    private long navStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            manifestUrl = args.getString("manifestUrl");
            navStartTime = args.getLong("pha_timestamp");
        }
        // With no manifest url there is nothing to resolve or prefetch, so only the superclass
        // setup runs.
        if (manifestUrl == null) {
            super.onCreate(savedInstanceState);
            return;
        }

        manifestUrl = resolveManifestUrl(manifestUrl);

        Uri manifestUri = PhaUtils.appendQueryParameter(manifestUrl);
        manifestUrl = manifestUri.toString();

        // The request starts here, before any view exists, and only its id is kept for the
        // controller built later in onViewCreated.
        manifestRequestId = ManifestManager.instance().startRequestManifest(manifestUri);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pha, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Callbacks PHA uses to embed its page fragment, read layout insets and fall back when the
        // PHA app can't run.
        IFragmentHost fragmentHost = new IFragmentHost() {


            @Override
            public boolean downgrade(Uri originUri, Boolean result) {
                // Fallback path: logs the origin without its auth token, drops the "pha" and
                // "wh_ttid" markers, closes the hosting activity and routes to the remaining url.
                // For example, "x?pha=true&wh_ttid=native&a=1" becomes "x?&a=1". Returns false.
                LogUtils.loge("PHAFragment", "pha downgraded.");
                LogUtils.loge("lsw", "pha originUri:" + PhaUtils.removeParam(originUri.toString(), "pha_authToken"));
                String url = PhaUtils.removeParam(originUri.toString(), "pha", "wh_ttid");
                LogUtils.loge("lsw", "pha originUri:" + PhaUtils.removeParam(url.toString(), "pha_authToken"));
                // requireNonNull throws if the fragment is already detached, so finish and route
                // only run while an activity is present.
                Objects.requireNonNull(getActivity()).finish();
                ERouter.route(getContext(), url);
                AnswersUtil.recordErrorRouterBuried(String.valueOf(originUri));
                return false;
            }

            @Override
            public boolean attachToHost(Fragment fragment) {
                // Puts the PHA page fragment into the pha_fragment_host container, replacing any
                // earlier one. The commit is synchronous and allowed after state has been saved.
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.pha_fragment_host, fragment)
                            .commitNowAllowingStateLoss();
                }
                return true;
            }

            @Override
            public boolean isTrustedUrl(String url) {
                return true;
            }

            @Override
            public boolean isFragment() {
                return true;
            }

            @Override
            public int getStatusBarHeight() {
                return 0;
            }

            @Override
            public int getNavigationBarHeight() {
                return 0;
            }

            @Override
            public int getNotchHeight() {
                return 0;
            }

            @Override
            public long getNavStartTime() {
                return navStartTime;
            }

            @Override
            public boolean isNavigationBarHidden() {
                return true;
            }

            @Override
            public boolean isImmersiveStatus() {
                return false;
            }

            @Override
            public boolean back() {
                return true;
            }
        };

        // The controller is created only here, so it stays null until the view exists; the null
        // checks in the lifecycle methods below depend on that.
        appController = new AppController(getContext(), manifestUrl, PHAContainerType.GENERIC, fragmentHost, manifestRequestId);
        appController.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (appController != null) {
            appController.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (appController != null) {
            appController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (appController != null) {
            appController.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (appController != null) {
            appController.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (appController != null) {
            appController.onDestroy();
        }
    }

    /**
     * Back press handling: the current PHA page view decides whether it consumed the press.
     * Without a controller the press is not consumed and false is returned.
     */
    public boolean onBackPressed() {
        if (appController != null) {
            return appController.getCurrentPageViewController().getPageView().onBackPressed();
        }
        return false;
    }


    // Unwraps a "shopkeeper://native?" webview route into its decoded target url.
    private String resolveManifestUrl(String originalUrl) {
        if (originalUrl.startsWith("shopkeeper://native?")) {
            String query = originalUrl.substring(20);

            if (!TextUtils.isEmpty(query)) {
                HashMap<String, String> data = JumpByUrlManager.parseUrlToMap(query);
                String pageName = data.get("pageName");
                if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(data.get("url")) && (pageName.startsWith("webview.com") || pageName.startsWith("webview"))) {
                    String url = data.get("url");
                    try {
                        // If decoding throws, the still-encoded url is returned instead.
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return url;
                }
            }
        }
        return originalUrl;
    }

    /**
     * Returns the web view that PHAInitializer's factory stored most recently, not a view owned by
     * this fragment.
     */
    @Override
    public IWVWebView getWebView() {
        return PHAInitializer.getPhaWebView();
    }

}
