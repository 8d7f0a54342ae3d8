// Replacement server (a stand-in for the app's backend): accounts, profiles, follows, blacklist, posts, wallet, bank cards, VIP, upload.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Api;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;
import stubserver.Store.*;

import static stubserver.Store.o;
import static stubserver.Store.m;

/**
 * Registers the account, follow, blacklist, post, wallet, bank card, VIP and upload routes into
 * the shared path-to-Api map. Each handler reads its parameters through Req, changes the shared
 * Store, and returns the JSON data or null, with q.msg as the reply message. Bad input is refused
 * by throwing a Refusal that carries a status and a message. user builds the full profile and adds
 * the token, IM token, mobile, age group and tags only when the viewer is that same user; brief
 * gives the short form. Lists such as follows, posts and ledger rows come out newest first, and
 * page cuts them by page and pagesize. Every login route issues a new token before answering.
 */
class AccountApi {

    /** The user object (UserInfoBean); token and IM token only for the user himself. */
    static JSONObject user(Store s, User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        User ref = s.users.get(u.referrerId);
        Card card = cardOf(s, u.id);
        int followTotal = 0, fansTotal = 0;
        for (Follow f : s.follows) { if (f.from == u.id) followTotal++; if (f.to == u.id) fansTotal++; }
        JSONArray visitors = new JSONArray();
        for (Integer v : u.visitors) { User x = s.users.get(v); if (x != null) visitors.add(o("user_id", x.id, "avatar", x.avatar)); }
        JSONObject j = o("uid", u.id, "id", u.id, "user_id", u.id, "nickname", u.nickname, "avatar", u.avatar, "bio", u.bio,
                "gender", u.gender, "birthday", u.birthday, "city", u.city, "referrer_mobile", ref == null ? "" : ref.mobile,
                "qrcode", Store.BASE + "/qrcode/" + u.id + ".png", "is_vip", u.isVip() ? 1 : 0,
                "vip_exptime", u.vipUntil == 0 ? "" : Store.day(u.vipUntil), "businessId", card == null ? "" : String.valueOf(card.id),
                "is_partner", u.partnerAreas.isEmpty() ? 0 : 1, "im_accid", u.imAccid,
                "service_im_accid", s.config("service_im_accid", ""), "visitor_total", u.visitors.size(),
                "follow_total", followTotal, "fans_total", fansTotal, "is_follow", viewer != null && s.follows(viewer.id, u.id) ? 1 : 0,
                "visitor_list", visitors, "lucky_value", u.lucky);
        if (self) {
            j.put("token", u.token);
            j.put("im_token", u.imToken);
            j.put("mobile", u.mobile);
            j.put("age_group", u.ageGroup);
            j.put("tags", u.tags);
        }
        return j;
    }

    static JSONObject brief(User u) {
        return o("id", u.id, "user_id", u.id, "nickname", u.nickname, "username", u.nickname, "avatar", u.avatar, "bio", u.bio,
                "gender", u.gender, "is_vip", u.isVip() ? 1 : 0);
    }

    static Card cardOf(Store s, int userId) { for (Card c : s.cards.values()) if (c.userId == userId) return c; return null; }

    static <T> List<T> page(List<T> all, Req q, int defSize) {
        int page = Math.max(1, q.num("page", 1)), size = Math.max(1, q.num("pagesize", defSize));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static void password(String pwd, String again) {
        if (pwd.length() < 6) throw new Refusal(400, "密码长度最少6位");
        if (pwd.length() > 12) throw new Refusal(400, "密码长度最大12位");
        if (!pwd.equals(again)) throw new Refusal(400, "两次输入密码不一致");
    }

    static void mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号码");
    }

    static JSONObject login(Store s, User u, Req q) {
        s.issueToken(u);
        q.msg = "登录成功";
        return user(s, u, u);
    }

