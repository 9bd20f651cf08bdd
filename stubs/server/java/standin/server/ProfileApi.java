/*
 * Stand-in backend (not the real server): the teacher's profile, certification uploads and
 * wallet. th.do reads or saves the profile, sc.do stores an uploaded image (its reply is the
 * stored file name as plain text), datashow.do gives the last image of a kind, and the wallet's
 * balance is the sum of its entries; a withdrawal adds a negative entry.
 */
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ProfileApi extends Api {

    private static final String[] PROFILE = {"thname", "sex", "school", "jieshao", "education", "major",
            "sfid", "rxdate", "skdate", "txurl"};
    /** sc.do kinds whose upload puts a certification under review. */
    private static final Map<String, String> REVIEWED = Map.of("2", "identity", "3", "education", "4", "teacher");

    ProfileApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("th", this::th);
        endpoints.put("xlinfo", this::xlinfo);
        endpoints.put("sc", this::sc);
        endpoints.put("datashow", this::datashow);
        endpoints.put("qianbao", this::qianbao);
        endpoints.put("mingxi", this::mingxi);
        endpoints.put("tixian", this::tixian);
    }

    /** All fields but thid empty: read the profile. Otherwise save it (the star rank is staff's). */
    Object th(Req r) {
        Store.Teacher t = teacher(r, "thid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        boolean read = r.get("remark").isEmpty();
        for (String f : PROFILE) {
            read &= r.get(f).isEmpty();
        }
        if (!read) {
            t.thname = r.get("thname");
            t.sex = r.get("sex");
            t.school = r.get("school");
            t.jieshao = r.get("jieshao");
            t.education = r.get("education");
            t.major = r.get("major");
            t.sfid = r.get("sfid");
            t.rxdate = r.get("rxdate");
            t.skdate = r.get("skdate");
            t.txurl = r.get("txurl");
            t.state.put("baseinfo", "1");
        }
        return ok(read ? "" : "保存成功", list(row("sex", t.sex, "remark", t.remark, "tel", t.tel,
                "jieshao", t.jieshao, "education", t.education, "sfid", t.sfid, "thid", String.valueOf(t.id),
                "skdate", t.skdate, "school", t.school, "thname", t.thname, "txurl", t.txurl,
                "rxdate", t.rxdate, "major", t.major, "campus", "")));
    }

    /** number "1": education levels; "5": identities. */
    Object xlinfo(Req r) {
        List<Object> rows = new ArrayList<>();
        if ("1".equals(r.get("number"))) {
            for (String s : store.educations) {
                rows.add(row("xl_xueli", s));
            }
        } else if ("5".equals(r.get("number"))) {
            for (String s : store.identities) {
                rows.add(row("xl_shenfen", s));
            }
        } else {
            return fail("参数有误");
        }
        return ok(rows);
    }

    /** Stores the image; the reply body is its file name, served under /File/coursehead/. */
    Object sc(Req r) {
        Store.Teacher t = teacher(r, "gsid");
        Upload image = r.file("image");
        if (t == null) {
            return new Raw(401, "text/plain; charset=UTF-8", NO_LOGIN);
        }
        String kind = r.get("username");
        if (image == null || image.data.length == 0 || toInt(kind, 0) < 1 || toInt(kind, 0) > 5) {
            return new Raw(400, "text/plain; charset=UTF-8", "上传图片不能为空");
        }
        String name = store.putFile("coursehead", "sc" + kind + "_", t, image, ".png");
        t.images.put(kind, name);
        if (REVIEWED.containsKey(kind)) {
            t.state.put(REVIEWED.get(kind), "1");
        }
        return new Raw(200, "text/plain; charset=UTF-8", name);
    }

    Object datashow(Req r) {
        Store.Teacher t = teacher(r, "token");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        return ok(list(row("images", t.images.getOrDefault(r.get("remark"), ""))));
    }

    Object qianbao(Req r) {
        Store.Teacher t = teacher(r, "qb_jzid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        return ok(list(row("qb_money", money(store.balance(t)), "qb_id", "QB" + t.id)));
    }

    Object mingxi(Req r) {
        Store.Teacher t = teacher(r, "gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        List<Object> rows = new ArrayList<>();
        for (int i = t.wallet.size() - 1; i >= 0; i--) {
            Store.Entry e = t.wallet.get(i);
            rows.add(row("amount", e.amount, "mark", e.mark, "order_id", e.order_id, "oder_date", e.oder_date));
        }
        return ok(rows.isEmpty() ? "暂无明细" : "", rows);
    }

    /** A withdrawal: signed MD5(token&money&subject), a whole amount within the balance. */
    Object tixian(Req r) {
        Store.Teacher t = teacher(r, "gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        String money = r.get("money");
        if (!Store.md5(r.get("gsid") + "&" + money + "&" + r.get("subject")).equalsIgnoreCase(r.get("sign"))) {
            return fail("签名错误");
        }
        if (!money.matches("[0-9]{1,9}") || toInt(money, 0) <= 0) {
            return fail("提现金额有误");
        }
        if (!"1".equals(r.get("type")) && !"2".equals(r.get("type")) && !"3".equals(r.get("type"))) {
            return fail("请选择提现方式");
        }
        if (r.get("zhanghao").isEmpty()) {
            return fail("提现账号不能为空");
        }
        if (new BigDecimal(money).compareTo(store.balance(t)) > 0) {
            return fail("余额不足，无法提现");
        }
        Store.Entry e = new Store.Entry();
        e.amount = "-" + money;
        e.mark = r.get("subject");
        e.order_id = "";
        e.oder_date = Store.now();
        t.wallet.add(e);
        return ok("提交成功");
    }

    /** "0" when empty, no trailing zeros otherwise. */
    static String money(BigDecimal m) {
        return m.signum() == 0 ? "0" : m.stripTrailingZeros().toPlainString();
    }
}
