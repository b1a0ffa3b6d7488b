/*
 * A debug screen that lists JS bundles from three sources and lets one of them be chosen as the
 * debug bundle. collectBundles reads saved manifests from PreloadBundleManager, then embedded
 * manifests from CopyEmbeddedBundlesManager, then download states from DownloadBundleManager.
 * Entries from the last two sources are skipped when their name is already listed. Each BundleInfo
 * holds display text built from its manifest, plus the running manifest when
 * ReactNativeHostManager has that bundle loaded. JsBundleAdapter shows the rows and stores the
 * chosen name under the preference key debug_bundle_name, and the same key decides which rows
 * appear checked.
 */
package com.valravel.ebai.reactnative.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.manager.CopyEmbeddedBundlesManager;
import com.valravel.ebai.reactnative.manager.DownloadBundleManager;
import com.valravel.ebai.reactnative.manager.PreloadBundleManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.BundleResState;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RnDebugActivity extends Activity {
    private static transient /* synthetic */ IpChange $ipChange;

    public static void start(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "230112989")) {
            $ipChange.ipc$dispatch("230112989", new Object[]{activity});
        } else {
            activity.startActivity(new Intent(activity, RnDebugActivity.class));
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-878845774")) {
            $ipChange.ipc$dispatch("-878845774", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_debug_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Orientation 1 is vertical, and the false argument means the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        JsBundleAdapter adapter = new JsBundleAdapter(this);
        recyclerView.setAdapter(adapter);
        // Bundles are gathered once, here. Later checkbox clicks only re-bind the rows and do not
        // re-read the sources.
        adapter.setData(collectBundles());
    }

    private List<BundleInfo> collectBundles() {
        if (AndroidInstantRuntime.support($ipChange, "-29466790")) {
            return (List) $ipChange.ipc$dispatch("-29466790", new Object[]{this});
        }
        List<BundleInfo> bundleInfos = new ArrayList<>();
        SavedManifestsModel savedManifestsModel = PreloadBundleManager.getInstance().getSavedManifest();
        if (savedManifestsModel != null) {
            // Saved manifests are added without the name check that the other two sources go
            // through.
            for (SavedManifestsModel.ExtBundleManifestModel manifestModel : savedManifestsModel.manifestsMap.values()) {
                bundleInfos.add(new BundleInfo().init(manifestModel));
            }
        }
        Map<String, BundleManifestModel> assetsBundles = CopyEmbeddedBundlesManager.getInstance().getBundleManifests();
        for (Map.Entry<String, BundleManifestModel> entry : assetsBundles.entrySet()) {
            BundleManifestModel bundleManifestModel = entry.getValue();
            if (!containsBundle(bundleInfos, bundleManifestModel.bundleName)) {
                bundleInfos.add(new BundleInfo().init(entry.getValue(), "assets://bundles/"));
            }
        }
        Map<String, BundleResState> resStateMap = DownloadBundleManager.getInstance().getBundleResMap();
        for (Map.Entry<String, BundleResState> entry2 : resStateMap.entrySet()) {
            BundleManifestModel bundleManifestModel2 = entry2.getValue().getBundleManifestModel();
            // Download states that have no manifest model are skipped.
            if (!(bundleManifestModel2 == null || containsBundle(bundleInfos, bundleManifestModel2.bundleName))) {
                bundleInfos.add(new BundleInfo().init(bundleManifestModel2, entry2.getKey()));
            }
        }
        return bundleInfos;
    }

    /**
     * Does a linear scan with TextUtils.equals, so two null names count as equal. A null list
     * returns false.
     */
    private boolean containsBundle(List<BundleInfo> bundleInfos, String bundleName) {
        if (AndroidInstantRuntime.support($ipChange, "932127330")) {
            return ((Boolean) $ipChange.ipc$dispatch("932127330", new Object[]{this, bundleInfos, bundleName})).booleanValue();
        }
        if (bundleInfos != null) {
            for (int i = 0; i < bundleInfos.size(); i++) {
                if (TextUtils.equals(bundleInfos.get(i).mBundleName, bundleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Row model holding the bundle name, a selection flag derived from the debug_bundle_name
     * preference, and the multi-line text shown under the name.
     */
    public static class BundleInfo {
        private static transient /* synthetic */ IpChange $ipChange;
        boolean isDebuggable;
        String mBundleInfo;
        String mBundleName;

        BundleInfo() {
        }

        /**
         * Always labels the row as the latest downloaded bundle. When the bundle is running, the
         * running-bundle block is appended after a newline.
         */
        public BundleInfo init(SavedManifestsModel.ExtBundleManifestModel manifestModel) {
            if (AndroidInstantRuntime.support($ipChange, "-1872763100")) {
                return (BundleInfo) $ipChange.ipc$dispatch("-1872763100", new Object[]{this, manifestModel});
            }
            this.mBundleName = manifestModel.bundleName;
            this.isDebuggable = TextUtils.equals(this.mBundleName, SharePreferenceUtils.getInstance().getString("debug_bundle_name"));
            String bundleInfo = "{ 最新下载的Bundle,\nbundleUrl:" + manifestModel.bundleUrl + ",\nbundleMd5:" + manifestModel.bundleMd5 + ",\nminAppVersion:" + manifestModel.minAppVersion + " }";
            String runningBundleInfo = getRunningBundleInfo(this.mBundleName);
            this.mBundleInfo = TextUtils.isEmpty(runningBundleInfo) ? bundleInfo : bundleInfo + "\n" + runningBundleInfo;
            return this;
        }

        public BundleInfo init(BundleManifestModel bundleManifestModel, String bundleSource) {
            if (AndroidInstantRuntime.support($ipChange, "-262010667")) {
                return (BundleInfo) $ipChange.ipc$dispatch("-262010667", new Object[]{this, bundleManifestModel, bundleSource});
            }
            this.mBundleName = bundleManifestModel.bundleName;
            this.isDebuggable = TextUtils.equals(this.mBundleName, SharePreferenceUtils.getInstance().getString("debug_bundle_name"));
            String bundleInfo = "{ " + (bundleSource.startsWith("assets://") ? "内置的Bundle" : "最新下载的Bundle") + ",\n" + "bundleUrl:" + bundleManifestModel.bundleUrl + ",\n" + "bundleMd5:" + bundleManifestModel.bundleMd5 + ",\n" + "minAppVersion:" + bundleManifestModel.minAppVersion + " }";
            String runningBundleInfo = getRunningBundleInfo(this.mBundleName);
            this.mBundleInfo = TextUtils.isEmpty(runningBundleInfo) ? bundleInfo : bundleInfo + "\n" + runningBundleInfo;
            return this;
        }

        /**
         * Sets only the name and the flag, leaving mBundleInfo null, so the adapter hides the info
         * text for such a row.
         */
        public BundleInfo init(String bundleName) {
            if (AndroidInstantRuntime.support($ipChange, "-1019866348")) {
                return (BundleInfo) $ipChange.ipc$dispatch("-1019866348", new Object[]{this, bundleName});
            }
            this.mBundleName = bundleName;
            this.isDebuggable = TextUtils.equals(this.mBundleName, SharePreferenceUtils.getInstance().getString("debug_bundle_name"));
            return this;
        }

        /**
         * Looks up the name in ReactNativeHostManager's host bundle map. It returns "" when that
         * bundle is not loaded, and the init methods treat "" as nothing to append.
         */
        private String getRunningBundleInfo(String bundleName) {
            if (AndroidInstantRuntime.support($ipChange, "757360483")) {
                return (String) $ipChange.ipc$dispatch("757360483", new Object[]{this, bundleName});
            }
            BundleManifestModel bundleManifestModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get(bundleName);
            if (bundleManifestModel != null) {
                return "{ 运行的Bundle信息,\nbundleUrl:" + bundleManifestModel.bundleUrl + ",\n" + "bundleMd5:" + bundleManifestModel.bundleMd5 + ",\n" + "minAppVersion:" + bundleManifestModel.minAppVersion + " }";
            }
            return "";
        }
    }

    /**
     * Binds BundleInfo rows into rn_debug_item_layout items. Each row's checked state is
     * recomputed from the stored preference on every bind.
     */
    public static class JsBundleAdapter extends RecyclerView.Adapter<JsBundleAdapter.ViewHolder> {
        private static transient /* synthetic */ IpChange $ipChange;
        private List<BundleInfo> bundleInfos;
        private Context context;

        public JsBundleAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list itself rather than a copy, then re-binds all rows.
         */
        public void setData(List<BundleInfo> bundleInfos) {
            if (AndroidInstantRuntime.support($ipChange, "881003154")) {
                $ipChange.ipc$dispatch("881003154", new Object[]{this, bundleInfos});
                return;
            }
            this.bundleInfos = bundleInfos;
            notifyDataSetChanged();
        }

        /**
         * Caches the row views looked up once per inflated item.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox mCheckBox;
            TextView mBundleNameTv;
            TextView mBundleInfoTv;
            View mDividerView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.mCheckBox = (CheckBox) itemView.findViewById(R.id.debug_switch);
                this.mBundleNameTv = (TextView) itemView.findViewById(R.id.bundle_name_tv);
                this.mBundleInfoTv = (TextView) itemView.findViewById(R.id.bundle_info_tv);
                this.mDividerView = itemView.findViewById(R.id.divider_view);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (AndroidInstantRuntime.support($ipChange, "325558421")) {
                return (ViewHolder) $ipChange.ipc$dispatch("325558421", new Object[]{this, parent, Integer.valueOf(viewType)});
            }
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.rn_debug_item_layout, parent, false);
            return new ViewHolder(itemView);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (AndroidInstantRuntime.support($ipChange, "1951719873")) {
                $ipChange.ipc$dispatch("1951719873", new Object[]{this, holder, Integer.valueOf(position)});
                return;
            }
            BundleInfo bundleInfo = this.bundleInfos.get(position);
            if (bundleInfo != null) {
                holder.mBundleNameTv.setText(bundleInfo.mBundleName);
                if (TextUtils.isEmpty(bundleInfo.mBundleInfo)) {
                    holder.mBundleInfoTv.setVisibility(View.GONE);
                } else {
                    holder.mBundleInfoTv.setVisibility(View.VISIBLE);
                    holder.mBundleInfoTv.setText(bundleInfo.mBundleInfo);
                }
                // The checked state comes from the stored debug_bundle_name on each bind, so the
                // refresh after a click updates every row, not only the clicked one.
                holder.mCheckBox.setChecked(bundleInfo.mBundleName.equals(SharePreferenceUtils.getInstance().getString("debug_bundle_name")));
                // A new listener is attached on each bind. It captures this holder and this
                // bundleInfo, so a recycled holder always acts on its current row.
                holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "1629334305")) {
                            $ipChange.ipc$dispatch("1629334305", new Object[]{this, v});
                            return;
                        }
                        // Checking a row stores its name and replaces any earlier choice, and
                        // unchecking stores "". Example: with "a" selected, checking "b" stores
                        // "b", and the refresh then unchecks "a".
                        if (holder.mCheckBox.isChecked()) {
                            SharePreferenceUtils.getInstance().putString("debug_bundle_name", bundleInfo.mBundleName);
                        } else {
                            SharePreferenceUtils.getInstance().putString("debug_bundle_name", "");
                        }
                        // The refresh is posted to the current thread's looper, so
                        // notifyDataSetChanged runs after this click callback has returned and not
                        // from inside it.
                        new Handler().post(() -> refreshList());
                    }

                    private void refreshList() {
                        JsBundleAdapter.this.notifyDataSetChanged();
                    }
                });
                // 0 and 8 are View.VISIBLE and View.GONE, so every row except the last shows a
                // divider. Example: with three rows, positions 0 and 1 show it and position 2
                // hides it.
                holder.mDividerView.setVisibility(position != this.bundleInfos.size() - 1 ? 0 : 8);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // Returns 0 until setData is called, and also when setData was given null.
            return AndroidInstantRuntime.support($ipChange, "1679781578") ? ((Integer) $ipChange.ipc$dispatch("1679781578", new Object[]{this})).intValue() : this.bundleInfos != null ? this.bundleInfos.size() : 0;
        }
    }
}
