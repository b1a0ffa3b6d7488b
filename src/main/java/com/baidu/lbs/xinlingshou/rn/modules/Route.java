/*
 * Opens router destinations from JavaScript through a module registered as "Route". to builds an
 * ERouter request for the url and attaches the JavaScript arguments as a Bundle under "initial".
 * fromReadableMap and fromReadableArray do that conversion, copying values by their JavaScript
 * type and recursing into nested arrays.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.os.Bundle;

import com.valravel.ebai.erouter.ERouter;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;

public class Route extends ReactContextBaseJavaModule {
    public Route(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void to(String url, ReadableMap arguments) {
        ERouter.getInstance().build(url)
                .withBundle("initial", fromReadableMap(arguments)).navigation();
    }

    @Override
    public String getName() {
        return "Route";
    }

    /**
     * Numbers always become doubles, so {count: 5} is stored as 5.0 and must be read with
     * getDouble. Nested maps become HashMaps through toHashMap rather than nested Bundles.
     */
    static Bundle fromReadableMap(ReadableMap arguments) {
        Bundle bundle = new Bundle();
        // arguments must not be null, since its iterator is taken without a check.
        ReadableMapKeySetIterator iterator = arguments.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (arguments.getType(key)) {
                case Null:
                    // A JavaScript null keeps the key in the Bundle with a null value rather than
                    // dropping it.
                    bundle.putSerializable(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, arguments.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, arguments.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, arguments.getString(key));
                    break;
                case Map:
                    bundle.putSerializable(key, arguments.getMap(key).toHashMap());
                    break;
                case Array:
                    bundle.putSerializable(key, fromReadableArray(arguments.getArray(key)));
                    break;
            }
        }
        return bundle;
    }

    /**
     * Builds a raw ArrayList in the same index order with the same type rules as fromReadableMap.
     * An empty array yields an empty list, and nested arrays recurse, so [1, [true]] becomes [1.0,
     * [true]].
     */
    static ArrayList fromReadableArray(ReadableArray arguments) {
        ArrayList list = new ArrayList();
        for(int i = 0; i < arguments.size(); i++) {
            switch (arguments.getType(i)) {
                case Null:
                    list.add(null);
                    break;
                case Boolean:
                    list.add(arguments.getBoolean(i));
                    break;
                case Number:
                    list.add(arguments.getDouble(i));
                    break;
                case String:
                    list.add(arguments.getString(i));
                    break;
                case Map:
                    list.add(arguments.getMap(i).toHashMap());
                    break;
                case Array:
                    list.add(fromReadableArray(arguments.getArray(i)));
                    break;
            }
        }
        return list;
    }



}
