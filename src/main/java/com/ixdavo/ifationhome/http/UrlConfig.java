/*
 * Holds the server endpoint addresses as string constants, each built by appending a path to one
 * of two base addresses. Almost every endpoint extends URL, the API base. The logout and register
 * entries extend URL_IMG, the bare host, with their own /api/v1 prefix. Every value is a
 * compile-time constant expression, so the Java compiler inlines it into each class that reads it.
 * After changing a base address, every dependent class must be recompiled, not just this one.
 */
package com.ixdavo.ifationhome.http;

/**
 * Has only static constants, so callers read the addresses directly without creating an instance.
 */
public class UrlConfig {
    /**
     * The bare host address. Besides serving as the prefix of URL, it is the base for the two
     * account endpoints that use the /api/v1 path.
     */
    public static final String URL_IMG = "http://app.example";
    /**
     * The API base, which is the host plus /api. For example, LOGIN_URL is this value followed by
     * /user/mobilelogin. Every constant built on it moves together when it changes.
     */
    public static final String URL = "http://app.example/api";

    /**
     * 用户登陆接口
     */
    public static final String LOGIN_URL = URL + "/user/mobilelogin";
    //密码登陆
    public static final String LOGIN_BY_PWD_URL =  URL +"/user/loginV2";
    //用户注册一（输入手机号码）
    public static final String REGISTER_FIRST_URL = URL + "/user/mobileregister";
    //用户注册时候请求验证码
    public static final String REGISTER_VERIFY_CODE_URL = URL + "/sms/send";
    //用户注册二
    public static final String REGISTER_SECOND_URL = URL + "/user/edit";
    //重设密码
    public static final String RESET_PWD_URL = URL + "/user/resetpwd";

    //获取用户信息
    public static final String GET_USER_INFO = URL + "/my/getuser";
    //公众号登陆验证手机
    public static final String BIND_WX = URL +"/user/wechatBindMobile";

    /**
     * Built on URL_IMG rather than URL, so it resolves to the host followed by
     * /api/v1/account/logout. Editing URL alone does not move it.
     */
    public static final String LOGOUT_URL = URL_IMG + "/api/v1/account/logout"; //注销

    /**
     * Uses the same base as the logout entry: the host plus /api/v1/account/register. It is
     * separate from REGISTER_FIRST_URL and REGISTER_SECOND_URL, which sit under URL.
     */
    public static final String REGIST_URL =  URL_IMG + "/api/v1/account/register"; //注册


    //获取用户id
    public static final String GET_USER_ID = URL + "/my/get_userid";

    //修改用户资料
    public static final String MODIFY_USERINFO = URL + "/user/profile";


    //合伙人区域信息
    public static final String PARTNER_AREA = URL + "/partner/partnerAreaInfo";
    //获取合伙人区域详细信息
    public static final String GET_PARTNER_DETAIL=URL+"/partner/index";
    //合伙人提现页面
    public static final String GET_BONUS_MONEY=URL+"/partner/withdraw";
    //合伙人业绩明细
    public static final String GET_BONUE_DETAIL=URL+"/partner/bonus_withdraw";

    //首页图片列表
    public static final String TOP_IMAGES = URL + "/red/image_list";

    //首页，今日领取
    public static final String TODAY_GET_PACKETS_URL = URL + "/redrecord/received";
    //首页红包
    public static final String HOMEPAGE_PACKETS_URL = URL + "/red/redlist";
    //打开红包
    public static final String OPEN_PACKET_DETAIL = URL + "/red/detail";
    //进入查看红包详情
    public static final String GET_PACKET_DETAIL = URL + "/red/index";
    //评论
    public static final String GET_COMMENT_LIST= URL + "/message/comment_message";
    /**
     * The system message list, the sibling of the comment list above under the same /message path
     * on URL.
     */
    public static final String GET_SYSTEM_LIST= URL + "/message/system_message";
    //获取消息未读数
    public static final String UNREAD_NUMBER = URL + "/message/meaasgeList";
    //附近好友
    public static final String PEOPLE_NEAR_LIST = URL + "/red/nearby";
    //抢红包页面，头部消息
    public static final String GET_PACKET_HEADER_INFO = URL + "/redrecord/snatch";
    //投票
    public static final String SET_VOTE = URL + "/red/vote";
    //发表评论
    public static final String USER_COMMENTL = URL + "/red/commentsave";
    //历史记录
    public static final String GET_RECORD_LIST = URL + "/redrecord/recordlist";
    //发布记录
    public static final String GET_PUBLISH_RECORD = URL + "/redrecord/releaselist";
    //抢记录
    public static final String GET_GET_PUBLISH_RECORD = URL + "/redrecord/snatchlist";
    //分享详情
    public static final String GET_SHARE_DETAIL=URL+"/red/share_info";
    //分享历史
    public static final String SHARE_HISTORY=URL+"/red_share_log/share";

