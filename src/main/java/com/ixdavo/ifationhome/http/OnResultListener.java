/*
 * Defines the callbacks CommonHttp fires for a request. onStart fires when the request is queued.
 * A parsed reply brings onStartResponse, then onSuccess or onError, one data callback,
 * onEndResponse and finish. onNetworkError covers offline or failed requests.
 */
package com.ixdavo.ifationhome.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface OnResultListener {
    void onStart();
    void onStartResponse(JSONObject jsonObject);
    void onSuccess();
    void onNetworkError();
    void onError(String msg, String code);
    void onIrBinDatas(JSONArray jsonArray);
    void onEndResponse(JSONObject jsonObject);
    void finish();
    void onSimpleData(Object data, JSONObject jsonObject);
    void onObjectData(String data);
    void onPageData(JSONArray jsonArray, int sumPage, JSONObject jsonObject);
    void onArrayData(JSONArray jsonArray, JSONObject jsonObject);
    void onObjectData(JSONObject jsonObject, JSONObject response);

    //上传图片
    void onPutPicSuccess(Object data, JSONObject jsonObject);

}
