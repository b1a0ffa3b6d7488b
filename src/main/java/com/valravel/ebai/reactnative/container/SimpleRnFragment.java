/*
 * Turns a router URI into a React Native view. newInstance stores the router string in the
 * fragment arguments. onCreateView parses the URI's query parameters, builds a
 * ReactRootViewContainer inside a fresh FrameLayout and starts it. Resume, pause, destroy-view and
 * activity-result callbacks are then forwarded to that container, so they depend on onCreateView
 * having run first. The hosting activity is cast to DefaultHardwareBackBtnHandler, so it must
 * implement that interface.
 */
package com.valravel.ebai.reactnative.container;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.reactnative.utils.Convert;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;

import java.util.Map;

public class SimpleRnFragment extends Fragment {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Raw JSON text from the router's "args" query parameter. createReactProps converts it into
     * the initial React props.
     */
    private String argsJson;
    private String bundleManifestUrl;
    private String componentName;
    private String embeddedBundleName;
    private ReactRootViewContainer reactRootView;
    private String routerUrl;

    public static SimpleRnFragment newInstance(String router) {
        if (AndroidInstantRuntime.support($ipChange, "1079621035")) {
            return (SimpleRnFragment) $ipChange.ipc$dispatch("1079621035", new Object[]{router});
        }
        SimpleRnFragment fragment = new SimpleRnFragment();
        Bundle args = new Bundle();
        args.putString("router", router);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "175400778")) {
            return (View) $ipChange.ipc$dispatch("175400778", new Object[]{this, inflater, container, savedInstanceState});
        }
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        parseArguments();
        // parseArguments has to run before this builder chain, because it fills componentName,
        // bundleManifestUrl and embeddedBundleName, and createReactProps reads argsJson.
        this.reactRootView = new ReactRootViewContainer.Builder().setActivity(getActivity()).setDefaultHardwareBackBtnHandler((DefaultHardwareBackBtnHandler) getActivity()).setParentView(frameLayout).setReactComponentName(this.componentName).setBundleManifestUrl(this.bundleManifestUrl).setReactProps(createReactProps()).setEmbeddedBundleName(this.embeddedBundleName).build();
        this.reactRootView.startReact();
        return frameLayout;
    }

    @Override
    public void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-120446519")) {
            $ipChange.ipc$dispatch("-120446519", new Object[]{this});
            return;
        }
        super.onResume();
        this.reactRootView.onResume();
    }

    @Override
    public void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "912791550")) {
            $ipChange.ipc$dispatch("912791550", new Object[]{this});
            return;
        }
        super.onPause();
        this.reactRootView.onPause();
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "1398280277")) {
            $ipChange.ipc$dispatch("1398280277", new Object[]{this});
            return;
        }
        super.onDestroyView();
        this.reactRootView.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "-1149458393")) {
            $ipChange.ipc$dispatch("-1149458393", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        this.reactRootView.onActivityResult(requestCode, resultCode, data);
    }

    private void parseArguments() {
        if (AndroidInstantRuntime.support($ipChange, "1862819161")) {
            $ipChange.ipc$dispatch("1862819161", new Object[]{this});
        } else if (getArguments() != null) {
            this.routerUrl = getArguments().getString("router");
            if (this.routerUrl != null) {
                Uri uri = Uri.parse(this.routerUrl);
                this.componentName = uri.getQueryParameter("pageName");
                this.bundleManifestUrl = uri.getQueryParameter("manifest");
                this.argsJson = uri.getQueryParameter("args");
                this.embeddedBundleName = uri.getQueryParameter("embeddedBundleName");
            }
        }
    }

    /**
     * Gson reads argsJson into a generic Map, which gives Double for JSON numbers. Convert.fromMap
     * and Arguments.toBundle then turn that map into a Bundle. An empty argsJson, a JSON null or
     * any exception falls back to an empty Bundle, so the local path never returns null.
     */
    private Bundle createReactProps() {
        if (AndroidInstantRuntime.support($ipChange, "195207131")) {
            return (Bundle) $ipChange.ipc$dispatch("195207131", new Object[]{this});
        }
        Bundle props = null;
        try {
            if (!TextUtils.isEmpty(this.argsJson)) {
                Map map = (Map) new Gson().fromJson(this.argsJson, Map.class);
                if (map != null) {
                    props = Arguments.toBundle(Convert.fromMap(map));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (props != null) {
            return props;
        }
        return new Bundle();
    }
}
