/*
 * Intent collect task with all behaviour in native methods; the static block loads the library on
 * first use of the class, and parseIntent returns an int computed natively from the given Intent.
 */
package me.ele.paganini.core.collect.environment.intent;

import android.content.Context;
import android.content.Intent;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class IntentCollector implements CollectTask {


    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public native int parseIntent(Intent intent);


}
