// Replacement server (a stand-in for the app's backend): land (manor), city partners and bonuses, business cards, shared web pages and files.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import stubserver.StubServer.Api;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;
import stubserver.Store.*;

import static stubserver.AccountApi.brief;
import static stubserver.AccountApi.cardOf;
import static stubserver.Store.m;
import static stubserver.Store.o;

class LandApi {

    static JSONObject manor(Store s, Land l) {
        User lord = s.users.get(l.lordId);
        return o("area_id", l.id, "user_id", lord == null ? "" : String.valueOf(lord.id), "nickname", lord == null ? "" : lord.nickname,
                "avatar", lord == null ? "" : lord.avatar, "district", l.district, "city", l.city, "province", l.province,
                "image", l.image, "price", m(l.price), "status", l.forSale ? "1" : "0");
    }

    static Land land(Req q, boolean needed) {
        Land l = q.s.lands.get(q.num("areaId", -1));
        if (l == null && !q.str("areaName").isEmpty()) l = q.s.landByName(q.str("areaName"));
        if (l == null && needed) throw new Refusal(404, "该地区暂无领地");
        return l;
    }

    static Land owned(Req q, User me) {
        Land l = land(q, true);
        if (l.lordId != me.id) throw new Refusal(403, "您不是该领地的领主");
        return l;
    }

    static JSONObject card(Store s, Card c, User me) {
        User u = s.users.get(c.userId);
        return o("id", c.id, "user_id", u.id, "nickname", u.nickname, "avatar", u.avatar, "title", c.title, "images", c.images,
                "address", c.address, "mobile", c.mobile, "url", c.url, "linkName", c.linkName, "commission", m(c.commission),
                "dec_commission", m(c.remaining), "share_commission", shareCommission(s), "likes", c.likes.size(),
                "is_like", c.likes.containsKey(me.id) ? 1 : 0, "createtime", Store.secs(c.time), "create_date", Store.fmt(c.time));
    }

    static String shareCommission(Store s) { return m(Store.money(s.config("card_share_commission", "0.10"))); }

    static List<Bonus> bonusesOf(Store s, User u, String areaId) {
        List<Bonus> out = new ArrayList<>();
        for (Bonus b : s.bonuses) if (b.partnerId == u.id && (areaId.isEmpty() || areaId.equals(String.valueOf(b.areaId)))) out.add(b);
        return out;
    }

    static BigDecimal sum(List<Bonus> list, String kind, long from) {
        BigDecimal t = BigDecimal.ZERO;
        for (Bonus b : list) if ((kind == null || kind.equals(b.kind)) && b.time >= from) t = t.add(b.amount);
        return t;
    }

    static long startOfMonth(int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store.startOfDay(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) c.set(Calendar.MONTH, 0);
        return c.getTimeInMillis();
    }

