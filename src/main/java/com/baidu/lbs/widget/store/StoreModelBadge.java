package com.baidu.lbs.widget.store;

/**
 * The red badge of one store-operation entry: which reminder it shows and whether the user has
 * opened the entry since. BadgeManager keeps these, by entry key, as JSON in the settings.
 */
public class StoreModelBadge {
    public String remind_new_id;
    public boolean isClick;
}
