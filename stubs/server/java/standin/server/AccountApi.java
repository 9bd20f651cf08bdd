/*
 * Stand-in backend (not the real server): accounts and the main screen. Register and password
 * reset with SMS codes (printed on the console), login and logout by token, the user agreement,
 * the version check, the home banner with the unread count, review statuses, the head of the
 * "my" tab, share content and the push records.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountApi extends Api {

    AccountApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("rst", this::rst);
        endpoints.put("login", this::login);
        endpoints.put("updatepwd", this::updatepwd);
        endpoints.put("useragree", this::useragree);
        endpoints.put("return", this::logout);
        endpoints.put("version", this::version);
        endpoints.put("thbanner", this::thbanner);
        endpoints.put("thstate", this::thstate);
        endpoints.put("gethead", this::gethead);
        endpoints.put("fx", this::fx);
        endpoints.put("pushrecord", this::pushrecord);
    }

    /** Register: with no code, sends one; else checks it and creates the teacher. */
    Object rst(Req r) {
        String tel = r.get("tel");
        if (tel.isEmpty()) {
            return fail("手机号不能为空");
        }
        if (r.get("code").isEmpty()) {
            store.sendSms(tel);
            return ok("验证码已发送");
        }
        if (!store.useSms(tel, r.get("code"))) {
            return fail("验证码错误");
        }
        if (store.byTel(tel) != null) {
            return fail("该手机号已注册");
        }
        Store.Teacher t = new Store.Teacher();
        t.id = store.nextId();
        t.tel = tel;
        t.pwd = r.get("password").toLowerCase();
        store.fillState(t);
        store.teachers.add(t);
        return with(ok("注册成功"), "token", store.login(t));
    }

    Object login(Req r) {
        Store.Teacher t = store.byTel(r.get("tel"));
        if (t == null || !t.pwd.equalsIgnoreCase(r.get("password"))) {
            return fail("手机号或密码错误");
        }
        return with(ok("登录成功"), "token", store.login(t));
    }

    /** Password reset: with no code, sends one; else checks it and sets the password. */
    Object updatepwd(Req r) {
        Store.Teacher t = store.byTel(r.get("tel"));
        if (t == null) {
            return fail("该手机号未注册");
        }
        if (r.get("code").isEmpty()) {
            store.sendSms(t.tel);
            return ok("验证码已发送");
        }
        if (!store.useSms(t.tel, r.get("code"))) {
            return fail("验证码错误");
        }
        t.pwd = r.get("password").toLowerCase();
        return ok("修改密码成功");
    }

    Object useragree(Req r) {
        return ok(store.userAgreement.isEmpty() ? list() : list(row("text", store.userAgreement)));
    }

    Object logout(Req r) {
        Store.Teacher t = teacher(r, "us_gsid");
        if (t != null) {
            t.token = null;
        }
        return ok("退出成功");
    }

    Object version(Req r) {
        Store.Version v = store.version;
        boolean newer = "android".equals(r.get("vs_xt")) && v.vs_num > toInt(r.get("vs_num"), Integer.MAX_VALUE);
        return ok(list(row("vs_xt", "android", "vs_name", v.vs_name, "vs_num", String.valueOf(v.vs_num),
                "vs_url", "https://" + StandInServer.HOST + "/File/apk/" + v.file, "vs_content", v.vs_content,
                "vs_update", newer ? "1" : "0", "vs_upforce", v.vs_upforce)));
    }

    /** Banners for everyone; total is the teacher's unread message count. */
    Object thbanner(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        int unread = 0;
        if (t != null) {
            for (Store.Push p : t.messages) {
                if ("0".equals(p.remarks)) {
                    unread++;
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Banner b : store.banners) {
            rows.add(row("bner_type", b.bner_type, "bner_url", b.bner_url, "bner_name", b.bner_name));
        }
        return with(ok(rows), "total", String.valueOf(unread));
    }

    Object thstate(Req r) {
        Store.Teacher t = teacher(r, "token");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        return ok(list(new LinkedHashMap<>(t.state)));
    }

    Object gethead(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        return ok(list(row("txurl", t.txurl, "remark", t.remark, "thname", t.thname, "sex", t.sex)));
    }

    Object fx(Req r) {
        Store.Share s = store.share.get(r.get("fx_remark"));
        if (s == null) {
            return fail("暂无分享内容");
        }
        return ok(list(row("fx_name", s.fx_name, "fx_content", s.fx_content, "fx_logo", s.fx_logo,
                "fx_url", s.fx_url, "fx_ico", "", "fx_icotitle", "", "fx_remark", r.get("fx_remark"))));
    }

    /** The teacher's push records, newest first; once listed they count as read. */
    Object pushrecord(Req r) {
        Store.Teacher t = teacher(r, "token");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        List<Object> rows = new ArrayList<>();
        for (int i = t.messages.size() - 1; i >= 0; i--) {
            Store.Push p = t.messages.get(i);
            rows.add(row("pushtitle", p.pushtitle, "pushdate", p.pushdate, "pushcontent", p.pushcontent,
                    "bacimage", p.bacimage, "remarks", p.remarks, "userrole", r.get("role")));
            p.remarks = "1";
        }
        return ok(rows.isEmpty() ? "暂无消息" : "", rows);
    }
}
