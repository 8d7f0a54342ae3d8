// Replacement server (a stand-in for the app's backend): red packets, grabs, comments, likes, feeds, invites, messages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Api;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;
import stubserver.Store.*;

import static stubserver.AccountApi.brief;
import static stubserver.AccountApi.page;
import static stubserver.Store.m;
import static stubserver.Store.o;

class RedApi {

    static int commentCount(Store s, int type, int aid) {
        int n = 0;
        for (Comment c : s.comments.values()) if (c.type == type && c.aid == aid) n++;
        return n;
    }

    static Land landOf(Store s, Packet p) {
        Land l = s.landAt(p.location);
        return l != null ? l : s.landByName(p.areaInfo);
    }

    /** receive_auth as 1 fans, 2 male, 3 female (the app shifts it by one when range is 1). */
    static int auth(Packet p) { return p.range == 1 && p.receiveAuth > 0 ? p.receiveAuth - 1 : p.receiveAuth; }

    static String authRefusal(Store s, Packet p, User u) {
        switch (auth(p)) {
            case 1: return s.follows(u.id, p.ownerId) || u.id == p.ownerId ? null : "该红包仅限发布者的粉丝领取";
            case 2: return "1".equals(u.gender) ? null : "该红包仅限男生领取";
            case 3: return "2".equals(u.gender) ? null : "该红包仅限女生领取";
            default: return null;
        }
    }

    static boolean inRange(Store s, Packet p, String location) {
        if (p.range == 4) return true;
        double[] here = Store.point(location), at = Store.point(p.location);
        if (here == null) return false;
        if (p.range == 1) return at != null && Store.km(here, at) <= 1.0;
        Land mine = s.landAt(location), its = landOf(s, p);
        if (mine == null || its == null) return false;
        return p.range == 2 ? mine.id == its.id : mine.city.equals(its.city);
    }

    static JSONObject detail(Store s, Packet p, User me) {
        User owner = s.users.get(p.ownerId);
        List<String> images = p.images.isEmpty() ? Collections.singletonList("") : p.images;
        return o("id", p.id, "user_id", owner.id, "nickname", owner.nickname, "avatar", owner.avatar, "content", p.content,
                "likes", p.likes.size(), "is_like", p.likes.containsKey(me.id) ? 1 : 0, "image_list", images,
                "link_name", p.linkName, "link_url", p.linkUrl, "user", brief(owner), "type", p.type,
                "total_money", m(p.total), "numbers", p.numbers, "left_numbers", p.left, "location", p.location,
                "area_info", p.areaInfo, "range", p.range, "receive_auth", p.receiveAuth,
                "createtime", Store.secs(p.created), "create_date", Store.fmt(p.created));
    }

    static JSONObject hot(Store s, int id, User author, long time, String content, List<String> images) {
        return o("id", id, "user_id", author.id, "create_date", Store.fmt(time), "content", content,
                "images", images.isEmpty() ? "" : images.get(0), "user", brief(author));
    }

    static JSONObject comment(Store s, Comment c, User me) {
        return o("id", c.id, "pid", c.pid, "user_id", c.userId, "user", brief(s.users.get(c.userId)), "content", c.content,
                "createtime", Store.fmt(c.time), "likes", c.likes.size(), "is_like", c.likes.containsKey(me.id) ? 1 : 0);
    }

    static Packet livePacket(Req q, String key) {
        Packet p = q.s.packets.get(q.num(key, -1));
        if (p == null || !p.paid) throw new Refusal(404, "红包不存在");
        return p;
    }

    /** A grabbed packet as the record lists show it: id is the packet id (as in releaselist), grab_id the grab. */
    static JSONObject grabRow(Store s, Grab g) {
        Packet p = s.packets.get(g.packetId);
        User owner = s.users.get(p.ownerId);
        return o("id", p.id, "red_id", p.id, "grab_id", g.id, "user_id", owner.id, "nickname", owner.nickname, "avatar", owner.avatar, "content", p.content,
                "image", p.images.isEmpty() ? "" : p.images.get(0), "money", m(g.amount), "createtime", Store.secs(g.time), "create_date", Store.fmt(g.time));
    }

