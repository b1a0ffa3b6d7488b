package com.baidu.lbs.xinlingshou.mtop.model.order;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The nested element type is also Serializable, so the whole list serializes.
 */
public class BookingSubTab implements Serializable{
    @Setter
    @Getter
    private List<BookingSubTabInfo> bookingSubTabInfoList;

    @Getter
    @Setter
    public static class BookingSubTabInfo implements Serializable{
        private String tabType;
        private String tabTitle;
        /**
         * Held as text rather than boolean, so compare it as a string.
         */
        private String canSwitchSortRule;
    }
}
