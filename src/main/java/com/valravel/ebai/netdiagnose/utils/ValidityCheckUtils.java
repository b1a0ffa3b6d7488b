package com.valravel.ebai.netdiagnose.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.MalformedURLException;
import java.net.URL;

public class ValidityCheckUtils {
    private static transient IpChange $ipChange;
    public static boolean checkUrl(String url) {
        IpChange ipChange$ = ValidityCheckUtils.$ipChange;
        // When AndroidInstantRuntime.support accepts this key, the call goes to $ipChange and its
        // result is returned.
        if (AndroidInstantRuntime.support(ipChange$,"405242964")) {
            return (Boolean)ipChange$.ipc$dispatch("405242964",new Object[]{ url });
        }
        try {
            // Only whether parsing succeeds matters; the object is discarded.
            URL validUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String getValidityDomain(String url) {
        final IpChange $ipChange = ValidityCheckUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange,"-1084246971")) {
            return (String)$ipChange.ipc$dispatch("-1084246971",new Object[]{ url });
        }
        try {
            final String validUrl = getValidityHost(url);
            // A null from getValidityHost makes this constructor throw, which the catch turns into
            // a null return.
            final URL urlObject = new URL(validUrl);
            return urlObject.getHost();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getValidityHost(String url) {
        final IpChange $ipChange = ValidityCheckUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange,"-1011512791")) {
            return (String)$ipChange.ipc$dispatch("-1011512791",new Object[]{ url });
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // Normalizes https URLs to plain http
        if (url.startsWith("https://")) {
            url = "http://" + url.substring(8);
        }
        return checkUrl(url)?url:null;
    }
}
