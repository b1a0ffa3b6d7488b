/*
 * Decides which classes get auto-logging. A page class is excluded when its hashCode is in the
 * inherited mIgnoredAutoLogPages list or it carries AESIgnoreTrackAppClick, and a view class is
 * excluded when any class in mIgnoredViewTypeList is assignable from it. clearAutoLog adds
 * exclusions, enableAutoLog removes them, and both lists are created lazily on first use.
 */
package com.alibaba.aes.autolog;

import java.util.ArrayList;
import java.util.List;

public class AESAutoLog extends AbstractAutoLogAPI {
    public static AESAutoLog instance () {
        return AESAutoLog.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AESAutoLog instance = new AESAutoLog();
    }



    /**
     * Example: after clearAutoLog(Foo.class), isAutoLog(Foo.class) is false; after
     * enableAutoLog(Foo.class) it is true again, unless Foo carries the ignore annotation.
     */
    public boolean isAutoLog(Class<?> c) {
        if (c == null) {
            return false;
        }
        if (mIgnoredAutoLogPages != null) {
            if (mIgnoredAutoLogPages.contains(c.hashCode())) {
                return false;
            }
        }
        return c.getAnnotation(AESIgnoreTrackAppClick.class) == null;

    }

    public void enableAutoLog(Class<?> c) {
        if (c == null) {
            return;
        }
        if (mIgnoredAutoLogPages == null) {
            mIgnoredAutoLogPages = new ArrayList<>();
        }
        try {
            int hashCode = c.hashCode();
            if (mIgnoredAutoLogPages.size() > 0) {
                // remove(code) gets an Integer object, so it removes by equality rather than by
                // index; the break stops iteration right after the list is modified.
                for (Integer code : mIgnoredAutoLogPages) {
                    if (code == hashCode) {
                        mIgnoredAutoLogPages.remove(code);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds the class's hash code once; repeated calls do not add duplicates.
     */
    public void clearAutoLog(Class<?> c) {
        if (c == null) {
            return;
        }
        if (mIgnoredAutoLogPages == null) {
            mIgnoredAutoLogPages = new ArrayList<>();
        }
        try {
            int hashCode = c.hashCode();
            if (!mIgnoredAutoLogPages.contains(hashCode)) {
                mIgnoredAutoLogPages.add(hashCode);
            }
        } catch (Exception e) {

        }
    }

    public void clearAutoLog(List<Class<?>> list) {
        if(list == null || list.size() == 0){
            return;
        }
        if (mIgnoredAutoLogPages == null) {
            mIgnoredAutoLogPages = new ArrayList<>();
        }
        // Null entries are skipped; unlike the single-class form, this loop is not wrapped in a
        // try block.
        for(Class<?> c : list){
            if (c == null) {
                continue;
            }
            int hashCode = c.hashCode();
            if (!mIgnoredAutoLogPages.contains(hashCode)) {
                mIgnoredAutoLogPages.add(hashCode);
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers affect isViewIgnored directly.
     */
    public List<Class> getIgnoredViewTypeList() {
        if (mIgnoredViewTypeList == null) {
            mIgnoredViewTypeList = new ArrayList<>();
        }
        return mIgnoredViewTypeList;
    }

    public void ignoreViewType(Class viewClz) {
        if (viewClz == null) {
            return;
        }
        if (mIgnoredViewTypeList == null) {
            mIgnoredViewTypeList = new ArrayList<>();
        }

        if (!mIgnoredViewTypeList.contains(viewClz)) {
            mIgnoredViewTypeList.add(viewClz);
        }
    }

    /**
     * Null, or any exception while checking, counts as ignored. Subclasses match too: ignoring
     * TextView also ignores Button, since TextView.isAssignableFrom(Button) is true.
     */
    public boolean isViewIgnored(Class viewC) {
        if (viewC == null) {
            return true;
        }

        try {
            List<Class> ignoredClz = getIgnoredViewTypeList();
            if (!ignoredClz.isEmpty()) {
                for (Class clz : ignoredClz) {
                    if (clz.isAssignableFrom(viewC)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            return true;
        }
    }

}
