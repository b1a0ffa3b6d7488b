/*
 * Boots the rendering framework and keeps the application context in a static field. init builds a
 * MistConfig, fills its providers, hands it to the MistCore singleton and then stores the context.
 * The static env supplies the package name, the item controller class and a template listener that
 * sends URLs through ERouter with the stored context.
 */
package com.baidu.lbs.xinlingshou.mist;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.xinlingshou.mist.action.MistItemController;
import com.valravel.ebai.erouter.ERouter;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistContext;

import java.util.Map;

public class MistInitManager {

    /**
     * Shared by MistConfig's client-info provider and the URL listener below, and written only
     * through setAppContext.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        MistConfig config = new MistConfig();
        config.create();

        MistCore core = MistCore.getInstance();
        core.init(config);

        // Because this runs last, any read of getAppContext during core.init sees the earlier
        // value, which is null on the first call.
        setAppContext(context);
    }

    /**
     * Created once when the class loads, independent of whether init has run.
     */
    public static final Env env = new DemoEnv();

    public static class DemoEnv extends Env {
        public DemoEnv() {
            super();
            this.packageName = "com.example";
            this.templateActionListener = new DemoMistTemplateActionListener();
        }

        @Override
        public Class<? extends ItemController> getItemControllerClass() {
            return MistItemController.class;
        }

        public static class DemoMistTemplateActionListener implements TemplateActionListener {

            DemoMistTemplateActionListener() {
            }

            /**
             * Every URL goes to ERouter, and returning true reports it as handled. The attach, tap
             * and click callbacks below do nothing.
             */
            @Override
            public boolean onExecuteUrl(String url, Map eventExt) {
                //可以在这里拦截跳转的url
                ERouter.route(MistInitManager.getAppContext(), url);

                return true;
            }

            @Override
            public void onAttach(MistContext context, View view, Map<String, Object> extra, Map eventExt) {

            }

            @Override
            public void onAttachOnce(MistContext context, View view, Map<String, Object> extra, Map eventExt) {

            }

            @Override
            public void onTap(MistContext context, View view, Map<String, Object> extra, Map eventExt) {

            }

            @Override
            public void onClick(ViewDelegate delegate, Map<String, Object> extra, Map eventExt) {

            }

        }
    }

}
