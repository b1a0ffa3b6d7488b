/*
 * Wraps either an Android View or an object of a separately set node class, and offers one set of
 * view operations over both. Each operation checks isInstanceOfView: a view gets a direct call,
 * and any other target is reached by reflection. getMethod finds a public method on the class from
 * getRawClass and caches it in the static sClassMethodMap, and invokeMethod calls it and coerces
 * the result to the expected type or a zero-like default. Background changes go through
 * threadCheck and post so they run on the thread the target expects. A tag under
 * R.id.mist_view_background_url lets late drawable loads be dropped, and from picks a delegate
 * subclass from the target's type.
 */
package com.lorrezo.android.mist.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

public class ViewDelegate {
    /**
     * Most methods first pass their method id to AndroidInstantRuntime.support with this field;
     * when it reports support, the call goes to ipc$dispatch with the receiver and arguments
     * packed into an Object array, and the method's own body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public static final boolean DEBUG = false;

    /**
     * from uses these class fields to sort targets; the view ones are fixed here, while the node
     * ones get no value in this class.
     */
    public static Class<?> sViewClazz = View.class;
    public static Class<?> sViewGroupClazz = ViewGroup.class;
    /**
     * getRawClass returns this for non-view targets, so every reflective lookup for such a target
     * searches this class.
     */
    public static Class<?> sNodeClazz;
    public static Class<?> sNodeGroupClazz;
    public static Class<?> sImageViewClazz = ImageView.class;
    public static Class<?> sImageNodeClazz;
    public static Class<?> sTextViewClazz = TextView.class;
    public static Class<?> sTextNodeClazz;

    public static Class<?> sAsyncViewClazz;
    /**
     * Class.isInstance and Class.cast never accept a boxed value for a primitive Class such as
     * int.class, so invokeMethod and defaultValueByType swap a primitive for its wrapper first.
     * For example, int.class becomes Integer.class, and an Integer result then passes the check.
     */
    static HashMap<Class, Class> sPrimitiveObjectMap = new HashMap<Class, Class>() {{
        put(boolean.class, Boolean.class);
        put(char.class, Character.class);
        put(int.class, Integer.class);
        put(byte.class, Byte.class);
        put(short.class, Short.class);
        put(long.class, Long.class);
        put(float.class, Float.class);
        put(double.class, Double.class);
    }};

    public static boolean isAsyncAvailable = false;

    static {
        // The method cache must exist before the first getMethod call, or sClassMethodMap.get
        // would throw. The field is declared further down with no initializer, so this assignment
        // is not overwritten.
        KbdLog.w("disable asyncdisplay.");

        //Cache.
        sClassMethodMap = new HashMap<>();
    }

    /**
     * The wrapped object that every operation acts on, directly or through reflection.
     */
    protected Object mTarget;
    protected Class<?> mTargetClazz;
    /**
     * Set once in the constructor from the target's type. mTarget is not final, so code that
     * replaces it must keep this flag matching, because every method branches on the flag and not
     * on mTarget.
     */
    protected final boolean isInstanceOfView;

    /**
     * target must be non-null, because target.getClass() is called here and throws
     * NullPointerException on null.
     */
    public ViewDelegate(Object target) {
        this.isInstanceOfView = target instanceof View;
        this.mTarget = target;
        this.mTargetClazz = target.getClass();
    }

