/*
 * Keeps one process-wide layer object that, on its first init call, stores the Application and a
 * Config. The same init call registers the map and camera embed views with both the Weex engine
 * and WindVane, under the names alscmap, alsccamera and nps_camera. A Config is filled only
 * through its Builder, which copies three adapters into it. The getters then hand those adapters
 * to views such as the camera embed view. Logging falls back to a DefaultLoggerAdapter, but the
 * trace and env adapters come back null until init has run with them set.
 */
package me.ele.econtainerx.layer;

import android.app.Application;
import android.taobao.windvane.embed.WVEVManager;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex.WeexFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.econtainerx.layer.adapter.DefaultLoggerAdapter;
import me.ele.econtainerx.layer.adapter.IEnvAdapter;
import me.ele.econtainerx.layer.adapter.ILoggerAdapter;
import me.ele.econtainerx.layer.adapter.ITraceAdapter;
import me.ele.econtainerx.layer.camera.AlasCameraEmbedView;
import me.ele.econtainerx.layer.camera.WebCameraEmbedView;
import me.ele.econtainerx.layer.camera.WeexCameraEmbedView;
import me.ele.econtainerx.layer.map.WebMapEmbedView;
import me.ele.econtainerx.layer.map.WeexMapEmbedView;

public class EContainerXLayer {

    /**
     * Hook read at the top of every method here. When AndroidInstantRuntime reports that it
     * supports the method's key, the call goes to ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Created lazily, and set only inside getInstance.
     */
    private static EContainerXLayer instance;

    /**
     * Static, so only the first caller in the process that flips it from false to true runs the
     * init body, even when several threads call init at once.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Stays null until init runs; it is public, so other classes read it directly.
     */
    public Application application;

    private Config config;

    public static EContainerXLayer getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976854376")) {
            return (EContainerXLayer) ipChange.ipc$dispatch("1976854376", new Object[0]);
        }
        // Checked a second time inside the lock, so two threads that both saw null still create
        // only one object.
        if (instance == null) {
            synchronized (EContainerXLayer.class) {
                if (instance == null) {
                    instance = new EContainerXLayer();
                }
            }
        }
        return instance;
    }

    private EContainerXLayer() {
    }

    public void init(Application application, Config config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1303650484")) {
            ipChange.ipc$dispatch("-1303650484", new Object[]{this, application, config});
        } else if (initialized.compareAndSet(false, true)) {
            this.application = application;
            this.config = config;
            // Weex gets the map view under alscmap, and the same camera class under two names,
            // alsccamera and nps_camera.
            WeexFactory.engine().registerPlatformView("alscmap", WeexMapEmbedView.class);
            WeexFactory.engine().registerPlatformView("alsccamera", WeexCameraEmbedView.class);
            WeexFactory.engine().registerPlatformView("nps_camera", WeexCameraEmbedView.class);
            Log.d("Layer:Init", "Weex Layer registered: alscmap alsccamera nps_camera");
            // On the WindVane side, alsccamera maps to AlasCameraEmbedView instead, which differs
            // from WebCameraEmbedView only in the view type it reports.
            WVEVManager.registerEmbedView("alscmap", WebMapEmbedView.class, true);
            WVEVManager.registerEmbedView("nps_camera", WebCameraEmbedView.class, true);
            WVEVManager.registerEmbedView("alsccamera", AlasCameraEmbedView.class, true);
            Log.d("Layer:Init", "WindVane Layer registered: alscmap nps_camera alsccamera");
        }
    }

    public ITraceAdapter getTraceAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1808651579")) {
            return (ITraceAdapter) ipChange.ipc$dispatch("1808651579", new Object[]{this});
        } else if (this.config == null || this.config.traceAdapter == null) {
            return null;
        } else {
            return this.config.traceAdapter;
        }
    }

    public ILoggerAdapter getLoggerAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1067670381")) {
            return (ILoggerAdapter) ipChange.ipc$dispatch("-1067670381", new Object[]{this});
        } else if (this.config == null || this.config.loggerAdapter == null) {
            return new DefaultLoggerAdapter();
        } else {
            return this.config.loggerAdapter;
        }
    }

    public IEnvAdapter getEnvAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "869789051")) {
            return (IEnvAdapter) ipChange.ipc$dispatch("869789051", new Object[]{this});
        } else if (this.config == null || this.config.envAdapter == null) {
            return null;
        } else {
            return this.config.envAdapter;
        }
    }

    /**
     * Its fields are private and have no setters, so Builder.build is the only place they get
     * filled.
     */
    public static class Config {
        private static transient IpChange $ipChange;
        private IEnvAdapter envAdapter;
        private ILoggerAdapter loggerAdapter;
        private ITraceAdapter traceAdapter;

        public static Builder create() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1758848874")) {
                return (Builder) ipChange.ipc$dispatch("1758848874", new Object[0]);
            }
            return new Builder();
        }

        public static class Builder {
            private static transient IpChange $ipChange;
            private IEnvAdapter envAdapter;
            private ILoggerAdapter loggerAdapter;
            private ITraceAdapter traceAdapter;

            /**
             * Private, so builders come only from Config.create().
             */
            private Builder() {
            }

            public Config build() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1310024862")) {
                    return (Config) ipChange.ipc$dispatch("-1310024862", new Object[]{this});
                }
                // Copies the builder's current references into a new Config, so setter calls made
                // afterwards do not change Configs already built; any adapter left unset stays
                // null.
                Config config = new Config();
                config.loggerAdapter = this.loggerAdapter;
                config.traceAdapter = this.traceAdapter;
                config.envAdapter = this.envAdapter;
                return config;
            }

            /**
             * Returns this so the calls can be chained; passing null clears an adapter set
             * earlier.
             */
            public Builder setEnvAdapter(IEnvAdapter adapter) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2139138396")) {
                    return (Builder) ipChange.ipc$dispatch("-2139138396", new Object[]{this, adapter});
                }
                this.envAdapter = adapter;
                return this;
            }

            public Builder setLoggerAdapter(ILoggerAdapter adapter) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1829346584")) {
                    return (Builder) ipChange.ipc$dispatch("1829346584", new Object[]{this, adapter});
                }
                this.loggerAdapter = adapter;
                return this;
            }

            public Builder setTraceAdapter(ITraceAdapter adapter) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-769445004")) {
                    return (Builder) ipChange.ipc$dispatch("-769445004", new Object[]{this, adapter});
                }
                this.traceAdapter = adapter;
                return this;
            }
        }
    }
}
