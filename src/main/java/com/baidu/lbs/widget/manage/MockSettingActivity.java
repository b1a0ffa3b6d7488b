package com.baidu.lbs.widget.manage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.manager.MockSettingManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.util.AlertMessage;
import com.google.gson.Gson;
import com.valravel.ebai.net.model.MockList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The developer tools' mock settings: lists the API paths the mock server knows, with the ones
 * sent to it checked. Saving tells the server and MockSettingManager which paths go to the mock.
 */
public class MockSettingActivity extends Activity {
    private ListView mListView;
    private MockList mMockList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> save());
        root.addView(save);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        NetInterface.getMockList(new Callback() {
            @Override
            public void onCallSuccess(Call call, Response response, String responseStr) {
                MockList list = new Gson().fromJson(responseStr, MockList.class);
                if (list != null && list.mocklist != null) {
                    show(list);
                }
            }
        });
    }

    private void show(MockList list) {
        mMockList = list;
        List<String> paths = new ArrayList<>();
        for (MockList.Mock mock : list.mocklist) {
            paths.add(mock.path);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; i < list.mocklist.size(); i++) {
            mListView.setItemChecked(i, "1".equals(list.mocklist.get(i).ismock));
        }
    }

    private void save() {
        if (mMockList == null) {
            return;
        }
        List<String> mock = new ArrayList<>();
        List<String> unmock = new ArrayList<>();
        for (int i = 0; i < mMockList.mocklist.size(); i++) {
            MockList.Mock item = mMockList.mocklist.get(i);
            item.ismock = mListView.isItemChecked(i) ? "1" : "0";
            ("1".equals(item.ismock) ? mock : unmock).add(item.path);
        }
        NetInterface.setMockList(TextUtils.join(",", mock), TextUtils.join(",", unmock), new Callback() {
            @Override
            public void onCallSuccess(Call call, Response response, String responseStr) {
                MockSettingManager.getInstance().refreshMockSettingList(mMockList);
                finish();
            }
        });
    }

    private abstract static class Callback extends JsonCallback {
        @Override
        public void onCallFailure(Call call, IOException e) {
            AlertMessage.show(e.toString());
        }

        @Override
        public void onCallCancel(Call call) {
        }
    }
}
