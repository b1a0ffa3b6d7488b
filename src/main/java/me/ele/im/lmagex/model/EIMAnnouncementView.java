/*
 * Callbacks an implementation receives: JSON input, attachment into a container with saved state
 * and a listener, and detachment from that container.
 */
package me.ele.im.lmagex.model;

import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

/**
 * 公告：布局和数据，由调用方负责
 */
public interface EIMAnnouncementView {
    void onInitData(JSONObject input);

    void onAttach(ViewGroup container, Bundle savedInstanceState, EIMAnnouncementListener listener);

    void onDetach(ViewGroup container);
}
