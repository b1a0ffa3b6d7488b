/*
 * Holds the CRM and upload server addresses as a protocol plus a host, shared through one lazily
 * created instance. The getters join the two parts into a base address, the setters replace either
 * part, and changeProtocol swaps protocols for hosts that match a given list.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.EnvironmentProtocolCouple;

import java.util.List;

/**
 * 保存CRM、commit的环境
 */
public class PlatformEnvironmentManager {
    /**
     * These static values are separate from the instance fields, and this protocol has no "://"
     * suffix.
     */
    public static String URL_PASS_PROTOCOL = "https";

    public static String URL_PASS_SDK = "auth.retail.example";

    public static int URL_PASS_SDK_PORT = 443;

    private String SERVER_URL_CRM_PROTOCOL = "https://";

    private String SERVER_URL_CRM= "crm.retail.example";

    private String SERVER_URL_COMMIT_PROTOCOL = "https://";

    private String SERVER_URL_COMMIT = "upload.retail.example";

    PlatformEnvironmentManager() {

    }

    /**
     * The holder class is loaded on first call, so the JVM creates the instance lazily and only
     * once.
     */
    public static PlatformEnvironmentManager getInstance()
    {
        return PlatformEnvironmentHolder.instance;
    }

    public String getCrmDomain(){
        return SERVER_URL_CRM;
    }

    public String getCrmProtocol(){
        return SERVER_URL_CRM_PROTOCOL;
    }

    public String getCRMEnv()
    {
        return SERVER_URL_CRM_PROTOCOL + SERVER_URL_CRM;
    }

    public String getCOMMITEnv()
    {
        return SERVER_URL_COMMIT_PROTOCOL + SERVER_URL_COMMIT;
    }

    public void setCrmDomain(String crmDomain){
        this.SERVER_URL_CRM = crmDomain;
    }

    public void setCrmProtocol(String crmProtocol){
        this.SERVER_URL_CRM_PROTOCOL = crmProtocol;
    }

    public void setCommitDomain(String commitDomain){
        this.SERVER_URL_COMMIT = commitDomain;
    }

    public void setCommitProtocal(String commitProtocal){
        this.SERVER_URL_COMMIT_PROTOCOL = commitProtocal;
    }

    /**
     * Matches on exact equality with the current hosts, so set domains first; a null list changes
     * nothing, and a later entry for the same host wins.
     */
    public void changeProtocol(List<EnvironmentProtocolCouple> protocolCouples){
        if(protocolCouples != null){
            for (EnvironmentProtocolCouple coupe : protocolCouples){
                if(SERVER_URL_COMMIT.equals(coupe.domain)){
                    SERVER_URL_COMMIT_PROTOCOL = coupe.protocol;
                }
                if(SERVER_URL_CRM.equals(coupe.domain)){
                    SERVER_URL_CRM_PROTOCOL = coupe.protocol;
                }
            }
        }
    }

    private static class PlatformEnvironmentHolder{
        public static PlatformEnvironmentManager instance = new PlatformEnvironmentManager();
    }
}
