package com.bridario.lib_common.netRequestUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans with fastjson: null for a bean that does not parse, an empty list for a list.
 */
public class DataAnalysisUtil {

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        try {
            List<T> list = JSON.parseArray(json, cls);
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
