/*
 * Sends GET, POST and DELETE requests through a shared Volley queue and turns each reply into
 * callbacks on one result listener. Every public helper funnels into volleyHttp or volleyHeadHttp.
 * These check connectivity, call onStart, build a StringRequest and queue it. The shared listener
 * and errorListener fields then parse the reply and route it. Replies are read as a JSON envelope
 * with code, msg and data fields. Set the result listener before sending, because the callbacks
 * read the field when the reply arrives, not when the request was made.
 */
package com.ixdavo.ifationhome.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class CommonHttp {
    private Context context;
    /**
     * Defaults to a do-nothing listener. setOnResultListener casts its argument to
     * CommonResultListener, so any replacement must extend that class.
     */
    private OnResultListener onResultListener = new CommonResultListener();
    //网络出错时的监听
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (VolleyErrorHelper.getMessage(error, context) != null) {
                Toast.makeText(CommonHttp.this.context, VolleyErrorHelper.getMessage(error, CommonHttp.this.context), Toast.LENGTH_SHORT).show();
            }
            // Every Volley failure, including a timeout after the 10 s limit set below, ends with
            // onNetworkError and then finish.
            onResultListener.onNetworkError();
            onResultListener.finish();
        }
    };

    // volley 发出请求后得到的回调方法
    Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            System.out.println("wcz >>结果是什么》》》" + response);
            try {
                //通过这个字段，判断返回的resonse，是个jsonobject还是个jsonarray
                JSONObject jsonObject = JSON.parseObject(response, Feature.IgnoreNotMatch);

                // Receives the whole envelope before the code is checked, on the success path and
                // the error path alike.
                onResultListener.onStartResponse(jsonObject);

                // Codes 1 and 1001 both count as success. A missing code fails unboxing and lands
                // in the generic catch below, which reports error code 101.
                if (jsonObject.getInteger("code") == 1 || jsonObject.getInteger("code") == 1001) {
                    onResultListener.onSuccess();
                    try {
                        // data is tried as an array, then as an object, then passed raw. An
                        // exception thrown inside the listener's onArrayData also falls through to
                        // onObjectData.
                        onResultListener.onArrayData(jsonObject.getJSONArray("data"), jsonObject);
                    } catch (Exception e) {
                        try {
                            onResultListener.onObjectData(jsonObject.getJSONObject("data"), jsonObject);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            onResultListener.onSimpleData(jsonObject.get("data"), jsonObject);
                        }
                    }
                } else {
                    // The server's msg goes out with the numeric code turned into a string, so
                    // code 0 arrives as "0".
                    onResultListener.onError(jsonObject.getString("msg"), jsonObject.getIntValue("code") + "");
                }
                onResultListener.onEndResponse(jsonObject);
                onResultListener.finish();
            } catch (ClassCastException e) {
                // A reply whose top level is a JSON array arrives here. Only onArrayData, with an
                // empty envelope, and finish are called on this path.
                JSONArray jsonArray = JSON.parseArray(response);
                onResultListener.onArrayData(jsonArray, new JSONObject());
                onResultListener.finish();
            } catch (Exception e) {
                e.printStackTrace();
                // Unparseable bodies and any other exception, including one thrown by a listener
                // callback, are reported as code 101.
                onResultListener.onError("服务器异常错误", "101");
                onResultListener.finish();
            }

        }
    };



    public CommonHttp(Context context) {
        this.context = context;
    }

    public void get(String url) {
        get(url, null);
    }

    public void get(String url, String data) {
        volleyHttp(Request.Method.GET, url, data);
    }

    public void post(String url, Map<String, String> params) {
        volleyHttp(Request.Method.POST, url, params, "");
    }

    public void postHead(String url, Map<String, String> params) {
        volleyHeadHttp(Request.Method.POST, url, params, "");
    }

    public void post(String url, Map<String, String> params, String other) {
        volleyHttp(Request.Method.POST, url, params, other);
    }

    public void delete(String url, String data) {
        volleyHttp(Request.Method.DELETE, url, data);
    }

    public void volleyHttp(int Method, String url, String data) {
        // GET and DELETE carry no body, so their data goes on the query string.
        if (!TextUtils.isEmpty(data)) {
            // For url "a/list" and data "id=3" this gives "a/list?id=3". If url already holds
            // "?p=1", it becomes "a/list?p=1&id=3".
            url += (url.contains("?") ? "&" : "?") + data;
        }
        volleyHttp(Method, url, null, data);
    }

    public void volleyHttp(final int Method, String url, final Map<String, String> params, String data) {

        System.out.println("wcz >>访问接口》》》》" + url);

        //判断网络连接
        if (ToolNetwork.getInstance().init(context).isConnected()) {
            // onStart fires only when the device is online. The request itself then completes
            // asynchronously.
            onResultListener.onStart();

            StringRequest stringRequest = new StringRequest(Method, url, listener, errorListener) {
                @Override
                protected Map<String, String> getParams() {
                    //post，put提交提交的数据集合
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Sends an empty header map with each request built here.
                    return new HashMap<>();
                }
            };
            // A 10 s timeout with zero retries, so each call makes a single attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyController.getInstance(context).addToRequestQueue(stringRequest);
        } else {
            if (context != null) {
                Toast.makeText(context, "当前处于无网络状态，请检查设置", Toast.LENGTH_SHORT).show();
            }


            // The offline path calls onNetworkError without calling finish.
            onResultListener.onNetworkError();
        }

    }


    /**
     * Builds and queues the same request as volleyHttp. Here the offline toast runs without a null
     * check on context.
     */
    public void volleyHeadHttp(final int Method, String url, final Map<String, String> params, String data) {

        System.out.println("wcz >>访问接口》》》》" + url);

        //判断网络连接
        if (ToolNetwork.getInstance().init(context).isConnected()) {
            onResultListener.onStart();

            StringRequest stringRequest = new StringRequest(Method, url, listener, errorListener) {
                @Override
                protected Map<String, String> getParams() {
                    //post，put提交提交的数据集合
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return new HashMap<>();
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyController.getInstance(context).addToRequestQueue(stringRequest);
        } else {

            Toast.makeText(context, "当前处于无网络状态，请检查设置", Toast.LENGTH_SHORT).show();

            onResultListener.onNetworkError();
        }

    }


    /**
     * 设置返回值的监听器
     *
     * @param onResultListener
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = (CommonResultListener) onResultListener;
    }
}