    //分享名片
    public static final String SHARE_BUSINESS=URL+"/city_business_circle/shareBusiness";
    //红包评论列表
    public static final String GET_PACKET_COMMENTS= URL + "/red/commentlist";
    //红包分类信息
    public static final String GET_PACKET_CLASS_INFO= URL + "/red/categorylist";
    //获取全部红包
    public static final String GET_READ_PACKET_CIRCLE=URL+"/red/circlered";
    //获取关注的红包
    public static final String GET_READ_FOCUS_CIRCLE=URL+"/red/circleatten";
    //获取动态信息
    public static final String GET_USER_DETAIL= URL + "/my/dynamicDetail";
    //获取个人信息
    public static final String GET_MY_PERSON_INFO= URL+"/my/personal";
    //获取某个用户发布的名片接口
    public static final String GET_PUBLISH_CARD= URL+"/city_business_circle/cityCircle";
    //名片详情
    public static final String GET_PUBLISH_CARD_DETAIL= URL+"/city_business_circle/businessDetail";
    //用户发布名片，或者更新
    public static final String USER_PUBLISH_CARD= URL+"/city_business_circle/addBusinessCard";
    //获取用户发布的动态
    public static final String GET_PUBLISH_DETAIL=URL+"/my/dynamiclist";
    //获取关注列表
    public static final String GET_MY_FOLLOW_LIST= URL+"/my/followlist";
    //获取用户设置关注用户动态
    public static final String SET_FOLLOW = URL + "/my/follow";

    //举报
    public static final String REPORT_USER = URL + "/user/report";
    //获取文章链接
    public static final String GET_LINK=URL+"/red/article_url";
    //获取链接列表
    public static final String GET_LINKS_LIST=URL+"/my/getlikes";
    //获取用户发布内容
    public static final String USER_PUBLISH_DETAIL=URL+"/my/release";
    //判断是否能聊天
    public static final String IS_CAN_CHAT=URL+"/user/isInBlackList";
    //获取邀请码
    public static final String GET_INVITE_CODE=URL+"/my/qrcode";
    //获取邀请信息
    public static final String GET_INVITE_INFO_URL=URL+"/red/inviteinfo";
    //获取邀请列表
    public static final String GET_INVITE_LIST_URL=URL+"/red/invitelist";
    //获取红包地区
    public static final String GET_AREA_LIST=URL+"/red/getarea";
    //获取标签列表
    public static final String GET_TAGS_URL=URL+"/user/gettaglist";
    //获取卡券种类
    public static final String GET_CARDS_URL=URL+"/red/card";
    //生成红包
    public static final String PUBLISH_PACKET=URL+"/red/createred";
    //支付
    public static final String START_PAY=URL+"/red/redPacketPay";
    //我的钱包
    public static final String GET_MY_WALLET=URL+"/my/wallet";
    //钱包详情
    public static final String GET_MY_WALLET_DETAIL=URL+"/my/walletdetail";
    //添加银行卡
    public static final String ADD_BANK_CARD=URL+"/my/addbankcard";
    //银行卡列表
    public static final String GET_BANK_CARD_LIST = URL+"/my/banklist";
    //我的银行卡
    public static final String GET_USER_BANK_CARDS=URL+"/my/bankcardlist";
    //提现
    public static final String GET_USER_MONEY_TO_BANK=URL+"/my/withdraw";
    //是否拥有领地
    public static final String IS_LAND = URL+"/manor/isMine";
    /**
     * The user's own manor, under the /manor path shared by the territory endpoints around it.
     */
    public static final String MY_MANOR = URL+"/manor/myManor";
    /**
     * Current manor information. Like its neighbours, it is URL plus a /manor path.
     */
    public static final String GET_LAND_INFO= URL+"/manor/currentManorInfo";
    /**
     * 出售领地
     */
    public static final String LAND_SALE = URL+"/manor/modifyManor";
    /**
     * 修改领地背景图
     */
    public static final String MODIFY_LAND_BG = URL+"/manor/modifyManorCover";
    /**
     * 全部领地
     */
    public static final String MANOR_LIST = URL+"/manor/manorList";
    /**
     * The list of the user's own manors, alongside MANOR_LIST, which the comment above marks as
     * all manors.
     */
    public static final String MY_MANOR_LIST = URL+"/manor/myManorList";
    /**
     * 领地线上购买第一步
     */
    public static final String BECOME_MANOR_FIRST = URL+"/manor/becomeManor";
    /**
     * 领地线上购买第二步支付接口
     */
    public static final String BECOME_MANOR_SECOND = URL+"/manor/pay";

    /**
     * 购买Vip
     */
    public static final String BUY_VIP =   URL+"/user/vipRecharge";
    /**
     * vip列表
     */
    public static final String GET_VIP_LIST =   URL+"/user/vipRechargeList";
    /**
     * 客服
     */
    public static final String CUSTOMER_SERVICE = URL+"/index/customerService";

    /**
     * 黑名单列表
     */
    public static final String GET_BLACK_LIST = URL + "/user/blacklist";
    /**
     * 设置黑名单
     */
    public static final String SET_BLACK_LIST = URL + "/user/setBlacklist";

    //每个名片的领取明细
    public static final String BUSINESS_DETAIL_LIST = URL+ "/city_business_circle/businessDetailCommission" ;
}
