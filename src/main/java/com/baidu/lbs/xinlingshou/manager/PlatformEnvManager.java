/*
 * Holds the app's per-environment service endpoints as shared static fields, which
 * switchEnvironment overwrites together with daily, pre-release or production values. After
 * rewriting them it re-initialises the MTOP environment and the pass module, then stores the
 * chosen type in settings. Instance methods on the singleton read single endpoints or override
 * them one at a time, and getBaseUrl joins the current protocol and host. Every value is static,
 * so each reader sees whatever the last switch or setter wrote.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.model.EnvironmentProtocolCoupleMo;
import com.baidu.lbs.xinlingshou.mtop.MtopEnvUtil;
import com.valravel.ebai.data.SettingsManager;

import java.util.Arrays;
import java.util.List;

public class PlatformEnvManager {
    private static volatile PlatformEnvManager instance;
    /**
     * Each list orders its hosts the way the environments are ordered: daily or test first,
     * pre-release next, production last. The picture list has four entries, with both the daily
     * and test hosts ahead of pre-release.
     */
    public static List<String> URL_PASS_LIST = Arrays.asList("pass-daily.example","pass-pre.example","pass.example");
    public static List<String> URL_LOGIN_LIST = Arrays.asList("login-daily.example","login-pre.example","login.example");
    public static List<String> URL_PHP_LIST = Arrays.asList("api-beta.example","api-pre.example","api.example");
    public static List<String> URL_NODE_LIST = Arrays.asList("http://node-test.example","https://node-pre.example","https://node.example");
    public static List<String> URL_NODEJS_LIST = Arrays.asList("https://nodejs-daily.example","https://nodejs-pre.example","https://nodejs.example");
    public static List<String> URL_PIZZA_LIST = Arrays.asList("https://gateway-daily.example","https://gateway-pre.example","https://gateway.example");
    public static List<String> URL_PIC_LIST = Arrays.asList("http://pic-daily.example","https://pic-test.example","https://pic-pre.example","https://pic.example");
    /**
     * These starting values match useProductionEnvironment, so until a switch happens the app
     * targets production.
     */
    public static String URL_PASS_SCHEME = "https";//登录注册使用的协议
    public static String URL_PASS_HOST = "pass.example";//登录注册使用的域名地址
    public static int URL_PASS_PORT = 443;//使用什么端口
    /**
     * The scheme keeps its trailing "://" because getBaseUrl puts it directly in front of URL_HOST
     * with no separator.
     */
    private static String crmProtocol = "https://";
    public static String URL_HOST = "api.example";

    public static String URL_NODE = "https://node.example";//node服务
    public static String URL_NODEJS = "https://nodejs.example";

    public static String URL_PIZZA = "https://gateway.example";

    private static String help_url = "https://help.example";//帮助中心
    private static String selfOpenShop_url = "https://shop-open.example";//自开店链接
    private static String picUrl = "https://pic.example";//图片服务

    public static String URL_LOGIN_SCHEME = "https";//登录使用的协议
    public static String URL_LOGIN_HOST = "login.example";//登录使用的域名地址
    public static int URL_LOGIN_PORT = 443;//使用什么端口

    /**
     * Double-checked locking; the volatile field makes sure other threads only see a fully
     * constructed instance.
     */
    public static PlatformEnvManager getInstance() {
        if (instance == null) {
            synchronized (PlatformEnvManager.class) {
                if (instance == null) instance = new PlatformEnvManager();
            }
        }
        return instance;
    }

    private PlatformEnvManager() {

    }

    /**
     * 切换环境：1 日常，3 预发，其他为线上
     */
    public static synchronized void switchEnvironment(int environmentType) {
        if (environmentType == 3) {
            usePpeEnvironment();
        } else if (environmentType == 1) {
            useDailyEnvironment();
        } else {
            useProductionEnvironment();
        }
        // The endpoint fields are rewritten before these re-initialisation calls run. The raw type
        // is persisted rather than the environment it resolved to, so an unknown value such as 7
        // is saved as 7.
        MtopEnvUtil.switchEnvironment(environmentType);
        DuApp.initWMPass();
        SettingsManager.getInstance().putInt("myEnvironmentType", environmentType);
    }

    /**
     * Daily points the node service at plain http and uses the pre-release help centre URL.
     */
    private static void useDailyEnvironment() {
        URL_PASS_SCHEME = "https";//登录注册使用的协议
        URL_PASS_HOST = "pass-daily.example";//登录注册使用的域名地址
        URL_PASS_PORT = 443;//使用什么端口
        URL_LOGIN_HOST = "login-daily.example";
        crmProtocol = "https://";
        URL_HOST = "api-beta.example";
        URL_NODE = "http://node-test.example";
        URL_PIZZA = "https://gateway-daily.example";
        help_url = "https://help-pre.example";
        selfOpenShop_url = "https://shop-open-daily.example";
        URL_NODEJS = "https://nodejs-daily.example";
        picUrl = "https://pic-test.example";
    }

    private static void useProductionEnvironment() {
        URL_PASS_SCHEME = "https";//登录注册使用的协议
        URL_PASS_HOST = "pass.example";//登录注册使用的域名地址
        URL_PASS_PORT = 443;//使用什么端口

        URL_LOGIN_HOST = "login.example";
        crmProtocol = "https://";

        URL_HOST = "api.example";
        URL_NODE = "https://node.example";//node服务
        URL_PIZZA = "https://gateway.example";
        help_url = "https://help.example";//帮助中心
        selfOpenShop_url = "https://shop-open.example";
        URL_NODEJS = "https://nodejs.example";
        picUrl = "https://pic.example";//图片服务
    }

    /**
     * Pre-release uses pre hosts everywhere except the help centre, which keeps the production
     * URL.
     */
    private static void usePpeEnvironment() {
        URL_PASS_SCHEME = "https";//登录注册使用的协议
        URL_PASS_HOST = "pass-pre.example";//登录注册使用的域名地址
        URL_PASS_PORT = 443;//使用什么端口
        URL_LOGIN_HOST = "login-pre.example";
        crmProtocol = "https://";
        URL_HOST = "api-pre.example";
        URL_NODE = "https://node-pre.example";//node服务
        URL_PIZZA = "https://gateway-pre.example";
        help_url = "https://help.example";//帮助中心
        selfOpenShop_url = "https://shop-open-pre.example";
        URL_NODEJS = "https://nodejs-pre.example";
        picUrl = "https://pic-pre.example";//图片服务
    }

    /**
     * 修改登录注册使用的协议
     */
    public void setUrlPassProtocol(String scheme) {
        // Writes the shared static field, so the override applies to every reader until the next
        // switchEnvironment resets it.
        this.URL_PASS_SCHEME = scheme;
    }

    /**
     * 修改登录注册使用的域名地址
     */
    public void setUrlPassSdk(String host) {
        this.URL_PASS_HOST = host;
    }

    /**
     * 修改登录注册使用的端口
     */
    public void setUrlPassSdkPort(int port) {
        this.URL_PASS_PORT = port;
    }

    /**
     * 商家接口组地址
     */
    public void setCrmDomain(String crmDomain) {
        // Only the host changes and crmProtocol stays as it was; changeProtocol can then pick the
        // scheme paired with the new domain.
        this.URL_HOST = crmDomain;
    }

    public void setCrmProtocol(String protocol) {
        crmProtocol = protocol;
    }

    /**
     * 改变协议：取与当前接口组域名匹配的协议
     */
    public void changeProtocol(List<EnvironmentProtocolCoupleMo> mos) {
        // A null list leaves everything unchanged. Each entry whose domain equals URL_HOST
        // overwrites crmProtocol, so with duplicates the last match wins, and with no match the
        // protocol is untouched. Protocols need the "://" suffix because getBaseUrl concatenates
        // them as they are.
        if (mos == null) return;
        for (EnvironmentProtocolCoupleMo mo : mos) {
            if (URL_HOST.equals(mo.domain)) {
                crmProtocol = mo.protocol;
            }
        }
    }

    /**
     * 当前接口组的URL
     */
    public String getBaseUrl() {
        return crmProtocol + URL_HOST;
    }

    public String getNodeUrl() {
        return URL_NODE;
    }

    public String getNodejsUrl() {
        return URL_NODEJS;
    }

    public String getPizzaUrl() {
        return URL_PIZZA;
    }

    public String getHelpUrl() {
        return help_url;
    }

    public String getSelfOpenShopUrl() {
        return selfOpenShop_url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String url) {
        // Like the other setters, this lasts only until the next switchEnvironment assigns picUrl
        // again.
        picUrl = url;
    }

}
