/*
 * Supplies the upload period in milliseconds, starting from the remotely configured period. Upload
 * results drive a backoff: every second consecutive failure doubles the period, capped at 3600
 * seconds, while a success restores the configured period. Registration as a config listener lasts
 * until detach is called.
 */
package me.ele.gandalf;

import me.ele.common.Debuger;
import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;

public class DynamicTimer implements ConfigManager.OnChangedListener, PostPolicy.PeriodProvider {
    private final String tag;
    private int count = 0;
    private int lastConfigSeconds;
    private int seconds;

    public DynamicTimer(String tag) {
        this.tag = tag;
        lastConfigSeconds = seconds = RemoteControl.period();
        ConfigManager.addOnConfigChangedListener(this);
    }

    @Override
    public void onChanged(OnlineConfig config) {
        int period = RemoteControl.period();
        // Backoff is reset only when the remote period actually changes, so unrelated config
        // updates keep it.
        if (period != lastConfigSeconds) {
            lastConfigSeconds = seconds = period;
            count = 0;
        }
    }

    @Override
    public long provide() {
        return seconds * 1000L;
    }

    @Override
    public void onUploadResult(boolean success) {
        if (!success) {
            // Double the period after every second consecutive failure, capped at one hour
            if (++count >= 2) {
                count = 0;
                // From 60 seconds, two failures give 120 and four give 240; the cap is reached
                // after 3600.
                seconds <<= 1;
                if (seconds > 3600) {
                    seconds = 3600;
                }
            }
        } else {
            lastConfigSeconds = seconds = RemoteControl.period();
            count = 0;
        }
        Debuger.debug(tag, seconds + " " + count);
    }

    public void detach() {
        ConfigManager.removeOnConfigChangedListener(this);
    }
}
