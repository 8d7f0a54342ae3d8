// Replacement server (a stand-in for the app's backend): the whole state in memory, its seed loader and shared helpers.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Store {
    public static final String BASE = "http://app-server.example";
    static final long DAY = 24L * 3600 * 1000;
    static final long SMS_TTL = 10 * 60 * 1000L;
    public final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    // ---- model ----
    public static class User {
        public int id;
        public String mobile, password, nickname, avatar = "", bio = "", gender = "0", birthday = "", city = "";
        public String ageGroup = "", tags = "", location = "", token, imAccid, imToken, wechatId = "";
        public BigDecimal money = Store.ZERO, coin = Store.ZERO, total = Store.ZERO, bonusWithdrawn = Store.ZERO;
        public long vipUntil, created;
        public int lucky = 50, referrerId;
        public List<Integer> partnerAreas = new ArrayList<>();
        public List<Integer> visitors = new ArrayList<>(); // newest first, unique
        public Set<Integer> readSystem = new LinkedHashSet<>();
        public boolean isVip() { return vipUntil > System.currentTimeMillis(); }
    }
    public static class Ledger { public int id, userId; public boolean coin; public BigDecimal amount; public String desc; public long time; }
    public static class Packet {
        public int id, ownerId, type, range = 3, receiveAuth, numbers, left;
        public String content = "", location = "", areaInfo = "", linkName = "", linkUrl = "";
        public List<String> images = new ArrayList<>();
        public BigDecimal total, remaining, payAmount;
        public boolean paid;
        public long created;
        public Map<Integer, Long> likes = new LinkedHashMap<>();
    }
    public static class Grab { public int id, packetId, userId; public BigDecimal amount; public long time; }
    public static class Comment {
        public int id, type, aid, pid, userId; public String content; public long time; public boolean read;
        public Map<Integer, Long> likes = new LinkedHashMap<>();
    }
    public static class Post {
        public int id, userId, readVolume; public String content = "", linkName = "", linkUrl = ""; public long time;
        public List<String> images = new ArrayList<>();
        public Map<Integer, Long> likes = new LinkedHashMap<>();
        public List<Integer> visitors = new ArrayList<>();
    }
    public static class Follow { public int id, from, to; public long time; }
    public static class Block { public int id, from, to; public long time; }
    public static class Report { public int id, from, target; public String type, reportType; public long time; }
    public static class Card {
        public int id, userId; public String title = "", mobile = "", address = "", url = "", linkName = "";
        public List<String> images = new ArrayList<>();
        public BigDecimal commission = Store.ZERO, remaining = Store.ZERO; public long time;
        public Map<Integer, Long> likes = new LinkedHashMap<>();
        public List<Integer> sharers = new ArrayList<>();
        public Map<Integer, Set<String>> views = new HashMap<>(); // sharer -> distinct viewers paid
    }
    public static class Land {
        public int id, lordId; public String province, city, district, image = ""; public double lon, lat, radiusKm;
        public BigDecimal price = Store.ZERO, boughtAt = Store.ZERO; public boolean forSale; public long since;
    }
    public static class LandOrder { public int id, areaId, buyerId, sellerId; public BigDecimal price; }
    public static class Trade { public int id, areaId, oldUserId, newUserId; public BigDecimal oldPrice, price; public long time; }
    public static class Bonus { public int id, partnerId, areaId; public String kind; public BigDecimal amount; public long time; }
    public static class Bank { public int id, userId; public String bankname, accountNumber, realname; public boolean isDefault; }
    public static class Withdrawal { public int id, userId, bankId; public BigDecimal amount; public long time; }
    public static class Plan { public int id, days; public String content; public BigDecimal price; }
    public static class Order { public String no, kind, channel; public int refId, userId; public BigDecimal amount; public boolean paid; public long time; }
    public static class SysMsg { public int id; public String title, content, url; public long time; }
    public static class Sms { public String mobile, event, code; public long time; public boolean used; }
    public static class Invite { public int id, inviterId, inviteeId; public long time; }

    static final BigDecimal ZERO = new BigDecimal("0.00");

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final Map<Integer, Packet> packets = new LinkedHashMap<>();
    public final List<Grab> grabs = new ArrayList<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<Integer, Card> cards = new LinkedHashMap<>();
    public final Map<Integer, Land> lands = new LinkedHashMap<>();
    public final Map<Integer, LandOrder> landOrders = new HashMap<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Bonus> bonuses = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<Integer, Plan> plans = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<SysMsg> systemMessages = new ArrayList<>();
    public final List<Sms> outbox = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    public final List<String> bankNames = new ArrayList<>();
    public final List<String> banners = new ArrayList<>();
    public final List<String> tags = new ArrayList<>();
    public final List<String> categories = new ArrayList<>();
    public final Map<String, String[]> articles = new LinkedHashMap<>(); // key -> {title, text}
    public final Map<String, String> config = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> wechatTemp = new HashMap<>(); // temporaryToken -> WeChat identity
    public final List<Integer> shares = new ArrayList<>();
    public final Map<String, String> schemes = new java.util.concurrent.ConcurrentHashMap<>(); // api path -> scheme of its last call

    int nextId() { return ++seq; }

    // ---- read access for tests ----
    public synchronized String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).mobile.equals(mobile)) return outbox.get(i).code;
        return null;
    }
    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }
    public String config(String key, String def) { String v = config.get(key); return v == null ? def : v; }

    // ---- helpers ----
    static BigDecimal money(String s) { return new BigDecimal(s.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP); }
    static String m(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms)); }
    static String day(long ms) { return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms)); }
    static String secs(long ms) { return String.valueOf(ms / 1000); }
    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }
    static double[] point(String loc) {
        if (loc == null || loc.indexOf(',') < 0) return null;
        try {
            String[] p = loc.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) { return null; }
    }
    static double km(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[1] - a[1]) * r, dLon = (b[0] - a[0]) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a[1] * r) * Math.cos(b[1] * r) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
    static String distanceText(double km) { return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.2fkm", km); }
    String hex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static List<String> urls(String imagesJson) {
        List<String> out = new ArrayList<>();
        if (imagesJson == null || imagesJson.trim().isEmpty()) return out;
        Object parsed = JSON.parse(imagesJson);
        if (parsed instanceof JSONArray) for (Object x : (JSONArray) parsed) {
            if (x instanceof JSONObject) { String u = ((JSONObject) x).getString("url"); if (u != null && !u.isEmpty()) out.add(u); }
            else if (x != null) out.add(x.toString());
        }
        return out;
    }
    static String path(String url) { int i = url.indexOf("://"); if (i < 0) return url; int j = url.indexOf('/', i + 3); return j < 0 ? "/" : url.substring(j); }

    /** The land whose circle contains the point (nearest centre first), or null. */
    Land landAt(String location) {
        double[] p = point(location); if (p == null) return null;
        Land best = null; double bestKm = Double.MAX_VALUE;
        for (Land l : lands.values()) { double d = km(p, new double[]{l.lon, l.lat}); if (d <= l.radiusKm && d < bestKm) { best = l; bestKm = d; } }
        return best;
    }
    Land landByName(String district) {
        for (Land l : lands.values()) if (l.district.equals(district) || (l.city + " " + l.district).equals(district)) return l;
        return null;
    }

    void credit(User u, BigDecimal amount, String desc, boolean income) {
        u.money = u.money.add(amount);
        if (income) u.total = u.total.add(amount);
        addLedger(u, false, amount, desc);
    }
    void debit(User u, BigDecimal amount, String desc) {
        if (u.money.compareTo(amount) < 0) throw new StubServer.Refusal(402, "余额不足");
        u.money = u.money.subtract(amount);
        addLedger(u, false, amount.negate(), desc);
    }
    void addLedger(User u, boolean coin, BigDecimal amount, String desc) {
        Ledger l = new Ledger(); l.id = nextId(); l.userId = u.id; l.coin = coin; l.amount = amount; l.desc = desc; l.time = System.currentTimeMillis();
        ledger.add(l);
    }
    void lucky(User u, int delta) { u.lucky = Math.max(0, Math.min(100, u.lucky + delta)); }

    boolean follows(int from, int to) { for (Follow f : follows) if (f.from == from && f.to == to) return true; return false; }
    boolean blocked(int from, int to) { for (Block b : blocks) if (b.from == from && b.to == to) return true; return false; }
    int grabsToday(int userId) {
        long start = startOfDay(System.currentTimeMillis()); int n = 0;
        for (Grab g : grabs) if (g.userId == userId && g.time >= start) n++;
        return n;
    }
    Grab grabOf(int userId, int packetId) { for (Grab g : grabs) if (g.userId == userId && g.packetId == packetId) return g; return null; }
    int dailyLimit() { return Integer.parseInt(config("daily_limit", "10")); }

    User newUser(String mobile, String password) {
        User u = new User(); u.id = nextId(); u.mobile = mobile; u.password = password; u.nickname = mobile;
        u.created = System.currentTimeMillis(); u.imAccid = "u" + u.id; u.imToken = hex(16);
        users.put(u.id, u); return u;
    }
    String issueToken(User u) { if (u.token == null) u.token = hex(16); return u.token; }

    Sms issueCode(String mobile, String event) {
        Sms s = new Sms(); s.mobile = mobile; s.event = event; s.time = System.currentTimeMillis();
        s.code = String.format("%06d", random.nextInt(1000000));
        outbox.add(s);
        System.out.println("[stub-server] SMS code for " + mobile + " (" + event + "): " + s.code);
        return s;
    }
    /** Checks and uses up the newest code sent to this mobile. */
    void checkCode(String mobile, String code) {
        Sms last = null;
        for (Sms s : outbox) if (s.mobile.equals(mobile)) last = s;
        if (last == null || code == null || !last.code.equals(code.trim()) || last.used) throw new StubServer.Refusal(410, "验证码不正确");
        if (System.currentTimeMillis() - last.time > SMS_TTL) throw new StubServer.Refusal(411, "验证码已过期，请重新获取");
        last.used = true;
    }

    /** Partner bonus for a paid amount in a land (kind red, vip or share). */
    void bonus(Land land, String kind, BigDecimal base) {
        if (land == null) return;
        for (User p : users.values()) if (p.partnerAreas.contains(land.id)) {
            BigDecimal amount = "share".equals(kind) ? money(config("partner_share_bonus", "0.10"))
                    : base.multiply(new BigDecimal(config("partner_" + kind + "_rate", "0.05"))).setScale(2, RoundingMode.DOWN);
            if (amount.signum() <= 0) continue;
            Bonus b = new Bonus(); b.id = nextId(); b.partnerId = p.id; b.areaId = land.id; b.kind = kind; b.amount = amount; b.time = System.currentTimeMillis();
            bonuses.add(b);
        }
    }

    // ---- payments ----
    Order newOrder(String kind, int refId, User u, BigDecimal amount, String channel) {
        Order o = new Order(); o.no = kind + System.currentTimeMillis() + random.nextInt(1000); o.kind = kind; o.refId = refId;
        o.userId = u.id; o.amount = amount; o.channel = channel; o.time = System.currentTimeMillis();
        orders.put(o.no, o); return o;
    }
    /** Order answer for the Alipay ("2") and WeChat ("3") channels; the order stays unpaid until payNotify. */
    JSONObject payAnswer(Order o) {
        if ("2".equals(o.channel)) {
            String biz = o("out_trade_no", o.no, "total_amount", m(o.amount), "subject", o.kind).toJSONString();
            // Unlike an order string for Alipay app payment, which must carry an RSA2 signature
            // made with the merchant's key, this one has a placeholder app_id and the fixed text
            // unsigned as its sign, so it is not a payable order.
            return o("type", "2", "result", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz
                    + "&out_trade_no=" + o.no + "&total_amount=" + m(o.amount) + "&sign_type=RSA2&sign=unsigned");
        }
        // Unlike WeChat Pay app payment parameters, which carry a signature computed over the
        // other fields, this answer sets sign to the fixed text unsigned, and its appid and
        // partnerid are placeholders.
        return o("type", "3", "result", o("appid", "stub-wechat-app", "partnerid", "stub-partner", "prepayid", "wx" + o.no,
                "noncestr", hex(8), "timestamp", secs(o.time), "package", "Sign=WXPay", "sign", "unsigned"));
    }
    /** What the provider's asynchronous notification does: marks the order paid and activates what it bought. */
    public synchronized void payNotify(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        if ("red".equals(o.kind)) activatePacket(packets.get(o.refId), u);
        else if ("vip".equals(o.kind)) activateVip(plans.get(o.refId), u);
        else if ("manor".equals(o.kind)) transferLand(landOrders.get(o.refId), u);
    }
    void activatePacket(Packet p, User owner) {
        if (p.paid) return;
        p.paid = true; p.created = System.currentTimeMillis();
        lucky(owner, 10);
        bonus(landAt(p.location), "red", p.total);
    }
    void activateVip(Plan plan, User u) {
        u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + plan.days * DAY;
        bonus(landAt(u.location), "vip", plan.price);
    }
    void transferLand(LandOrder lo, User buyer) {
        Land land = lands.get(lo.areaId);
        Trade t = new Trade(); t.id = nextId(); t.areaId = land.id; t.oldUserId = land.lordId; t.newUserId = buyer.id;
        t.oldPrice = land.boughtAt; t.price = lo.price; t.time = System.currentTimeMillis();
        trades.add(t);
        User seller = users.get(land.lordId);
        if (seller != null) credit(seller, lo.price, "出售领地" + land.district, true);
        land.lordId = buyer.id; land.price = lo.price; land.boughtAt = lo.price; land.forSale = false; land.since = t.time;
        landOrders.remove(lo.id);
    }

    /** Share of the remaining amount for the next opener: type 1 equal split, otherwise random; the last one takes the rest. */
    BigDecimal split(Packet p) {
        if (p.left == 1) return p.remaining;
        long cents = p.remaining.movePointRight(2).longValue();
        long share;
        if (p.type == 1) share = cents / p.left;
        else {
            long max = Math.min(cents - (p.left - 1), 2 * cents / p.left);
            share = max <= 1 ? 1 : 1 + (long) (random.nextDouble() * max);
            if (share > max) share = max;
        }
        return BigDecimal.valueOf(Math.max(1, share), 2);
    }

    // ---- seed ----
    void loadSeed(String file) throws IOException {
        for (String raw : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            try {
                seedLine(f);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("seed line not understood: " + line, e);
            }
        }
    }
    String img(String s) { return s.isEmpty() || s.contains("://") ? s : BASE + "/uploads/" + s; }
    List<String> imgs(String s) { List<String> out = new ArrayList<>(); for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(img(x.trim())); return out; }

    private void seedLine(String[] f) throws IOException {
        long now = System.currentTimeMillis();
        switch (f[0]) {
            case "config": config.put(f[1], f[2]); break;
            case "image": {
                BufferedImage bi = new BufferedImage(Integer.parseInt(f[2]), Integer.parseInt(f[3]), BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = bi.createGraphics(); g.setColor(new Color(Integer.parseInt(f[4], 16))); g.fillRect(0, 0, bi.getWidth(), bi.getHeight()); g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream(); ImageIO.write(bi, "png", out); files.put(f[1], out.toByteArray());
                break;
            }
            case "user": {
                User u = newUser(f[1], f[2]); u.nickname = f[3]; u.gender = f[4]; u.money = money(f[5]); u.total = u.money; u.coin = money(f[6]);
                if (f[7].contains("vip")) u.vipUntil = now + 365 * DAY;
                u.location = f[8]; u.bio = f[9]; u.avatar = img(f[10]); u.city = f[11]; u.lucky = Integer.parseInt(f[12]);
                if (u.money.signum() > 0) addLedger(u, false, u.money, "初始余额");
                if (u.coin.signum() > 0) addLedger(u, true, u.coin, "初始金币");
                break;
            }
            case "area": {
                Land l = new Land(); l.id = Integer.parseInt(f[1]); l.province = f[2]; l.city = f[3]; l.district = f[4];
                l.lon = Double.parseDouble(f[5]); l.lat = Double.parseDouble(f[6]); l.radiusKm = Double.parseDouble(f[7]);
                User lord = f[8].isEmpty() ? null : userByMobile(f[8]); l.lordId = lord == null ? 0 : lord.id;
                l.price = money(f[9]); l.boughtAt = l.price; l.forSale = "1".equals(f[10]); l.image = img(f[11]); l.since = now;
                lands.put(l.id, l); break;
            }
            case "partner": for (String a : f[2].split(",")) userByMobile(f[1]).partnerAreas.add(Integer.parseInt(a.trim())); break;
            case "referrer": {
                User u = userByMobile(f[1]), r = userByMobile(f[2]); u.referrerId = r.id;
                Invite in = new Invite(); in.id = nextId(); in.inviterId = r.id; in.inviteeId = u.id; in.time = now; invites.add(in);
                break;
            }
            case "follow": {
                Follow fo = new Follow(); fo.id = nextId(); fo.from = userByMobile(f[1]).id; fo.to = userByMobile(f[2]).id; fo.time = now; follows.add(fo);
                break;
            }
            case "packet": {
                Packet p = new Packet(); p.id = nextId(); p.ownerId = userByMobile(f[1]).id; p.type = Integer.parseInt(f[2]);
                p.location = f[3]; p.range = Integer.parseInt(f[4]); p.receiveAuth = Integer.parseInt(f[5]);
                p.total = money(f[6]); p.remaining = p.total; p.payAmount = p.total; p.numbers = Integer.parseInt(f[7]); p.left = p.numbers;
                p.content = f[8]; p.images = imgs(f[9]); p.linkName = f[10]; p.linkUrl = f[11]; p.paid = true; p.created = now;
                Land l = landAt(p.location); p.areaInfo = l == null ? "" : l.city + " " + l.district;
                packets.put(p.id, p); break;
            }
            case "post": {
                Post p = new Post(); p.id = nextId(); p.userId = userByMobile(f[1]).id; p.content = f[2]; p.images = imgs(f[3]); p.time = now;
                posts.put(p.id, p); break;
            }
            case "card": {
                Card c = new Card(); c.id = nextId(); c.userId = userByMobile(f[1]).id; c.title = f[2]; c.images = imgs(f[3]);
                c.mobile = f[4]; c.address = f[5]; c.url = f[6]; c.linkName = f[7]; c.commission = money(f[8]); c.remaining = c.commission; c.time = now;
                cards.put(c.id, c); break;
            }
            case "sysmsg": { SysMsg s = new SysMsg(); s.id = nextId(); s.title = f[1]; s.content = f[2]; s.url = f[3]; s.time = now; systemMessages.add(s); break; }
            case "vipplan": { Plan p = new Plan(); p.id = nextId(); p.content = f[1]; p.price = money(f[2]); p.days = Integer.parseInt(f[3]); plans.put(p.id, p); break; }
            case "bank": bankNames.add(f[1]); break;
            case "banner": banners.add(img(f[1])); break;
            case "tag": tags.add(f[1]); break;
            case "category": categories.add(f[1]); break;
            case "article": articles.put(f[1], new String[]{f[2], f[3]}); break;
            default: throw new IllegalArgumentException("unknown kind " + f[0]);
        }
    }
}
