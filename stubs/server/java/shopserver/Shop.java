/*
 * A small working stand-in for the shop's backend, written for this project: the in-memory state and the
 * account, catalogue, store, address, coupon, wallet-log and upload endpoints. Ordering, payment and group
 * buy are in Trade. The seed catalogue comes from shop-seed.json, region names from the app's raw/citys.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

class Shop {
    static class Category {
        int id;
        String name, img;
        List<Category> children = new ArrayList<>();
    }

    static class Store {
        int id, status = 1;
        transient int user_id;
        String name, logo, realname, mobile, idcard, idcard_front, idcard_back, license_no, license_img, city_name,
                address, lat, lng, province_id = "", city_id = "", district_id = "";
    }

    static class Goods {
        int id, category_id, store_id, store_count, sales_count;
        boolean recommend;
        String name, cover, shop_price, market_price, goods_remark = "", content = "";
        List<String> images = new ArrayList<>();
        List<Spec> spec_list = new ArrayList<>();
        List<Sku> goods_sku = new ArrayList<>();
    }

    static class Spec {
        String name;
        List<SpecValue> value = new ArrayList<>();
    }

    static class SpecValue {
        int id;
        String value;
    }

    static class Sku {
        String key, key_name, price;
    }

    static class Team {
        int id, goods_id, needer, time_limit, sales_sum;
        String price, prom_tag;
    }

    static class Coupon {
        int id, total, taken;
        String name, money, condition;
    }

    static class Delivery {
        int id;
        String hour, price;
    }

    static class Comment {
        int goods_id, goods_rank = 5;
        Map<String, String> user;
        String content, created_at;
        List<String> images = new ArrayList<>();
    }

    static class User {
        int id, level = 1, store_id;
        String mobile, password, paypwd = "", name, avatar, pcode;
        BigDecimal user_money = BigDecimal.ZERO;
        transient Set<Integer> collect = new LinkedHashSet<>();
    }

    static class Sms {
        final String code;
        final long time = System.currentTimeMillis();

        Sms(String code) {
            this.code = code;
        }
    }

    static class Address {
        int id, is_default;
        transient int user_id;
        String name, mobile, province_id, city_id, district_id, province_id_text, city_id_text, district_id_text,
                detail, lat, lng;
    }

    static class UserCoupon {
        int id, coupon_id, status, order_id;
        transient int user_id;
        Coupon coupon;
    }

    static class MoneyLog {
        transient int user_id;
        String change_money, desc, change_time;
    }

    // seed catalogue (shop-seed.json)
    List<Category> categories;
    List<Store> stores;
    List<Goods> goods;
    List<Team> teams;
    List<Coupon> coupons;
    List<Delivery> delivery;
    List<Map<String, String>> banners, notices;
    List<Comment> comments;
    List<User> users;
    Map<String, String> kefu, config, version;
    Map<String, Map<String, String>> articles;

    // state
    transient Map<String, ShopServer.Handler> routes = new HashMap<>();
    transient Map<String, Integer> tokens = new HashMap<>();
    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<Integer, Sms> userSms = new HashMap<>();
    transient List<Address> addresses = new ArrayList<>();
    transient List<UserCoupon> userCoupons = new ArrayList<>();
    transient List<MoneyLog> moneyLogs = new ArrayList<>();
    /** Uploaded files by path; an empty array marks a seed or poster picture that is generated on request. */
    transient Map<String, byte[]> files = new HashMap<>();
    transient Map<String, String> regions = new HashMap<>(), parents = new HashMap<>();
    transient Set<String> leafCities = new HashSet<>();
    transient SecureRandom random = new SecureRandom();
    transient int seq = 1000;
    transient Trade trade;

    static Shop load() {
        InputStream in = Shop.class.getClassLoader().getResourceAsStream("shop-seed.json");
        if (in == null) throw new IllegalStateException("shop-seed.json is not on the class path");
        JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Shop s = new Gson().fromJson(seed, Shop.class);
        s.pictures(seed);
        s.loadRegions();
        s.init();
        return s;
    }

    private void pictures(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) pictures(c.getValue());
        else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) pictures(c);
        else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/]+\\.(png|jpg)")) files.put(e.getAsString(), new byte[0]);
    }

    private void loadRegions() {
        try {
            InputStream in = Shop.class.getClassLoader().getResourceAsStream("citys");
            Reader rd = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(new File("src/main/res/raw/citys").toPath(), StandardCharsets.UTF_8);
            for (JsonElement p : JsonParser.parseReader(rd).getAsJsonObject().getAsJsonArray("data")) {
                String pid = region(p, null);
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("citylist")) {
                    String cid = region(c, pid);
                    JsonElement ds = c.getAsJsonObject().get("districtlist");
                    if (ds == null || ds.isJsonNull()) leafCities.add(cid);
                    else for (JsonElement d : ds.getAsJsonArray()) region(d, cid);
                }
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("[shopserver] region table raw/citys not loaded: " + e);
        }
    }

    private String region(JsonElement e, String parent) {
        JsonObject o = e.getAsJsonObject();
        String id = o.get("id").getAsString();
        regions.put(id, o.get("name").getAsString());
        if (parent != null) parents.put(id, parent);
        return id;
    }

    private void init() {
        trade = new Trade(this);
        routes.put("api/sms", this::sms);
        routes.put("api/register", this::register);
        routes.put("api/login", this::login);
        routes.put("api/forget", this::forget);
        routes.put("api/changpwd", this::changePassword);
        routes.put("api/changePaypwd", this::changePayPassword);
        routes.put("api/me", r -> me(r.user()));
        routes.put("api/profile", this::profile);
        routes.put("api/index/kefu", r -> kefu);
        routes.put("api/index/version", r -> version);
        routes.put("api/common/getConfigByName", r -> {
            String v = config.get(r.need("name", "参数错误"));
            if (v == null) throw new Fail(2, "配置不存在");
            return v;
        });
        routes.put("api/index/index", this::home);
        routes.put("api/goods/categoryTree", r -> categories);
        routes.put("api/goods/index", this::goodsList);
        routes.put("api/goods/detail", this::goodsDetail);
        routes.put("api/goods/getGoodsComment", r -> {
            int id = goods(r.intParam("goods_id", 0)).id;
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments) if (c.goods_id == id) list.add(0, c);
            return ShopServer.page(list, r);
        });
        routes.put("api/collect/add", this::collect);
        routes.put("api/collect/goods", r -> {
            List<Object> list = new ArrayList<>();
            for (int id : r.user().collect) list.add(0, map("id", id, "goods_id", id, "goods", card(goods(id))));
            return ShopServer.page(list, r);
        });
        routes.put("api/store/detail", this::storeDetail);
        routes.put("api/store/add", this::storeAdd);
        routes.put("api/address/index", r -> ShopServer.page(addresses(r.user()), r));
        routes.put("api/address/add", r -> saveAddress(r, false));
        routes.put("api/address/edit", r -> saveAddress(r, true));
        routes.put("api/address/del", r -> {
            addresses.remove(address(r.user(), r.intParam("id", 0)));
            return addresses(r.user);
        });
        routes.put("api/address/setDefault", r -> {
            Address a = address(r.user(), r.intParam("id", 0));
            boolean on = !"0".equals(r.param("is_default"));
            for (Address o : addresses) if (o.user_id == a.user_id && on) o.is_default = 0;
            a.is_default = on ? 1 : 0;
            return addresses(r.user);
        });
        routes.put("api/coupon/index", r -> {
            List<Object> list = new ArrayList<>();
            for (Coupon c : coupons) if (c.taken < c.total) list.add(c);
            return ShopServer.page(list, r);
        });
        routes.put("api/coupon/getCoupon", this::takeCoupon);
        routes.put("api/coupon/myCoupon", r -> {
            List<UserCoupon> list = new ArrayList<>();
            for (UserCoupon c : userCoupons)
                if (c.user_id == r.user().id) list.add(0, c);
            return ShopServer.page(list, r);
        });
        routes.put("api/moneyLog", r -> {
            List<MoneyLog> list = new ArrayList<>();
            for (MoneyLog m : moneyLogs) if (m.user_id == r.user().id) list.add(0, m);
            return ShopServer.page(list, r);
        });
        routes.put("api/base64Upload", this::upload);
        routes.put("api/poster", r -> {
            User u = r.user();
            String path = "poster/" + u.id + ".png";
            files.put(path, new byte[0]);
            return map("poster", path, "pcode", u.pcode);
        });
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String s) {
        return new BigDecimal(s);
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    int nextId() {
        return ++seq;
    }

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : byId(id);
    }

    User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        throw new Fail(2, "商品不存在");
    }

    Store store(int id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    Team teamOf(Goods g) {
        for (Team t : teams) if (t.goods_id == g.id) return t;
        return null;
    }

    static Map<String, Object> card(Goods g) {
        return map("id", g.id, "name", g.name, "cover", g.cover, "shop_price", g.shop_price, "market_price", g.market_price,
                "sales_count", g.sales_count);
    }

    void log(User u, BigDecimal change, String desc) {
        MoneyLog m = new MoneyLog();
        m.user_id = u.id;
        m.change_money = (change.signum() < 0 ? "" : "+") + money(change);
        m.desc = desc;
        m.change_time = time(System.currentTimeMillis());
        moneyLogs.add(m);
    }

    static String phone(String s) {
        if (!s.matches("1\\d{10}")) throw new Fail(2, "请输入正确的手机号");
        return s;
    }

    static String password(String s) {
        if (s.isEmpty()) throw new Fail(2, "请输入密码");
        if (s.length() < 6) throw new Fail(2, "密码不能少于6位");
        return s;
    }

    private void checkCode(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || !s.code.equals(code) || System.currentTimeMillis() - s.time > 600000) throw new Fail(2, "验证码错误或已过期");
        sms.remove(phone);
    }

    // ---- account ----

    private Object sms(Req r) {
        String phone = phone(r.param("phone"));
        Sms s = new Sms(String.format("%06d", random.nextInt(1000000)));
        sms.put(phone, s);
        if (r.user != null) userSms.put(r.user.id, s);
        // The code is only printed to the server's console and kept in memory. No text message
        // reaches the phone as it would from the shop's own backend, so a test or tester reads the
        // code from this output.
        System.out.println("[shopserver] SMS code for " + phone + ": " + s.code);
        return phone;
    }

    private Object register(Req r) {
        String mobile = phone(r.param("mobile")), code = r.need("code", "请输入验证码");
        String pwd = password(r.param("password")), name = r.need("name", "请输入姓名"), pcode = r.param("pcode");
        if (userByMobile(mobile) != null) throw new Fail(2, "该手机号已注册");
        boolean invited = pcode.isEmpty();
        for (User u : users) invited |= pcode.equals(u.pcode);
        if (!invited) throw new Fail(2, "邀请码不存在");
        checkCode(mobile, code);
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = pwd;
        u.name = name;
        u.avatar = config.get("default_avatar");
        u.pcode = "P" + (10000 + u.id);
        users.add(u);
        return map("id", u.id, "mobile", mobile);
    }

    private Object login(Req r) {
        User u = userByMobile(r.need("mobile", "请输入手机号"));
        String pwd = r.need("password", "请输入密码");
        if (u == null) throw new Fail(2, "该手机号未注册");
        if (!u.password.equals(pwd)) throw new Fail(2, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return map("token", token, "user", me(u));
    }

    Map<String, Object> me(User u) {
        return map("id", u.id, "avatar", u.avatar, "name", u.name, "mobile", u.mobile, "level", u.level,
                "user_money", money(u.user_money), "store_id", u.store_id, "pcode", u.pcode, "has_paypwd", u.paypwd.isEmpty() ? 0 : 1);
    }

    private Object forget(Req r) {
        String mobile = phone(r.param("mobile")), code = r.need("code", "请输入验证码"), pwd = password(r.param("password"));
        User u = userByMobile(mobile);
        if (u == null) throw new Fail(2, "该手机号未注册");
        checkCode(mobile, code);
        u.password = pwd;
        return mobile;
    }

    private Object changePassword(Req r) {
        User u = r.user();
        String old = r.need("oldpwd", "请输入原密码"), pwd = password(r.param("password"));
        if (!u.password.equals(old)) throw new Fail(2, "原密码错误");
        u.password = pwd;
        return u.mobile;
    }

    private Object changePayPassword(Req r) {
        User u = r.user();
        String code = r.need("code", "请输入验证码"), pwd = r.param("paypwd");
        if (!pwd.matches("\\d{6}")) throw new Fail(2, "支付密码为6位数字");
        Sms mine = userSms.get(u.id);
        if (mine != null && mine.code.equals(code) && System.currentTimeMillis() - mine.time < 600000) userSms.remove(u.id);
        else checkCode(u.mobile, code);
        u.paypwd = pwd;
        return u.mobile;
    }

    private Object profile(Req r) {
        User u = r.user();
        String name = r.need("name", "请输入昵称");
        if (!r.param("avatar").isEmpty()) u.avatar = r.param("avatar");
        u.name = name;
        return me(u);
    }

    // ---- catalogue ----

    private Object home(Req r) {
        String city = r.param("city_name");
        List<Goods> rec = new ArrayList<>();
        for (Goods g : goods) if (g.recommend) rec.add(g);
        if (!city.isEmpty()) rec.sort((a, b) -> Boolean.compare(!inCity(a, city), !inCity(b, city)));
        List<Object> recGoods = new ArrayList<>(), category = new ArrayList<>();
        for (Goods g : rec) recGoods.add(card(g));
        for (Category c : categories) category.add(map("id", c.id, "name", c.name, "img", c.img));
        return map("banner", banners, "category", category, "recGoods", recGoods, "notice", notices);
    }

    private boolean inCity(Goods g, String city) {
        Store s = store(g.store_id);
        return s != null && s.city_name != null && (s.city_name.contains(city) || city.contains(s.city_name));
    }

    private Object goodsList(Req r) {
        int cid = r.intParam("category_id", 0);
        Set<Integer> cats = new HashSet<>(Collections.singleton(cid));
        for (Category c : categories) if (c.id == cid) for (Category ch : c.children) cats.add(ch.id);
        String kw = r.param("keyword");
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) if ((cid == 0 || cats.contains(g.category_id)) && g.name.contains(kw)) list.add(g);
        if (r.param("sort").equals("1")) list.sort((a, b) -> b.sales_count - a.sales_count);
        if (r.param("sort").equals("2")) list.sort((a, b) -> dec(a.shop_price).compareTo(dec(b.shop_price)));
        List<Object> out = new ArrayList<>();
        for (Goods g : ShopServer.page(list, r)) out.add(card(g));
        return out;
    }

    private Object goodsDetail(Req r) {
        Goods g = goods(r.intParam("id", 0));
        Store s = store(g.store_id);
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.goods_id == g.id) list.add(0, c);
        Team t = teamOf(g);
        Map<String, Object> m = card(g);
        m.putAll(map("goods_remark", g.goods_remark, "content", g.content.replace("{uploads}", r.base + "uploads/"),
                "images", g.images, "store_id", g.store_id, "store", map("id", g.store_id, "name", s.name, "logo", s.logo),
                "store_count", g.store_count, "comment_count", list.size(), "commentList", list.subList(0, Math.min(3, list.size())),
                "isCollect", r.user != null && r.user.collect.contains(g.id) ? 1 : 0, "spec_list", g.spec_list, "goods_sku", g.goods_sku,
                "prom_info", t == null ? null : map("team_id", t.id, "price", t.price, "prom_tag", t.prom_tag, "sales_sum", t.sales_sum,
                        "needer", t.needer)));
        return m;
    }

    private Object collect(Req r) {
        User u = r.user();
        int id = goods(r.intParam("commentable_id", 0)).id;
        if (!u.collect.remove(id)) u.collect.add(id);
        return map("isCollect", u.collect.contains(id) ? 1 : 0);
    }

    // ---- stores ----

    private Object storeDetail(Req r) {
        Store s = store(r.intParam("store_id", 0));
        boolean owner = s != null && r.user != null && s.user_id == r.user.id;
        if (s == null || s.status != 1 && !owner) throw new Fail(2, "店铺不存在");
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) if (g.store_id == s.id) list.add(card(g));
        return map("store", owner ? s : map("id", s.id, "name", s.name, "logo", s.logo, "city_name", s.city_name,
                "address", s.address, "lat", s.lat, "lng", s.lng, "status", s.status), "goodslist", list);
    }

    private Object storeAdd(Req r) {
        User u = r.user();
        Store s = new Store();
        s.name = r.need("name", "请输入店铺名称");
        s.realname = r.need("realname", "请输入真实姓名");
        s.mobile = phone(r.param("mobile"));
        s.idcard = r.need("idcard", "请输入身份证号");
        s.idcard_front = r.need("idcard_front", "请上传身份证正面照");
        s.idcard_back = r.need("idcard_back", "请上传身份证反面照");
        s.license_no = r.need("license_no", "请输入营业执照号");
        s.license_img = r.need("license_img", "请上传营业执照");
        s.logo = r.need("logo", "请上传店铺logo");
        s.city_name = r.need("city_name", "请选择所在城市");
        s.address = r.need("address", "请输入详细地址");
        s.lat = r.need("lat", "请选择店铺位置");
        s.lng = r.need("lng", "请选择店铺位置");
        if (!r.param("province_id").isEmpty()) region(r);
        Store old = store(u.store_id);
        s.id = old != null ? old.id : nextId();
        s.user_id = u.id;
        s.status = 2;
        s.province_id = r.param("province_id");
        s.city_id = r.param("city_id");
        s.district_id = r.param("district_id");
        if (old != null) stores.remove(old);
        stores.add(s);
        u.store_id = s.id;
        return map("store_id", s.id, "status", s.status);
    }

    void approve(String mobile) {
        User u = userByMobile(mobile);
        Store s = u == null ? null : store(u.store_id);
        if (s == null) throw new IllegalStateException("user " + mobile + " has applied for no store");
        s.status = 1;
    }

    // ---- addresses ----

    /** The names of province_id, city_id and district_id, checked against the region table. */
    private String[] region(Req r) {
        String p = r.param("province_id"), c = r.param("city_id"), d = r.param("district_id");
        if (parents.containsKey(p) || !regions.containsKey(p) || !p.equals(parents.get(c))
                || !(c.equals(parents.get(d)) || d.equals(c) && leafCities.contains(c))) throw new Fail(2, "请选择所在地区");
        return new String[]{regions.get(p), regions.get(c), regions.get(d)};
    }

    List<Address> addresses(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.user_id == u.id) list.add(a.is_default == 1 ? 0 : list.size(), a);
        if (!list.isEmpty()) list.get(0).is_default = 1;
        return list;
    }

    Address address(User u, int id) {
        for (Address a : addresses) if (a.user_id == u.id && a.id == id) return a;
        throw new Fail(2, "地址不存在");
    }

    private Object saveAddress(Req r, boolean edit) {
        User u = r.user();
        Address a = edit ? address(u, r.intParam("id", 0)) : new Address();
        String name = r.need("name", "请输入收货人姓名"), mobile = phone(r.param("mobile")), detail = r.need("detail", "请输入详细地址");
        String[] names = region(r);
        a.name = name;
        a.mobile = mobile;
        a.detail = detail;
        a.province_id = r.param("province_id");
        a.city_id = r.param("city_id");
        a.district_id = r.param("district_id");
        a.province_id_text = names[0];
        a.city_id_text = names[1];
        a.district_id_text = names[2];
        a.lat = r.param("lat");
        a.lng = r.param("lng");
        if ("1".equals(r.param("is_default"))) for (Address o : addresses) if (o.user_id == u.id) o.is_default = 0;
        a.is_default = "1".equals(r.param("is_default")) ? 1 : 0;
        if (!edit) {
            a.id = nextId();
            a.user_id = u.id;
            addresses.add(a);
        }
        return addresses(u);
    }

    // ---- coupons ----

    private Object takeCoupon(Req r) {
        User u = r.user();
        Coupon c = null;
        for (Coupon x : coupons) if (x.id == r.intParam("id", 0)) c = x;
        if (c == null) throw new Fail(2, "优惠券不存在");
        for (UserCoupon x : userCoupons) if (x.user_id == u.id && x.coupon_id == c.id) throw new Fail(2, "您已领取过该优惠券");
        if (c.taken >= c.total) throw new Fail(2, "优惠券已领完");
        c.taken++;
        UserCoupon uc = new UserCoupon();
        uc.id = nextId();
        uc.user_id = u.id;
        uc.coupon_id = c.id;
        uc.coupon = c;
        userCoupons.add(uc);
        return map("id", uc.id, "coupon_id", c.id);
    }

    // ---- files and pages ----

    private Object upload(Req r) {
        r.user();
        String s = r.need("imgurl", "请选择图片");
        s = s.substring(s.indexOf(',') + 1).replace(' ', '+');
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new Fail(2, "图片格式错误");
        }
        if (b.length < 4) throw new Fail(2, "图片格式错误");
        String ext = (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png" : b[0] == 'G' && b[1] == 'I' ? "gif" : "jpg";
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + nextId() + "." + ext;
        files.put(path, b);
        return path;
    }

    byte[] image(String path) {
        return files.get(path);
    }

    String article(String title) {
        Map<String, String> a = title == null ? null : articles.get(title);
        return a == null ? null : "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + a.get("title") + "</title></head><body><h3>" + a.get("title") + "</h3>" + a.get("content") + "</body></html>";
    }

    void expire() {
        trade.expire();
    }

    void ship(String orderId) {
        trade.ship(orderId);
    }

    String sharePage(String foundId, String base) {
        return trade.sharePage(foundId, base);
    }
}
