/*
 * Turns chat tracker events into analytics click reports for the Page_Message_Chat page. Each
 * reported event code maps to a fixed control name and SPM string, with no extra parameters except
 * for code 11. Codes 0, 5 and 12, and any unlisted code, send nothing.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.content.Context;
import android.util.Pair;

import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

import java.util.HashMap;

import me.ele.im.uikit.EIMTrackerCallback;

public class IMTrace implements EIMTrackerCallback {
    @Override
    public void onTracker(Context context, int trackerEvent, Object description) {
        switch (trackerEvent) {
            case 0:
            case 5:
                break;
            case 1:
                UTUtil.spmClick("Page_Message_Chat", "album", "a2f0g.b96295801.c1592296519904.d1592296519904",
                        null);
                break;
            case 2:
                UTUtil.spmClick("Page_Message_Chat", "Camera", "a2f0g.b96295801.c1592296548153.d1592296548153",
                        null);
                break;
            case 3:
                UTUtil.spmClick("Page_Message_Chat", "Voice", "a2f0g.b96295801.c1592296724776.d1592296724776",
                        null);
                break;
            case 4:{
                UTUtil.spmClick("Page_Message_Chat", "IM_Click_Toolbar_shortcut", "a2f0g.b96295801.c1710314321250.d1710314321250",
                        null);
                break;
            }
            case 6:{
                UTUtil.spmClick("Page_Message_Chat", "IM_Click_Toolbar_shortcutedit", "a2f0g.b96295801.c1710314242623.d1710314242623",
                        null);
                break;
            }

            // The description is expected to be a Pair whose second value is the tapped phrase. If
            // it is null or of another type, the error is logged and the click is still reported
            // with an empty map.
            case 11: {
                // 快捷语点击，附带点击的文案
                HashMap<String,String> map =new HashMap<>();
                try {
                    map.put("text",((Pair<String,String>)description).second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UTUtil.spmClick("Page_Message_Chat", "kuaijieyu", "a2f0g.b96295801.c1592296486784.d1592296486784",
                        map);
                break;
            }
            case 12:
                break;
            case 13:
                UTUtil.spmClick("Page_Message_Chat", "Position", "a2f0g.b96295801.c1710324613982.d1710324613982",
                        null);
                break;
            default:
                break;

        }
    }
}
