/*
 * Handles the "imsdkShowPictures" node action by opening PreviewPictureActivity at a given index
 * over a list of picture strings. invoke filters on the action name and null params, parseData
 * reads "index" and "pictures", PictureData.set converts them, and isValid decides whether the
 * preview starts. The image loader class given to the constructor is passed to the preview by
 * name. Failures anywhere are swallowed, so a malformed payload opens nothing.
 */
package me.ele.im.limoo.dynamic;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.picture.PreviewPictureActivity;

public class LimooShowPictureAction extends CallbackableNodeAction {
    private static transient IpChange $ipChange;
    public static final String TAG = LimooShowPictureAction.class.getSimpleName();

    private static String ACTION_NAME = "imsdkShowPictures";
    private static String ACTION_KEY_INDEX = "index";
    private static String ACTION_KEY_PICS = "pictures";
    /**
     * Holds the loader's class name, not an instance, because startPreview takes it as a string.
     */
    private String sImageLoader;

    /**
     * imageLoaderClass must not be null, since getName is called on it immediately.
     */
    public LimooShowPictureAction(Class<? extends EIMImageLoaderAdapter> imageLoaderClass) {
        sImageLoader = imageLoaderClass.getName();
    }

    @Override
    public String name() {
        IpChange $ipChange = LimooShowPictureAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1141570145")) {
            return (String) $ipChange.ipc$dispatch("-1141570145", new Object[]{this});
        } else {
            return ACTION_NAME;
        }
    }

    @Override
    public void invoke(NodeEvent nodeEvent, String action, Object params, NodeActionCallback callback) {
        IpChange $ipChange = LimooShowPictureAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2070205535")) {
            $ipChange.ipc$dispatch("2070205535", new Object[]{this, nodeEvent, action, params, callback});
            return;
        }

        Log.e(TAG, "ACTION:" + action);

        if (!ACTION_NAME.equals(action)) {
            return;
        }

        if (params == null) {
            return;
        }

        try {
            PictureData data = parseData(params);
            if (data != null && data.isValid()) {
                // The context comes from the node's view, so this needs the view to be attached to
                // an event.
                Context context = nodeEvent.view.getContext();

                PreviewPictureActivity.startPreview(context, data.index, data.picsArray, sImageLoader);
            }
        } catch (Exception e) {

        }
    }

    private PictureData parseData(Object params) {
        IpChange $ipChange = LimooShowPictureAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "13381099")) {
            return (PictureData) $ipChange.ipc$dispatch("13381099", new Object[]{this, params});
        }

        if (params == null) {
            return null;
        }

        try {
            JSONObject paramObj = (JSONObject) JSON.toJSON(params);
            // Read as a string and parsed in set; a missing index is null, which makes parseInt
            // throw there.
            String index = paramObj.getString(ACTION_KEY_INDEX);
            JSONArray pictures = paramObj.getJSONArray(ACTION_KEY_PICS);

            // A missing or empty array ends parsing with null, so no preview opens.
            if (pictures == null || pictures.size() == 0) {
                return null;
            }
            PictureData pictureData = new PictureData();
            pictureData.set(index, pictures);
            return pictureData;

        } catch (Exception e) {
            return null;
        }
    }

    public static class PictureData {
        private static transient IpChange $ipChange;
        public int index;
        public List<String> picsArray;

        public PictureData() {
            // Defaults used when set fails before assigning: index 0 and an empty list.
            index = 0;
            picsArray = new ArrayList<>();
        }

        // 是否有正确数据
        public boolean isValid() {
            IpChange $ipChange = PictureData.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "397370068")) {
                return (Boolean) $ipChange.ipc$dispatch("397370068", new Object[]{this});
            }

            // The index must be below the list size: with 3 pictures, index 2 passes and 3 fails.
            return picsArray != null && picsArray.size() > 0 && index < picsArray.size();
        }

        public void set(String index, JSONArray pictures) {
            IpChange $ipChange = PictureData.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-938418478")) {
                $ipChange.ipc$dispatch("-938418478", new Object[]{this, index, pictures});
                return;
            }

            // If index does not parse, parseInt throws before any picture is added, the list stays
            // empty and isValid fails. Otherwise pictures are copied in order as strings, and an
            // exception partway through keeps those already added.
            try {
                this.index = Integer.parseInt(index);
                for (int i = 0, size = pictures.size(); i < size; i++) {
                    this.picsArray.add(pictures.getString(i));
                }
            } catch (Exception e) {
            }
        }
    }
}