    /** Rows per day of this month (or per month of this year): {id, red_bonus, vip_bonus}. */
    static JSONArray bonusRows(List<Bonus> list, int field) {
        Map<Integer, BigDecimal[]> rows = new LinkedHashMap<>();
        long from = startOfMonth(field == Calendar.DAY_OF_MONTH ? Calendar.MONTH : Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        for (Bonus b : list) {
            if (b.time < from || "share".equals(b.kind)) continue;
            c.setTimeInMillis(b.time);
            int key = field == Calendar.DAY_OF_MONTH ? c.get(Calendar.DAY_OF_MONTH) : c.get(Calendar.MONTH) + 1;
            BigDecimal[] r = rows.computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            if ("red".equals(b.kind)) r[0] = r[0].add(b.amount); else r[1] = r[1].add(b.amount);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, BigDecimal[]> e : rows.entrySet()) out.add(o("id", e.getKey(), "red_bonus", m(e.getValue()[0]), "vip_bonus", m(e.getValue()[1])));
        return out;
    }

    static User partner(Req q) {
        User me = q.user();
        if (me.partnerAreas.isEmpty()) throw new Refusal(403, "您还不是城市合伙人");
        return me;
    }

    static void register(Map<String, Api> a) {
        // ---- land ----
        a.put("/manor/currentManorInfo", q -> {
            User me = q.user();
            Land l = land(q, false);
            if (l == null && q.str("areaId").isEmpty() && q.str("areaName").isEmpty()) l = q.s.landAt(me.location);
            if (l == null) throw new Refusal(404, "该地区暂无领地");
            return manor(q.s, l);
        });
        a.put("/manor/myManor", q -> {
            User me = q.user();
            boolean any = false;
            Land first = null;
            for (Land l : q.s.lands.values()) if (l.lordId == me.id) { any = true; if (first == null) first = l; }
            Land l = land(q, false);
            if (l == null) l = first != null ? first : q.s.landAt(me.location);
            return o("is_manor", any ? 1 : 0, "detail", l == null ? new JSONObject() : manor(q.s, l));
        });
        a.put("/manor/isMine", q -> {
            User me = q.user();
            Land l = land(q, true);
            return o("is_mine", l.lordId == me.id ? 1 : 0);
        });
        a.put("/manor/manorList", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (int i = q.s.trades.size() - 1; i >= 0; i--) {
                Trade t = q.s.trades.get(i);
                Land l = q.s.lands.get(t.areaId);
                User old = q.s.users.get(t.oldUserId), now = q.s.users.get(t.newUserId);
                list.add(o("id", t.id, "area_id", l.id, "district", l.district, "city_id", l.city, "province_id", l.province,
                        "old_user_id", old == null ? "" : String.valueOf(old.id), "old_nickname", old == null ? "" : old.nickname,
                        "old_avatar", old == null ? "" : old.avatar, "old_price", m(t.oldPrice),
                        "lord_user_id", now.id, "nickname", now.nickname, "avatar", now.avatar, "price", m(t.price),
                        "createtime", Store.fmt(t.time), "status", l.forSale ? "1" : "0"));
            }
            return list;
        });
        a.put("/manor/myManorList", q -> {
            User me = q.user();
            JSONArray list = new JSONArray();
            for (Land l : q.s.lands.values()) if (l.lordId == me.id)
                list.add(o("area_id", l.id, "district", l.district, "city_id", l.city, "province_id", l.province, "lord_user_id", me.id,
                        "nickname", me.nickname, "avatar", me.avatar, "createtime", Store.fmt(l.since), "price", m(l.price), "status", l.forSale ? "1" : "0"));
            return list;
        });
        a.put("/manor/modifyManor", q -> {
            User me = q.user();
            Land l = owned(q, me);
            boolean sell = "1".equals(q.str("is_sell"));
            if (sell) {
                BigDecimal price = q.money("price");
                if (price.signum() <= 0) throw new Refusal(400, "出售价格不能小于0");
                l.price = price;
            }
            l.forSale = sell;
            q.msg = "领地设置成功";
            return null;
        });
        a.put("/manor/modifyManorCover", q -> {
            User me = q.user();
            Land l = owned(q, me);
            l.image = q.need("cover", "封面图片");
            q.msg = "修改成功";
            return null;
        });
        a.put("/manor/becomeManor", q -> {
            User me = q.user();
            Land l = q.str("areaId").isEmpty() ? q.s.landAt(me.location) : land(q, true);
            if (l == null) throw new Refusal(404, "该地区暂无领地");
            if (l.lordId == me.id) throw new Refusal(409, "您已经是该领地的领主");
            if (!l.forSale) throw new Refusal(403, "该领地暂不出售");
            LandOrder lo = new LandOrder(); lo.id = q.s.nextId(); lo.areaId = l.id; lo.buyerId = me.id; lo.sellerId = l.lordId; lo.price = l.price;
            q.s.landOrders.put(lo.id, lo);
            return o("new_manor_id", lo.id, "price", m(lo.price));
        });
        a.put("/manor/pay", q -> {
            User me = q.user();
            LandOrder lo = q.s.landOrders.get(q.num("manorId", -1));
            if (lo == null || lo.buyerId != me.id) throw new Refusal(404, "订单不存在");
            Land l = q.s.lands.get(lo.areaId);
            if (!l.forSale || l.lordId != lo.sellerId || l.price.compareTo(lo.price) != 0) {
                q.s.landOrders.remove(lo.id);
                throw new Refusal(409, "该领地已被他人购买或不再出售");
            }
            String type = q.str("type");
            if ("1".equals(type)) {
                q.s.debit(me, lo.price, "购买领地" + l.district);
                q.s.transferLand(lo, me);
                q.msg = "成为领主成功";
                return o("type", "1", "result", "");
            }
            if (!"2".equals(type) && !"3".equals(type)) throw new Refusal(400, "请选择支付方式");
            return q.s.payAnswer(q.s.newOrder("manor", lo.id, me, lo.price, type));
        });

        // ---- partner ----
        a.put("/partner/index", q -> {
            User me = partner(q);
            List<Bonus> list = bonusesOf(q.s, me, q.str("area_id"));
            long today = Store.startOfDay(System.currentTimeMillis());
            return o("today_bonus", m(sum(list, null, today)), "red_bonus", m(sum(list, "red", 0)), "vip_bonus", m(sum(list, "vip", 0)),
                    "share_bonus", m(sum(list, "share", 0)), "month_bonus", m(sum(list, null, startOfMonth(Calendar.MONTH))));
        });
        a.put("/partner/partnerAreaInfo", q -> {
            User me = partner(q);
            JSONArray list = new JSONArray();
            for (Integer id : me.partnerAreas) { Land l = q.s.lands.get(id); list.add(o("area_id", l.id, "area_name", l.district, "area_lot", l.city)); }
            return o("total", list.size(), "list", list);
        });
        a.put("/partner/bonus_withdraw", q -> {
            User me = partner(q);
            List<Bonus> list = bonusesOf(q.s, me, "");
            return o("withdrawals_bonus", m(me.bonusWithdrawn), "withdrawable_bonus", m(sum(list, null, 0).subtract(me.bonusWithdrawn)),
                    "month_bonus", bonusRows(list, Calendar.DAY_OF_MONTH), "year_bonus", bonusRows(list, Calendar.MONTH));
        });
        a.put("/partner/withdraw", q -> {
            User me = partner(q);
            BigDecimal amount = q.money("amount");
            if (amount.signum() <= 0) throw new Refusal(400, "请输入提现金额");
            BigDecimal free = sum(bonusesOf(q.s, me, ""), null, 0).subtract(me.bonusWithdrawn);
            if (amount.compareTo(free) > 0) throw new Refusal(402, "可提现红利不足");
            me.bonusWithdrawn = me.bonusWithdrawn.add(amount);
            q.s.credit(me, amount, "合伙人红利提现", true);
            q.msg = "提现成功";
            return null;
        });

        // ---- business cards ----
        a.put("/city_business_circle/addBusinessCard", q -> {
            User me = q.user();
            if (!me.isVip()) throw new Refusal(403, "VIP用户才能加入商业圈");
            String title = q.need("title", "发布内容");
            Card c = cardOf(q.s, me.id);
            boolean created = c == null;
            if (created) { c = new Card(); c.id = q.s.nextId(); c.userId = me.id; c.time = System.currentTimeMillis(); }
            if (q.p.containsKey("commission")) {
                BigDecimal total = q.money("commission"), paidOut = c.commission.subtract(c.remaining);
                if (total.compareTo(paidOut) < 0) throw new Refusal(400, "佣金不能少于已发放的" + m(paidOut) + "元");
                BigDecimal delta = total.subtract(c.commission);
                if (delta.signum() > 0) q.s.debit(me, delta, "商业名片佣金");
                else if (delta.signum() < 0) q.s.credit(me, delta.negate(), "退回商业名片佣金", false);
                c.commission = total;
                c.remaining = total.subtract(paidOut);
            }
            c.title = title;
            if (q.p.containsKey("images")) c.images = AccountApi.urls(q);
            if (q.p.containsKey("mobile")) c.mobile = q.str("mobile");
            if (q.p.containsKey("address")) c.address = q.str("address");
            if (q.p.containsKey("url")) c.url = q.str("url");
            if (q.p.containsKey("link_name")) c.linkName = q.str("link_name");
            if (created) q.s.cards.put(c.id, c);
            q.msg = created ? "发布成功" : "修改成功";
            return o("businessId", c.id);
        });
        a.put("/city_business_circle/cityCircle", q -> {
            User me = q.user();
            JSONArray list = new JSONArray();
            List<Card> all = new ArrayList<>(q.s.cards.values());
            Collections.reverse(all);
            for (Card c : q.p.containsKey("page") ? AccountApi.page(all, q, 10) : all) list.add(card(q.s, c, me));
            return list;
        });
        a.put("/city_business_circle/businessDetail", q -> {
            User me = q.user();
            Card c = q.s.cards.get(q.num("businessId", -1));
            return c == null ? null : card(q.s, c, me);
        });
        a.put("/city_business_circle/businessDetailCommission", q -> {
            User me = q.user();
            Card c = q.s.cards.get(q.num("businessId", -1));
            if (c == null) throw new Refusal(404, "商业名片不存在");
            User owner = q.s.users.get(c.userId);
            List<Integer> sharers = new ArrayList<>(c.sharers);
            sharers.sort((x, y) -> views(c, y) - views(c, x));
            JSONArray list = new JSONArray();
            for (Integer id : AccountApi.page(sharers, q, 10)) {
                User u = q.s.users.get(id);
                list.add(o("user_id", u.id, "user", o("id", u.id, "avatar", u.avatar, "username", u.nickname, "nickname", u.nickname),
                        "count", views(c, id), "number", shareCommission(q.s)));
            }
            return o("commission", m(c.commission), "dec_commission", m(c.remaining), "share_commission", shareCommission(q.s),
                    "count", c.sharers.size(), "nickname", owner.nickname, "avatar", owner.avatar, "list", list);
        });
        a.put("/city_business_circle/shareBusiness", q -> {
            User me = q.user();
            Card c = q.s.cards.get(q.num("businessId", -1));
            if (c == null) throw new Refusal(404, "商业名片不存在");
            if (!c.sharers.contains(me.id)) c.sharers.add(me.id);
            return o("url", Store.BASE + "/share/card/" + c.id + "/" + me.id, "title", c.title,
                    "content", c.address.isEmpty() ? q.s.users.get(c.userId).nickname + "的商业名片" : c.address,
                    "icon", c.images.isEmpty() ? q.s.users.get(c.userId).avatar : c.images.get(0));
        });
    }

