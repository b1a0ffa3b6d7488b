/*
 * Wraps one queued Sound with its play counters and its order and task ids, which grow as
 * comma-joined lists when SoundPool.contains merges another request for the same Sound into this
 * entry. The string getters turn null or empty fields into "", so callers never see null.
 */
package com.valravel.ebai.soundpool;

import android.text.TextUtils;

public class SoundMo {

    private Sound sound;

    private int playCount;

    private int totalPlayCount;

    private String orderId;

    private String taskId;

    private String source;

    public SoundMo(Sound sound) {
        this.sound = sound;
    }

    /**
     * totalPlayCount starts equal to playCount, so it keeps the starting count while setPlayCount
     * can change playCount on its own.
     */
    public SoundMo(Sound sound, int playCount, String orderId, String taskId, String source) {
        this.sound = sound;
        this.playCount = playCount;
        this.totalPlayCount = playCount;
        this.orderId = orderId;
        this.taskId = taskId;
        this.source = source;
    }

    public Sound getSound() {
        return sound;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getTotalPlayCount() {
        return totalPlayCount;
    }

    public void setTotalPlayCount(int totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * A null or empty argument is ignored; otherwise the id is appended after a comma. For
     * example, "A" plus "B" gives "A,B", and null plus "B" gives "B". Repeated ids are not
     * filtered out.
     */
    public void addOrderId(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = TextUtils.isEmpty(this.orderId) ? orderId : this.orderId + "," + orderId;
        }
    }

    public void addTaskId(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            this.taskId = TextUtils.isEmpty(this.taskId) ? taskId : this.taskId + "," + taskId;
        }
    }

    /**
     * Returns "" for a null or empty field, so callers get a string they can concatenate or split
     * without a null check.
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public String getTaskId() {
        return TextUtils.isEmpty(taskId) ? "" : taskId;
    }

    public String getSource() {
        return TextUtils.isEmpty(source) ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Only sound and playCount are printed; the id lists and source are left out.
        return "SoundMo{" +
                "sound=" + sound +
                ", playCount=" + playCount +
                '}';
    }
}
