package com.baidu.lbs.manager;

import android.text.TextUtils;

/**
 * Holds the latest contract notice pushed to the shop: its message and the page that shows the
 * contract. The notice is shown from the moment a push with a message arrives.
 */
public class ContractInfoManager {
    private static ContractInfoManager sInstance;

    private String mContractMsg;
    private String mContractUrl;

    public static synchronized ContractInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new ContractInfoManager();
        }
        return sInstance;
    }

    /** A contract push: msg is the notice text, url the contract page. */
    public void onPush(String msg, String url) {
        mContractMsg = msg;
        mContractUrl = url;
    }

    public boolean isContractDisplay() {
        return !TextUtils.isEmpty(mContractMsg);
    }

    public String getContractMsg() {
        return mContractMsg;
    }

    public String getContractUrl() {
        return mContractUrl;
    }

    /** The pushed contract waits for the merchant's confirmation while its notice is shown. */
    public boolean isforeSeenContractDisplay() {
        return isContractDisplay();
    }

    /** The page where the merchant confirms the pushed contract. */
    public String getforeSeenContractUrl() {
        return getContractUrl();
    }
}
