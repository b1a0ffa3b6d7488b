package com.baidu.lbs.xinlingshou.utils.huawei;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Huawei's system limits how many broadcast receivers an app may register and throws past that
 * limit, except for apps on the white list that it keeps in the app's LoadedApk. This puts the app
 * on that list. Other devices, and systems without the list, are left as they are.
 */
public class HuaWeiBroadcastLimitHook {
    private static final String TAG = "HuaWeiBroadcastLimit";

    public static void hookHuaWeiBroadcastLimit(Application application) {
        if (application == null || !"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Object loadedApk = readField(application, "mLoadedApk");
            Object receiverResource = readField(loadedApk, "mReceiverResource");
            Validate.isTrue(receiverResource != null, "no receiver resource in %s", loadedApk);
            Field whiteListField = findField(receiverResource.getClass(), "mWhiteList");
            Object whiteList = whiteListField.get(receiverResource);
            String packageName = application.getPackageName();
            if (whiteList instanceof List) {
                @SuppressWarnings("unchecked")
                List<String> list = (List<String>) whiteList;
                if (!list.contains(packageName)) {
                    list.add(packageName);
                }
            } else if (whiteList instanceof String[]) {
                String[] old = (String[]) whiteList;
                String[] extended = new String[old.length + 1];
                System.arraycopy(old, 0, extended, 0, old.length);
                extended[old.length] = packageName;
                whiteListField.set(receiverResource, extended);
            }
        } catch (Throwable e) {
            Log.w(TAG, "hook failed", e);
        }
    }

    private static Object readField(Object target, String name) throws IllegalAccessException {
        Validate.isTrue(target != null, "no object to read %s from", name);
        return findField(target.getClass(), name).get(target);
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + type);
    }
}
