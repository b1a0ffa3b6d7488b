/*
 * Keeps one torch-pass chain per page and passes it on to the next page. handleTorch builds a
 * chain once per page from three parts, in order: the chain the page received, a click pass and a
 * page pass. It adds a version pass at the front when missing, URL-encodes the result and caches
 * it per page. It then writes the chain into the page's properties and the next page's properties.
 * The cache is saved to and restored from the page's Bundle, so the chain can survive the page
 * being recreated.
 */
package com.ralrolia.android.ltracker.torch;

import android.os.Bundle;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.utils.CollectionsUtils;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A single-constant enum, so every caller shares one cache and one creator.
 */
public enum TorchPass {
    inst;

    /**
     * Separates the parts of a chain, for example "V:{1}###C:{...}###P:{...}".
     */
    private static final String KEY_SEPARATOR = "###";

    public static final String KEY_TORCH_PASS = "_LTRACKER_TORCH_PASS_";

    /**
     * Weak keys let an entry go once its page object is no longer reachable. Keys are the
     * converted page objects, so every lookup must convert the page the same way.
     */
    private final WeakHashMap<Object, TorchInfo> torchPassMap = new WeakHashMap<Object, TorchInfo>();

    private final TorchCreator torchCreator = new TorchCreator();

    /**
     * The default config turns the feature on with version "1" and click keys realtitle and
     * rank_id. Blank input to setTorchConfig later leaves it unchanged.
     */
    TorchPass(){ //默认配置
        torchCreator.setTorchConfig("{\"click_torchpass_list\":[\"realtitle\",\"rank_id\"],\"torchpass_version\":\"1\",\"torchpass_on\":\"1\"}");
    }

    /**
     * 设置torch配置
     */
    public void setTorchConfig(String torchConfig){
        torchCreator.setTorchConfig(torchConfig);
    }

    /**
     * 根据实时数据, 组装跳转的参数
     */
    public void handleTorch(Object page, String spm){
        if(!torchCreator.isEnable()){
            return;
        }
        if(page == null || StringUtils.isBlank(spm)){
            return ;
        }
        // A null result means this page has no cache entry yet. A page with an entry but a blank
        // chain gets an empty map back and is not rebuilt.
        Map<String, String> param = appendTorchPass(page, null);
        if(param == null){
            //没有创建过, 创建一个.
            Map<String, String> props = LTrackerPageHelper.getPageProperties(page);
            StringBuilder torchBuilder = new StringBuilder();
            if(CollectionsUtils.isNotEmpty(props)){
                if(props.containsKey(KEY_TORCH_PASS)){ //继承页面属性中已有的跳转参数
                    String topTorchPass = props.get(KEY_TORCH_PASS);
                    if(StringUtils.isNotBlank(topTorchPass)){
                        // The inherited chain was stored URL-encoded, so it is decoded before new
                        // parts are appended, and the whole chain is encoded once at the end.
                        torchBuilder.append(LTrackerUtils.urlDecode(topTorchPass));
                    }
                }
            }
            String torchPagePass = torchCreator.createTorchPass(TorchCreator.TORCH_EVT_PAGE, page, spm);
            String torchClickPass = torchCreator.createTorchPass(TorchCreator.TORCH_EVT_CLICK, page, spm);

            if(StringUtils.isNotBlank(torchClickPass)){
                if(torchBuilder.length() > 0){
                    torchBuilder.append(KEY_SEPARATOR);
                }
                torchBuilder.append(torchClickPass);
            }

            if(StringUtils.isNotBlank(torchPagePass)){
                if(torchBuilder.length() > 0){
                    torchBuilder.append(KEY_SEPARATOR);
                }
                torchBuilder.append(torchPagePass);
            }

            String newTorchPass = torchBuilder.toString();
            if(StringUtils.isNotBlank(newTorchPass)){
                param = new HashMap<String, String>();
                // An inherited chain that already starts with "V" keeps its version. Only the
                // first character is checked.
                if(!newTorchPass.startsWith(TorchCreator.TORCH_EVT_VERSION)){
                    String versionPass = torchCreator.createTorchPass(TorchCreator.TORCH_EVT_VERSION, null, null);
                    if(StringUtils.isNotBlank(versionPass)){
                        newTorchPass = versionPass + KEY_SEPARATOR + newTorchPass;
                    }
                }
                String encodedTorchPass = LTrackerUtils.urlEncode(newTorchPass);
                param.put(KEY_TORCH_PASS, encodedTorchPass);
                // Only a non-blank chain is cached. A page whose parts all came out blank is tried
                // again on the next call.
                setTorchPass(page, encodedTorchPass);
            }
        }
        if(param == null){
            param = new HashMap<String, String>();
        }
        // When no chain exists, the key is still written with an empty value.
        if(StringUtils.isBlank(param.get(KEY_TORCH_PASS))){
            param.put(KEY_TORCH_PASS, "");
        }
        updateTorchPassToNext(param);
        LTracker.updatePageProperties(page, param);
    }