    public Object getTarget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2040661306")) {
            return ipChange.ipc$dispatch("-2040661306", new Object[]{this});
        }
        return mTarget;
    }

    /**
     * Returns the target cast to clazz when it is an instance of it. Otherwise it logs the
     * target's class name and identity hash, for example "android.widget.TextView@12345" when an
     * ImageView is asked for, and returns null.
     */
    public <T> T getTarget(Class<T> clazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19380353")) {
            return (T) ipChange.ipc$dispatch("19380353", new Object[]{this, clazz});
        }
        if (clazz.isInstance(mTarget)) {
            return clazz.cast(mTarget);
        }
        // With a null target, targetId stays null and the log message shows "null".
        String targetId = null;
        if (mTarget != null) {
            targetId = String.format(Locale.US, "%s@%d", mTarget.getClass().getName(), System.identityHashCode(mTarget));
        }
        KbdLog.w(String.format(Locale.US, "the target of delegate [%s] is not instance of class '%s'.", targetId, clazz));
        return null;
    }

    public boolean isInstanceOfView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-953042528")) {
            return ((Boolean) ipChange.ipc$dispatch("-953042528", new Object[]{this})).booleanValue();
        }
        return isInstanceOfView;
    }

    public Class<?> getRawClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "290512282")) {
            return (Class) ipChange.ipc$dispatch("290512282", new Object[]{this});
        }
        // The base class is used instead of mTargetClazz, so reflective lookups find only public
        // methods that this base class declares or inherits.
        return isInstanceOfView ? View.class : sNodeClazz;
    }

    public Class<?> getGroupClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1069155087")) {
            return (Class) ipChange.ipc$dispatch("-1069155087", new Object[]{this});
        }
        return isInstanceOfView ? ViewGroup.class : sNodeGroupClazz;
    }

    public Class<?> getImageClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1953225677")) {
            return (Class) ipChange.ipc$dispatch("1953225677", new Object[]{this});
        }
        return isInstanceOfView ? ImageView.class : sImageNodeClazz;
    }

    public Class<?> getTextClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2090342735")) {
            return (Class) ipChange.ipc$dispatch("2090342735", new Object[]{this});
        }
        return isInstanceOfView ? TextView.class : sTextNodeClazz;
    }

    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-256585802")) {
            return (Context) ipChange.ipc$dispatch("-256585802", new Object[]{this});
        }
        // A view answers directly; a node's getContext is found by reflection and its result is
        // kept only if it is a Context.
        if (isInstanceOfView()) {
            return ((View) mTarget).getContext();
        }
        //noinspection ConstantConditions
        return invokeMethod(getMethod(getRawClass(), "getContext"), Context.class);
    }

    public Resources getResources() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2046647399")) {
            return (Resources) ipChange.ipc$dispatch("-2046647399", new Object[]{this});
        }
        //noinspection ConstantConditions
        return getContext() != null ? getContext().getResources() : null;
    }

    /**
     * Class to method name to a list of the Method overloads found so far. These are plain
     * HashMaps with no synchronization.
     */
    static Map<Class, Map<String, List>> sClassMethodMap;

    /**
     * A cache hit needs an exact parameter-type match through Arrays.equals. For example, a lookup
     * of setTag with (int, Object) matches only an entry whose types are [int.class,
     * Object.class], not setTag(Object). It returns null when the class, the name or the signature
     * is not cached.
     */
    protected static Method getCachedMethodForClass(Class<?> clazz, String methodName, Class<?>... argClazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "464602810")) {
            return (Method) ipChange.ipc$dispatch("464602810", new Object[]{clazz, methodName, argClazz});
        }
        Map<String, List> methodMap = sClassMethodMap.get(clazz);
        if (methodMap != null && methodMap.containsKey(methodName)) {
            for (Object item : methodMap.get(methodName)) {
                Method method = (Method) item;
                if (method == null) {
                    continue;
                }
                Class<?>[] methodArgs = method.getParameterTypes();
                if (Arrays.equals(methodArgs, argClazz)) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Class.getMethod finds public methods, inherited ones included. On success the Method is
     * added to the list for its name, so the next getCachedMethodForClass call hits. On any
     * Throwable, such as NoSuchMethodException or a null clazz, the error is logged and null is
     * returned with nothing cached, so a missing method is searched for again on every call.
     */
    protected static Method findMethodForClass(Class<?> clazz, String methodName, Class<?>... argClazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "250716029")) {
            return (Method) ipChange.ipc$dispatch("250716029", new Object[]{clazz, methodName, argClazz});
        }
        Map<String, List> methodMap = sClassMethodMap.get(clazz);
        try {
            Method method = clazz.getMethod(methodName, argClazz);
            if (methodMap == null) {
                methodMap = new HashMap<>();
                sClassMethodMap.put(clazz, methodMap);
            }
            List<Method> methods = methodMap.get(methodName);
            if (methods == null) {
                methods = new ArrayList<>();
                methodMap.put(methodName, methods);
            }
            methods.add(method);
            return method;
        } catch (Throwable e) {
            KbdLog.e("error occur while findMethodForClass:" + (clazz != null ? clazz.getName() : "null"), e);
            return null;
        }
    }

    /**
     * Tries the cache first and falls back to reflection, which also fills the cache for the next
     * call.
     */
    protected static Method getMethod(Class<?> clazz, String methodName, Class<?>... argClazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1219428267")) {
            return (Method) ipChange.ipc$dispatch("1219428267", new Object[]{clazz, methodName, argClazz});
        }
        Method result = getCachedMethodForClass(clazz, methodName, argClazz);
        if (result != null) {
            return result;
        }
        return findMethodForClass(clazz, methodName, argClazz);
    }

    /**
     * Binds the call to mTarget; the static overload takes an explicit target, which may be null
     * for a static method.
     */
    protected <T> T invokeMethod(Method method, Class<T> returnClazz, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1883212472")) {
            return (T) ipChange.ipc$dispatch("1883212472", new Object[]{this, method, returnClazz, args});
        }
        return invokeMethod(mTarget, method, returnClazz, args);
    }

    /**
     * A null result, or a null returnClazz as the setters pass, gives null. A null result stays
     * null even when returnClazz is primitive and is not replaced by a default. A non-null result
     * is cast when it matches the wrapper type. A mismatch or a thrown Throwable falls through to
     * defaultValueByType.
     */
    public static <T> T invokeMethod(Object target, Method method, Class<T> returnClazz, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917449508")) {
            return (T) ipChange.ipc$dispatch("-1917449508", new Object[]{target, method, returnClazz, args});
        }
        if (method == null) {
            defaultValueByType(returnClazz);
        }
        try {
            // The reflective call goes through PrivacyApi.invoke with the method, target and
            // arguments, and any Throwable it raises is caught below.
            Object result = PrivacyApi.invoke(method, target, args);
            if (result == null || returnClazz == null) {
                return null;
            }
            // Example: getVisibility passes int.class, the returned Integer 8 is checked against
            // Integer.class, it passes, and it is cast and later unboxed by the caller.
            if (returnClazz.isPrimitive()) {
                returnClazz = sPrimitiveObjectMap.get(returnClazz);
            }
            if (returnClazz.isInstance(result)) {
                return returnClazz.cast(result);
            }
            // The message shows the actual returned value, not its class.
            KbdLog.w("return type is not match, except is '" + returnClazz.getName() + "' but in fact is '" + result + "'.");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValueByType(returnClazz);
    }

    /**
     * Gives a zero-like value for the given type: false for booleans, 0 for the numeric types, and
     * the digit character '0' (not '\0') for char. Any other type, or a null class, gives null.
     */
    protected static <T> T defaultValueByType(Class<T> returnClazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1514078539")) {
            return (T) ipChange.ipc$dispatch("1514078539", new Object[]{returnClazz});
        } else if (returnClazz == null) {
            //noinspection ConstantConditions
            return null;
        } else {
            // After this swap only the wrapper comparisons below can match; for example,
            // long.class becomes Long.class and yields 0L.
            if (returnClazz.isPrimitive()) {
                returnClazz = sPrimitiveObjectMap.get(returnClazz);
            }
            if (boolean.class == returnClazz || Boolean.class == returnClazz) {
                return returnClazz.cast(false);
            } else if (byte.class == returnClazz || Byte.class == returnClazz) {
                return returnClazz.cast((byte) 0);
            } else if (char.class == returnClazz || Character.class == returnClazz) {
                return returnClazz.cast('0');
            } else if (int.class == returnClazz || Integer.class == returnClazz) {
                return returnClazz.cast(0);
            } else if (short.class == returnClazz || Short.class == returnClazz) {
                return returnClazz.cast((short) 0);
            } else if (long.class == returnClazz || Long.class == returnClazz) {
                return returnClazz.cast(0L);
            } else if (float.class == returnClazz || Float.class == returnClazz) {
                return returnClazz.cast(0.0f);
            } else if (double.class == returnClazz || Double.class == returnClazz) {
                return returnClazz.cast(0.0);
            }
            return null;
        }
    }

    /**
     * The int return unboxes invokeMethod's result; a failed or mismatched node call yields 0
     * through defaultValueByType.
     */
    public int getPaddingLeft() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1911616504")) {
            return ((Integer) ipChange.ipc$dispatch("-1911616504", new Object[]{this})).intValue();
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getPaddingLeft();
        }
        return invokeMethod(getMethod(getRawClass(), "getPaddingLeft"), int.class);
    }

    public int getPaddingTop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38280972")) {
            return ((Integer) ipChange.ipc$dispatch("38280972", new Object[]{this})).intValue();
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getPaddingTop();
        }
        return invokeMethod(getMethod(getRawClass(), "getPaddingTop"), int.class);
    }

    public int getPaddingRight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2011214501")) {
            return ((Integer) ipChange.ipc$dispatch("2011214501", new Object[]{this})).intValue();
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getPaddingRight();
        }
        return invokeMethod(getMethod(getRawClass(), "getPaddingRight"), int.class);
    }

    public int getPaddingBottom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1933167012")) {
            return ((Integer) ipChange.ipc$dispatch("1933167012", new Object[]{this})).intValue();
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getPaddingBottom();
        }
        return invokeMethod(getMethod(getRawClass(), "getPaddingBottom"), int.class);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1271811096")) {
            ipChange.ipc$dispatch("-1271811096", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setPadding(left, top, right, bottom);
        } else {
            // Setters pass null as returnClazz, so the reflective result is dropped and null is
            // returned.
            invokeMethod(getMethod(getRawClass(), "setPadding", int.class, int.class, int.class, int.class), null, left, top, right, bottom);
        }
    }

    public CharSequence getContentDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706049024")) {
            return (CharSequence) ipChange.ipc$dispatch("1706049024", new Object[]{this});
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getContentDescription();
        }
        return invokeMethod(getMethod(getRawClass(), "getContentDescription"), CharSequence.class);
    }

    public Object getTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1024042337")) {
            return ipChange.ipc$dispatch("-1024042337", new Object[]{this});
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getTag();
        }
        return invokeMethod(getMethod(getRawClass(), "getTag"), Object.class);
    }

    public Object getTag(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1344918722")) {
            return ipChange.ipc$dispatch("1344918722", new Object[]{this, Integer.valueOf(key)});
        } else if (isInstanceOfView()) {
            try {
                // Any Throwable from the view is logged and turned into null, the same value the
                // reflective branch gives for Object.class on failure.
                return ((View) mTarget).getTag(key);
            } catch (Throwable e) {
                KbdLog.e("error occur while call getTag.", e);
                return null;
            }
        } else {
            // The key is boxed into an Integer for the varargs array, and the call is matched to
            // the node's getTag(int).
            return invokeMethod(getMethod(getRawClass(), "getTag", int.class), Object.class, key);
        }
    }

    public void setTag(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "142205723")) {
            ipChange.ipc$dispatch("142205723", new Object[]{this, obj});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setTag(obj);
        } else {
            invokeMethod(getMethod(getRawClass(), "setTag", Object.class), null, obj);
        }
    }

    public void setTag(int key, Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1145750336")) {
            ipChange.ipc$dispatch("-1145750336", new Object[]{this, Integer.valueOf(key), obj});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setTag(key, obj);
        } else {
            // The signature (int, Object) keeps this lookup apart from the one-argument setTag
            // overload in the cache.
            invokeMethod(getMethod(getRawClass(), "setTag", int.class, Object.class), null, key, obj);
        }
    }

    public int getVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1830269118")) {
            return ((Integer) ipChange.ipc$dispatch("1830269118", new Object[]{this})).intValue();
        }
        if (isInstanceOfView()) {
            return ((View) mTarget).getVisibility();
        }
        return invokeMethod(getMethod(getRawClass(), "getVisibility"), int.class);
    }

    public void setVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-36355164")) {
            ipChange.ipc$dispatch("-36355164", new Object[]{this, Integer.valueOf(visibility)});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setVisibility(visibility);
        } else {
            // The visibility value is passed through unchanged.
            invokeMethod(getMethod(getRawClass(), "setVisibility", int.class), null, visibility);
        }
    }

    public void post(Runnable runnable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1981159605")) {
            ipChange.ipc$dispatch("1981159605", new Object[]{this, runnable});
            return;
        }
        if (isInstanceOfView()) {
            ((View) mTarget).post(runnable);
        } else {
            // A node must expose a public post(Runnable); when none is found, the runnable is
            // never scheduled.
            invokeMethod(getMethod(getRawClass(), "post", Runnable.class), null, runnable);
        }
    }

    /**
     * For a view, it is true only when the current thread's Looper is the main Looper; a thread
     * with no Looper gives null and so false. For a node, the ADThread class is loaded by name and
     * its static isCurrentADThread is called with a null target. It returns false when that class
     * cannot be loaded.
     */
    public boolean threadCheck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1953485191")) {
            return ((Boolean) ipChange.ipc$dispatch("-1953485191", new Object[]{this})).booleanValue();
        } else if (isInstanceOfView()) {
            return Looper.myLooper() == Looper.getMainLooper();
        } else {
            try {
                Class<?> threadClass = Class.forName("com.lorrezo.android.asyncdisplay.node.ADThread");

                Method isCurrentADThread = getMethod(threadClass, "isCurrentADThread");
                // boolean.class is swapped to Boolean.class inside invokeMethod, so the Boolean
                // result passes the type check.
                return invokeMethod(null, isCurrentADThread, boolean.class);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The background is applied right away on the target's own thread; otherwise the same work is
     * posted to it. A view uses setBackground, while a node needs a public
     * setBackgroundDrawable(Drawable).
     */
    public void setBackgroundDrawable(final Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1992081207")) {
            ipChange.ipc$dispatch("-1992081207", new Object[]{this, drawable});
            return;
        }
        if (threadCheck()) {
            if (isInstanceOfView()) {
                ((View) mTarget).setBackground(drawable);
            } else {
                invokeMethod(getMethod(getRawClass(), "setBackgroundDrawable", Drawable.class), null, drawable);
            }
        } else {
            // The runnable repeats the branch instead of calling setBackgroundDrawable again, so
            // threadCheck is not run a second time after posting.
            post(new Runnable() {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "43486006")) {
                        ipChange.ipc$dispatch("43486006", new Object[]{this});
                    } else if (isInstanceOfView()) {
                        ((View) mTarget).setBackground(drawable);
                    } else {
                        // Inside the anonymous Runnable, isInstanceOfView, mTarget and
                        // invokeMethod refer to the enclosing delegate.
                        invokeMethod(getMethod(getRawClass(), "setBackgroundDrawable", Drawable.class), null, drawable);
                    }
                }
            });
        }
    }

    public void setBackgroundResource(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2125035246")) {
            ipChange.ipc$dispatch("2125035246", new Object[]{this, Integer.valueOf(resId)});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setBackgroundResource(resId);
        } else {
            invokeMethod(getMethod(getRawClass(), "setBackgroundResource", int.class), null, resId);
        }
    }

    public void setBackgroundColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1191783009")) {
            ipChange.ipc$dispatch("-1191783009", new Object[]{this, Integer.valueOf(color)});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setBackgroundColor(color);
        } else {
            invokeMethod(getMethod(getRawClass(), "setBackgroundColor", int.class), null, color);
        }
    }

    public void onStartLoadBackgroundDrawable(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "596538856")) {
            ipChange.ipc$dispatch("596538856", new Object[]{this, url});
        } else {
            // Records the URL now expected for the background; onBackgroundDrawableLoaded checks
            // the finished load against this tag.
            setTag(R.id.mist_view_background_url, url);
        }
    }

    public void onBackgroundDrawableLoaded(String url, Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2097994379")) {
            ipChange.ipc$dispatch("-2097994379", new Object[]{this, url, drawable});
        } else {
            // Without forceUpdate, a drawable is applied only when its URL is still the latest one
            // requested.
            onBackgroundDrawableLoaded(url, drawable, false);
        }
    }

    /**
     * Late loads are dropped. For example, a load of A starts, then a load of B sets the tag to B;
     * when A finishes, "A" does not equal "B" and A's drawable is ignored unless forceUpdate is
     * true. url must be non-null because url.equals is called on it.
     */
    public void onBackgroundDrawableLoaded(final String url, final Drawable drawable, final boolean forceUpdate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-613270529")) {
            ipChange.ipc$dispatch("-613270529", new Object[]{this, url, drawable, Boolean.valueOf(forceUpdate)});
        } else if (threadCheck()) {
            if (forceUpdate || url.equals(getTag(R.id.mist_view_background_url))) {
                setBackgroundDrawable(drawable);
            }
        } else {
            // The tag is compared when the runnable runs on the target's thread, not when it is
            // posted, so a newer request made in between still wins.
            post(new Runnable() {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1763968457")) {
                        ipChange.ipc$dispatch("-1763968457", new Object[]{this});
                    } else if (forceUpdate || url.equals(getTag(R.id.mist_view_background_url))) {
                        setBackgroundDrawable(drawable);
                    }
                }
            });
        }
    }

    /**
     * Listeners get a delegate instead of the raw view or node, so one callback works for both
     * kinds of target.
     */
    public interface OnClickListener {
        void onClick(ViewDelegate delegate);
    }

    public void setOnClickListener(final OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "465531006")) {
            ipChange.ipc$dispatch("465531006", new Object[]{this, listener});
        } else if (isInstanceOfView()) {
            if (isInstanceOfView()) {
                ((View) mTarget).setOnClickListener(new View.OnClickListener() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2125062520")) {
                            ipChange.ipc$dispatch("2125062520", new Object[]{this, v});
                        } else {
                            // A click on the wrapped view passes this same delegate back; any
                            // other view gets a new delegate from from(v).
                            listener.onClick(v == mTarget ? ViewDelegate.this : ViewDelegate.from(v));
                        }
                    }
                });
            } else {
                invokeMethod(getMethod(getRawClass(), "setOnClickListener", View.OnClickListener.class), null, new View.OnClickListener() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "114958679")) {
                            ipChange.ipc$dispatch("114958679", new Object[]{this, v});
                        } else {
                            listener.onClick(new ViewDelegate(v));
                        }
                    }
                });
            }
        } else {
            try {
                // Node click callbacks are found as the nested interface named OnClickListener
                // inside sNodeClazz, loaded by name.
                final Class<?> clickInterface = Class.forName(sNodeClazz.getName() + "$OnClickListener");

                // Each call on the proxy is treated as a click whose first argument is the clicked
                // node, which is wrapped in a plain ViewDelegate; the handler returns null.
                Object proxy = Proxy.newProxyInstance(clickInterface.getClassLoader(), new Class<?>[]{clickInterface}, new InvocationHandler() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1537166322")) {
                            return ipChange.ipc$dispatch("1537166322", new Object[]{this, proxy, method, args});
                        }
                        listener.onClick(new ViewDelegate(args[0]));
                        return null;
                    }
                });
                invokeMethod(getMethod(getRawClass(), "setOnClickListener", clickInterface), null, proxy);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void setClickable(boolean clickable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1020711939")) {
            ipChange.ipc$dispatch("-1020711939", new Object[]{this, Boolean.valueOf(clickable)});
        } else if (isInstanceOfView()) {
            ((View) mTarget).setClickable(clickable);
        } else {
            // The boolean is boxed for the varargs call and matched to a setClickable(boolean)
            // signature.
            invokeMethod(getMethod(getRawClass(), "setClickable", boolean.class), null, clickable);
        }
    }

    /**
     * Only view targets are changed; for a node target the delegate is ignored.
     */
    public void setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "614779517")) {
            ipChange.ipc$dispatch("614779517", new Object[]{this, delegate});
        } else if (isInstanceOfView()) {
            getTarget(View.class).setAccessibilityDelegate(delegate);
        }
    }

    /**
     * A View picks a delegate by ViewGroup, then ImageView, then TextView; a node is checked
     * against the matching node classes. Anything else, including a View of none of those types,
     * gets a plain ViewDelegate. A non-view target needs sNodeGroupClazz, sImageNodeClazz and
     * sTextNodeClazz set, because isInstance is called on them.
     */
    public static ViewDelegate from(Object target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-70416116")) {
            return (ViewDelegate) ipChange.ipc$dispatch("-70416116", new Object[]{target});
        } else if (sViewClazz.isInstance(target)) {
            if (sViewGroupClazz.isInstance(target)) {
                return new ViewGroupDelegate(target);
            } else if (sImageViewClazz.isInstance(target)) {
                return new ImageViewDelegate(target);
            } else if (sTextViewClazz.isInstance(target)) {
                return new TextViewDelegate(target);
            }
        } else {
            if (sNodeGroupClazz.isInstance(target)) {
                return new ViewGroupDelegate(target);
            } else if (sImageNodeClazz.isInstance(target)) {
                return new ImageViewDelegate(target);
            } else if (sTextNodeClazz.isInstance(target)) {
                return new TextViewDelegate(target);
            }
        }
        //default
        return new ViewDelegate(target);
    }
}
