/*
 * Sends the app's HTTP calls through NoHttp and hands the results to caller listeners. The four
 * request methods build a JavaBeanRequest. Its parsed reply reaches a callBackListener wrapper,
 * which forwards each callback to the caller's listener only while the Activity is alive, and
 * shows a LoadingDialog from onStart to onFinish. The upload methods post multipart files on a new
 * RequestQueue per call and judge success from the raw reply text. The download methods save into
 * StorageUtil.DOWNLOAD_DIR, and the static downMap lets DownLoad skip a file name that is already
 * being fetched.
 */
package com.mitetix.mylibrary.util.http;

import android.app.Activity;

import com.blankj.ALog;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.util.SPUtil;
import com.mitetix.mylibrary.util.StorageUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil<T> {
    /**
     * Keys are saved file names and values only the marker "0". An entry exists while a DownLoad
     * for that name is in flight, and is removed on error, finish or cancel. Because the map is
     * static, the marker is shared by all callers and activities.
     */
    private static volatile Map<String, String> downMap = new HashMap<>();


    /**
     * Post方法访问网络，JavaBean
     */

    public static <T> Request PostJson(final Activity context, final String url, String json, Class<T> clazz, final callBackListener listener) {
        // Always passes true as the last JavaBeanRequest argument, so a status "0" reply also
        // toasts its msg. PostJsonNoDialog lets the caller choose both this and the dialog.
        final JavaBeanRequest<T> request = new JavaBeanRequest<T>(url, RequestMethod.POST, clazz, true);
        // The log text names the calling Activity class, the URL and the JSON body.
        // JavaBeanRequest.parseResponse prints it next to the reply.
        request.setLogText("来自: " + context.getClass().getSimpleName() + "\n访问网址: " + url + "\n发送的参数: " + json);
        // The JSON string is sent as the raw request body, not as form parameters.
        request.setDefineRequestBodyForJson(json);
        // One dialog per call: the wrapper below shows it in onStart and cancels it in onFinish.
        final LoadingDialog dialog = new LoadingDialog();
        // Every request from these four methods uses what 0, so the what seen by listeners does
        // not tell concurrent calls apart.
        AsyncRequestExecutor.INSTANCE.execute(0, request, new callBackListener<T>() {
            @Override
            protected void onState10000(int what, Response<T> response, T t) {
                // Each callback first checks the Activity. Once it is null or finishing, the
                // caller's listener is not called, so no UI is touched after the screen closes.
                if (context == null || context.isFinishing())
                    return;
                // Reached only with a non-null parsed bean, because callBackListener.onSucceed
                // sends a null result to onDefeated instead.
                listener.onState10000(what, response, response.get());
            }

            @Override
            protected void onDefeated(int what, Response<T> response) {
                if (context == null || context.isFinishing())
                    return;
                // Receives both server-side failures, where JavaBeanRequest returned null, and
                // transport failures after callBackListener.onFailed has shown its toast.
                listener.onDefeated(what, response);
            }

            @Override
            public void onStart(int what) {
                if (context == null || context.isFinishing())
                    return;
                // The dialog appears before the caller's onStart runs.
                dialog.show(context);
                listener.onStart(what);
            }

            @Override
            public void onFinish(int what) {
                if (context == null || context.isFinishing())
                    return;
                // The caller's onFinish runs before the dialog is cancelled.
                listener.onFinish(what);
                dialog.cancel();
            }

        });
        return request;

    }

    /**
     * Post方法访问网络，JavaBean,可选是否弹dialog
     */

    public static <T> Request PostJsonNoDialog(final Activity context, boolean isReJson, final boolean isDialog, String url, String json, Class<T> clazz, final callBackListener listener) {
        // Same flow as PostJson, with two caller choices: isReJson decides whether a successful
        // reply's msg is toasted, and isDialog whether a LoadingDialog is shown.
        final JavaBeanRequest<T> request = new JavaBeanRequest<T>(url, RequestMethod.POST, clazz, isReJson);
        request.setLogText("来自: " + context.getClass().getSimpleName() + "\n访问网址: " + url + "\n发送的参数: " + json);
        request.setDefineRequestBodyForJson(json);
        final LoadingDialog dialog = new LoadingDialog();
        AsyncRequestExecutor.INSTANCE.execute(0, request, new callBackListener<T>() {
            @Override
            protected void onState10000(int what, Response<T> response, T t) {
                if (context == null || context.isFinishing())
                    return;
                listener.onState10000(what, response, response.get());
            }

            @Override
            protected void onDefeated(int what, Response<T> response) {
                if (context == null || context.isFinishing())
                    return;
                listener.onDefeated(what, response);
            }

            @Override
            public void onStart(int what) {
                if (context == null || context.isFinishing())
                    return;
                // onStart and onFinish read the same final isDialog flag, so showing and
                // cancelling the dialog pair up.
                if (isDialog)
                    dialog.show(context);
                listener.onStart(what);
            }

            @Override
            public void onFinish(int what) {
                if (context == null || context.isFinishing())
                    return;
                listener.onFinish(what);
                if (isDialog)
                    dialog.cancel();
            }

        });
        return request;

    }


    /***
     * post 发送字符串类型的map
     * @param context
     * @param isReJson 成功时是否弹出提示
     */

    public static <T> Request PostMap(final Activity context, boolean isReJson, final boolean isDialog, final String url, final Map<String, Object> map, Class<T> clazz, final callBackListener listener) {
        // Sends map as form parameters rather than a JSON body. isReJson and isDialog work as in
        // PostJsonNoDialog.
        final JavaBeanRequest<T> request = new JavaBeanRequest<T>(url, RequestMethod.POST, clazz, isReJson);
        // The token is read from preference key "dasdfea" and is an empty string when nothing is
        // stored.
        String token = SPUtil.getPrefString(context, "dasdfea", "");
        // This writes into the caller's map, so a map reused for a later call already holds the
        // token entry. The token goes out both as a parameter and as the header added below.
        map.put("Z-MR-USER-TOKEN", token);
        // The log is built after the token is put in the map, so setLogTextMap sees that key and
        // prints its value as ***.
        request.setLogTextMap("来自: " + context.getClass().getSimpleName() + "\n访问网址: " + url + "\n发送的参数: \n", map);
        request.addHeader("Z-MR-USER-TOKEN", token);
        request.add(map);
        final LoadingDialog dialog = new LoadingDialog();
        AsyncRequestExecutor.INSTANCE.execute(0, request, new callBackListener<T>() {
            @Override
            protected void onState10000(int what, Response<T> response, T t) {
                if (context == null || context.isFinishing())
                    return;
                listener.onState10000(what, response, response.get());
            }

            @Override
            protected void onDefeated(int what, Response<T> response) {
                if (context == null || context.isFinishing())
                    return;
                listener.onDefeated(what, response);
            }

            @Override
            public void onStart(int what) {
                if (context == null || context.isFinishing())
                    return;
                if (isDialog)
                    dialog.show(context);
                listener.onStart(what);
            }

            @Override
            public void onFinish(int what) {
                if (context == null || context.isFinishing())
                    return;
                listener.onFinish(what);
                if (isDialog)
                    dialog.cancel();
            }

        });
        return request;

    }


    /***
     * get 发送字符串类型的map
     * @param context
     * @param isReJson 成功时是否弹出提示
     */

    public static <T> Request GetMap(final Activity context, boolean isReJson, final boolean isDialog, final String url, final Map<String, Object> map, Class<T> clazz, final callBackListener listener) {
        // Differs from PostMap only in using RequestMethod.GET. The token handling and the
        // callbacks are the same.
        final JavaBeanRequest<T> request = new JavaBeanRequest<T>(url, RequestMethod.GET, clazz, isReJson);
        String token = SPUtil.getPrefString(context, "dasdfea", "");
        map.put("Z-MR-USER-TOKEN", token);
        request.setLogTextMap("来自: " + context.getClass().getSimpleName() + "\n访问网址: " + url + "\n发送的参数: \n", map);
        request.addHeader("Z-MR-USER-TOKEN", token);
        request.add(map);
        final LoadingDialog dialog = new LoadingDialog();
        AsyncRequestExecutor.INSTANCE.execute(0, request, new callBackListener<T>() {
            @Override
            protected void onState10000(int what, Response<T> response, T t) {
                if (context == null || context.isFinishing())
                    return;
                listener.onState10000(what, response, response.get());
            }

            @Override
            protected void onDefeated(int what, Response<T> response) {
                if (context == null || context.isFinishing())
                    return;
                listener.onDefeated(what, response);
            }

            @Override
            public void onStart(int what) {
                if (context == null || context.isFinishing())
                    return;
                if (isDialog)
                    dialog.show(context);
                listener.onStart(what);
            }

            @Override
            public void onFinish(int what) {
                if (context == null || context.isFinishing())
                    return;
                listener.onFinish(what);
                if (isDialog)
                    dialog.cancel();
            }

        });
        return request;

    }


    /**
     * Uploads picked media in one multipart POST and reports the outcome through upLoadListener.
     */
    public static void upLoad(int checkedNum, String url, final List<LocalMedia> imagePaths, final upLoadListener listener) {
        // A new queue is made for each call and stopped when the request finishes. checkedNum is
        // the what handed back to the callbacks.
        final RequestQueue mQueue = NoHttp.newRequestQueue();
        // A plain string request, so the reply bypasses JavaBeanRequest. Success and failure are
        // judged below from the raw text.
        com.yanzhenjie.nohttp.rest.Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.addHeader("Authorization", "Basic cm9vdDpub25lZWQ=");
        for (LocalMedia path : imagePaths) {
            // A compressed item is uploaded from its compressed copy, otherwise from its original
            // path.
            String picPath = path.isCompressed() ? path.getCompressPath() : path.getPath();
            // Every file goes under the same part name "files", so three images give three "files"
            // parts. An empty list sends a request with no file parts.
            request.add("files", new FileBinary(new File(picPath)));
        }

        mQueue.add(checkedNum, request, new OnResponseListener<String>() {
            // Uploads show no dialog and have no start handling.
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Any reply whose text contains "10000" anywhere counts as success, and the body
                // is handed on unparsed.
                if (response.get().contains("10000")) {
                    listener.uploadSuccess(response.get());
                    ALog.i("上传成功:" + response.get());

                } else {
                    // Other replies pass the server's "message" field to the listener. A body that
                    // is not JSON, or that lacks that key, makes getString throw, and "失败" is
                    // passed instead.
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        listener.upLoadFail(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.upLoadFail("失败");
                    }
                    ALog.i("上传失败:" + response.get());

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport errors give the fixed text "访问失败". The exception itself is not passed
                // on.
                listener.upLoadFail("访问失败");
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the per-call queue stops once its single
                // request is done.
                mQueue.stop();
            }
        });

    }

    public static void upLoadFile(int checkedNum, String url, int stageId, String path, int statu, int projectId, int fileLevel, String dir, final List<String> imagePaths, final upLoadListener listener) {
        // Uses the same per-call queue as upLoad, but adds form fields before the files.
        final RequestQueue mQueue = NoHttp.newRequestQueue();
        com.yanzhenjie.nohttp.rest.Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.addHeader("Authorization", "Basic cm9vdDpub25lZWQ=");
        // The sent names differ from the argument names: statu goes out as status, fileLevel as
        // permissions, and dir as description.
        request.add("remotePath", path);
        request.add("status", statu);
        request.add("permissions", fileLevel);
        request.add("projectId", projectId);
        request.add("stageId", stageId);
        request.add("description", dir);
        // employeeId is read from preference key "gevw" through BaseContext, so this method needs
        // no Activity. 0 is sent when nothing is stored.
        request.add("employeeId", SPUtil.getPrefInt(BaseContext.getContext(), "gevw", 0));
        for (String filePath : imagePaths) {
            // Paths are used exactly as given. Unlike upLoad with LocalMedia, there is no choice
            // of a compressed copy.
            request.add("files", new FileBinary(new File(filePath)));
        }
        mQueue.add(checkedNum, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {


            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Same "10000" substring test and "message" fallback as upLoad.
                if (response.get().contains("10000")) {
                    listener.uploadSuccess(response.get());
                    ALog.i("上传成功:" + response.get());

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        listener.upLoadFail(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.upLoadFail("失败");
                    }
                    ALog.i("上传失败:" + response.get());

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.upLoadFail("访问失败");

            }

            @Override
            public void onFinish(int what) {
                // Stops this call's own queue after its one request.
                mQueue.stop();
            }
        });

    }

    /**
     * Single-file overload of upLoad. Its log lines speak of a voice upload (语音).
     */
    public static void upLoad(int checkedNum, String url, final String imagePath, final upLoadListener listener) {
        final RequestQueue mQueue = NoHttp.newRequestQueue();
        com.yanzhenjie.nohttp.rest.Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.addHeader("Authorization", "Basic cm9vdDpub25lZWQ=");
        // The one file goes under the same "files" part name the list version uses.
        request.add("files", new FileBinary(new File(imagePath)));

        mQueue.add(checkedNum, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Same "10000" substring test as the other uploads.
                if (response.get().contains("10000")) {
                    listener.uploadSuccess(response.get());
                    ALog.i("上传语音成功:" + response.get());

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        listener.upLoadFail(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.upLoadFail("失败");
                    }
                    ALog.i("上传语音失败:" + response.get());

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.upLoadFail("访问失败");
            }

            @Override
            public void onFinish(int what) {
                // Stops the queue made for this call.
                mQueue.stop();
            }
        });

    }

    /**
     * @param dizhi 保存的文件名
     *              直接路径下载,同名文件正在下载时忽略
     */
    public static void DownLoad(final String dir, final String dizhi, final upLoadListener upLoadListener) {
        String url = "" + dir;
        // The guard is on the saved file name, not the URL. A second call with the same dizhi
        // while the first is in flight returns at once, and that caller's listener gets no
        // callback.
        if (downMap.get(dizhi) != null) return;
        // Marked before the queue starts. Each terminal callback below removes the mark so the
        // name can be downloaded again.
        downMap.put(dizhi, "0");
        // A new DownloadQueue per call, stopped in each terminal callback.
        final DownloadQueue downloadQueue = NoHttp.newDownloadQueue();

        // The file is saved as dizhi inside StorageUtil.DOWNLOAD_DIR, and the request goes out as
        // a POST.
        DownloadRequest request = new DownloadRequest(url, RequestMethod.POST, StorageUtil.DOWNLOAD_DIR, dizhi, false, false);
        // 803 is the what for both download methods, and the callbacks ignore it.
        downloadQueue.add(803, request, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                ALog.i("发生错误");
                exception.printStackTrace();
                // The listener's fail text is the exception message, and a toast repeats it to the
                // user.
                upLoadListener.upLoadFail(exception.getMessage());
                downMap.remove(dizhi);
                ToastUtil.Short("下载发生错误:" + exception.getMessage());
                downloadQueue.stop();
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                ALog.i("开始下载");
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // Progress only goes to the log.
                ALog.i("进度" + fileCount);
            }

            @Override
            public void onFinish(int what, String filePath) {
                ALog.i("下载完成:" + filePath);
                // The mark is cleared before the listener runs, so a listener that starts the same
                // download again is not skipped.
                downMap.remove(dizhi);
                // For downloads, uploadSuccess receives the saved file path, not a response body.
                upLoadListener.uploadSuccess(filePath);
                downloadQueue.stop();
            }

            @Override
            public void onCancel(int what) {
                // Cancel and pause both arrive here and count as failure with "取消下载".
                ALog.i("下载取消或则暂停");
                downMap.remove(dizhi);
                upLoadListener.upLoadFail("取消下载");
                ToastUtil.Short("已取消下载");
                downloadQueue.stop();
            }
        });

    }

    /**
     * @param dizhi 保存的文件名
     *              下载文件,json数据
     */
    public static void DownLoadDav(final String dir, final String json, final String dizhi, final upLoadListener upLoadListener) {
        // Differs from DownLoad in three ways: it sends json as the request body, it does not
        // check or set downMap, and it passes true as the last DownloadRequest flag.
        final DownloadQueue downloadQueue = NoHttp.newDownloadQueue();
        DownloadRequest request = new DownloadRequest(dir, RequestMethod.POST, StorageUtil.DOWNLOAD_DIR, dizhi, false, true);
        request.setDefineRequestBodyForJson(json);
        downloadQueue.add(803, request, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                ALog.i("发生错误");
                exception.printStackTrace();
                upLoadListener.upLoadFail(exception.getMessage());
                downMap.remove(dizhi);
                ToastUtil.Short("下载发生错误:" + exception.getMessage());
                downloadQueue.stop();
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                ALog.i("开始下载");
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                ALog.i("进度" + fileCount);
            }

            @Override
            public void onFinish(int what, String filePath) {
                ALog.i("下载完成:" + filePath);
                downMap.remove(dizhi);
                // As in DownLoad, the listener gets the saved file path.
                upLoadListener.uploadSuccess(filePath);
                downloadQueue.stop();
            }

            @Override
            public void onCancel(int what) {
                ALog.i("下载取消或则暂停");
                downMap.remove(dizhi);
                upLoadListener.upLoadFail("取消下载");
                ToastUtil.Short("已取消下载");
                downloadQueue.stop();
            }
        });


    }

    /**
     * Shared by uploads and downloads. uploadSuccess gets the raw reply or the saved path, and
     * upLoadFail gets a message text.
     */
    public interface upLoadListener {
        void uploadSuccess(String success);

        void upLoadFail(String fail);

        void onProgress(int progress, int fileCount);
    }


}
