// Stand-in for the native-library patch kit (sopatch): a patch configuration to JSON text and back.
package com.taobao.android.sopatch.transfer;

import com.taobao.android.sopatch.model.SoPatchConfigure;
import com.taobao.android.sopatch.model.SoPatchFactory;
import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.model.SoPatchZipText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringConfigureTransfer {

    /** The configuration written by antiTransfer, or null for empty or unreadable text. */
    public SoPatchConfigure transfer(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            SoPatchConfigure configure = new SoPatchConfigure(json.optString("appVersion", null), json.optString("type", null),
                    json.optInt("priority"), json.optBoolean("beta"));
            configure.setMd5(json.optString("md5", null));
            configure.setMode(json.optString("mode", "remote"));
            List<SoPatchZipText> zipTexts = new ArrayList<>();
            JSONArray zips = json.optJSONArray("zipTexts");
            for (int i = 0; zips != null && i < zips.length(); i++) {
                JSONObject zip = zips.getJSONObject(i);
                SoPatchZipText zipText = new SoPatchZipText(zip.optString("url", null), zip.optInt("patchVersion"),
                        zip.optString("md5", null), zip.optLong("size"));
                List<SoPatchSoText> soTexts = new ArrayList<>();
                JSONArray sos = zip.optJSONArray("soTexts");
                for (int j = 0; sos != null && j < sos.length(); j++) {
                    JSONObject so = sos.getJSONObject(j);
                    soTexts.add(SoPatchFactory.createSoPatchSoText(so.optString("name", null), so.optString("md5", null),
                            so.optLong("size"), so.optInt("patchVersion")));
                }
                zipText.setSoTexts(soTexts);
                zipTexts.add(zipText);
            }
            configure.setZipTexts(zipTexts);
            return configure;
        } catch (Exception e) {
            return null;
        }
    }

    public String antiTransfer(SoPatchConfigure configure) {
        if (configure == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("appVersion", configure.appVersion());
            json.put("type", configure.type());
            json.put("priority", configure.priority());
            json.put("beta", configure.isBeta());
            json.put("md5", configure.md5());
            json.put("mode", configure.mode());
            JSONArray zips = new JSONArray();
            if (configure.getZipTexts() != null) {
                for (SoPatchZipText zipText : configure.getZipTexts()) {
                    JSONObject zip = new JSONObject();
                    zip.put("url", zipText.url());
                    zip.put("patchVersion", zipText.patchVersion());
                    zip.put("md5", zipText.md5());
                    zip.put("size", zipText.size());
                    JSONArray sos = new JSONArray();
                    if (zipText.getSoTexts() != null) {
                        for (SoPatchSoText soText : zipText.getSoTexts()) {
                            JSONObject so = new JSONObject();
                            so.put("name", soText.name());
                            so.put("md5", soText.md5());
                            so.put("size", soText.size());
                            so.put("patchVersion", soText.patchVersion());
                            sos.put(so);
                        }
                    }
                    zip.put("soTexts", sos);
                    zips.put(zip);
                }
            }
            json.put("zipTexts", zips);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
