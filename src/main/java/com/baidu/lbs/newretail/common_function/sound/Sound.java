/*
 * Defines the prompt sounds as enum constants, each with a sound id, a play count, a priority and
 * two flags, all of which can be changed through setters. Each constant is a single shared
 * instance, so a setter call changes that sound for every holder. getPriority reports a working
 * priority that starts equal to the constructor value and only grows through priorityIncrement.
 * SoundPool orders its queue by that working value.
 */
package com.baidu.lbs.newretail.common_function.sound;

/**
 * 要播放的声音的封装类，包括优先级和URI
 */
public enum Sound {
    NET_BREAK(2131165185, 1, 0, false, false), // 断网
    AUTO_ACCEPT_FRONT(2131165186, 1, 1, false, false),   // 自动接单 无语音、前厅
    AUTO_ACCEPT_FRONT_AND_PRINT(2131165188, 1, 1, false, false),   // 自动接单 有语音、前厅+打印
    AUTO_ACCEPT_FRONT_NO_PRINT(2131165187, 1, 1, false, false),   // 自动接单 有语音、前厅无打印
    ORDER_NEW(2131165191, 1, 2, false, false),         // 新订单
    PRINT_BREAK(2131165196, 1, 3, false, false),    // 断开打印设备
    ORDER_OTHER_EQUIPMENT(2131165193, 1, 4, false, false), // 用第三方下达的订单
    ORDER_REFUND(2131165194, 1, 5, false, false),   // 退订单
    ORDER_ERROR(2131165190, 1, 6, false, false),
    ORDER_ORDER(2131165192, 1, 7, false, false),
    ORDER_REMIND(2131165195, 1, 8, false, false),
    ORDER_CANCEL(2131165189, 1, 9, false, false),
    ORDER_TRY(1, -1, 10, false, false);


    private int uri;
    private int playCount;
    private int priority;
    private int autoPriority;
    private boolean isPlayed;
    private boolean interrupt;

    Sound(int uri, int count, int priority, boolean isPlayed, boolean interrupt) {
        this.uri = uri;
        this.playCount = count;
        this.priority = priority;
        // This is the working copy of priority. After one priorityIncrement, NET_BREAK reads 20
        // from getPriority while priority still holds 0.
        this.autoPriority = priority;
        this.isPlayed = isPlayed;
        this.interrupt = interrupt;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final void setPlayCount(int count) {
        this.playCount = count;
    }

    public final boolean isPlayed() {
        return isPlayed;
    }

    public final void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public final int getUri() {
        return uri;
    }

    public final void setUri(int uri) {
        this.uri = uri;
    }

    public final int getPriority() {
        return autoPriority;
    }

    public final boolean isInterrupt() {
        return interrupt;
    }

    public final void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    /**
     * 将当前优先级提高20
     */
    public final void priorityIncrement() {
        // SoundPool polls lower values first, so adding 20 moves a sound behind every unraised
        // constant, whose priorities run from 0 to 10. Repeated calls keep adding, and nothing
        // here resets the value.
        this.autoPriority += 20;
    }
}
