/*
 * Converts objects to and from JSON with Gson, using two separately configured instances. GSON
 * writes null fields explicitly and serves toJson and both fromJson forms. URIGSON registers
 * UriInOut so that android.net.Uri values are stored as plain strings, and it serves toUriJson and
 * fromUriJson. formatPrint reparses a JSON string and returns it indented. Every method first
 * checks PatchProxy for a dispatched replacement before running its own body.
 */
package com.baidu.lbs.waimai.antispam.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serializeNulls makes null fields appear as "name": null instead of being left out.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /**
     * Unlike GSON, this instance leaves null fields out, because serializeNulls is not set, and it
     * routes Uri values through UriInOut.
     */
    private static Gson URIGSON = new GsonBuilder().registerTypeAdapter(Uri.class, new UriInOut()).create();

    public static String toJson(Object src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, 999, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, 999, new Class[]{Object.class}, String.class);
        }
        // Uri fields get no adapter here, so they are serialized by Gson's default reflection
        // rather than as strings.
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (PatchProxy.isSupport(new Object[]{json, classOfT}, null, changeQuickRedirect, true, 1000, new Class[]{String.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, classOfT}, null, changeQuickRedirect, true, 1000, new Class[]{String.class, Class.class}, Object.class);
        }
        // Gson returns null for null or empty input and throws JsonSyntaxException when the text
        // is malformed or does not fit classOfT.
        return GSON.fromJson(json, classOfT);
    }

    /**
     * @param json
     * @param typeOfT json，typeOfT{@link TypeToken}
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        // Use this overload for generic targets such as List<Foo>, whose element type a Class
        // object cannot carry; typeOfT usually comes from a TypeToken.
        if (PatchProxy.isSupport(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 1001, new Class[]{String.class, Type.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 1001, new Class[]{String.class, Type.class}, Object.class);
        }
        return GSON.fromJson(json, typeOfT);
    }

    /**
     * @param json
     * @param typeOfT json，typeOfT{@link TypeToken}
     * @param <T>
     * @return
     */
    public static <T> T fromUriJson(String json, Type typeOfT) {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 1002, new Class[]{String.class, Type.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 1002, new Class[]{String.class, Type.class}, Object.class);
        }
        // Only this method and toUriJson apply UriInOut, so JSON that holds Uri values as strings
        // must be read here rather than through fromJson.
        return URIGSON.fromJson(json, typeOfT);
    }

    public static String toUriJson(Object src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, 1003, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, 1003, new Class[]{Object.class}, String.class);
        }
        // Each Uri in src is written as its string form; null fields are omitted.
        return URIGSON.toJson(src);
    }

    /**
     * 格式化json
     *
     * @param jsonString
     * @return
     */
    public static String formatPrint(String jsonString) {
        if (PatchProxy.isSupport(new Object[]{jsonString}, null, changeQuickRedirect, true, 1004, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{jsonString}, null, changeQuickRedirect, true, 1004, new Class[]{String.class}, String.class);
        }
        // The string is parsed into a tree first, so malformed input throws JsonSyntaxException
        // here before any formatting happens.
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(jsonString);
        // A new pretty-printing Gson is built on each call, which leaves the shared GSON's compact
        // output unchanged.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String jsonStr = gson.toJson(el);
        return jsonStr;
    }

    /**
     * Uri 与 json 字符串互转
     */
    public static class UriInOut implements JsonDeserializer<Uri>, JsonSerializer<Uri> {
        /**
         * This hook is separate from the outer class's field and covers only serialize and
         * deserialize.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            if (PatchProxy.isSupport(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 997, new Class[]{Uri.class, Type.class, JsonSerializationContext.class}, JsonElement.class)) {
                return (JsonElement) PatchProxy.accessDispatch(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 997, new Class[]{Uri.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
            }
            // The Uri becomes a single JSON string via toString(), not an object made of its
            // internal fields.
            return new JsonPrimitive(src.toString());
        }

        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 998, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Uri.class)) {
                return (Uri) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 998, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Uri.class);
            }
            // This reverses serialize. getAsString throws when the element is a JSON object, so
            // only string (or primitive) values can be turned back into a Uri.
            return Uri.parse(json.getAsString());
        }

    }

}
