/*
 * Gathers many environment signals into one DataSink in a single collect call. Each signal sits
 * behind its own FeatureSwitch number and is written under its own key from Cf0 to Cf21; an
 * exception while reading or storing a signal is sent to ErrorReporter with that key, so one
 * failing signal does not stop the rest. The readState and readText helpers and the su and
 * test-key checks are native, while most other values come from the object PaganiniEnv.getInstance
 * returns, an AppInfoCollector, FeatureSwitch.runCommand or the Context. collect returns 0 unless
 * the patch hook takes over.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.paganini.core.FeatureSwitch;
import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;
import me.ele.paganini.utils.ErrorReporter;
import me.ele.paganini.utils.PaganiniEnv;

public class ComprehensiveCollector implements CollectTask {

    private static transient IpChange $ipChange;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private native int readState0(Context context);

    private native String readText1(Context context);

    private native int readState2(Context context);

    private native int readState3(Context context);

    private native String readText4(Context context);

    private native String readText5(Context context);

    private native int readState6(Context context);

    public native static boolean isTagged();

    private static native boolean hasTestKeys();

    private static native boolean hasSuBinary();

    @Override
    public int collect(Context context, DataSink sink) {
        // Instant-patch hook: a hot fix may replace this method
        IpChange change = $ipChange;
        // When support is true for this method id, the dispatched result is cast and unboxed as
        // the return value and no signal below is collected; a null result would throw on
        // unboxing.
        if (AndroidInstantRuntime.support(change, "-861511201")) {
            return (Integer) change.ipc$dispatch("-861511201", new Object[]{this, context, sink});
        }
        // Signals are written in switch order 157, 160, 158, 161, 159, 162, 163 rather than key
        // order, so Cf3 goes in before Cf1; each block stands alone.
        if (FeatureSwitch.isOn(157)) {
            try {
                sink.put("Cf0", readState0(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf0", e, null);
            }
        }
        if (FeatureSwitch.isOn(160)) {
            try {
                sink.put("Cf3", readState3(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf3", e, null);
            }
        }
        if (FeatureSwitch.isOn(158)) {
            try {
                // The String results are cast to Object so the call uses the Object form of put.
                sink.put("Cf1", (Object) readText1(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf1", e, null);
            }
        }
        if (FeatureSwitch.isOn(161)) {
            try {
                sink.put("Cf4", (Object) readText4(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf4", e, null);
            }
        }
        if (FeatureSwitch.isOn(159)) {
            try {
                sink.put("Cf2", readState2(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf2", e, null);
            }
        }
        if (FeatureSwitch.isOn(162)) {
            try {
                sink.put("Cf5", (Object) readText5(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf5", e, null);
            }
        }
        if (FeatureSwitch.isOn(163)) {
            try {
                sink.put("Cf6", readState6(context));
            } catch (Exception e) {
                ErrorReporter.report("Cf6", e, null);
            }
        }

        if (FeatureSwitch.isOn(164)) {
            try {
                // A new AppInfoCollector is built on every collect call and update runs before
                // getLevel; the boolean update returns is ignored, so Cf7 gets whatever level is
                // current after update.
                AppInfoCollector collector = new AppInfoCollector(context);
                collector.update();
                sink.put("Cf7", collector.getLevel());
            } catch (Exception e) {
                ErrorReporter.report("Cf7", e, null);
            }
        }

        if(FeatureSwitch.isOn(176)){
            try {
                sink.put("Cf8", PaganiniEnv.getInstance().isEnabled());
            } catch (Exception e) {
                ErrorReporter.report("Cf8", e, null);
            }
        }
        if(FeatureSwitch.isOn(177)){
            try {
                sink.put("Cf9", PaganiniEnv.getInstance().getPid());
            } catch (Exception e) {
                ErrorReporter.report("Cf9", e, null);
            }
        }
        if(FeatureSwitch.isOn(178)){
            try {
                // The non-short-circuit | runs hasTestKeys even when hasSuBinary is already true,
                // e.g. true | false still calls both and stores true.
                sink.put("Cf10", hasSuBinary() | hasTestKeys());
            } catch (Exception e) {
                ErrorReporter.report("Cf10", e, null);
            }
        }
        if(FeatureSwitch.isOn(179)){
            try {
                sink.put("Cf11", PaganiniEnv.getInstance().getUid());
            } catch (Exception e) {
                ErrorReporter.report("Cf11", e, null);
            }
        }
        if(FeatureSwitch.isOn(180)){
            try {
                // Stores whether the command output differs from the empty literal; a null output
                // throws NullPointerException in equals, which is caught and reported under Cf12.
                sink.put("Cf12", !FeatureSwitch.runCommand("which su").equals(""));
            } catch (Exception e) {
                ErrorReporter.report("Cf12", e, null);
            }
        }
        if(FeatureSwitch.isOn(182)) {
            try {
                // Concatenating with the empty literal stores the result in String form, e.g. a
                // boolean true becomes "true", so Cf13 is text.
                sink.put("Cf13", (Object) ("" + PaganiniEnv.getInstance().isDebuggable()));
            } catch (Exception e) {
                ErrorReporter.report("Cf13", e, null);
            }
        }
        if(FeatureSwitch.isOn(183)) {
            try {
                sink.put("Cf14", PaganiniEnv.getInstance().isRooted());
            } catch (Exception e) {
                ErrorReporter.report("Cf14", e, null);
            }
        }
        if(FeatureSwitch.isOn(184)) {
            try {
                sink.put("Cf15", PaganiniEnv.getInstance().getDeviceInfo());
            } catch (Exception e) {
                ErrorReporter.report("Cf15", e, null);
            }
        }
        if(FeatureSwitch.isOn(185)) {
            try {
                sink.put("Cf16", PaganiniEnv.getInstance().getExtraInfo());
            } catch (Exception e) {
                ErrorReporter.report("Cf16", e, null);
            }
        }

        
        if(FeatureSwitch.isOn(187)) {
            try {
                // ApplicationInfo.name is null when the app declares no Application class, and
                // that null is passed to put as is.
                sink.put("Cf17", (Object) context.getApplicationInfo().name);
            } catch (Exception e) {
                ErrorReporter.report("Cf17", e, null);
            }
        }
        if(FeatureSwitch.isOn(188)) {
            try {
                // getInstance is called and its result dropped before the static hasHookDex call;
                // an exception from either skips Cf18 and is reported.
                PaganiniEnv.getInstance();
                sink.put("Cf18", PaganiniEnv.hasHookDex());
            } catch (Exception e) {
                ErrorReporter.report("Cf18", e, null);
            }
        }
        if(FeatureSwitch.isOn(189)) {
            // -1 when the lookup itself fails
            int hookState = -1;
            try {
                // Present property gives 1, null gives 0; an exception here is swallowed without a
                // report, so only a failing put is reported under Cf19.
                hookState = PaganiniEnv.getInstance().getProperty("mthook") != null ? 1 : 0;
            } catch (Exception e) {}
            try {
                sink.put("Cf19", hookState);
            } catch (Exception e) {
                ErrorReporter.report("Cf19", e, null);
            }
        }
        // Cf20 and Cf21 share switch 190, so that one switch turns both on or off.
        if(FeatureSwitch.isOn(190)) {
            try {
                PaganiniEnv.getInstance();
                sink.put("Cf20", (Object) PaganiniEnv.getSdkVersion());
            } catch (Exception e) {
                ErrorReporter.report("Cf20", e, null);
            }
        }
        if(FeatureSwitch.isOn(190)) {
            try {
                // Stores the toString of the permissions, so a null from getPermissions throws and
                // is reported under Cf21.
                sink.put("Cf21", (Object) PaganiniEnv.getInstance().getPermissions().toString());
            } catch (Exception e) {
                ErrorReporter.report("Cf21", e, null);
            }
        }
        return 0;
    }

    @Override
    public native String getName();

}