    /**
     * Returns param unchanged when the feature is off or the page has no entry. If there is an
     * entry and param is null, a new map is made and returned, even when the cached chain is
     * blank.
     */
    public Map<String, String> appendTorchPass(Object page, Map<String, String> param){
        if(!torchCreator.isEnable()){
            return param;
        }
        Object pageObj = ViewUtils.convertPageObject(page);
        if(torchPassMap.containsKey(pageObj)){
            TorchInfo torchInfo = torchPassMap.get(pageObj);
            if(torchInfo != null){
                if(param == null){
                    param = new HashMap<String, String>();
                }
                String torchPass = torchInfo.torchPass;
                if(StringUtils.isNotBlank(torchPass)){
                    param.put(KEY_TORCH_PASS, torchPass);
                }
            }
        }
        return param;
    }


    private void setTorchPass(Object page, String torchPass){
        Object pageObj = ViewUtils.convertPageObject(page);
        TorchInfo torchInfo = new TorchInfo();
        if(StringUtils.isNotBlank(torchPass)){
            torchInfo.torchPass = torchPass;
        }
        // Replaces any earlier entry for the same page.
        torchPassMap.put(pageObj, torchInfo);
    }

    /**
     * 更新下一页面的参数
     */
    public void updateTorchPassToNext(Map<String, String> pageProps){
        if(!torchCreator.isEnable()){
            return;
        }
        Map<String, String> nextPageParams = new HashMap<String, String>();
        // Only a non-blank chain is passed to the next page, so an empty value set by handleTorch
        // is not forwarded.
        if(pageProps.containsKey(KEY_TORCH_PASS)){
            String torchPass = pageProps.get(KEY_TORCH_PASS);
            if(StringUtils.isNotBlank(torchPass)){
                nextPageParams.put(KEY_TORCH_PASS, torchPass);
                LTracker.updateNextPageProperties(nextPageParams);
            }
        }
    }

    public void onSaveInstanceState(Object page, Bundle savedInstanceState){
        SpmLogCator.debug("TorchPass", "onSaveInstanceState page:" + page + ";outState:" + savedInstanceState);
        /*
          遇到页面杀掉的情况需要保留跳转的信息
         */
        if(page == null){
            return ;
        }
        Object pageObj = ViewUtils.convertPageObject(page);
        TorchInfo torchInfo = torchPassMap.get(pageObj);
        // A page with no cached entry writes nothing to the Bundle.
        if(torchInfo != null){
            Bundle outState = savedInstanceState;
            if(outState == null){
                outState = new Bundle();
            }
            String key = LTrackerPageHelper.getSaveInstStateKey("TorchPass_torchInfo");
            // TorchInfo is Serializable so it can be stored in the Bundle. The key comes from
            // LTrackerPageHelper so save and restore use the same key.
            outState.putSerializable(key, torchInfo);
        }
    }

    public void onRestoreInstanceState(Object page, Bundle savedInstanceState){
        SpmLogCator.debug("TorchPass", "onRestoreInstanceState page:" + page + ";outState:" + savedInstanceState);
        if(page == null || savedInstanceState == null){
            return ;
        }
        String key = LTrackerPageHelper.getSaveInstStateKey("TorchPass_torchInfo");
        Serializable serializable = savedInstanceState.getSerializable(key);
        // A value of another type, or no value, leaves the cache alone. A restored entry means
        // handleTorch reuses the saved chain instead of building a new one.
        if(serializable instanceof TorchInfo){
            Object pageObj = ViewUtils.convertPageObject(page);
            torchPassMap.put(pageObj, (TorchInfo) serializable);
        }
    }

    public static class TorchInfo implements Serializable{
        private static final long serialVersionUID = -6868968307649321641L;
        /**
         * Stays null when setTorchPass received a blank chain.
         */
        public String torchPass;
    }
}
