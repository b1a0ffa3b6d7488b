/*
 * Carries how a message list changed so MessageAdapter.updateMessages can choose its
 * notifications: a state code, indices of changed rows, and optional insert and delete ranges held
 * as (index, length) pairs. The pairs stay null until set, which the adapter reads as no insert or
 * no delete.
 */
package me.ele.im.uikit.message;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageChangeState {
    public static final int MSG_REFRESH = 0;
    public static final int MSG_UPDATE = 1;
    public static final int MSG_INSERT = 2;
    private int state;
    private List<Integer> indexList;
    private Pair<Integer, Integer> insertPair;
    private Pair<Integer, Integer> deletePair;

    public MessageChangeState(int state) {
        this.state = state;
        indexList = new ArrayList<>();
    }

    /**
     * Without a state code the change means a full refresh.
     */
    public MessageChangeState() {
        this.state = MSG_REFRESH;
        indexList = new ArrayList<>();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void addIndex(int index) {
        indexList.add(index);
    }

    public void addIndexList(List<Integer> indexList) {
        this.indexList.addAll(indexList);
    }

    public List<Integer> getIndexList() {
        return indexList == null ? Collections.emptyList() : indexList;
    }

    public Pair<Integer, Integer> getInsertPair() {
        return insertPair;
    }

    public int getState() {
        return state;
    }

    /**
     * The adapter treats a length of zero or less as inserting everything from index to the end of
     * the list.
     */
    public void setInsertPair(int index, int length) {
        insertPair = new Pair<>(index, length);
    }

    public void setDeletePair(int index, int length) {
        deletePair = new Pair<>(index, length);
    }

    public Pair<Integer, Integer> getDeletePair() {
        return deletePair;
    }
}
