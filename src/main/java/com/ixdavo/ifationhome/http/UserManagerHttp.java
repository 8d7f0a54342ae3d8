/*
 * Wraps the app server's HTTP API as one method per endpoint: each method copies its arguments
 * into a fresh string map, under the field names that endpoint expects, and posts it through a
 * shared CommonHttp to a fixed URL. The methods return nothing. The CommonResultListener given to
 * the constructor is registered on that CommonHttp with setOnResultListener and is also kept in a
 * field. Optional fields are left out of the map when TextUtils.isEmpty reports them null or
 * empty, while other fields are put exactly as passed. The two image uploads skip CommonHttp and
 * use UploadHeadUtil, and only uploadCommonImg parses its reply and hands it to the listener on
 * the main thread.
 */
package com.ixdavo.ifationhome.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance owns one CommonHttp and one listener, so every request sent through the same
 * instance shares them. No method here replaces either after construction, so build the instance
 * with the listener that should receive the replies.
 */
public class UserManagerHttp {
    /**
     * Built once in the constructor. Every request method except the two uploads posts through it.
     */
    CommonHttp commonHttp;
    /**
     * The same object that is registered on commonHttp. uploadCommonImg calls it directly because
     * that upload does not pass through commonHttp.
     */
    CommonResultListener listener;
    Context context;

    public UserManagerHttp(Context context, CommonResultListener listener) {
        // Delegates with a null token, and the three-argument constructor never reads token, so
        // both constructors leave the object in the same state.
        this(context, listener, null);
    }

    public UserManagerHttp(Context context, CommonResultListener listener, String token) {
        // The listener is attached before the constructor returns, so a caller can invoke any
        // request method right after construction.
        commonHttp = new CommonHttp(context);
        this.listener = listener;
        commonHttp.setOnResultListener(listener);
        this.context = context;
    }

    /**
     * 获取验证码
     *
     * @param account
     * @param type
     */
    public void getCode(String account, String type) {
        // Both fields are put even when null: account goes under mobile and type under event.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", account);
        maps.put("event", type);
        commonHttp.post("https://app-server.example/api/sms/send", maps);
    }

    /**
     * 用户验证码登录
     *
     * @param account
     * @param code
     */
    public void userLogin(String account, String code) {
        // Pairs mobile with captcha, the same two key names that userResetPwd and
        // userRegisterFirst use for the account and its SMS code.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", account);
        maps.put("captcha", code);
        commonHttp.post("https://app-server.example/api/user/mobilelogin", maps);
    }

