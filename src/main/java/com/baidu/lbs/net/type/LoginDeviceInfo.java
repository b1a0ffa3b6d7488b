package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The devices signed in to the shop's account, a page of them with the total count. */
public class LoginDeviceInfo implements Serializable {
    public int device_count;
    public List<Detail> device;

    public int getDevice_count() {
        return device_count;
    }

    public List<Detail> getDevice() {
        return device;
    }

    /** One device signed in to the account: is_self 1 for this device, device_status "1" online, "3" signed out. */
    public static class Detail implements Serializable {
        public String device_log_id;
        public String cuid;
        public String device_info;
        public String device_type;
        public String device_status;
        public String login_time;
        public String login_zone;
        public int is_self;

        public String getDevice_log_id() {
            return device_log_id;
        }

        public String getCuid() {
            return cuid;
        }

        public String getDevice_info() {
            return device_info;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getDevice_status() {
            return device_status;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getLogin_zone() {
            return login_zone;
        }

        public int getIs_self() {
            return is_self;
        }
    }
}
