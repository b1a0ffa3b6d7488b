/*
 * Holds a static table that maps a second-level qualification code to four flags: main business,
 * business mode, business scope and scope description. initList must run first, because it fills
 * the shared list that every lookup reads; before that, each query returns false for any code.
 * Each public query calls getList for the first entry with a matching code and returns that
 * entry's flag. initList appends without clearing, so a second call adds every row again, though
 * lookups still return the first match.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级资质是否需显示必填字段
 */
public class QualificationNecessaryItems {
    private boolean needMainBusiness = false;
    private boolean needBusinessMode = false;
    private boolean needBusinessScope = false;
    private boolean needBusinessScopeDesc = false;
    private int level2 = 0;

    private static List<QualificationNecessaryItems> list = new ArrayList<>();

    /**
     * Flags follow the code in the order main business, business mode, business scope, scope
     * description, so the row (220, false, true, true, false) requires business mode and business
     * scope only.
     */
    public QualificationNecessaryItems(int level2, boolean needMainBusiness, boolean needBusinessMode, boolean needBusinessScope, boolean needBusinessScopeDesc) {
        this.needBusinessMode = needBusinessMode;
        this.needMainBusiness = needMainBusiness;
        this.needBusinessScope = needBusinessScope;
        this.needBusinessScopeDesc = needBusinessScopeDesc;
        this.level2 = level2;
    }

    public static void initList() {
        // No row sets the scope-description flag together with any other flag; for example, 205
        // sets only that flag, so isNeedBusinessScopeDesc(205) is true and the other three queries
        // return false.
        list.add(new QualificationNecessaryItems(202, true, true, true, false));
        list.add(new QualificationNecessaryItems(205, false, false, false, true));
        list.add(new QualificationNecessaryItems(219, false, false, false, true));
        list.add(new QualificationNecessaryItems(220, false, true, true, false));
        list.add(new QualificationNecessaryItems(222, false, true, true, false));
        list.add(new QualificationNecessaryItems(221, false, true, true, false));
        list.add(new QualificationNecessaryItems(223, false, false, false, true));
        list.add(new QualificationNecessaryItems(224, false, false, false, true));
        list.add(new QualificationNecessaryItems(225, false, false, false, true));
        list.add(new QualificationNecessaryItems(226, false, false, false, true));

        list.add(new QualificationNecessaryItems(1308, true, true, true, false));
        list.add(new QualificationNecessaryItems(1315, false,  true, true, false));
        list.add(new QualificationNecessaryItems(1302, false,true, true, false));
        list.add(new QualificationNecessaryItems(1307, false,  true, true, false));
        list.add(new QualificationNecessaryItems(1317, false, false, false, true));
        list.add(new QualificationNecessaryItems(1318, false, false, false, true));
        list.add(new QualificationNecessaryItems(1319, false, false, false, true));
        list.add(new QualificationNecessaryItems(1320, false, false, false, true));
    }

    /**
     * Linear scan over the 18 rows; returns the first entry whose code equals level2, or null when
     * none does.
     */
    private static QualificationNecessaryItems getList(int level2) {
        for (QualificationNecessaryItems item : list) {
            if (item.level2 == level2) {
                return item;
            }
        }
        return null;
    }

    public static boolean isNeedMainBusiness(int level2) {
        QualificationNecessaryItems items = getList(level2);
        // A code absent from the table, such as 0, reads as false, the same as an entry whose flag
        // is false.
        return items != null ? items.needMainBusiness : false;
    }

    public static boolean isNeedBusinessMode(int level2) {
        QualificationNecessaryItems items = getList(level2);
        return items != null ? items.needBusinessMode : false;
    }

    public static boolean isNeedBusinessScope(int level2) {
        QualificationNecessaryItems items = getList(level2);
        return items != null ? items.needBusinessScope : false;
    }

    public static boolean isNeedBusinessScopeDesc(int level2) {
        QualificationNecessaryItems items = getList(level2);
        return items != null ? items.needBusinessScopeDesc : false;
    }
}
