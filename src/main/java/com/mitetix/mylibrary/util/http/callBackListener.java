/*
 * Base listener that splits NoHttp results into onState10000 for a non-null parsed result and
 * onDefeated for everything else. Transport failures first get a toast chosen by exception type,
 * then fall through to onDefeated, so subclasses handle both kinds of failure in one place.
 */
package com.mitetix.mylibrary.util.http;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.ToastUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public abstract class callBackListener<T> implements OnResponseListener<T> {
    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<T> response) {//解析结果为空时按失败处理
        // JavaBeanRequest returns null for any non-success reply, so a delivered null means the
        // server refused the call.
        if (response.get() == null) {
            onDefeated(what, response);
        } else {
            onState10000(what, response, response.get());
        }
    }

    protected abstract void onDefeated(int what, Response<T> response);

    protected abstract void onState10000(int what, Response<T> response, T data);

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.Short(R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.Short(R.string.error_timeout);
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.Short(R.string.error_not_found_server);
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtil.Short(R.string.error_url_error);
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
            ToastUtil.Short(R.string.error_not_found_cache);
        } else {
            // Checked only when the exception matches none of the types above. A 503 code gets its
            // own message, and any other code the generic one.
            if (response.responseCode() == 503) {
                ToastUtil.Short(R.string.erver_is_shut_down);
            } else {
                ToastUtil.Short(R.string.error_unknow);
            }
        }
        Logger.e("错误：" + exception.getMessage());
        exception.printStackTrace();
        // onDefeated runs after the toast, so a subclass does not need to show its own error text.
        onDefeated(what, response);
    }

    @Override
    public void onFinish(int what) {
    }
}
