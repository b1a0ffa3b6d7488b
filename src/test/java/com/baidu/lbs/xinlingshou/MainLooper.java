package com.baidu.lbs.xinlingshou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: runs the main looper until the state a test asserts holds. */
public final class MainLooper {

    /** Runs the main looper until done holds, for at most thirty seconds (a loaded machine answers slowly). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 0);
    }

    /** As await, the clock moving on by clockMillis each pass (for work posted with a delay or held for a frame). */
    public static void await(BooleanSupplier done, long clockMillis) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
        }
    }

    /** The texts of the toasts shown so far; the app's toasts carry their own text view. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    /** Runs the main looper until an activity of the given class is started; that start's intent. */
    public static Intent started(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
