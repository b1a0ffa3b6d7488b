/*
 * Lists of resources from a manifest's prefetch section, split into sync and async groups. Each
 * entry carries URL, version, md5 and rsc_* fields mapped from JSON, and getCacheKey derives the
 * key under which it is cached.
 */
package me.ele.pkg_sdk.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class PrefetchResources implements Serializable {
    public List<Resource> sync;
    public List<Resource> async;

    public static class Resource implements Serializable {
        private transient static IpChange $ipChange;
        public String version;
        public String url;
        public String md5;
        @JSONField(name = "reload_accept")
        public boolean reloadAccept = false;

        @JSONField(name = "rsc_min_version")
        public String rscMinVersion;

        @JSONField(name = "rsc_version")
        public String rscVersion;

        @JSONField(name = "rsc_status")
        public int rscStatus;

        @JSONField(name = "rsc_has_incr")
        public boolean rscHasIncr;

        @JSONField(name = "rsc_md5")
        public String rscMD5;

        @JSONField(name = "rsc_incr_url")
        public String rscIncrUrl;

        @JSONField(name = "rsc_cdn_url")
        public String rscCdnUrl;


        /**
         * 获取该资源在 Cache 里的 key，优先 md5 方案，其次 url 方案
         */
        public String getCacheKey() {
            if (AndroidInstantRuntime.support($ipChange, "1167257687")) {
                return (String) $ipChange.ipc$dispatch("1167257687", new Object[]{this});
            }
            // A non-empty md5 wins. Otherwise the url is used, with version appended when
            // reloadAccept is true. Example: url "a.js", version "2", no md5 gives "a.js2" with
            // reloadAccept true and "a.js" with false.
            if (!TextUtils.isEmpty(md5)) {
                return md5;
            } else {
                // Concatenation and String.valueOf turn a null url or version into the text "null"
                // instead of throwing.
                return reloadAccept ? (url + version) : (String.valueOf(url));
            }
        }

    }
}
