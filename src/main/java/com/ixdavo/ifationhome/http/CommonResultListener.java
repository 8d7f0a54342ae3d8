/*
 * Supplies an empty body for every OnResultListener callback, so callers override only the ones
 * they need. CommonHttp starts with an instance of this class, and its setter requires a subclass
 * of it. Only the three data callbacks do anything: each prints a trace line to standard output.
 */
package com.ixdavo.ifationhome.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CommonResultListener implements OnResultListener{
    public void onStart(){};
    public void onStartResponse(JSONObject jsonObject){}
    public void onSuccess(){}
    public void onNetworkError(){}
    public void onError(String msg, String code){}
    public void onIrBinDatas(JSONArray jsonArray){}
    public void onEndResponse(JSONObject jsonObject){}
    public void finish(){}
    public void onSimpleData(Object data, JSONObject jsonObject){
        System.out.println("访问网络onSimpleData");
    }

    public void onObjectData(String data){}
    public void onPageData(JSONArray jsonArray, int sumPage, JSONObject jsonObject){}
    public void onArrayData(JSONArray jsonArray, JSONObject jsonObject){
        System.out.println("访问网络onArrayData");
    }

    public void onObjectData(JSONObject jsonObject, JSONObject response){
        System.out.println("访问网络onObjectData》》》"+jsonObject);
    };

    public void onPutPicSuccess(Object data, JSONObject jsonObject) {

    }
}
