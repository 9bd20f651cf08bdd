/*
 * Stand-in backend (not the real server): the teaching center. Parents' lesson feedback with its
 * item scores and the teacher's replies, the plans and summaries of the teacher's lessons, and
 * the invitation ranking with its reward totals.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class TeachingApi extends Api {

    TeachingApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("jiaoxue", this::jiaoxue);
        endpoints.put("gaifk", this::gaifk);
        endpoints.put("jihua", this::jihua);
        endpoints.put("teacher_invite", this::teacherInvite);
    }

    /** Feedback records, newest first; the total score is the sum of the item scores. */
    Object jiaoxue(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        List<Object> rows = new ArrayList<>();
        for (int i = t.feedback.size() - 1; i >= 0; i--) {
            Store.Feedback f = t.feedback.get(i);
            int total = 0;
            for (Store.Score s : f.scores) {
                total += s.pf_pingfen;
            }
            rows.add(row("fk_id", f.fk_id, "fk_jzid", f.fk_jzid, "fk_laoshi", f.fk_laoshi, "fk_sdname", f.fk_sdname,
                    "fk_course", f.fk_course, "fk_date", f.fk_date, "fk_jiaozhang", f.fk_jiaozhang, "txurl", f.txurl,
                    "fk_pingfen", total, "fk_money", f.fk_money, "fk_remark", f.fk_remark,
                    "fk_gsid", String.valueOf(t.id)));
        }
        return ok(rows.isEmpty() ? "暂无反馈" : "", rows);
    }

    /** row_laoshi given: the teacher's reply to record row_id. Else: that record's item scores. */
    Object gaifk(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Store.Feedback f = null;
        for (Store.Feedback x : t.feedback) {
            if (x.fk_id.equals(r.get("row_id")) && x.fk_jzid.equals(r.get("fk_jzid"))) {
                f = x;
            }
        }
        if (f == null) {
            return fail("反馈记录不存在");
        }
        if (!r.get("row_laoshi").isEmpty()) {
            f.fk_laoshi = r.get("row_laoshi");
            f.fk_remark = "1";
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Score s : f.scores) {
            rows.add(row("pf_id", s.pf_id, "pf_pingfen", s.pf_pingfen, "pf_name", s.pf_name));
        }
        return ok(r.get("row_laoshi").isEmpty() ? "" : "反馈成功", rows);
    }

    /** type "0": the lessons with their plans and summaries; "1": saves a plan; "2": a summary. */
    Object jihua(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        String type = r.get("type");
        if ("1".equals(type) || "2".equals(type)) {
            Store.Lesson l = store.lesson(t, toInt(r.get("num_id"), -1));
            if (l == null) {
                return fail("课程不存在");
            }
            if (r.get("num_jihua").isEmpty()) {
                return fail("1".equals(type) ? "请添加计划内容" : "请添加总结内容");
            }
            if ("1".equals(type)) {
                l.plan = r.get("num_jihua");
            } else {
                l.summary = r.get("num_jihua");
            }
            return ok("添加成功");
        }
        if (!"0".equals(type)) {
            return fail("参数有误");
        }
        List<Store.Lesson> lessons = new ArrayList<>(t.lessons);
        lessons.sort(Comparator.comparing((Store.Lesson l) -> l.date));
        List<Object> rows = new ArrayList<>();
        for (Store.Lesson l : lessons) {
            Store.Order o = store.order(l.od_id);
            rows.add(row("num_id", String.valueOf(l.id), "num_sdname", o.od_sdname, "num_head", o.od_txurl,
                    "num_jihua", l.plan, "num_course", o.od_course, "plan", l.plan.isEmpty() ? "0" : "1",
                    "summary", l.summary.isEmpty() ? "0" : "1", "record", l.summary));
        }
        return ok(rows.isEmpty() ? "没有计划" : "", rows);
    }

    /** The teacher's invitations; main: reward total of the passed ones, invited and passed counts. */
    Object teacherInvite(Req r) {
        Store.Teacher t = teacher(r, "userId");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        List<Object> rows = new ArrayList<>();
        int amount = 0;
        int passed = 0;
        for (Store.Invitation i : t.invitations) {
            rows.add(row("info_sdname", i.info_sdname, "info_tel", i.info_tel, "invite_state", i.invite_state,
                    "reward", i.reward, "gsid", String.valueOf(t.id), "auditions", "", "formal", ""));
            if (!"0".equals(i.invite_state)) {
                passed++;
                amount += toInt(i.reward, 0);
            }
        }
        return with(ok(rows), "main", list(row("amount", String.valueOf(amount),
                "people", String.valueOf(t.invitations.size()), "count", String.valueOf(passed))));
    }
}