    /**
     * 用户密码登录
     *
     * @param phone
     * @param pwd
     */
    public void userLoginByPwd(String phone, String pwd, int type, String code) {

        // type chooses the credentials. A type of 1 sends account and password, 2 sends only code,
        // and any other value sends type alone. For example, userLoginByPwd("a", "b", 1, null)
        // posts {type=1, account=a, password=b}, while type 2 ignores phone and pwd. Concatenating
        // with an empty string turns the int into text, so 2 becomes "2".
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "" + type);
        if (type == 2) {
            maps.put("code", code);
        } else if (type == 1) {
            maps.put("account", phone);
            maps.put("password", pwd);
        }
        commonHttp.post("https://app-server.example/api/user/loginV2", maps);
    }

    /**
     * 用户重置登录密码
     *
     * @param account
     * @param code
     * @param newpwd1
     * @param newpwd2
     * @param type
     */
    public void userResetPwd(String account, String code, String newpwd1, String newpwd2, String type) {

        // Both password entries go out as separate fields, newpassword and againpassword. Nothing
        // here compares them, and type is forwarded as given.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", account);
        maps.put("captcha", code);
        maps.put("newpassword", newpwd1);
        maps.put("againpassword", newpwd2);
        maps.put("type", type);
        commonHttp.post("https://app-server.example/api/user/resetpwd", maps);
    }

    /**
     * 获取注册用户情感标签
     */
    public void getRegisterTags() {
        // Posts an empty map, so the log line prints {} and the request carries no token.
        HashMap<String, String> maps = new HashMap<>();
        Log.e("请求tag---", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/gettaglist", maps);
    }

    /**
     * 注册第一步
     *
     * @param account
     * @param code
     * @param pwd1
     * @param pwd2
     */
    public void userRegisterFirst(String account, String code, String pwd1, String pwd2) {
        // Uses the same mobile, captcha, password and againpassword keys as the reset call, but
        // without a type field.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", account);
        maps.put("captcha", code);
        maps.put("password", pwd1);
        maps.put("againpassword", pwd2);
        commonHttp.post("https://app-server.example/api/user/mobileregister", maps);
    }

    /**
     * 注册第二步
     *
     * @param userId
     * @param userName
     * @param type
     * @param age
     * @param tags
     */
    public void userRegisterSecond(String userId, String userName, String type, String age, String tags) {
        Map<String, String> maps = new HashMap<>();
        // Whatever the caller passes as userId is sent under the token key. Most methods here that
        // take a userId argument do the same.
        maps.put("token", userId);
        maps.put("nickname", userName);
        maps.put("gender", type);
        maps.put("age_group", age);
        maps.put("tags", tags);
        // Log.e prints the whole request map as JSON before the post, as in most methods below.
        Log.e("注册第二部", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/edit", maps);
    }

    /**
     * 获取用户名片
     *
     * @param userId
     * @param id
     */
    public void userGetCards(String userId, String id) {
        Map<String, String> maps = new HashMap<>();
        // The userId argument travels as token, and id identifies the card being requested.
        maps.put("token", userId);
        maps.put("id", id);
        Log.e("获取用户名片", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/card", maps);
    }



    /**
     * 获取当前用户领取到的红包列表
     *
     * @param userId
     */
    public void userTodayGetPackets(String userId) {
        Map<String, String> maps = new HashMap<>();
        // Sends only the token. The list is chosen by the endpoint, not by any field.
        maps.put("token", userId);
        commonHttp.post("https://app-server.example/api/redrecord/received", maps);
    }

    /**
     * 领取/获取可以领取的红包列表 token location
     *
     * @param userId
     * @param location
     */
    public void getAllPackets(String userId, String location) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        // location is forwarded as one opaque string, with no parsing or format check here.
        maps.put("location", location);
        Log.e("首页----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/redlist", maps);
    }

    /**
     * 用户邀请信息 token ：用户TOKEN
     *
     * @param userId
     */
    public void getInviteUserInfo(String userId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        commonHttp.post("https://app-server.example/api/red/inviteinfo", maps);
    }

    /**
     * 获取附近的人 token
     *
     * @param userId
     * @param page
     * @param pageSize
     */
    public void getPeopleNear(String userId, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        // Paging values become text through concatenation. For example, page 1 and pageSize 20 are
        // sent as "1" and "20".
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("附近的人----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/nearby", maps);
    }

    /**
     * 获取热点推荐 token
     *
     * @param userId
     * @param page
     * @param pageSize
     */
    public void getHotList(String userId, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        // Posts the same token, page and pagesize fields to the same circlered endpoint as
        // getRedPacketCircle, so equal arguments give equal requests. Only the log line differs.
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("热点推荐----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/circlered", maps);
    }

    /**
     * temporaryToken account captcha password
     *
     * @param userId
     * @param account
     * @param code
     * @param pwd
     */
    public void bindWxAccount(String userId, String account, String code, String pwd) {
        Map<String, String> maps = new HashMap<>();
        // Here the userId argument goes out as temporaryToken rather than token.
        maps.put("temporaryToken", userId);
        // Concatenating with "" turns a null account or code into the text "null", whereas a null
        // pwd on the next line is put as null itself.
        maps.put("account", "" + account);
        maps.put("captcha", "" + code);
        maps.put("password", pwd);
        commonHttp.post("https://app-server.example/api/user/wechatBindMobile", maps);
    }

    /**
     * token:用户TOKEN必选 id:红包ID
     *
     * @param userId
     * @param id
     */
    public void getRedPacketInfoById(String userId, String id) {
        Map<String, String> maps = new HashMap<>();
        // Sends the same token and id fields as openRedPacketDetail. Only the endpoint differs:
        // index here, detail there.
        maps.put("token", userId);
        maps.put("id", id);
        Log.e("红包信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/index", maps);
    }

    /**
     * 开拆红包获取红包详细信息 token:用户TOKEN id 红包ID
     *
     * @param userId
     * @param id
     */
    public void openRedPacketDetail(String userId, String id) {
        Map<String, String> maps = new HashMap<>();
        // Same request shape as getRedPacketInfoById, posted to the detail endpoint.
        maps.put("token", userId);
        maps.put("id", id);
        Log.e("红包信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/detail", maps);
    }

    /**
     * token 用户TOKEN id 要关注的用户ID
     *
     * @param userId
     * @param id
     */
    public void setFollow(String userId, String id) {
        Map<String, String> maps = new HashMap<>();
        // id is the user to follow. The caller's own identity comes only from the token.
        maps.put("token", userId);
        maps.put("id", id);
        Log.e("关注信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/follow", maps);
    }

    /**
     * token 用户TOKEN id 数据ID type 数据类型0为文章 1为评论 2为图片
     *
     * @param userId
     * @param id
     */
    public void setLikes(String userId, String id, String type) {
        Map<String, String> maps = new HashMap<>();
        // type is forwarded as a string without validation, so the caller must pass one of the
        // values the server accepts.
        maps.put("token", userId);
        maps.put("id", id);
        maps.put("type", type);
        Log.e("关注信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/vote", maps);
    }

    /**
     * token 用户TOKEN type 类型 0为文章 1为图片 aid 文章或图片ID pid :回复消息ID可选参数
     * content:回复内容
     *
     * @param userId
     * @param type
     * @param aid
     * @param content
     */
    public void userComment(String userId, String type, String aid, String content, String pid) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        maps.put("type", type);
        maps.put("aid", aid);
        maps.put("content", content);
        // pid is sent only when it is non-empty. A null or empty pid leaves the key out, so the
        // request has no reply target.
        if (!TextUtils.isEmpty(pid)) {
            maps.put("pid", pid);
        }
        Log.e("用户评论消息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/commentsave", maps);
    }

    /**
     * token 用户TOKEN id 红包ID
     *
     * @param userId
     * @param id
     */
    public void getComments(String userId, String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        maps.put("id", id);
        // type is fixed at "0" here and at "1" in getDyncComments. Both post to commentlist, so
        // type is the only field that differs between the two requests.
        maps.put("type", "0");
        Log.e("红包信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/commentlist", maps);
    }

    public void getDyncComments(String userId, String id) {
        // Identical to getComments except that type is "1" and the log tag differs.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        maps.put("id", id);
        maps.put("type", "1");
        Log.e("动态评论信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/commentlist", maps);
    }

    /**
     * token 用户TOKEN page页数 pagesize 每页显示数量
     *
     * @param userId
     * @param page
     * @param pageSize
     */
    public void getInviteList(String userId, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Same three paging fields as the other paged calls, each converted to text.
        maps.put("token", userId);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        commonHttp.post("https://app-server.example/api/red/invitelist", maps);
    }

    /**
     * token 用户TOKEN type 0为领取的红包 1的为拆开的红包
     *
     * @param userId
     * @param type
     */
    public void getPacketRecordHead(String userId, int type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", userId);
        // The int type is sent as text, so 0 becomes "0".
        maps.put("type", "" + type);
        commonHttp.post("https://app-server.example/api/redrecord/snatch", maps);
    }

    /**
     * 获取用户信息 token:用户TOKEN
     *
     * @param userId
     */
    public void getUserInfo(String userId) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request. The reply goes to the listener registered on commonHttp.
        maps.put("token", userId);
        commonHttp.post("https://app-server.example/api/my/getuser", maps);
    }


    /**
     * 用户更新头像
     *
     * @param userId
     * @param imagePath
     * @param type
     */
    public void uploadUserHeadImg(String userId, String imagePath, File file, String type) {
        Map<String, String> params = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        // Only the token goes into params, which is the map forwarded to the uploader below.
        params.put("token", userId);
        files.put("image", file);
        // Each call builds its own UploadHeadUtil, so two uploads started one after the other do
        // not share a listener.
        UploadHeadUtil uploadHeadUtil = new UploadHeadUtil();
        uploadHeadUtil.setOnUploadProcessListener(new UploadHeadUtil.OnUploadProcessListener() {
            // All three callbacks are empty, so this upload reports neither progress nor result to
            // this object's listener.
            @Override
            public void initUpload(int i) {

            }

            @Override
            public void onUploadDone(int i, String imgPath) {
            }

            @Override
            public void onUploadProcess(int i) {

            }
        });
        // Arguments are forwarded in this order: type, the literal "file", the local imagePath and
        // the token params. What type selects is decided inside UploadHeadUtil.
        uploadHeadUtil.uploadFile(type, "file", imagePath, params);
    }

    /**
     * 上传图片
     *
     * @param userId
     * @param imagePath
     * @param file
     * @param type
     */
    public void uploadCommonImg(String userId, String imagePath, File file, String type) {
        Map<String, String> params = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        params.put("token", userId);
        files.put("image", file);
        // A new uploader per call. Its callback closes over this object's listener field, so it
        // reads the listener that is current when the upload finishes.
        UploadHeadUtil uploadHeadUtil = new UploadHeadUtil();
        uploadHeadUtil.setOnUploadProcessListener(new UploadHeadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int i) {

            }

            @Override
            public void onUploadDone(int i, String s) {
                // Logs the status i and the raw reply before any parsing.
                Log.e("上传结果--", i + " " + s);
                // The upload runs on its own thread, so both results go to the main thread, where
                // the screens keep their picture lists and the error handlers show toasts. An HTTP
                // 200 whose code is not 1 is a refusal and carries its reason in msg.
                JSONObject answer = i == 1 ? JSON.parseObject(s) : null;
                // Success needs both i equal to 1 and a parsed code of 1. For example, i 1 with
                // {"code":1} reaches onObjectData. i 1 with {"code":0,"msg":"m"} reaches onError
                // with "m" and "1". getIntValue gives 0 when code is absent, so a reply without
                // code counts as a failure.
                if (answer != null && answer.getIntValue("code") == 1) {
                    // The raw string s is handed on rather than the parsed object, so the listener
                    // receives the same text that was logged.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onObjectData(s));
                } else {
                    // When i is not 1 nothing is parsed and the raw s becomes the message. For
                    // example, i 0 calls onError(s, "0").
                    String msg = answer != null ? answer.getString("msg") : s;
                    // A new Handler on the main looper is created per callback, so the listener
                    // always runs on the main thread, whichever thread delivered the upload
                    // result.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onError(msg, i + ""));
                }
            }

            @Override
            public void onUploadProcess(int i) {

            }
        });
        // Same argument order as the avatar upload. The difference lies only in the callback
        // above, which forwards the result.
        uploadHeadUtil.uploadFile(type, "file", imagePath, params);
    }

    /**
     * 发布红包 token:String 用户token type 0为随机红包 1为平均红包 content 红包描述 location 发布地址
     * \"longitude\":经度,
     * \"latitude\":纬度,
     * \"provincename\":省,
     * \"cityname\":市,
     * \"region\":区,
     * \"address\":地址,
     * \"name\":名称
     * total_money 总金额 numbers 总数量 images 图片JSON格式 \"{\"image_width\":宽度,\"image_height\":高度,\"image_suffix\":\"后缀\",\"image_url\":\"访问路径\",\"image_size\":\"大小\"}\"(选填)
     * range 接收范围 area_info \
     * <p>
     * "areaCode":地区码
     * "areaLevel":地区等级
     * "provinceCode":省级
     * "cityCode":城市
     * "countryCode":国家 link_name link_url (选填，当查看类型为url有值)
     *
     * @param token
     * @param type
     * @param content
     * @param location
     * @param money
     * @param numbers
     * @param imagePath
     * @param range
     * @param areaInfo
     * @param linkName
     * @param linkUrl
     * @param images
     */
    public void publishPacket(String token, int type, String content, String location,
                              String money, String numbers, String imagePath, String range, String areaInfo,
                              String linkName, String linkUrl, List<String> images, String receiveAuth) {
        // token, type, content, location, total_money, numbers, range and receive_auth are always
        // put, even when null. images, area_info, link_name and link_url are conditional.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("type", "" + type);
        maps.put("content", content);
        maps.put("location", location);
        maps.put("total_money", money);
        maps.put("numbers", numbers);
        // The list only decides whether images is sent, and its entries are never read: the JSON
        // itself comes from imagePath. images must not be null, because size() is called on it,
        // and imagePath must be non-null whenever the list has entries.
        if (images.size() != 0) {
            // Removing backslashes turns escaped JSON such as {\"image_url\":\"x\"} into
            // {"image_url":"x"}. It also removes any backslash inside the values themselves.
            maps.put("images", imagePath.replace("\\", ""));
        }

        maps.put("range", range);
        // area_info, link_name and link_url are each left out when null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(areaInfo)) {
            maps.put("area_info", areaInfo);
        }
        if (!TextUtils.isEmpty(linkName)) {
            maps.put("link_name", linkName);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            maps.put("link_url", linkUrl);
        }
        maps.put("receive_auth", receiveAuth);
        Log.e("发布红包----》", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/createred", maps);
    }


    /**
     * token:用户TOKEN type 级别 1：省 ，2：市，3：区 area_parent_id 父级ID type为2 3可选
     *
     * @param token
     * @param type
     */
    public void getAreaList(String token, String type, String parentId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The level goes under the key deep. Concatenating a String with "" leaves it unchanged,
        // except that null becomes the text "null".
        maps.put("deep", "" + type);
        // area_parent_id is sent only when parentId is non-empty, so a top-level request can pass
        // null.
        if (!TextUtils.isEmpty(parentId)) {
            maps.put("area_parent_id", parentId);
        }
        commonHttp.post("https://app-server.example/api/red/getarea", maps);
    }

    /**
     * token
     *
     * @param token
     */
    public void getPacketClass(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to categorylist.
        maps.put("token", token);
        commonHttp.post("https://app-server.example/api/red/categorylist", maps);
    }

    /**
     * 我的钱包
     *
     * @param token
     */
    public void getMyWallet(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Token-only request. The wallet data comes back through the listener.
        commonHttp.post("https://app-server.example/api/my/wallet", maps);
    }

    /**
     * //page页数 pagesize 每页显示
     *
     * @param token
     * @param type
     * @param page
     */
    public void getWalletDetail(String token, String type, int page) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("type", type);
        maps.put("page", "" + page);
        // Page size is fixed at 20 here, unlike the other paged calls, which take it as an
        // argument. Page 3 therefore sends page "3" and pagesize "20".
        maps.put("pagesize", "" + 20);
        commonHttp.post("https://app-server.example/api/my/walletdetail", maps);
    }

    /**
     * 银行卡列表 token
     *
     * @param token
     */
    public void getBankList(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Posts to banklist, a different endpoint from the bankcardlist that getUserBanks uses,
        // although both send only the token.
        commonHttp.post("https://app-server.example/api/my/banklist", maps);
    }

    /**
     * token 用户TOKEN type 0：关注 1：粉丝
     *
     * @param token
     * @param type
     */
    public void getUserFocusList(String token, String type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // type is forwarded as the caller's string, with no check on its value.
        maps.put("type", type);
        Log.e("关注----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/followlist", maps);
    }

    /**
     * 个人信息列荐 红包信息 token:用户TOKEN id 个人ID
     *
     * @param token
     * @param id
     */
    public void getPersonInfo(String token, String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Both token and id are sent unconditionally to personal.
        maps.put("id", id);
        Log.e("getPersonInfo---1111", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/personal", maps);
    }

    /**
     * Token-only request to the qrcode endpoint.
     */
    public void getInviteCode(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        commonHttp.post("https://app-server.example/api/my/qrcode", maps);
    }

    /**
     * Token-only request to getlikes, with no paging fields.
     */
    public void getMyCollect(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        commonHttp.post("https://app-server.example/api/my/getlikes", maps);
    }

    /**
     * Same dynamiclist endpoint as getUserPublishDetail, but the map has no id key at all.
     */
    public void getPublishs(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        commonHttp.post("https://app-server.example/api/my/dynamiclist", maps);
    }

    /**
     * 区圈子 token
     *
     * @param token
     * @param page
     * @param pageSize
     */
    public void getRedPacketCircle(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Builds the same request as getHotList.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        commonHttp.post("https://app-server.example/api/red/circlered", maps);
    }

    /**
     * 关注圈子 token
     *
     * @param token
     * @param page
     * @param pageSize
     */
    public void getFocusCircle(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Same paging fields as getRedPacketCircle, but posted to the circleatten endpoint.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        commonHttp.post("https://app-server.example/api/red/circleatten", maps);
    }

    /**
     * 发布个人信息列荐 动态接口 token 用户TOKEN content 内容 images 图片ID仿发布红包 link_name
     * link_url(选填，当查看类型为url有值)
     *
     * @param token
     * @param content
     * @param images
     * @param imageName
     * @param imageUrl
     */
    public void publishMyDetail(String token, String content, String images, String imageName, String imageUrl) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("content", content);
        // images, link_name and link_url are each dropped when empty. The imageName parameter
        // fills link_name and imageUrl fills link_url.
        if (!TextUtils.isEmpty(images)) {
            maps.put("images", images);
        }
        if (!TextUtils.isEmpty(imageName)) {
            maps.put("link_name", imageName);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            maps.put("link_url", imageUrl);
        }

        Log.e("f发布个人信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/release", maps);
    }


    /**
     * 获取个人动态的人信息 token:用户TOKEN（可选）不传此参数表示查找自己发布的内容 id 用户ID
     *
     * @param token
     * @param id
     */
    public void getUserPublishDetail(String token, String id) {
        Map<String, String> maps = new HashMap<>();
        // Sends token and id unconditionally. getPublishs posts to the same endpoint without an
        // id.
        maps.put("token", token);
        maps.put("id", id);
        Log.e("获取个人动态", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/dynamiclist", maps);
    }

    /**
     * 发起支付接口 用户TOKEN redID 红包ID type 支付类型 0为红包 1为领地
     *
     * @param token
     * @param id
     * @param type
     */
    public void startPay(String token, String id, String type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The id argument travels as redId, and type is forwarded as given.
        maps.put("redId", id);
        maps.put("type", type);
        Log.e("发起支付-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/redPacketPay", maps);
    }

    /**
     * 更新用户信息token
     * nickname
     * avatar
     * bio
     * gender: 0未知,1男,2女
     * birthday
     * city
     * referrerMobile
     */
    public void modifyUserInfo(String token, String nickname, String avatar, String bio, String gender, String birthday, String city, String referrerMobile) {
        Map<String, String> maps = new HashMap<>();
        // token always goes in, and each profile field is added only when non-empty. A call with
        // only nickname set therefore sends just token and nickname, and passing null is how a
        // caller leaves a field off the request.
        maps.put("token", token);
        if (!TextUtils.isEmpty(nickname)) {
            maps.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(avatar)) {
            maps.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(bio)) {
            maps.put("bio", bio);
        }
        if (!TextUtils.isEmpty(gender)) {
            maps.put("gender", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            maps.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(city)) {
            maps.put("city", city);
        }
        if (!TextUtils.isEmpty(referrerMobile)) {
            maps.put("referrerMobile", referrerMobile);
        }
        Log.e("修改个人信息-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/profile", maps);
    }

    /**
     * token 推荐人手机号
     *
     * @param token
     * @param referrerMobile
     */
    public void modifyUserReferrerMobile(String token, String referrerMobile) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Posts to the same profile endpoint as modifyUserInfo, carrying only referrerMobile. If
        // referrerMobile is empty, the request holds the token alone.
        if (!TextUtils.isEmpty(referrerMobile)) {
            maps.put("referrerMobile", referrerMobile);
        }
        Log.e("修改个人信息推荐人手机号-----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/profile", maps);
    }

    /**
     * 获取所有套餐 token
     *
     * @param token
     */
    public void getPrices(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request for the recharge list.
        maps.put("token", token);
        commonHttp.post("https://app-server.example/api/user/vipRechargeList", maps);
    }

    /**
     * 购买vip rechargeId type
     *
     * @param token
     * @param id
     * @param type
     */
    public void buyVip(String token, String id, String type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // id is sent under rechargeId, and type is forwarded unchanged.
        maps.put("rechargeId", id);
        maps.put("type", type);
        Log.e("请求购买vip", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/vipRecharge", maps);
    }

    /**
     * 发布商业名片 城市圈 token 标题 title 地址 address 手机号 mobile 图片 images 分享链接 url
     * 佣金 commission 链接名称 link_name
     *
     * @param token
     * @param title
     * @param imagePath
     * @param phone
     * @param address
     * @param fee
     * @param url
     * @param linkName
     */
    public void userPublishCard(String token, String title, String imagePath, String phone, String address, String fee, String url, String linkName) {
        Map<String, String> maps = new HashMap<>();
        // token and title are always sent. Every other field is left out when empty, with
        // imagePath sent as images and fee as commission.
        maps.put("token", token);
        maps.put("title", title);
        if (!TextUtils.isEmpty(imagePath)) {
            maps.put("images", imagePath);
        }
        if (!TextUtils.isEmpty(phone)) {
            maps.put("mobile", phone);
        }
        if (!TextUtils.isEmpty(address)) {
            maps.put("address", address);
        }
        if (!TextUtils.isEmpty(fee)) {
            maps.put("commission", fee);
        }
        if (!TextUtils.isEmpty(url)) {
            maps.put("url", url);
        }
        if (!TextUtils.isEmpty(linkName)) {
            maps.put("link_name", linkName);
        }
        Log.e("发布名片----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/addBusinessCard", maps);
    }

    /**
     * 获取周边商业名片 token
     *
     * @param token
     */
    public void getPublishCard(String token) {
        Map<String, String> maps = new HashMap<>();
        // The overload without paging sends only the token to the same cityCircle endpoint that
        // the paged version below uses.
        maps.put("token", token);
        Log.e("获取商业名片----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/cityCircle", maps);
    }

    /**
     * 获取周边商业名片，分页 token page pagesize
     */
    public void getPublishCard(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Adds page and pagesize as text to the cityCircle request.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("获取商业名片----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/cityCircle", maps);
    }

    /**
     * 获取商业名片详情 token businessId
     *
     * @param token
     * @param id
     */
    public void getPublishCardDetail(String token, String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The id argument travels as businessId.
        maps.put("businessId", id);
        Log.e("获取商业名片----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/businessDetail", maps);
    }

    /**
     * token pagesize page
     *
     * @param token
     * @param page
     * @param pageSize
     */
    public void getPacketRecords(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Paging fields as text, posted to releaselist.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("获取发布的红包列表----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/redrecord/releaselist", maps);
    }

    /**
     * 获取抢到的红包列表 token pagesize page
     *
     * @param token
     * @param page
     * @param pageSize
     */
    public void getGetPacketRecords(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Same paging fields as getPacketRecords, posted to snatchlist instead.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("获取抢到的红包列表----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/redrecord/snatchlist", maps);
    }

    /**
     * 添加银行卡 token realname account_number bankname
     *
     * @param token
     * @param realname
     * @param account
     * @param bankName
     */

    public void addBankCard(String token, String realname, String account, String bankName) {
        Map<String, String> maps = new HashMap<>();
        // All four fields go in unconditionally: account is sent as account_number and bankName as
        // bankname.
        maps.put("token", token);
        maps.put("realname", realname);
        maps.put("account_number", account);
        maps.put("bankname", bankName);
        Log.e("添加银行卡----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/addbankcard", maps);
    }

    /**
     * 获取银行卡列表
     *
     * @param token
     */
    public void getUserBanks(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Token-only request to bankcardlist, which is not the banklist endpoint of getBankList.
        Log.e("获取用户银行卡列表----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/bankcardlist", maps);
    }

    public void getUserMoneyToBank(String token, String num, String bankId) {
        // amount and the bank id are sent as text exactly as passed. No number parsing or range
        // check happens here.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("amount", num);
        maps.put("id", bankId);
        Log.e("获取用户银行卡提现----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/withdraw", maps);
    }


    /**
     * 获取外链接的链接 token
     *
     * @param token
     */
    public void getArticleLinkUrl(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to article_url.
        maps.put("token", token);
        Log.e("获取外链接----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/article_url", maps);
    }

    /**
     * 获取合伙人信息 token: 用户TOKEN 必选 area_id: 地区ID 可选 用户已领地不传此参数，没有领地的用户必传此参数
     *
     * @param token
     * @param areaId
     */
    public void getPartnerDetail(String token, String areaId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // area_id is put even when null or empty, unlike optional fields elsewhere that are
        // filtered with TextUtils.isEmpty.
        maps.put("area_id", areaId);
        Log.e("获取合伙人信息----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/partner/index", maps);
    }

    /**
     * 获取分享的数据 token: 用户TOKEN type: 分享类型 默认为空 1为二维码
     *
     * @param token
     * @param type
     * @param redId
     */
    public void getShareUrl(String token, String type, String redId) {
        Map<String, String> maps = new HashMap<>();
        // type and red_id are both put unconditionally, so a caller with no type still sends the
        // key.
        maps.put("token", token);
        maps.put("type", type);
        maps.put("red_id", redId);
        Log.e("获取分享的数据----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/share_info", maps);
    }

    /**
     * 红利提现 token: 用户TOKEN必选
     *
     * @param token
     */

    public void getBonusDetail(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to bonus_withdraw.
        maps.put("token", token);
        Log.e("红利提现界面接口----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/partner/bonus_withdraw", maps);
    }

    /**
     * 获取红包的领取记录接口 id
     *
     * @param token
     * @param id
     */
    public void getRecordList(String token, String id) {
        Map<String, String> maps = new HashMap<>();
        // The red packet id goes under id alongside the token.
        maps.put("token", token);
        maps.put("id", id);
        Log.e("获取红包领取记录接口----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/redrecord/recordlist", maps);
    }

    /**
     * 系统消息 token
     *
     * @param token
     */
    public void getSystemMessages(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Paged like the other list calls, with both values converted to text.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("获取系统消息----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/message/system_message", maps);
    }

    /**
     * 评论消息 token
     *
     * @param token
     */
    public void getCommentMessages(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<>();
        // Same paging fields as getSystemMessages, posted to comment_message.
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pageSize);
        Log.e("获取评论消息----", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/message/comment_message", maps);
    }

    /**
     * 提现 token: 用户TOKEN必选 amount: 提现金额
     *
     * @param token
     */
    public void getBonus(String token, String amount) {
        Map<String, String> maps = new HashMap<>();
        // Posts to partner/withdraw, a separate endpoint from the my/withdraw that
        // getUserMoneyToBank uses. amount is passed through as given.
        maps.put("token", token);
        maps.put("amount", amount);
        commonHttp.post("https://app-server.example/api/partner/withdraw", maps);
    }

    /**
     * 获取领地信息 token areaId 可选 areaName 可选
     *
     * @param token
     * @param areaId
     */
    public void getLandInfo(String token, String areaId, String areaName) {
        Map<String, String> maps = new HashMap<>();
        // areaId and areaName are independent: either, both or neither may be sent, and empty
        // values are dropped.
        maps.put("token", token);
        if (!TextUtils.isEmpty(areaId)) {
            maps.put("areaId", areaId);
        }
        if (!TextUtils.isEmpty(areaName)) {
            maps.put("areaName", areaName);
        }
        Log.e("获取领地信息--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/currentManorInfo", maps);
    }

    /**
     * 成为领主第一步 token areaId
     *
     * @param token
     * @param areaId
     */
    public void becomeManorFirst(String token, String areaId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // areaId is omitted when empty, so the request may carry only the token.
        if (!TextUtils.isEmpty(areaId)) {
            maps.put("areaId", areaId);
        }
        Log.e("成为领主第一步--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/becomeManor", maps);
    }

    /**
     * 成为领主第2步 token manorId type 领地id 类型 0 预占 1 领主
     *
     * @param token
     * @param manor_id
     * @param type
     */
    public void becomeManorSecond(String token, String manor_id, String type) {
        Map<String, String> maps = new HashMap<>();
        // The manor_id argument travels as manorId, and type is sent as given.
        maps.put("token", token);
        maps.put("manorId", manor_id);
        maps.put("type", type);
        Log.e("成为领主第2步--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/pay", maps);
    }

    /**
     * 获取banner的图片 token
     *
     * @param token
     */
    public void getTopImages(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to image_list.
        maps.put("token", token);
        Log.e("轮播图--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red/image_list", maps);
    }

    /**
     * 获取领地是否是自己的信息 token areaId
     *
     * @param token
     * @param areaId
     */
    public void isLand(String token, String areaId) {
        Map<String, String> maps = new HashMap<>();
        // areaId is sent even when empty, unlike in getLandInfo and becomeManorFirst.
        maps.put("token", token);
        maps.put("areaId", areaId);
        Log.e("是否是领主--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/isMine", maps);
    }

    /**
     * 获取领地列表 token
     *
     * @param token
     */
    public void getManorList(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to manorList.
        maps.put("token", token);
        Log.e("交易大厅--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/manorList", maps);
    }

    /**
     * 获取我的领地 token
     *
     * @param token
     */
    public void getMyManorList(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to myManorList.
        maps.put("token", token);
        Log.e("我的领地列表--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/myManorList", maps);
    }

    /**
     * 出售领地 token username is_sell price areaId
     *
     * @param token
     * @param username
     * @param is_sell
     * @param price
     * @param areaId
     */
    public void saleLand(String token, String username, String is_sell, String price, String areaId) {
        Map<String, String> maps = new HashMap<>();
        // All five fields go in unconditionally. is_sell and price are caller-supplied text with
        // no conversion.
        maps.put("token", token);
        maps.put("username", username);
        maps.put("is_sell", is_sell);
        maps.put("price", price);
        maps.put("areaId", areaId);
        Log.e("出售领地--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/modifyManor", maps);
    }

    /**
     * 获取我的领地信息 token areaId
     *
     * @param token
     * @param areaId
     */
    public void getMyManorInfo(String token, String areaId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // token and areaId are both sent unconditionally to myManor.
        maps.put("areaId", areaId);
        Log.e("我的领地--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/myManor", maps);
    }

    /**
     * 获取用户ID im_accid
     *
     * @param token
     * @param userId
     */
    public void getUserIdByIm(String token, String userId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // Here the userId argument is the im_accid value, not the token.
        maps.put("im_accid", userId);
        Log.e("获取用户id--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/get_userid", maps);
    }

    /**
     * 修改封面图 token cover areaId
     *
     * @param token
     * @param cover
     * @param areaId
     */
    public void modifyLandBg(String token, String cover, String areaId) {
        Map<String, String> maps = new HashMap<>();
        // cover and areaId are put as given, with no emptiness check.
        maps.put("token", token);
        maps.put("cover", cover);
        maps.put("areaId", areaId);
        Log.e("修改封面图--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/manor/modifyManorCover", maps);
    }

    /**
     * 获取个人详情 token id
     *
     * @param token
     * @param id
     */
    public void getPersonDetail(String token, String id) {
        Map<String, String> maps = new HashMap<>();
        // Sends token and id to dynamicDetail.
        maps.put("token", token);
        maps.put("id", id);
        Log.e("获取个人详情--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/my/dynamicDetail", maps);
    }

    /**
     * 拉黑用户 token blockUserId
     *
     * @param token
     * @param userId
     */
    public void setBlackList(String token, String userId) {
        Map<String, String> maps = new HashMap<>();
        // The userId argument is sent as blockUserId.
        maps.put("token", token);
        maps.put("blockUserId", userId);
        Log.e("拉黑用户--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/setBlacklist", maps);
    }

    /**
     * Token-only request to blacklist.
     */
    public void getBlackList(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        Log.e("拉黑列表--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/blacklist", maps);
    }

    /**
     * 举报用户 token reportId type reportType 1 举报用户 2 投诉用户头像
     *
     * @param token
     * @param reportId
     * @param type
     * @param reportType
     */
    public void reportUser(String token, String reportId, String type, String reportType) {
        Map<String, String> maps = new HashMap<>();
        // All four fields are put as given. reportType and type are separate keys, and both are
        // forwarded as strings.
        maps.put("token", token);
        maps.put("reportId", reportId);
        maps.put("type", type);
        maps.put("reportType", reportType);
        Log.e("举报用户--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/report", maps);
    }

    /**
     * 获取未读消息数 token
     *
     * @param token
     */
    public void getUnreadMessageNum(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request. The endpoint path is used exactly as written.
        maps.put("token", token);
        Log.e("获取未读消息数--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/message/meaasgeList", maps);
    }

    /**
     * 分享记录 token
     *
     * @param token
     */
    public void shareHistory(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to the share log endpoint.
        maps.put("token", token);
        Log.e("分享记录--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/red_share_log/share", maps);
    }

    /**
     * 是否允许聊天 token uid
     *
     * @param token
     * @param uid
     */
    public void isChatEnabled(String token, String uid) {
        Map<String, String> maps = new HashMap<>();
        // uid goes under uid and is posted to isInBlackList. The reply is left to the listener to
        // interpret.
        maps.put("token", token);
        maps.put("uid", uid);
        Log.e("是否允许聊天--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/user/isInBlackList", maps);
    }

    /**
     * 分享的佣金用户列表接口 token: 用户TOKEN 必选 businessId: 商业名片ID 必选
     *
     * @param token
     * @param businessId
     * @param page
     */
    public void businessDetail(String token, String businessId, int page) {
        Map<String, String> maps = new HashMap<>();
        // page is turned into text by concatenation, and no pagesize is sent, so the server's
        // default page size applies.
        maps.put("token", token);
        maps.put("businessId", businessId);
        maps.put("page", page+"");
        Log.e("分享的佣金用户列表--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/businessDetailCommission", maps);
    }

    /**
     * 分享商业名片接口 token: 用户TOKEN 必选 businessId: 商业名片ID 必选
     *
     * @param token
     * @param businessId
     */
    public void shareBusiness(String token, String businessId) {
        Map<String, String> maps = new HashMap<>();
        // businessId is sent as given alongside the token.
        maps.put("token", token);
        maps.put("businessId", businessId);
        Log.e("分享商业名片--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/city_business_circle/shareBusiness", maps);
    }

    /**
     * 合伙人地区总数， 总共完成多少地区 token
     *
     * @param token
     */
    public void partnerArea(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to partnerAreaInfo.
        maps.put("token", token);
        Log.e("合伙人地区--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/partner/partnerAreaInfo", maps);
    }

    /**
     * 客服公众号 token
     *
     * @param token
     */
    public void customerService(String token) {
        Map<String, String> maps = new HashMap<>();
        // Token-only request to customerService.
        maps.put("token", token);
        Log.e("客服公众号--", JSON.toJSONString(maps));
        commonHttp.post("https://app-server.example/api/index/customerService", maps);
    }
}
