/*
 * Builds a debug screen from the first Intent passed in the KEY_DEBUG_INTENT extra. It lists the
 * conversation id, type and sharding key, plus any custom-data bundle entries, as plain strings.
 * IMDebugAdapter shows them in a vertical RecyclerView. A conversation lookup then adds one more
 * line through its callback and hands the same list to the adapter again.
 */
package me.ele.im.uikit.debug;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.R;

public class IMDebugActivity extends AppCompatActivity {

    public static final String KEY_DEBUG_INTENT = "KEY_DEBUG_INTENT";
    private static final String TAG = "IMDebugActivity";
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_debug);
        recyclerView = findViewById(R.id.im_debug_scrollview);

        final List<String> list = new ArrayList<>(10);
        // Stays empty when no Intent is passed, and the lookup below is still made with that
        // value.
        String file = "";
        ArrayList<Intent> intents = getIntent().<Intent>getParcelableArrayListExtra(KEY_DEBUG_INTENT);
        // A null or empty list gives no Intent. Only the first element is read and the others are
        // ignored.
        Intent intent = intents == null || intents.isEmpty() ? null : intents.get(0);
        if (intent != null) {
            file = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
            list.add("*******旧版本*******");
            // The adapter looks for the "API Switch" text on long press to toggle DebugStore, so
            // changing this wording turns the toggle off.
            list.add("API Switch， 长按该文字开启所有隐藏功能");
            list.add("conversationId: " + file);
            // A missing type extra falls back to 2 before it is turned into the enum.
            EIMConversationTypeEnum type = EIMConversationTypeEnum.valueOf(intent.getIntExtra("me.ele.im.extra.CONVERSATION_TYPE",
                2));
            list.add("conversationType: " + type);

            String shardingKey = intent.getStringExtra("me.ele.im.extra.SHARDING_KEY");
            list.add("shardingKey: " + shardingKey);

            Bundle bundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            if (bundle != null) {
                list.add("customData---> ");
                Set<String> keys = bundle.keySet();
                // Each bundle key becomes one "key : value" line between the two marker lines.
                for (String k : keys) {
                    list.add(k + " : " + bundle.get(k));
                }

                list.add("<---customData");
            }
        }

        final IMDebugAdapter adapter = new IMDebugAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.update(list);

        // The callback appends to the same list object the adapter holds, then calls update again
        // so the new line is drawn.
        EIMManager.getConversation(file, EIMSdkVer.SDK_1_0, new EIMCallback<Conversation>() {
            @Override
            public void onResult(final Conversation info) {
                list.add("conversation : " + info);
                adapter.update(list);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
