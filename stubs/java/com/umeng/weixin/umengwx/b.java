// Stand-in for Umeng share's WeChat response type (obfuscated name b), handed to WXCallbackActivity.a.
package com.umeng.weixin.umengwx;

public class b {
}
