// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the start-up arguments of the renderer's engine
package io.unicorn.embedding.engine;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlutterShellArgs {
    private final List<String> args;

    public FlutterShellArgs(String[] args) {
        this.args = new ArrayList<>(Arrays.asList(args));
    }

    /** The arguments an intent carries under "initialization_args". */
    public static FlutterShellArgs fromIntent(Intent intent) {
        String[] args = intent.getStringArrayExtra("initialization_args");
        return new FlutterShellArgs(args == null ? new String[0] : args);
    }

    public String[] toArray() {
        return args.toArray(new String[0]);
    }
}
