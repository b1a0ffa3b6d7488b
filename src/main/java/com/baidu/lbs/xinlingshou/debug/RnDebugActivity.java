/*
 * A debug screen that lists the React Native JS bundles the app knows about and lets one of them
 * be marked for debugging. createContentView builds a vertical list and fills it from
 * collectBundleInfos, which merges four sources in order: saved downloaded manifests, a fixed
 * "main" entry, embedded manifests, and the download manager's bundle states. Each BundleInfo
 * compares its name with the stored "debug_bundle_name" setting to decide whether it starts
 * checked. It also builds a text block from its manifest plus any manifest the running host
 * reports under that name. Ticking a row makes it the only checked row and writes its name to that
 * setting.
 */
package com.baidu.lbs.xinlingshou.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.gloable.ReactHostApp;
import com.baidu.lbs.xinlingshou.rn.bundle.BundleResState;
import com.baidu.lbs.xinlingshou.rn.bundle.DownloadBundleManager;
import com.baidu.lbs.xinlingshou.rn.bundle.InitAndUpdateEmbeddedBundlesTask;
import com.baidu.lbs.xinlingshou.rn.bundle.PreloadBundleManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RN调试界面
 */
public class RnDebugActivity extends BaseTitleActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RnDebugActivity.class));
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_rn_debug, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_bundle_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        JsBundleAdapter adapter = new JsBundleAdapter(this);
        recyclerView.setAdapter(adapter);
        List<BundleInfo> bundleInfos = collectBundleInfos();
        adapter.setData(bundleInfos);
        return contentView;
    }

    /**
     * Order matters because steps 3 and 4 skip names already listed, so the earlier source wins; a
     * bundle that is both saved and embedded appears once, with the saved "latest downloaded"
     * text. Step 1 and the "main" entry are added without that check.
     */
    private List<BundleInfo> collectBundleInfos() {
        List<BundleInfo> bundleInfos = new ArrayList<>();
        //1. 获取未更新过程中的Manifest信息
        SavedManifestsModel savedManifestsModel = PreloadBundleManager.getInstance().getSavedManifest();
        if (savedManifestsModel != null) {
            for (SavedManifestsModel.ExtBundleManifestModel model : savedManifestsModel.manifestsMap.values()) {
                BundleInfo bundleInfo = new BundleInfo().init(model);
                bundleInfos.add(bundleInfo);
            }
        }
        //2. 获取RN JSBundleLoader所使用的MainBundle
        bundleInfos.add(new BundleInfo().init("main"));
        //3. 获取内置的Manifest信息
        Map<String, BundleManifestModel> bundleManifestModelMap = InitAndUpdateEmbeddedBundlesTask.getBundleManifests();
        for (Map.Entry<String, BundleManifestModel> model : bundleManifestModelMap.entrySet()) {
            if (!containsBundle(bundleInfos, model.getValue().bundleName)) {
                BundleInfo bundleInfo = new BundleInfo().init(model.getValue(), "assets://bundles/");
                bundleInfos.add(bundleInfo);
            }
        }
        //4. 获取现在Bundle对应的Manifest信息
        Map<String, BundleResState> bundleStateMap = DownloadBundleManager.getInstance().getBundleResMap();
        for (Map.Entry<String, BundleResState> bundleResState : bundleStateMap.entrySet()) {
            BundleManifestModel model = bundleResState.getValue().getBundleManifestModel();
            if (model != null && !containsBundle(bundleInfos, model.bundleName)) {
                BundleInfo bundleInfo = new BundleInfo().init(model, bundleResState.getKey());
                bundleInfos.add(bundleInfo);
            }
        }
        return bundleInfos;
    }

    /**
     * Linear scan by name; TextUtils.equals treats two nulls as equal, so a null name matches an
     * entry whose name is null.
     */
    private boolean containsBundle(List<BundleInfo> bundleInfos, String bundleName) {
        if (bundleInfos != null) {
            for (int i = 0; i < bundleInfos.size(); i++) {
                BundleInfo bundleInfo = bundleInfos.get(i);
                if (TextUtils.equals(bundleInfo.mBundleName, bundleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected String getMidText() {
        return "Rn Js Bundle信息";
    }

    public static class JsBundleAdapter extends RecyclerView.Adapter<JsBundleAdapter.ViewHolder> {

        private Context context;
        private List<BundleInfo> bundleInfos;

        public JsBundleAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object itself and redraws every row.
         */
        public void setData(List<BundleInfo> bundleNames) {
            this.bundleInfos = bundleNames;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.lay_bundle_selected, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BundleInfo bundleInfo = bundleInfos.get(position);
            if (bundleInfo != null) {
                holder.mBundleNameTv.setText(bundleInfo.mBundleName);
                if (TextUtils.isEmpty(bundleInfo.mBundleInfo)) {
                    holder.mBundleInfoTv.setVisibility(View.GONE);
                } else {
                    holder.mBundleInfoTv.setVisibility(View.VISIBLE);
                    holder.mBundleInfoTv.setText(bundleInfo.mBundleInfo);
                }
                holder.mCheckBox.setChecked(bundleInfo.isDebuggable);
                // Set on every bind because holders are recycled; the lambda captures this bind's
                // item and position.
                holder.mCheckBox.setOnClickListener(v -> onCheckBoxClicked(bundleInfo, holder, position, v));
                // Hides the divider only under the last row.
                holder.mDividerView.setVisibility(position == bundleInfos.size() - 1?View.GONE:View.VISIBLE);
            }
        }

        private void onCheckBoxClicked(BundleInfo bundleInfo, ViewHolder holder, int position, View v) {
            // The CheckBox has already toggled itself by the time this runs, so equality means the
            // click changed nothing. Clicking the checked row unchecks the box, passes this test,
            // and the rebind checks it again, so a row cannot be unticked this way.
            if (bundleInfo.isDebuggable == holder.mCheckBox.isChecked()) {
                return;
            }
            // Makes the selection exclusive: with three rows and a click on position 1, the flags
            // become false, true, false.
            for (int i = 0; i < bundleInfos.size(); i++) {
                bundleInfos.get(i).isDebuggable = (i == position);
            }
            // Persisted so that each BundleInfo.init marks this name as checked the next time the
            // list is built.
            SettingsManager.getInstance().putString("debug_bundle_name", bundleInfo.mBundleName);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData supplies a list.
            return bundleInfos != null ? bundleInfos.size() : 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox mCheckBox;
            TextView mBundleNameTv;
            TextView mBundleInfoTv;
            View mDividerView;
            public ViewHolder(View itemView) {
                super(itemView);
                mCheckBox = itemView.findViewById(R.id.iv_bundle_selected);
                mBundleNameTv = itemView.findViewById(R.id.tv_bundle_name);
                mBundleInfoTv = itemView.findViewById(R.id.tv_bundle_info);
                mDividerView = itemView.findViewById(R.id.v_divider);
            }
        }
    }

    /**
     * One list row: the bundle name, an optional description, and whether it matches the saved
     * debug bundle name.
     */
    public static class BundleInfo {
        String mBundleName;
        String mBundleInfo;
        boolean isDebuggable;

        BundleInfo() {

        }

        public BundleInfo init(SavedManifestsModel.ExtBundleManifestModel model) {
            mBundleName = model.bundleName;
            isDebuggable = TextUtils.equals(mBundleName, SettingsManager.getInstance().getString("debug_bundle_name"));
            String info = "{ 最新下载的Bundle," +
                    "\nbundleUrl:" + model.bundleUrl +
                    ",\nbundleMd5:" + model.bundleMd5 +
                    ",\nminAppVersion:" + model.minAppVersion + " }";
            String rnHostBundleInfo = getRnHostBundleInfo(mBundleName);
            // The running-host block is appended after a newline only when the host has a manifest
            // under this name.
            if (!TextUtils.isEmpty(rnHostBundleInfo)) info = info + "\n" + rnHostBundleInfo;
            mBundleInfo = info;
            return this;
        }

        public BundleInfo init(BundleManifestModel model, String bundleSource) {
            mBundleName = model.bundleName;
            isDebuggable = TextUtils.equals(mBundleName, SettingsManager.getInstance().getString("debug_bundle_name"));
            String info = "{ " +
                    (bundleSource.startsWith("assets://") ?"内置的Bundle":"最新下载的Bundle") +
                    ",\n" +
                    "bundleUrl:" + model.bundleUrl +
                    ",\n" +
                    "bundleMd5:" + model.bundleMd5 +
                    ",\n" +
                    "minAppVersion:" + model.minAppVersion +
                    " }";
            String rnHostBundleInfo = getRnHostBundleInfo(mBundleName);
            if (!TextUtils.isEmpty(rnHostBundleInfo)) info = info + "\n" + rnHostBundleInfo;
            mBundleInfo = info;
            return this;
        }

        public BundleInfo init(String bundleName) {
            mBundleName = bundleName;
            isDebuggable = TextUtils.equals(mBundleName, SettingsManager.getInstance().getString("debug_bundle_name"));
            return this;
        }

        private String getRnHostBundleInfo(String bundleName) {
            String result = "";
            // The cast requires the application context to be a ReactHostApp; any other
            // application class throws ClassCastException here.
            ReactHostApp reactHostApp = (ReactHostApp) AppUtils.getApplicationContext();
            Map runtimeManifests = reactHostApp.getRNHostBundleMap();
            // A name missing from the host map yields the empty result, which the init methods
            // treat as nothing to append.
            BundleManifestModel rnHostBundleInfo = (BundleManifestModel) runtimeManifests.get(bundleName);
            if (rnHostBundleInfo != null) {
                result = "{ 运行的Bundle信息,"+
                        "\nbundleUrl:" + rnHostBundleInfo.bundleUrl +
                        ",\nbundleMd5:" + rnHostBundleInfo.bundleMd5 +
                        ",\nminAppVersion:" + rnHostBundleInfo.minAppVersion + " }";
            }
            return result;
        }
    }
}