    static void register(Map<String, Api> a) {
        a.put("/sms/send", q -> {
            String mobile = q.need("mobile", "手机号码");
            mobile(mobile);
            q.s.issueCode(mobile, q.str("event"));
            q.msg = "发送成功";
            return null;
        });
        a.put("/user/mobileregister", q -> {
            String mobile = q.need("mobile", "手机号码");
            mobile(mobile);
            String captcha = q.need("captcha", "验证码"), pwd = q.need("password", "密码");
            password(pwd, q.str("againpassword"));
            if (q.s.userByMobile(mobile) != null) throw new Refusal(409, "该手机号已注册");
            q.s.checkCode(mobile, captcha);
            User u = q.s.newUser(mobile, pwd);
            q.s.issueToken(u);
            q.msg = "注册成功";
            return o("userinfo", user(q.s, u, u));
        });
        a.put("/user/mobilelogin", q -> {
            String mobile = q.need("mobile", "手机号码"), captcha = q.need("captcha", "验证码");
            User u = q.s.userByMobile(mobile);
            if (u == null) throw new Refusal(404, "该手机号未注册");
            q.s.checkCode(mobile, captcha);
            return login(q.s, u, q);
        });
        a.put("/user/loginV2", q -> {
            if ("2".equals(q.str("type"))) {
                // No WeChat service here: the OAuth code itself stands for the WeChat identity.
                String wx = q.need("code", "微信授权码");
                for (User u : q.s.users.values()) if (wx.equals(u.wechatId)) return login(q.s, u, q);
                String temp = q.s.hex(16);
                q.s.wechatTemp.put(temp, wx);
                throw new Refusal(1002, "该微信尚未绑定手机号，请先绑定").withData(o("temporaryToken", temp));
            }
            String account = q.need("account", "手机号码"), pwd = q.need("password", "密码");
            User u = q.s.userByMobile(account);
            if (u == null || !u.password.equals(pwd)) throw new Refusal(403, "账号或密码错误");
            return login(q.s, u, q);
        });
        a.put("/user/wechatBindMobile", q -> {
            String wx = q.s.wechatTemp.get(q.str("temporaryToken"));
            if (wx == null) throw new Refusal(401, "微信授权已失效，请重新授权");
            String mobile = q.need("account", "手机号码"), captcha = q.need("captcha", "验证码"), pwd = q.need("password", "密码");
            mobile(mobile);
            User u = q.s.userByMobile(mobile);
            if (u != null && !u.password.equals(pwd)) throw new Refusal(403, "密码错误");
            if (u == null) password(pwd, pwd);
            q.s.checkCode(mobile, captcha);
            if (u == null) u = q.s.newUser(mobile, pwd);
            u.wechatId = wx;
            q.s.wechatTemp.remove(q.str("temporaryToken"));
            return login(q.s, u, q);
        });
        a.put("/user/resetpwd", q -> {
            String mobile = q.need("mobile", "手机号码"), captcha = q.need("captcha", "验证码"), pwd = q.need("newpassword", "新密码");
            password(pwd, q.str("againpassword"));
            User u = q.s.userByMobile(mobile);
            if (u == null) throw new Refusal(404, "该手机号未注册");
            q.s.checkCode(mobile, captcha);
            u.password = pwd;
            q.msg = "密码重置成功";
            return null;
        });
        a.put("/user/gettaglist", q -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < q.s.tags.size(); i++) list.add(o("id", i + 1, "name", q.s.tags.get(i)));
            return list;
        });
        a.put("/user/edit", q -> {
            User u = q.user();
            if (!q.str("nickname").isEmpty()) u.nickname = q.str("nickname");
            if (!q.str("gender").isEmpty()) u.gender = q.str("gender");
            if (!q.str("age_group").isEmpty()) u.ageGroup = q.str("age_group");
            if (!q.str("tags").isEmpty()) u.tags = q.str("tags");
            q.msg = "保存成功";
            return null;
        });
        a.put("/user/profile", q -> {
            User u = q.user();
            if (q.p.containsKey("nickname")) q.need("nickname", "昵称");
            if (q.p.containsKey("referrerMobile")) {
                User r = q.s.userByMobile(q.str("referrerMobile"));
                if (r == null) throw new Refusal(404, "推荐人不存在");
                if (r.id == u.id) throw new Refusal(400, "不能填写自己为推荐人");
                if (u.referrerId != 0 && u.referrerId != r.id) throw new Refusal(409, "推荐人已填写，不能修改");
                if (u.referrerId == 0) {
                    u.referrerId = r.id;
                    Invite in = new Invite(); in.id = q.s.nextId(); in.inviterId = r.id; in.inviteeId = u.id; in.time = System.currentTimeMillis();
                    q.s.invites.add(in);
                }
            }
            if (q.p.containsKey("nickname")) u.nickname = q.need("nickname", "昵称");
            if (q.p.containsKey("avatar")) u.avatar = q.str("avatar");
            if (q.p.containsKey("bio")) u.bio = q.str("bio");
            if (q.p.containsKey("gender")) u.gender = q.str("gender");
            if (q.p.containsKey("birthday")) u.birthday = q.str("birthday");
            if (q.p.containsKey("city")) u.city = q.str("city");
            q.msg = "修改成功";
            return null;
        });
        a.put("/my/personal", q -> {
            User me = q.user();
            User u = q.str("id").isEmpty() ? me : q.other("id");
            if (u.id != me.id) { u.visitors.remove((Integer) me.id); u.visitors.add(0, me.id); }
            return o("user", user(q.s, u, me));
        });
        a.put("/my/getuser", q -> { User me = q.user(); return user(q.s, me, me); });
        a.put("/my/get_userid", q -> {
            q.user();
            for (User u : q.s.users.values()) if (u.imAccid.equals(q.str("im_accid"))) return o("user_id", u.id, "uid", u.id);
            throw new Refusal(404, "用户不存在");
        });
        a.put("/my/qrcode", q -> o("img_url", Store.BASE + "/qrcode/" + q.user().id + ".png"));
        a.put("/my/follow", q -> {
            User me = q.user(), u = q.other("id");
            if (u.id == me.id) throw new Refusal(400, "不能关注自己");
            for (Iterator<Follow> it = q.s.follows.iterator(); it.hasNext(); ) {
                Follow f = it.next();
                if (f.from == me.id && f.to == u.id) { it.remove(); q.msg = "取消关注成功"; return o("is_follow", 0); }
            }
            Follow f = new Follow(); f.id = q.s.nextId(); f.from = me.id; f.to = u.id; f.time = System.currentTimeMillis();
            q.s.follows.add(f);
            q.msg = "关注成功";
            return o("is_follow", 1);
        });
        a.put("/my/followlist", q -> {
            User me = q.user();
            boolean fans = "1".equals(q.str("type"));
            JSONArray list = new JSONArray();
            int followTotal = 0, fansTotal = 0;
            List<Follow> all = new ArrayList<>(q.s.follows);
            Collections.reverse(all);
            for (Follow f : all) {
                if (f.from == me.id) followTotal++;
                if (f.to == me.id) fansTotal++;
                if (fans ? f.to != me.id : f.from != me.id) continue;
                User other = q.s.users.get(fans ? f.from : f.to);
                list.add(o("id", f.id, "user_id", f.from, "follow_id", f.to, "createtime", Store.fmt(f.time),
                        "is_follow", q.s.follows(me.id, other.id) ? 1 : 0, "user", brief(other)));
            }
            return o("follow_total", followTotal, "fans_total", fansTotal, "list", list);
        });
        a.put("/user/setBlacklist", q -> {
            User me = q.user(), u = q.other("blockUserId");
            if (u.id == me.id) throw new Refusal(400, "不能拉黑自己");
            for (Iterator<Block> it = q.s.blocks.iterator(); it.hasNext(); ) {
                Block b = it.next();
                if (b.from == me.id && b.to == u.id) { it.remove(); q.msg = "已取消拉黑"; return null; }
            }
            Block b = new Block(); b.id = q.s.nextId(); b.from = me.id; b.to = u.id; b.time = System.currentTimeMillis();
            q.s.blocks.add(b);
            q.msg = "拉黑成功";
            return null;
        });
        a.put("/user/blacklist", q -> {
            User me = q.user();
            JSONArray list = new JSONArray();
            for (Block b : q.s.blocks) if (b.from == me.id) list.add(o("id", b.id, "block_user_id", b.to, "user", brief(q.s.users.get(b.to))));
            return list;
        });
        a.put("/user/isInBlackList", q -> {
            User me = q.user(), u = q.other("uid");
            return o("is_enable_chat", q.s.blocked(me.id, u.id) || q.s.blocked(u.id, me.id) ? "0" : "1");
        });
        a.put("/user/report", q -> {
            User me = q.user(), u = q.other("reportId");
            Report r = new Report(); r.id = q.s.nextId(); r.from = me.id; r.target = u.id; r.type = q.str("type");
            r.reportType = q.need("reportType", "举报类型"); r.time = System.currentTimeMillis();
            q.s.reports.add(r);
            q.msg = "举报成功，我们会尽快处理";
            return null;
        });

        // ---- posts ----
        a.put("/my/release", q -> {
            User me = q.user();
            Post p = new Post(); p.id = q.s.nextId(); p.userId = me.id; p.content = q.need("content", "发布内容");
            p.images = urls(q); p.linkName = q.str("link_name"); p.linkUrl = q.str("link_url"); p.time = System.currentTimeMillis();
            q.s.posts.put(p.id, p);
            q.msg = "发布成功";
            return null;
        });
        a.put("/my/dynamiclist", q -> {
            User me = q.user();
            User u = q.str("id").isEmpty() ? me : q.other("id");
            JSONArray list = new JSONArray();
            List<Post> all = new ArrayList<>(q.s.posts.values());
            Collections.reverse(all);
            for (Post p : all) if (p.userId == u.id)
                list.add(o("id", p.id, "user_id", p.userId, "content", p.content, "createtime", Store.secs(p.time), "images", p.images,
                        "link_name", p.linkName, "link_url", p.linkUrl, "likes", p.likes.size(), "comments", RedApi.commentCount(q.s, 1, p.id),
                        "read_volume", p.readVolume));
            return o("list", list);
        });
        a.put("/my/dynamicDetail", q -> {
            User me = q.user();
            Post p = q.s.posts.get(q.num("id", -1));
            if (p == null) throw new Refusal(404, "动态不存在");
            User author = q.s.users.get(p.userId);
            p.readVolume++;
            if (me.id != author.id) { p.visitors.remove((Integer) me.id); p.visitors.add(0, me.id); }
            JSONArray visitors = new JSONArray();
            for (Integer v : p.visitors) visitors.add(o("user_id", v, "avatar", q.s.users.get(v).avatar));
            return o("id", p.id, "user_id", author.id, "username", author.nickname, "avatar", author.avatar, "im_accid", author.imAccid,
                    "content", p.content, "images", p.images, "link_name", p.linkName, "link_url", p.linkUrl, "createtime", Store.secs(p.time),
                    "likes", p.likes.size(), "is_like", p.likes.containsKey(me.id) ? 1 : 0, "is_follow", q.s.follows(me.id, author.id) ? 1 : 0,
                    "read_volume", p.readVolume, "visitor_list", visitors);
        });
        a.put("/my/getlikes", q -> {
            User me = q.user();
            List<Object[]> items = new ArrayList<>(); // {time, owner, content, images}
            for (Packet p : q.s.packets.values()) if (p.likes.containsKey(me.id)) items.add(new Object[]{p.likes.get(me.id), p.ownerId, p.content, p.images});
            for (Post p : q.s.posts.values()) if (p.likes.containsKey(me.id)) items.add(new Object[]{p.likes.get(me.id), p.userId, p.content, p.images});
            for (Card c : q.s.cards.values()) if (c.likes.containsKey(me.id)) items.add(new Object[]{c.likes.get(me.id), c.userId, c.title, c.images});
            items.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
            JSONArray list = new JSONArray();
            for (Object[] it : items) {
                User u = q.s.users.get((Integer) it[1]);
                list.add(o("create_date", Store.fmt((Long) it[0]),
                        "user", o("id", u.id, "avatar", u.avatar.isEmpty() ? "" : Store.path(u.avatar), "nickname", u.nickname, "bio", u.bio),
                        "info", o("content", it[2], "image_list", it[3])));
            }
            return o("list", list);
        });

        // ---- wallet, bank cards, withdrawals ----
        a.put("/my/wallet", q -> {
            User me = q.user();
            return o("nickname", me.nickname, "money", m(me.money), "total", m(me.total), "coin", m(me.coin));
        });
        a.put("/my/walletdetail", q -> {
            User me = q.user();
            boolean coin = "1".equals(q.str("type"));
            List<Ledger> rows = new ArrayList<>();
            for (int i = q.s.ledger.size() - 1; i >= 0; i--) { Ledger l = q.s.ledger.get(i); if (l.userId == me.id && l.coin == coin) rows.add(l); }
            JSONArray list = new JSONArray();
            for (Ledger l : page(rows, q, 20))
                list.add(o("id", l.id, "amount", (l.amount.signum() >= 0 ? "+" : "") + m(l.amount), "desc", l.desc, "createtime", Store.secs(l.time)));
            return o("list", list);
        });
        a.put("/my/banklist", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (int i = 0; i < q.s.bankNames.size(); i++) list.add(o("id", i + 1, "bankname", q.s.bankNames.get(i)));
            return o("list", list);
        });
        a.put("/my/bankcardlist", q -> {
            User me = q.user();
            JSONArray list = new JSONArray();
            for (Bank b : q.s.banks) if (b.userId == me.id)
                list.add(o("id", b.id, "bankname", b.bankname, "account_number", b.accountNumber, "realname", b.realname, "is_default", b.isDefault ? 1 : 0));
            return o("list", list);
        });
        a.put("/my/addbankcard", q -> {
            User me = q.user();
            Bank b = new Bank(); b.id = q.s.nextId(); b.userId = me.id; b.realname = q.need("realname", "持卡人姓名");
            b.accountNumber = q.need("account_number", "卡号"); b.bankname = q.need("bankname", "开户行");
            if (!b.accountNumber.matches("\\d{12,19}")) throw new Refusal(400, "银行卡号格式不正确");
            boolean any = false;
            for (Bank x : q.s.banks) if (x.userId == me.id) { any = true; if (x.accountNumber.equals(b.accountNumber)) throw new Refusal(409, "该银行卡已添加"); }
            b.isDefault = !any;
            q.s.banks.add(b);
            q.msg = "添加成功";
            return null;
        });
        a.put("/my/withdraw", q -> {
            User me = q.user();
            Bank card = null;
            for (Bank b : q.s.banks) if (b.userId == me.id && String.valueOf(b.id).equals(q.str("id"))) card = b;
            if (card == null) throw new Refusal(404, "请选择提现银行卡");
            BigDecimal amount = q.money("amount");
            if (amount.compareTo(BigDecimal.ONE) < 0) throw new Refusal(400, "提现最小额度是1元");
            q.s.debit(me, amount, "提现到" + card.bankname);
            Withdrawal w = new Withdrawal(); w.id = q.s.nextId(); w.userId = me.id; w.bankId = card.id; w.amount = amount; w.time = System.currentTimeMillis();
            q.s.withdrawals.add(w);
            q.msg = "提交成功";
            return null;
        });

        // ---- VIP ----
        a.put("/user/vipRechargeList", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (Plan p : q.s.plans.values()) list.add(o("id", p.id, "content", p.content, "price", m(p.price), "days", p.days));
            return list;
        });
        a.put("/user/vipRecharge", q -> {
            User me = q.user();
            Plan plan = q.s.plans.get(q.num("rechargeId", -1));
            if (plan == null) throw new Refusal(404, "请选择VIP套餐");
            String type = q.str("type");
            if ("1".equals(type)) {
                q.s.debit(me, plan.price, "购买VIP:" + plan.content);
                q.s.activateVip(plan, me);
                q.msg = "VIP开通成功";
                return o("type", "1", "result", "");
            }
            if (!"2".equals(type) && !"3".equals(type)) throw new Refusal(400, "请选择支付方式");
            return q.s.payAnswer(q.s.newOrder("vip", plan.id, me, plan.price, type));
        });

        // ---- upload (multipart part "file") ----
        a.put("/common/upload", q -> {
            q.user();
            byte[] data = q.files.get("file");
            if (data == null || data.length == 0) throw new Refusal(400, "请选择上传的文件");
            String fn = q.fileNames.get("file"), ext = "jpg";
            if (fn != null && fn.lastIndexOf('.') > 0) ext = fn.substring(fn.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
            String name = q.s.nextId() + "-" + q.s.hex(4) + "." + (ext.isEmpty() ? "jpg" : ext);
            q.s.files.put(name, data);
            q.msg = "上传成功";
            return o("url", Store.BASE + "/uploads/" + name);
        });
    }

    static List<String> urls(Req q) {
        try { return Store.urls(q.str("images")); } catch (RuntimeException e) { throw new Refusal(400, "图片格式不正确"); }
    }
}