    static int views(Card c, int sharer) { Set<String> v = c.views.get(sharer); return v == null ? 0 : v.size(); }

    // ---- GET: uploaded files and the shared / article web pages ----
    static byte[] page(Store s, String path, HttpExchange ex, String[] type) {
        String[] p = path.split("/");
        if (path.startsWith("/uploads/") && p.length == 3) {
            byte[] f = s.files.get(p[2]);
            String ext = p[2].substring(p[2].lastIndexOf('.') + 1).toLowerCase();
            type[0] = "png".equals(ext) ? "image/png" : "gif".equals(ext) ? "image/gif" : "webp".equals(ext) ? "image/webp" : "image/jpeg";
            return f;
        }
        if (path.startsWith("/qrcode/") && p.length == 3 && p[2].endsWith(".png")) {
            User u = s.users.get(parse(p[2].substring(0, p[2].length() - 4)));
            if (u == null) return null;
            type[0] = "image/png";
            return Qr.png(Store.BASE + "/share/invite/" + u.id, 6); // the user's invite link
        }
        type[0] = "text/html;charset=UTF-8";
        if (path.startsWith("/article/") && p.length == 3) {
            String[] art = s.articles.get(p[2]);
            return art == null ? null : html(art[0], "<p>" + esc(art[1]) + "</p>");
        }
        if (path.startsWith("/share/red/") && p.length == 4) {
            Packet r = s.packets.get(parse(p[3]));
            if (r == null || !r.paid) return null;
            User owner = s.users.get(r.ownerId);
            StringBuilder b = new StringBuilder("<p>" + esc(r.content) + "</p>");
            for (String img : r.images) b.append("<img src=\"").append(esc(img)).append("\" width=\"100%\">");
            return html(owner.nickname + "的红包", b.toString());
        }
        if (path.startsWith("/share/invite/") && p.length == 4) {
            User u = s.users.get(parse(p[3]));
            return u == null ? null : html(u.nickname + "邀请你一起抢红包", "<p>注册时填写推荐人手机号：" + esc(u.mobile) + "</p>");
        }
        if (path.startsWith("/share/card/") && p.length == 5) {
            Card c = s.cards.get(parse(p[3]));
            User sharer = s.users.get(parse(p[4]));
            if (c == null || sharer == null) return null;
            view(s, c, sharer, ex);
            StringBuilder b = new StringBuilder("<p>" + esc(c.address) + "</p><p>" + esc(c.mobile) + "</p>");
            for (String img : c.images) b.append("<img src=\"").append(esc(img)).append("\" width=\"100%\">");
            if (!c.url.isEmpty()) b.append("<p><a href=\"").append(esc(c.url)).append("\">").append(esc(c.url)).append("</a></p>");
            return html(c.title, b.toString());
        }
        return null;
    }

    /** A view of a sharer's card link by a browser not seen before (cookie) pays the per-view commission to the sharer. */
    private static void view(Store s, Card c, User sharer, HttpExchange ex) {
        String viewer = null, cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String part : cookie.split(";")) if (part.trim().startsWith("stubv=")) viewer = part.trim().substring(6);
        if (viewer == null) {
            viewer = s.hex(8);
            ex.getResponseHeaders().add("Set-Cookie", "stubv=" + viewer + "; Path=/");
        }
        for (Set<String> seen : c.views.values()) if (seen.contains(viewer)) return;
        BigDecimal per = Store.money(shareCommission(s));
        if (c.remaining.compareTo(per) < 0 || sharer.id == c.userId) return;
        if (!c.sharers.contains(sharer.id)) c.sharers.add(sharer.id);
        c.views.computeIfAbsent(sharer.id, k -> new HashSet<>()).add(viewer);
        c.remaining = c.remaining.subtract(per);
        s.credit(sharer, per, "分享商业名片佣金", true);
    }

    private static int parse(String x) { try { return Integer.parseInt(x); } catch (NumberFormatException e) { return -1; } }

    static String esc(String x) { return x.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
