/*
 * Inflates a VoiceBoard and hands it to a VoiceController, whose callbacks are turned into
 * broadcasts sent only to this app's own package. A finished recording sends its file path and
 * duration, and the start of a recording sends an extra-free broadcast, so other parts of the app
 * react without holding a reference to this view.
 */
package me.ele.im.lmagex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;

import java.io.File;

import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.voice.VoiceBoard;
import me.ele.im.uikit.voice.VoiceController;

public class SendVoiceView extends LinearLayout {

    private VoiceBoard voiceBoard;
    private VoiceController voiceController;
    private EIMTrackerCallback trackerCallback;

    /**
     * Both callbacks read the context through getContext at call time and swallow any exception,
     * so a failed broadcast cannot break the recording UI.
     */
    private VoiceController.OnSendVoiceListener sendVoiceListener = new VoiceController.OnSendVoiceListener() {
        @Override
        public void onSendVoice(File file, long duration) {
            // A null file or one under 100 bytes is dropped silently, so very short or empty
            // recordings produce no broadcast.
            if (file == null || file.length() < 100) {
                return;
            }
            try {
                Context context = getContext();
                Intent intent = new Intent("LIMOO_LOCAL_ON_SEND_VOICE");
                intent.putExtra("LIMOO_ON_SEND_VOICE_FILE", file.getAbsolutePath());
                intent.putExtra("LIMOO_ON_SEND_VOICE_DURATION", duration);
                // Restricting the intent to this package keeps the file path from reaching
                // receivers in other apps.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception ex) {
                // Ignore
            }
        }

        @Override
        public void onBeginRecord() {
            try {
                Context context = getContext();
                Intent intent = new Intent("LIMOO_LOCAL_ON_BEGIN_RECORD");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception ex) {
                // Ignore
            }
        }
    };

    public SendVoiceView(Context context) {
        this(context, null);
    }

    public SendVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout must be inflated before findViewById, and the controller is built only after the
     * board exists because it takes the board in its constructor.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.lmagex_view_voice_board, this);
        this.voiceBoard = (VoiceBoard) findViewById(R.id.lmagex_input_voice_board);

        this.voiceController = new VoiceController(voiceBoard, sendVoiceListener);
        this.voiceController.setup();

        // Looks up a custom service name on the context and casts the result, so a service of
        // another type would throw ClassCastException here.
        trackerCallback = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");
    }

    public VoiceBoard getVoiceBoard() {
        return voiceBoard;
    }
}
