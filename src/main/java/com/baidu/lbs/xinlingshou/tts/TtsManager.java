package com.baidu.lbs.xinlingshou.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks push texts aloud through the system text-to-speech engine. init() binds the engine once;
 * texts asked for before the engine is ready are spoken as soon as it is.
 */
public class TtsManager {
    private static final String TAG = "TtsManager";
    private static volatile TtsManager instance;

    /** Set once init() has been called, so that callers bind the engine only once. */
    public boolean mInitialized;
    private boolean mReady;
    private TextToSpeech mTts;
    private final List<String> mPendingTexts = new ArrayList<>();

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (TtsManager.this) {
                    mReady = status == TextToSpeech.SUCCESS;
                    if (!mReady) {
                        Log.e(TAG, "text-to-speech engine failed to start: " + status);
                        return;
                    }
                    mTts.setLanguage(Locale.CHINESE);
                    for (String pending : mPendingTexts) {
                        speak(pending, "pending");
                    }
                    mPendingTexts.clear();
                }
            }
        });
    }

    /** Speaks text, queued after what is being spoken; source names who asked (for the log). */
    public synchronized void playTts(String text, String source) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Log.i(TAG, "playTts from " + source);
        if (mTts == null || !mReady) {
            mPendingTexts.add(text);
            return;
        }
        speak(text, source);
    }

    private void speak(String text, String source) {
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, source + System.currentTimeMillis());
    }
}
