package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The shop's business state on the delivery platform and its opening times that day. */
public class BeanCShopStatus implements Serializable {
    public String proxy_business_state;
    public List<TakeoutOpenTime> takeout_open_time;

    public String getProxy_business_state() {
        return proxy_business_state;
    }

    public List<TakeoutOpenTime> getTakeout_open_time() {
        return takeout_open_time;
    }

    /** One opening span, start and end as "HH:mm". */
    public static class TakeoutOpenTime implements Serializable {
        public String start;
        public String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
