/*
 * Wraps fastjson to convert between JSON text and beans, lists, maps and strings, turning failures
 * into fixed fallbacks instead of exceptions: null for a bean, an empty list for a list, and an
 * empty string for serialized output. beanToJson also leaves out a fixed set of association and
 * bookkeeping properties so they never appear in its JSON.
 */
package com.mitetix.mylibrary.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonMananger {
    private static final String TAG = "JsonMananger";

    /**
     * json转bean
     */
    public static <T> T jsonToBean(String json, Class<T> object) {
        try {
            // Any parse error or type mismatch returns null, so a null result can mean either bad
            // input or nothing to parse.
            return JSON.parseObject(json, object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json转list
     */
    public static <T> List<T> jsonToList(String json, Class<T> object) {
        // Null or empty text returns a new empty list rather than null or an exception.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(json, object);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * bean转json
     */
    public static String beanToJson(Object object) {
        String result = "";
        try {
            result = JSON.toJSONString(object, new PropertyFilter() {
                @Override
                public boolean apply(Object o, String name, Object value) {
                    // apply returns false, which drops the property, for the six names below
                    // matched ignoring case; every other property is written.
                    return !(name.equalsIgnoreCase("associatedModelsMapForJoinTable") ||
                            name.equalsIgnoreCase("associatedModelsMapWithFK") ||
                            name.equalsIgnoreCase("associatedModelsMapWithoutFK") ||
                            name.equalsIgnoreCase("fieldsToSetToDefault") ||
                            name.equalsIgnoreCase("listToClearAssociatedFK") ||
                            name.equalsIgnoreCase("listToClearSelfFK"));
                }
            }, new SerializerFeature[0]);
            return result;
        } catch (Exception e) {
            // result is still "" here because the assignment above never completed.
            return result;
        }
    }

    /**
     * map转json
     */
    public static String mapToJson(Map map) {
        try {
            return JSON.toJSONString(map);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String ListToJson(List list) {
        try {
            return JSON.toJSONString(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, giving the same "" fallback as mapToJson.
        return "";
    }
}
