/*
 * Watches "cmd" update data and, when any command object holds the value "reset", only sets a
 * restart flag. The process is killed later, when the app goes to the background or exits. The
 * constructor registers with the shared data source, onUpdate sets the flag, and onBackground and
 * onExit consume it.
 */
package com.taobao.update.cmd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.datasource.UpdateDataSource;
import com.taobao.update.datasource.UpdateListener;
import com.taobao.update.framework.UpdateLifeCycle;

import java.util.Iterator;

public class CmdAction extends UpdateLifeCycle implements UpdateListener {

    private boolean needRestart = false;

    public CmdAction() {
        //监听cmd指令
        UpdateDataSource.getInstance().registerListener("cmd", this);
    }

    @Override
    public void onUpdate(boolean isFromLocal, JSONObject updateInfo, String updateVersion) {
        // Runs before parsing, so it still happens when the payload is malformed and parsing
        // throws.
        UpdateDataSource.getInstance().invalidUpdateInfo("cmd");
        //reset指令
        try {
            // A missing "cmds" key or a non-object element throws, is caught below and ends the
            // scan without setting the flag.
            JSONArray array = updateInfo.getJSONArray("cmds");
            Iterator<Object> iterator = array.iterator();
            while (iterator.hasNext()){
                JSONObject cmd = (JSONObject) iterator.next();
                // Checks every field value, so {"name":"reset"} and {"type":"reset"} both match;
                // scanning stops at the first match.
                if(cmd.containsValue("reset")){
                    needRestart = true;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean doUpdate(JSONObject jsonObject, boolean isFromLocal, String updateVersion) {
        return false;
    }

    @Override
    public void patchProcessListener(final PatchListener listener) {

    }

    @Override
    public void onBackground() {
        killAppIfNeedReset();
    }

    private void killAppIfNeedReset() {
        if (needRestart) {
            needRestart = false;
            android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
        }
    }

    @Override
    public void onExit() {
        killAppIfNeedReset();
    }
}
