// Stand-in for the RPC kit's service naming: request paths are PATH_START + service + PATH_SEP +
// method, the service named after its interface.
package com.selrovel.idl.service;

public class ServiceKeyUtil {
    public static final String PATH_START = "/";
    public static final String PATH_SEP = "/";

    public static String getServiceDomainFromClass(String className) {
        return className;
    }
}
