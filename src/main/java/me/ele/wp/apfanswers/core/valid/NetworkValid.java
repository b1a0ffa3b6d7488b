/*
 * Validates network request data in stages: required keys url, status, time and http_code must
 * exist, then have the right types, then status must be 0 or 1; after that a fixed list of
 * optional keys is type-checked by validUnMustData, which stops at the first mismatch.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.ALog;

public class NetworkValid extends BaseValid {

    public NetworkValid(String type, String sdKid) {
        super(type, sdKid);
    }

    @Override
    public boolean validData(HashMap<String, Object> map) {

        // Null or empty maps fail without a debug message.
        if (map == null || map.size() < 1) {
            return false;
        }

        // Presence is checked before types; a key mapped to null passes this step and then fails
        // the instanceof check below.
        if (!map.containsKey("url") || !map.containsKey("status") ||
            !map.containsKey("time") || !map.containsKey("http_code")) {
            // This message lists all four required keys and their types; the type and status
            // failures below log the same text.
            ALog.debug(" must have key : url is String,status is Number,time is Number, http_codeis is Number,");
            return false;
        }

        // url must be a String and the other three any Number subtype; for example status 1L or
        // http_code 200 pass.
        if (!(map.get("url") instanceof String) || !(map.get("status") instanceof Number) ||
            !(map.get("time") instanceof Number) || !(map.get("http_code") instanceof Number)) {
            ALog.debug(" must have key : url is String,status is Number,time is Number, http_codeis is Number,");
            return false;
        }

        // intValue truncates, so status 1.5 becomes 1 and passes, while 2 or -1 fail.
        int status = ((Number) map.get("status")).intValue();
        if (status != 1 && status != 0) {
            ALog.debug(" must have key : url is String,status is Number,time is Number, http_codeis is Number,");
            return false;
        }

        // Every optional key is checked only if present; absent keys pass, so a map with just the
        // four required keys is valid.
        return validUnMustData(map, "request_id", "page_name", "x_shard", "http_client", "network_type", "server_ip", "error_domain", "protocol", "error_code", "is_reuse",
            "latitude", "longitude", "dns_time", "tcp_time", "ssl_time", "request_time", "ssl_time", "response_time", "server_latency_time", "extra");
    }

    @Override
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        // Each name in args is compared against every branch below; only the matching branch runs,
        // and a present key with the wrong type, including null, returns false at once.
        for (String key : args) {

            // request_id through protocol below must be Strings when present; for example a
            // server_ip given as an InetAddress fails.
            if (key.equals("request_id")) {
                if (map.containsKey("request_id") && !(map.get("request_id") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            // page_name follows the same String rule as in the page and count validators.
            if (key.equals("page_name")) {
                if (map.containsKey("page_name") && !(map.get("page_name") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("x_shard")) {
                if (map.containsKey("x_shard") && !(map.get("x_shard") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("http_client")) {
                if (map.containsKey("http_client") && !(map.get("http_client") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("network_type")) {
                if (map.containsKey("network_type") && !(map.get("network_type") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("server_ip")) {
                if (map.containsKey("server_ip") && !(map.get("server_ip") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("error_domain")) {
                if (map.containsKey("error_domain") && !(map.get("error_domain") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            if (key.equals("protocol")) {
                if (map.containsKey("protocol") && !(map.get("protocol") instanceof String)) {
                    ALog.debug(key + " is mustString");
                    return false;
                }
            }

            // error_code must be a Number, unlike the String rule for the keys above.
            if (key.equals("error_code")) {
                if (map.containsKey("error_code") && !(map.get("error_code") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            // is_reuse is the only Boolean key; the String "true" fails.
            if (key.equals("is_reuse")) {
                if (map.containsKey("is_reuse") && !(map.get("is_reuse") instanceof Boolean)) {
                    ALog.debug(key + " is mustBoolean");
                    return false;
                }
            }

            if (key.equals("dns_time")) {
                if (map.containsKey("dns_time") && !(map.get("dns_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            // Coordinates accept any Number, so latitude 31.2 as a Double or 31 as an Integer both
            // pass; no range is enforced.
            if (key.equals("latitude")) {
                if (map.containsKey("latitude") && !(map.get("latitude") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("longitude")) {
                if (map.containsKey("longitude") && !(map.get("longitude") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("dns_time")) {
                if (map.containsKey("dns_time") && !(map.get("dns_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            // The timing keys from here on must be Numbers; no sign or unit is checked, so a
            // negative duration passes.
            if (key.equals("tcp_time")) {
                if (map.containsKey("tcp_time") && !(map.get("tcp_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("ssl_time")) {
                if (map.containsKey("ssl_time") && !(map.get("ssl_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("request_time")) {
                if (map.containsKey("request_time") && !(map.get("request_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("response_time")) {
                if (map.containsKey("response_time") && !(map.get("response_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            if (key.equals("server_latency_time")) {
                if (map.containsKey("server_latency_time") && !(map.get("server_latency_time") instanceof Number)) {
                    ALog.debug(key + " is mustNumber");
                    return false;
                }
            }

            // extra may hold any Map, and its entries are not inspected.
            if (key.equals("extra")) {
                if (map.containsKey("extra") && !(map.get("extra") instanceof Map)) {
                    ALog.debug("extra is must map");
                    return false;
                }
            }
        }

        return true;
    }
}