    static void register(Map<String, Api> a) {
        a.put("/red/redlist", q -> {
            User me = q.user();
            String loc = q.need("location", "当前位置");
            if (Store.point(loc) == null) throw new Refusal(400, "位置格式不正确");
            me.location = loc;
            JSONArray reds = new JSONArray();
            for (Packet p : q.s.packets.values()) {
                if (!p.paid || p.left == 0 || q.s.grabOf(me.id, p.id) != null || Store.point(p.location) == null) continue;
                if (!inRange(q.s, p, loc) || authRefusal(q.s, p, me) != null) continue;
                User owner = q.s.users.get(p.ownerId);
                reds.add(o("id", p.id, "user_id", owner.id, "nickname", owner.nickname, "avatar", owner.avatar, "content", p.content,
                        "location", p.location, "range", p.range, "receive_auth", p.receiveAuth));
            }
            JSONArray people = new JSONArray();
            double[] here = Store.point(loc);
            for (User u : q.s.users.values()) {
                double[] at = Store.point(u.location);
                if (u.id == me.id || at == null || Store.km(here, at) > Double.parseDouble(q.s.config("map_user_km", "5"))) continue;
                people.add(o("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "location", u.location));
            }
            Land land = q.s.landAt(loc);
            JSONObject manor = land == null ? o("area_id", "", "user_id", "", "nickname", "", "avatar", "", "district", "")
                    : LandApi.manor(q.s, land);
            return o("red_list", reds, "user_list", people, "manor", manor, "lucky_value", me.lucky,
                    "numbers", Math.max(0, q.s.dailyLimit() - q.s.grabsToday(me.id)));
        });
        a.put("/red/card", q -> {
            q.user();
            User u = q.other("id");
            Packet latest = null;
            for (Packet p : q.s.packets.values()) if (p.ownerId == u.id && p.paid) latest = p;
            JSONObject j = brief(u);
            j.put("location", u.location);
            j.put("lucky_value", u.lucky);
            if (latest != null) j.put("dynamic", o("id", latest.id, "content", latest.content, "image", latest.images.isEmpty() ? "" : latest.images.get(0)));
            Card c = AccountApi.cardOf(q.s, u.id);
            if (c != null) { j.put("businessId", c.id); j.put("title", c.title); j.put("images", c.images); j.put("address", c.address); j.put("mobile", c.mobile); }
            return j;
        });
        a.put("/red/detail", q -> {
            User me = q.user();
            Packet p = livePacket(q, "id");
            Grab g = q.s.grabOf(me.id, p.id);
            String status;
            if (g != null) status = "3";
            else if (p.left == 0) status = "0";
            else {
                String no = authRefusal(q.s, p, me);
                if (no != null) throw new Refusal(403, no);
                if (!inRange(q.s, p, me.location)) throw new Refusal(403, "您不在该红包的领取范围内");
                if (q.s.grabsToday(me.id) >= q.s.dailyLimit()) status = "2";
                else {
                    BigDecimal amount = q.s.split(p);
                    p.remaining = p.remaining.subtract(amount);
                    p.left--;
                    g = new Grab(); g.id = q.s.nextId(); g.packetId = p.id; g.userId = me.id; g.amount = amount; g.time = System.currentTimeMillis();
                    q.s.grabs.add(g);
                    q.s.credit(me, amount, "领取红包", true);
                    q.s.lucky(me, -1);
                    status = "1";
                }
            }
            return o("detail", detail(q.s, p, me), "rob_money", g == null ? "0.00" : m(g.amount), "status", status);
        });
        a.put("/red/index", q -> {
            User me = q.user();
            Packet p = livePacket(q, "id");
            Grab g = q.s.grabOf(me.id, p.id);
            return o("detail", detail(q.s, p, me), "rob_money", g == null ? "0.00" : m(g.amount));
        });
        a.put("/redrecord/recordlist", q -> {
            q.user();
            Packet p = livePacket(q, "id");
            JSONArray list = new JSONArray();
            for (int i = q.s.grabs.size() - 1; i >= 0; i--) {
                Grab g = q.s.grabs.get(i);
                if (g.packetId != p.id) continue;
                list.add(o("id", g.id, "user_id", g.userId, "user", brief(q.s.users.get(g.userId)), "money", m(g.amount),
                        "createtime", Store.secs(g.time), "create_date", Store.fmt(g.time)));
            }
            return o("total", list.size(), "list", list);
        });
        a.put("/red/vote", q -> {
            User me = q.user();
            int id = q.num("id", -1);
            Map<Integer, Long> likes;
            String type = q.str("type");
            if ("1".equals(type)) { Comment c = q.s.comments.get(id); if (c == null) throw new Refusal(404, "评论不存在"); likes = c.likes; }
            else if ("2".equals(type)) { Post p = q.s.posts.get(id); if (p == null) throw new Refusal(404, "动态不存在"); likes = p.likes; }
            else {
                Packet p = q.s.packets.get(id); Card c = q.s.cards.get(id);
                if (p != null && p.paid) likes = p.likes; else if (c != null) likes = c.likes; else throw new Refusal(404, "内容不存在");
            }
            if (likes.remove(me.id) != null) { q.msg = "取消点赞成功"; return o("is_like", 0, "likes", likes.size()); }
            likes.put(me.id, System.currentTimeMillis());
            q.msg = "点赞成功";
            return o("is_like", 1, "likes", likes.size());
        });
        a.put("/red/commentlist", q -> {
            User me = q.user();
            int type = "1".equals(q.str("type")) ? 1 : 0, aid = q.num("id", -1);
            JSONArray list = new JSONArray();
            List<Comment> all = new ArrayList<>(q.s.comments.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Comment c = all.get(i);
                if (c.type != type || c.aid != aid || c.pid != 0) continue;
                // every reply below this comment, oldest first
                Set<Integer> thread = new LinkedHashSet<>(Collections.singleton(c.id));
                JSONArray replies = new JSONArray();
                for (Comment r : all) if (r.pid != 0 && thread.contains(r.pid)) { thread.add(r.id); replies.add(comment(q.s, r, me)); }
                JSONObject j = comment(q.s, c, me);
                j.put("comment_list", replies);
                list.add(j);
            }
            return o("list", list);
        });
        a.put("/red/commentsave", q -> {
            User me = q.user();
            int type = "1".equals(q.str("type")) ? 1 : 0, aid = q.num("aid", -1);
            String content = q.need("content", "评论内容");
            Packet packet = null;
            if (type == 1) { if (q.s.posts.get(aid) == null) throw new Refusal(404, "动态不存在"); }
            else {
                packet = q.s.packets.get(aid);
                if ((packet == null || !packet.paid) && q.s.cards.get(aid) == null) throw new Refusal(404, "内容不存在");
            }
            int pid = q.num("pid", 0);
            if (pid != 0) {
                Comment parent = q.s.comments.get(pid);
                if (parent == null || parent.type != type || parent.aid != aid) throw new Refusal(404, "回复的评论不存在");
            }
            Comment c = new Comment(); c.id = q.s.nextId(); c.type = type; c.aid = aid; c.pid = pid; c.userId = me.id; c.content = content;
            c.time = System.currentTimeMillis(); c.read = packet == null || packet.ownerId == me.id;
            q.s.comments.put(c.id, c);
            q.msg = "评论成功";
            return o("id", c.id);
        });
        a.put("/red/share_info", q -> {
            User me = q.user();
            if ("1".equals(q.str("type"))) {
                Packet p = livePacket(q, "red_id");
                User owner = q.s.users.get(p.ownerId);
                return o("url", Store.BASE + "/share/red/" + p.id + "?u=" + me.id, "title", owner.nickname + "的红包",
                        "content", p.content, "icon", p.images.isEmpty() ? owner.avatar : p.images.get(0));
            }
            return o("url", Store.BASE + "/share/invite/" + me.id, "title", me.nickname + "邀请你一起抢红包",
                    "content", q.s.config("invite_text", "注册时填写我的手机号" + me.mobile + "作为推荐人"), "icon", me.avatar);
        });
        a.put("/red_share_log/share", q -> {
            User me = q.user();
            q.s.shares.add(me.id);
            q.s.lucky(me, 10);
            q.s.bonus(q.s.landAt(me.location), "share", BigDecimal.ZERO);
            q.msg = "分享成功，幸运值+10";
            return null;
        });
        a.put("/red/article_url", q -> {
            q.user();
            JSONObject j = new JSONObject(true);
            for (String k : q.s.articles.keySet()) j.put(k, Store.BASE + "/article/" + k);
            return j;
        });
        a.put("/red/image_list", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (String b : q.s.banners) list.add(o("image", b));
            return o("list", list);
        });
        a.put("/red/circlered", q -> {
            User me = q.user();
            List<Packet> all = new ArrayList<>();
            for (Packet p : q.s.packets.values()) if (p.paid) all.add(p);
            all.sort((x, y) -> {
                int hx = x.likes.size() + (x.numbers - x.left) + commentCount(q.s, 0, x.id), hy = y.likes.size() + (y.numbers - y.left) + commentCount(q.s, 0, y.id);
                return hx != hy ? hy - hx : Long.compare(y.created, x.created);
            });
            JSONArray list = new JSONArray();
            for (Packet p : page(all, q, 10)) list.add(hot(q.s, p.id, q.s.users.get(p.ownerId), p.created, p.content, p.images));
            return o("list", list);
        });
        a.put("/red/circleatten", q -> {
            User me = q.user();
            JSONArray list = new JSONArray();
            List<Post> all = new ArrayList<>(q.s.posts.values());
            Collections.reverse(all);
            all.removeIf(p -> !q.s.follows(me.id, p.userId));
            for (Post p : page(all, q, 10)) list.add(hot(q.s, p.id, q.s.users.get(p.userId), p.time, p.content, p.images));
            return o("list", list);
        });
        a.put("/red/nearby", q -> {
            User me = q.user();
            double[] here = Store.point(me.location);
            List<Object[]> near = new ArrayList<>();
            if (here != null) for (User u : q.s.users.values()) {
                double[] at = Store.point(u.location);
                if (u.id != me.id && at != null) near.add(new Object[]{Store.km(here, at), u});
            }
            near.sort((x, y) -> Double.compare((Double) x[0], (Double) y[0]));
            JSONArray list = new JSONArray();
            for (Object[] n : page(near, q, 10)) {
                JSONObject j = brief((User) n[1]);
                j.put("distance", Store.distanceText((Double) n[0]));
                list.add(j);
            }
            return o("list", list);
        });
        a.put("/red/inviteinfo", q -> {
            User me = q.user();
            int n = 0;
            for (Invite in : q.s.invites) if (in.inviterId == me.id) n++;
            return o("count", n);
        });
        a.put("/red/invitelist", q -> {
            User me = q.user();
            List<Invite> mine = new ArrayList<>();
            for (int i = q.s.invites.size() - 1; i >= 0; i--) if (q.s.invites.get(i).inviterId == me.id) mine.add(q.s.invites.get(i));
            JSONArray list = new JSONArray();
            for (Invite in : page(mine, q, 10)) {
                User u = q.s.users.get(in.inviteeId);
                list.add(o("id", in.id, "inviter_id", me.id, "inviter_name", me.nickname, "be_inviter_id", u.id, "be_inviter_name", u.nickname,
                        "createtime", Store.secs(in.time), "create_date", Store.fmt(in.time), "user", brief(u)));
            }
            return o("list", list);
        });
        a.put("/red/getarea", q -> {
            q.user();
            int deep = q.num("deep", 1);
            String parent = q.str("area_parent_id");
            Set<String> seen = new LinkedHashSet<>();
            JSONArray list = new JSONArray();
            for (Land l : q.s.lands.values()) {
                if (deep == 1 && seen.add(l.province)) list.add(o("id", l.province, "name", l.province));
                if (deep == 2 && (parent.isEmpty() || parent.equals(l.province)) && seen.add(l.city)) list.add(o("id", l.city, "name", l.city, "pid", l.province));
                if (deep == 3 && (parent.isEmpty() || parent.equals(l.city))) list.add(o("id", l.id, "name", l.district, "pid", l.city));
            }
            return o("area_list", list);
        });
        a.put("/red/categorylist", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (int i = 0; i < q.s.categories.size(); i++) list.add(o("id", i + 1, "name", q.s.categories.get(i)));
            return o("list", list);
        });
        a.put("/red/createred", q -> {
            User me = q.user();
            Packet p = new Packet();
            p.content = q.need("content", "红包内容");
            p.location = q.need("location", "红包位置");
            if (Store.point(p.location) == null) throw new Refusal(400, "红包位置不正确");
            p.total = q.money("total_money");
            p.numbers = q.num("numbers", 0);
            if (p.total.compareTo(BigDecimal.ONE) < 0) throw new Refusal(400, "红包金额太小");
            if (p.numbers <= 0) throw new Refusal(400, "红包个数不正确");
            if (p.total.compareTo(new BigDecimal("0.10").multiply(BigDecimal.valueOf(p.numbers))) < 0) throw new Refusal(400, "单个红包最低0.1元");
            p.images = AccountApi.urls(q);
            p.type = q.num("type", 1);
            p.range = q.num("range", 3);
            if (p.range < 1 || p.range > 4) throw new Refusal(400, "红包范围不正确");
            p.receiveAuth = q.num("receive_auth", 0);
            p.areaInfo = q.str("area_info");
            p.linkName = q.str("link_name");
            p.linkUrl = q.str("link_url");
            p.id = q.s.nextId(); p.ownerId = me.id; p.remaining = p.total; p.left = p.numbers; p.created = System.currentTimeMillis();
            p.payAmount = p.total;
            if (auth(p) == 1) p.payAmount = p.total.add(new BigDecimal(q.s.config("fans_fee", "0.20")).multiply(BigDecimal.valueOf(p.numbers)));
            p.payAmount = p.payAmount.setScale(2, java.math.RoundingMode.HALF_UP);
            q.s.packets.put(p.id, p);
            q.msg = "红包已创建，请支付";
            return o("red_id", p.id, "pay_money", m(p.payAmount));
        });
        a.put("/red/redPacketPay", q -> {
            User me = q.user();
            Packet p = q.s.packets.get(q.num("redId", -1));
            if (p == null || p.ownerId != me.id) throw new Refusal(404, "红包不存在");
            if (p.paid) throw new Refusal(409, "该红包已支付");
            String type = q.str("type");
            if ("1".equals(type)) {
                q.s.debit(me, p.payAmount, "发红包");
                q.s.activatePacket(p, me);
                q.msg = "红包创建成功";
                return o("type", "1", "result", "");
            }
            if (!"2".equals(type) && !"3".equals(type)) throw new Refusal(400, "请选择支付方式");
            return q.s.payAnswer(q.s.newOrder("red", p.id, me, p.payAmount, type));
        });
        a.put("/redrecord/received", q -> {
            User me = q.user();
            long start = Store.startOfDay(System.currentTimeMillis());
            JSONArray list = new JSONArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = q.s.grabs.size() - 1; i >= 0; i--) {
                Grab g = q.s.grabs.get(i);
                if (g.userId == me.id && g.time >= start) { list.add(grabRow(q.s, g)); sum = sum.add(g.amount); }
            }
            return o("total_money", m(sum), "numbers", list.size(), "list", list);
        });
        a.put("/redrecord/snatch", q -> {
            User me = q.user();
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            if ("0".equals(q.str("type"))) { for (Grab g : q.s.grabs) if (g.userId == me.id) { sum = sum.add(g.amount); n++; } }
            else for (Packet p : q.s.packets.values()) if (p.ownerId == me.id && p.paid) { sum = sum.add(p.total); n++; }
            return o("total_money", m(sum), "numbers", n);
        });
        a.put("/redrecord/snatchlist", q -> {
            User me = q.user();
            List<Grab> mine = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = q.s.grabs.size() - 1; i >= 0; i--) { Grab g = q.s.grabs.get(i); if (g.userId == me.id) { mine.add(g); sum = sum.add(g.amount); } }
            JSONArray list = new JSONArray();
            for (Grab g : page(mine, q, 10)) list.add(grabRow(q.s, g));
            return o("total_money", m(sum), "numbers", mine.size(), "list", list);
        });
        a.put("/redrecord/releaselist", q -> {
            User me = q.user();
            List<Packet> mine = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            int persons = 0;
            for (Packet p : q.s.packets.values()) if (p.ownerId == me.id && p.paid) { mine.add(0, p); sum = sum.add(p.total); persons += p.numbers - p.left; }
            JSONArray list = new JSONArray();
            for (Packet p : page(mine, q, 10))
                list.add(o("id", p.id, "red_id", p.id, "user_id", me.id, "nickname", me.nickname, "avatar", me.avatar, "content", p.content,
                        "image", p.images.isEmpty() ? "" : p.images.get(0), "total_money", m(p.total), "numbers", p.numbers,
                        "left_numbers", p.left, "left_money", m(p.remaining), "createtime", Store.secs(p.created), "create_date", Store.fmt(p.created)));
            return o("total_amount", m(sum), "persons_number", persons, "list", list);
        });

        // ---- messages ----
        a.put("/message/comment_message", q -> {
            User me = q.user();
            List<Comment> mine = commentsToMe(q.s, me);
            JSONArray list = new JSONArray();
            for (Comment c : page(mine, q, 10)) {
                User u = q.s.users.get(c.userId);
                list.add(o("id", c.id, "red_id", c.aid, "user_id", u.id, "username", u.nickname, "avatar", u.avatar,
                        "comment_content", c.content, "time", Store.fmt(c.time), "is_read", c.read ? 1 : 0));
                c.read = true;
            }
            return o("list", list);
        });
        a.put("/message/system_message", q -> {
            User me = q.user();
            List<SysMsg> all = new ArrayList<>(q.s.systemMessages);
            Collections.reverse(all);
            JSONArray list = new JSONArray();
            for (SysMsg sm : page(all, q, 10)) {
                String unread = me.readSystem.contains(sm.id) ? "0" : "1"; // per row: this notice not read yet
                list.add(o("id", sm.id, "title", sm.title, "content", sm.content, "url", sm.url, "time", Store.fmt(sm.time),
                        "user_id", "", "is_read", me.readSystem.contains(sm.id) ? 1 : 0, "unReadCount", unread));
                me.readSystem.add(sm.id);
            }
            return o("list", list);
        });
        a.put("/message/meaasgeList", q -> {
            User me = q.user();
            int sys = 0, com = 0;
            long latest = 0;
            for (SysMsg sm : q.s.systemMessages) { if (!me.readSystem.contains(sm.id)) sys++; latest = Math.max(latest, sm.time); }
            for (Comment c : commentsToMe(q.s, me)) { if (!c.read) com++; latest = Math.max(latest, c.time); }
            return o("new_message", String.valueOf(sys), "new_comment", String.valueOf(com), "unread_count", String.valueOf(sys + com),
                    "time_ago", latest == 0 ? "" : Store.fmt(latest));
        });
        a.put("/index/customerService", q -> {
            q.user();
            return o("official_service", q.s.config("service_phone", ""), "service_wechat", q.s.config("service_wechat", ""),
                    "service_qq", q.s.config("service_qq", ""));
        });
    }

    /** Comments by others on the caller's red packets, newest first. */
    static List<Comment> commentsToMe(Store s, User me) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.type != 0 || c.userId == me.id) continue;
            Packet p = s.packets.get(c.aid);
            if (p != null && p.ownerId == me.id) out.add(0, c);
        }
        return out;
    }
}
