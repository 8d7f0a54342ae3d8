/*
 * Turns a NoHttp reply into a bean of the given class, or into null for any reply the server marks
 * as failed. parseResponse logs the reply with the text set by setLogText or setLogTextMap. It
 * posts a Rxbus_Token_Faild event when the credential is rejected and toasts the server's msg on
 * the main thread. callBackListener.onSucceed turns a null result into onDefeated, so callers see
 * success only for status "0".
 */
package com.mitetix.mylibrary.util.http;

import com.alibaba.fastjson.JSON;
import com.blankj.ALog;
import com.mitetix.mylibrary.rx_class.Rxbus_Token_Faild;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.ToastUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaBeanRequest<T> extends RestRequest<T> {
    private Class<T> clazz; // 解析成bean所需要的字节码对象,JsonClass
    /**
     * When true, a status "0" reply toasts its msg. Failure replies, except status 1001, toast it
     * regardless of this flag.
     */
    private boolean isSHowToast;
    private String url;
    private String mLogText = "";

    public JavaBeanRequest(String url, RequestMethod requestMethod, Class<T> clazz, boolean isSHowToast) {
        super(url, requestMethod);
        this.url = url;
        this.clazz = clazz;
        this.isSHowToast = isSHowToast;
    }

    public JavaBeanRequest(String url, Class<T> clazz, boolean isSHowToast) {
        this(url, RequestMethod.POST, clazz, isSHowToast);
    }

    public void setLogText(String mLogText) {
        this.mLogText = mLogText;
    }


    @Override
    public T parseResponse(Headers headers, byte[] bytes) throws Exception {
        String result = StringRequest.parseResponseString(headers, bytes);// 这里转换json数据为字符串
        JSONObject jsonObject = new JSONObject();
        try {
            // A body that is not JSON is wrapped under "result" so logging can go on. The later
            // getString("status") then throws, because that key is missing.
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            jsonObject.put("result", result);
        }

        //在这里显示一下网络访问日志
        jsonObject.put("||++++++发送参数:", mLogText);
        // Only the first 500 characters are logged here, so a 1200-character reply is cut to
        // characters 0 to 499. ALog.json below prints the whole object.
        ALog.i(mLogText + "接收到的参数:\n" + (result.length() > 500 ? result.substring(0, 500) : result));
        ALog.json(jsonObject.toString());

        // A msg of "缺少凭证" is checked before status, so it ends the call even when the reply has no
        // status key.
        if ("缺少凭证".equals(jsonObject.optString("msg"))) {
            int RxState = 1;
            BusProvider.getInstance().post(new Rxbus_Token_Faild(RxState, "凭证已失效,请重新登录"));
            return null;
        }

        final JSONObject finalJsonObject = jsonObject;
        if ("0".equals(jsonObject.getString("status"))) {
            if (isSHowToast)
                Observable.create((ObservableEmitter<Object> emitter) -> {
                        ToastUtil.Short(finalJsonObject.optString("msg") + "");
                        emitter.onComplete();
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            // fastjson maps the whole reply text onto clazz, not just one field of it.
            return JSON.parseObject(result, clazz);
        } else {
            // Status "1001" posts the same credential-failed event and returns without any toast.
            if ("1001".equals(jsonObject.getString("status"))) {
                int RxState = 1;
                BusProvider.getInstance().post(new Rxbus_Token_Faild(RxState, "凭证已失效,请重新登录"));
                return null;
            }
            Observable.create((ObservableEmitter<Object> emitter) -> {
                ToastUtil.Short(finalJsonObject.optString("msg") + "");
                emitter.onComplete();
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            // 统一的错误处理
            return null;
        }

    }

    /**
     * 网络访问日志-------有map会好
     * StringBuffer流程
     * eg
     * request.setLogTextMap(path + "\n发送的参数：\n", map);
     * map 字符串格式
     */
    public void setLogTextMap(String dizhi, Map<String, Object> map) {
        StringBuffer stringBuffer = new StringBuffer();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // 用户凭证不写入日志
                Object value = "Z-MR-USER-TOKEN".equals(entry.getKey()) ? "***" : entry.getValue();
                stringBuffer.append("K:" + entry.getKey() + " , V:" + String.valueOf(value) + "\n");
            }
        }
        // Replaces any earlier log text. A null map leaves just the prefix, and a map {page=1}
        // appends "K:page , V:1\n".
        mLogText = dizhi + stringBuffer.toString();
    }

}
