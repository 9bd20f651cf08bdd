/*
 * Stand-in backend (not the real server): students and orders. Parents' open orders (jiedan.do),
 * the teacher's orders by relation (invited, applied, confirmed by the parent), applying and
 * withdrawing, the lessons the teacher schedules for confirmed orders and the lesson calendar.
 */
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

class OrdersApi extends Api {

    static final int PAGE = 10;
    /** How long a lesson is "on" (kebiao.do remark "2") after its start. */
    static final int LESSON_HOURS = 2;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    OrdersApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("jiedan", this::jiedan);
        endpoints.put("numord", this::numord);
        endpoints.put("sdinfo", this::sdinfo);
        endpoints.put("signup", this::signup);
        endpoints.put("off", this::off);
        endpoints.put("paike", this::paike);
        endpoints.put("rowpk", this::rowpk);
        endpoints.put("kebiao", this::kebiao);
        endpoints.put("dtpk", this::dtpk);
        endpoints.put("head", this::head);
    }

    /** The orders, newest first, that pass the filter. */
    private List<Store.Order> orders(Predicate<Store.Order> filter) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (filter.test(o)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((Store.Order o) -> o.od_id).reversed());
        return list;
    }

    /** Ten orders after the cursor od_id ("0": from the first). */
    private static List<Store.Order> page(List<Store.Order> all, String cursor) {
        int after = toInt(cursor, 0);
        List<Store.Order> page = new ArrayList<>();
        for (Store.Order o : all) {
            if ((after <= 0 || o.od_id < after) && page.size() < PAGE) {
                page.add(o);
            }
        }
        return page;
    }

    private int applicants(Store.Order o) {
        int n = 0;
        for (Store.Teacher t : store.teachers) {
            if (t.applied.contains(o.od_id)) {
                n++;
            }
        }
        return n;
    }

    /** Open orders for every teacher, ten a page. */
    Object jiedan(Req r) {
        if (teacher(r, "token") == null) {
            return fail(NO_LOGIN);
        }
        List<Store.Order> all = orders(o -> o.teacher.isEmpty());
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : page(all, r.get("od_id"))) {
            rows.add(row("od_id", o.od_id, "od_jzid", o.od_jzid, "od_grade", o.od_grade, "od_course", o.od_course,
                    "od_people", String.valueOf(applicants(o)), "od_adds", o.od_adds, "od_fbdate", o.od_fbdate,
                    "od_head", o.od_txurl));
        }
        return with(ok(rows.isEmpty() ? "暂无订单" : "", rows), "total", String.valueOf(all.size()));
    }

    /** remark "1": confirmed with this teacher; "2": invited; "0": applied; ten a page. */
    Object numord(Req r) {
        Store.Teacher t = teacher(r, "num_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        String remark = r.get("remark");
        List<Store.Order> all;
        if ("1".equals(remark)) {
            all = orders(o -> o.teacher.equals(t.tel));
        } else if ("2".equals(remark)) {
            all = orders(o -> o.teacher.isEmpty() && t.invited.contains(o.od_id) && !t.applied.contains(o.od_id));
        } else if ("0".equals(remark)) {
            all = orders(o -> o.teacher.isEmpty() && t.applied.contains(o.od_id));
        } else {
            return fail("参数有误");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : page(all, r.get("od_id"))) {
            rows.add(row("od_id", o.od_id, "od_jzid", o.od_jzid, "od_grade", o.od_grade, "od_course", o.od_course,
                    "od_peoples", o.od_peoples, "od_txurl", o.od_txurl,
                    "od_yipai", String.valueOf(store.scheduled(t, o.od_id)), "od_have", String.valueOf(o.od_have),
                    "od_tel", "1".equals(remark) ? o.od_tel : ""));
        }
        return with(ok(rows.isEmpty() ? "暂无订单" : "", rows), "total", String.valueOf(all.size()));
    }

    private Store.Order order(Req r) {
        Store.Order o = store.order(toInt(r.get("od_id"), -1));
        return o != null && o.od_jzid.equals(r.get("od_jzid")) ? o : null;
    }

    Object sdinfo(Req r) {
        Store.Order o = order(r);
        if (o == null) {
            return fail("订单不存在");
        }
        return ok(list(row("od_sdname", o.od_sdname, "od_sex", o.od_sex, "od_txurl", o.od_txurl,
                "od_grade", o.od_grade, "od_adds", o.od_adds, "od_peoples", o.od_peoples, "od_course", o.od_course,
                "od_yesno", o.od_yesno, "od_concrete", o.od_concrete, "od_jzid", o.od_jzid,
                "od_id", String.valueOf(o.od_id))));
    }

    Object signup(Req r) {
        Store.Teacher t = teacher(r, "od_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Store.Order o = order(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!o.teacher.isEmpty()) {
            return fail("该订单已被接走");
        }
        if (!t.applied.add(o.od_id)) {
            return fail("您已报名该订单");
        }
        return ok("报名成功");
    }

    Object off(Req r) {
        Store.Teacher t = teacher(r, "od_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Store.Order o = order(r);
        if (o == null || !t.applied.remove(o.od_id)) {
            return fail("您未报名该订单");
        }
        return ok("取消报名成功");
    }

    /** The confirmed orders, for scheduling. */
    Object paike(Req r) {
        Store.Teacher t = teacher(r, "num_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : orders(o -> o.teacher.equals(t.tel))) {
            rows.add(row("od_id", String.valueOf(o.od_id), "od_course", o.od_course, "od_grade", o.od_grade,
                    "od_have", String.valueOf(o.od_have), "od_yipai", String.valueOf(store.scheduled(t, o.od_id)),
                    "od_txurl", o.od_txurl));
        }
        return ok(rows.isEmpty() ? "暂无可排课的订单" : "", rows);
    }

    /**
     * Without row_date: the order's lessons (each row carries the order's data); an order with none
     * yet answers failure with a message, since the screen reads rows.get(0) of every success. With
     * row_date: adds one.
     */
    Object rowpk(Req r) {
        Store.Teacher t = teacher(r, "row_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Store.Order o = store.order(toInt(r.get("row_num"), -1));
        if (o == null || !o.teacher.equals(t.tel)) {
            return fail("订单不存在");
        }
        int scheduled = store.scheduled(t, o.od_id);
        if (!r.get("row_date").isEmpty()) {
            LocalDateTime when;
            try {
                when = LocalDateTime.parse(r.get("row_date"), Store.MINUTE);
            } catch (DateTimeParseException e) {
                return fail("上课时间有误");
            }
            if (scheduled >= o.od_have) {
                return fail("课次已排满");
            }
            Store.Lesson l = new Store.Lesson();
            l.id = store.nextId();
            l.od_id = o.od_id;
            l.date = when.format(Store.MINUTE);
            t.lessons.add(l);
            return ok("排课成功");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Lesson l : sorted(t, l -> l.od_id == o.od_id)) {
            rows.add(row("row_id", l.id, "row_date", l.date, "row_num", String.valueOf(o.od_id),
                    "row_sdname", o.od_sdname, "row_course", o.od_course, "row_speed", scheduled + "/" + o.od_have,
                    "row_head", o.od_txurl, "row_gsid", String.valueOf(t.id), "remark", state(l), "row_temp", ""));
        }
        return rows.isEmpty() ? fail("暂无排课，请添加") : ok("查询成功", rows);
    }

    private List<Store.Lesson> sorted(Store.Teacher t, Predicate<Store.Lesson> filter) {
        List<Store.Lesson> list = new ArrayList<>();
        for (Store.Lesson l : t.lessons) {
            if (filter.test(l)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((Store.Lesson l) -> l.date));
        return list;
    }

    /** "1" not started, "2" on, "3" over. */
    static String state(Store.Lesson l) {
        LocalDateTime start = LocalDateTime.parse(l.date, Store.MINUTE);
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start) ? "1" : now.isBefore(start.plusHours(LESSON_HOURS)) ? "2" : "3";
    }

    /** num_time "1": the days with lessons; a day yyyyMMdd ("" today): that day's lessons. */
    Object kebiao(Req r) {
        Store.Teacher t = teacher(r, "num_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        if ("1".equals(r.get("num_time"))) {
            TreeSet<String> days = new TreeSet<>();
            for (Store.Lesson l : t.lessons) {
                days.add(LocalDateTime.parse(l.date, Store.MINUTE).format(DAY));
            }
            List<Object> rows = new ArrayList<>();
            for (String d : days) {
                rows.add(row("num_time", d));
            }
            return rows.isEmpty() ? fail("暂无课程") : ok(rows);
        }
        String day = r.get("num_time").isEmpty() ? LocalDate.now().format(DAY) : r.get("num_time");
        List<Object> rows = new ArrayList<>();
        for (Store.Lesson l : sorted(t, l -> LocalDateTime.parse(l.date, Store.MINUTE).format(DAY).equals(day))) {
            Store.Order o = store.order(l.od_id);
            rows.add(row("num_id", l.id, "num_num", String.valueOf(l.od_id), "num_sdname", o.od_sdname,
                    "num_course", o.od_course, "num_time", l.date, "num_head", o.od_txurl, "remark", state(l)));
        }
        return ok(rows.isEmpty() ? "当天没有课程" : "", rows);
    }

    Object dtpk(Req r) {
        Store.Teacher t = teacher(r, "row_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Store.Lesson l = store.lesson(t, toInt(r.get("row_id"), -1));
        if (l == null || l.od_id != toInt(r.get("num_num"), -1)) {
            return fail("课程不存在");
        }
        t.lessons.remove(l);
        return ok("删除成功");
    }

    /** The consult screen's head: the teacher's name and head image. */
    Object head(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        return ok(list(row("txurl", t.txurl, "thname", t.thname)));
    }
}
