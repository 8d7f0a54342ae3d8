/*
 * Each test starts a JDK HttpServer on a free loopback port with /user and /upload handlers, opens
 * UserCommonUsageActivity, and calls HttpUtil's GET, form POST, JSON POST, upload and download
 * helpers against it. Callbacks append to the shared results list; toasts and a Rxbus_Token_Faild
 * event on the shared bus are the other outcomes checked. Screens.idle() comes between the calls
 * and the assertions on their outcome.
 */
package com.mitetix.mylibrary.util.http;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserCommonUsageActivity;
import com.mitetix.mylibrary.rx_class.Rxbus_Token_Faild;
import com.mitetix.mylibrary.rxbus.Bus;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.StorageUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The NoHttp helper, called as its callers would. Its backend answers {status, msg, ...} (SERVER_API §9), not the
 * app's {code, msg, data}, so this test runs a small service of that kind; downloads come from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * Recreated in start() for each test; the refusal test also stops it early to make requests
     * fail.
     */
    private HttpServer service;
    private String base;
    private Activity activity;
    /**
     * Shared by every listener and files() callback, and filled in the order callbacks arrive.
     */
    private final List<String> results = new ArrayList<>();

    /** The parsed answer. */
    public static class Echo {
        public String status, msg, name;
    }

    /**
     * Saves a name for the holder of a token: it must come as header and as parameter, and a name is needed. A JSON
     * body (PostJson, which sends no token) is only read back.
     */
    private static void user(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        Map<String, String> p = new HashMap<>();
        JSONObject out = new JSONObject();
        // String.valueOf turns a missing header into the text "null", so startsWith cannot throw;
        // JSON bodies are echoed back without any token check.
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            out.put("name", JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getString("name"));
            out.put("status", "0");
            out.put("msg", "已收到");
            send(ex, out);
            return;
        }
        // Query values go in first, and body values with the same key overwrite them.
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(body, StandardCharsets.UTF_8), p);
        String token = String.valueOf(ex.getRequestHeaders().getFirst("Z-MR-USER-TOKEN"));
        String name = p.get("name");
        // An empty token, or one the parameter does not repeat, gets 1001; the refusal test
        // expects this status to raise the token event with no toast.
        if (token.isEmpty() || !token.equals(p.get("Z-MR-USER-TOKEN"))) {
            out.put("status", "1001");
            out.put("msg", "凭证无效");
        } else if (name == null || name.isEmpty()) {
            out.put("status", "2");
            out.put("msg", "请输入名字");
        } else {
            out.put("status", "0");
            out.put("msg", "保存成功");
            out.put("name", name);
        }
        send(ex, out);
    }

    /** Takes the uploaded files part if the fixed Authorization header came with it. */
    private static void upload(HttpExchange ex) throws IOException {
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject out = new JSONObject();
        // Compared as text with a fixed value; any other header, or none, fails the upload.
        boolean authorized = "Basic cm9vdDpub25lZWQ=".equals(ex.getRequestHeaders().getFirst("Authorization"));
        // Success needs the multipart part named files carrying the file name voice.amr; the
        // answer {"code":10000} is what the upload test expects verbatim.
        if (authorized && body.contains("name=\"files\"; filename=\"voice.amr\"")) out.put("code", 10000);
        else out.put("message", "上传失败");
        send(ex, out);
    }

    /**
     * Each pair splits at its first = only, so values may contain =; a key without = maps to an
     * empty string, both sides are URL-decoded as UTF-8, and null or empty text adds nothing.
     */
    private static void form(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop; bytes are copied in
        // chunks of up to 8192.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, JSONObject out) throws IOException {
        byte[] b = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        // The length is known before writing, so the response goes out with a fixed length;
        // closing the body stream ends the exchange.
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    @Before
    public void start() throws IOException {
        service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
        service.createContext("/user", HttpUtilTest::user);
        service.createContext("/upload", HttpUtilTest::upload);
        service.start();
        base = "http://127.0.0.1:" + service.getAddress().getPort();
        activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserCommonUsageActivity.class));
    }

    @After
    public void stop() {
        service.stop(0);
    }

    private void token(String token) {
        // commit, unlike apply, writes before returning, so the next request already sees the
        // token; an empty string leads to the 1001 refusal.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("dasdfea", token).commit();
    }

    /**
     * Success records status:name and failure records defeated, so results shows which callback
     * ran for each request.
     */
    private callBackListener<Echo> listener() {
        return new callBackListener<Echo>() {
            @Override
            protected void onDefeated(int what, Response<Echo> response) {
                results.add("defeated");
            }

            @Override
            protected void onState10000(int what, Response<Echo> response, Echo data) {
                results.add(data.status + ":" + data.name);
            }
        };
    }

    private HttpUtil.upLoadListener files() {
        return new HttpUtil.upLoadListener() {
            @Override
            public void uploadSuccess(String success) {
                results.add("ok " + success);
            }

            @Override
            public void upLoadFail(String fail) {
                results.add("fail " + fail);
            }

            @Override
            public void onProgress(int progress, int fileCount) {
            }
        };
    }

    private static Map<String, Object> name(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        return map;
    }

    @Test
    public void requestsCarryTheTokenAndAnswersBecomeBeans() {
        token("tok-7");
        // The success toast asserted next is the server's msg for this request.
        HttpUtil.PostMap(activity, true, true, base + "/user", name("小王"), Echo.class, listener());
        Screens.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        HttpUtil.GetMap(activity, false, false, base + "/user", name("小李"), Echo.class, listener());
        // Sent as JSON, so user only echoes the name; it is idled together with the GET above, so
        // results are compared as a set plus a count of three.
        HttpUtil.PostJson(activity, base + "/user", "{\"name\":\"小张\"}", Echo.class, listener());
        Screens.idle();
        assertTrue(results.containsAll(Arrays.asList("0:小王", "0:小李", "0:小张")));
        assertEquals(3, results.size());
    }

    @Test
    public void refusalsToastOrRaiseTheTokenEventAndEndDefeated() {
        List<Object> events = new ArrayList<>();
        Bus bus = BusProvider.getInstance();
        // Only Rxbus_Token_Faild events are collected; unregistering in finally keeps the shared
        // bus from holding this test after it ends.
        bus.registerSubscriber(this, bus.obtainSubscriber(Rxbus_Token_Faild.class, events::add));
        try {
            token("tok-7");
            HttpUtil.PostMap(activity, true, false, base + "/user", name(""), Echo.class, listener());
            Screens.idle();
            assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            token("");
            HttpUtil.PostMap(activity, true, false, base + "/user", name("小王"), Echo.class, listener());
            Screens.idle();
            assertEquals(1, events.size());
            assertNull(ShadowToast.getLatestToast());

            // With the server stopped the connection fails, which must toast the network message.
            service.stop(0);
            HttpUtil.PostMap(activity, true, false, base + "/user", name("小王"), Echo.class, listener());
            Screens.idle();
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
            // Each refusal ends in onDefeated, and each is idled before the next is sent, so the
            // order is fixed.
            assertEquals("[defeated, defeated, defeated]", results.toString());
        } finally {
            bus.unregister(this);
        }
    }

    @Test
    public void filesAreUploadedAndDownloaded() throws IOException {
        // A three-byte file in the app's files directory, named as the upload handler requires.
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.amr");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        HttpUtil.upLoad(4, base + "/upload", voice.getPath(), files());
        Screens.idle();
        assertEquals("ok {\"code\":10000}", results.get(0));

        byte[] avatar = StubServer.startOnce().files.get("avatar-1.png");
        HttpUtil.DownLoad("http://app-server.example/uploads/avatar-1.png", "avatar.png", files());
        HttpUtil.DownLoad("http://app-server.example/uploads/none.png", "none.png", files());
        Screens.idle();
        // Saved under StorageUtil.DOWNLOAD_DIR with the name given as the second argument; success
        // reports its absolute path.
        File saved = new File(StorageUtil.DOWNLOAD_DIR, "avatar.png");
        assertTrue(results.contains("ok " + saved.getAbsolutePath()));
        assertArrayEquals(avatar, Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载发生错误:"));
        // Three entries: the upload, the saved download, and one for the missing file.
        assertEquals(3, results.size());
    }
}
