/*
 * Holds one queued alert: its sound type, the priority number used to sort the player's queue and
 * the player passed in at construction. Lower priority values are placed earlier in the queue.
 */
package com.baidu.lbs.newretail.common_function.sound;

import com.meituan.robust.ChangeQuickRedirect;

public class ManagerSoundPlayer$BeanSound {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int priority;
    private ManagerSoundPlayer$SoundType soundType;
    /**
     * Set once in the constructor; no method here reads it.
     */
    final ManagerSoundPlayer player;

    public ManagerSoundPlayer$BeanSound(ManagerSoundPlayer player, int priority, ManagerSoundPlayer$SoundType soundType) {
        this.player = player;
        this.priority = priority;
        this.soundType = soundType;
    }

    public int getPriority() {
        return priority;
    }

    public ManagerSoundPlayer$SoundType getSoundType() {
        return soundType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSoundType(ManagerSoundPlayer$SoundType soundType) {
        this.soundType = soundType;
    }
}
