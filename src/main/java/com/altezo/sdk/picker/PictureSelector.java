package com.altezo.sdk.picker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.altezo.sdk.picker.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 外部调用入口
 */
public final class PictureSelector {


    /**
     * Instances are obtained through create().
     */
    private PictureSelector() {
    }

    /**
     * Create PictureSelector.
     *
     * @return PictureSelector
     */
    public static PictureSelector create() {
        return new PictureSelector();
    }

    /**
     * Start Picture Selector.
     *
     * @param chooseMode Types of choose mode {@link com.altezo.sdk.picker.config.PictureMimeType}
     * @return PictureSelectionModel
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(chooseMode);
    }

    /**
     * Start Camera.
     *
     * @param chooseMode Types of choose mode {@link com.altezo.sdk.picker.config.PictureMimeType}
     * @return PictureSelectionModel
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        // The extra flag marks the model as camera-only rather than gallery.
        return new PictureSelectionModel(chooseMode, true);
    }


    /**
     * 准备好Intent跳转时传递数据
     * @param result 选择器返回的数据
     * @return 用来跳转界面的Intent
     */
    public static Intent putIntentResult(List<LocalMedia> result){
        // The cast requires an ArrayList (or null); any other List implementation throws
        // ClassCastException. Results travel under "extra_result_media".
        return new Intent().putParcelableArrayListExtra("extra_result_media", (ArrayList<? extends Parcelable>) result);
    }

    /**
     * 从Bundle中读取选中的数据列表
     *
     * @param savedInstanceState Bundle to use as a mapping
     * @return The arraylist of LocalMedia
     */
    public static List<LocalMedia> obtainSelectorList(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the "selectList" key written by saveSelectorList.
            return savedInstanceState.getParcelableArrayList("selectList");
        }
        // Callers must handle null when there is no saved state.
        return null;
    }

    /**
     * 从Bundle中按key读取数据列表
     *
     * @param savedInstanceState Bundle to use as a mapping
     * @param key  The string key in the mapping of the desired arrayList value.
     * @return The arraylist of LocalMedia
     */
    public static List<LocalMedia> obtainList(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null) {
            return savedInstanceState.getParcelableArrayList(key);
        }
        return null;
    }

    /**
     * 按key保存数据列表到Bundle
     *
     * @param savedInstanceState Bundle to use as a mapping
     *
     */
    public static void saveList(Bundle savedInstanceState, String key, List<LocalMedia> list) {
        // The bundle must be non-null, and the list must be an ArrayList or null, or the cast
        // throws.
        savedInstanceState.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) list);
    }

    /**
     * 保存选中的数据列表到Bundle
     *
     * @param savedInstanceState Bundle to use as a mapping
     *
     */
    public static void saveSelectorList(Bundle savedInstanceState, List<LocalMedia> list) {
        savedInstanceState.putParcelableArrayList("selectList",  (ArrayList<? extends Parcelable>) list);
    }
}
