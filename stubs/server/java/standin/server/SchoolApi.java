/*
 * Stand-in backend (not the real server): becoming a teacher. Courses with their fees
 * (newadd.do, deletenew.do, from the subjects and grades staff keep), the teaching area and
 * time, the style text and photos, the intro video (checked against the limits the store holds,
 * then stored and served under /File/videos/), the agreements and the price list page.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class SchoolApi extends Api {

    static final int MAX_COURSES = 5;

    SchoolApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("newadd", this::newadd);
        endpoints.put("deletenew", this::deletenew);
        endpoints.put("subject", this::subject);
        endpoints.put("grade", this::grade);
        endpoints.put("shoukequ", this::shoukequ);
        endpoints.put("quyuadd", this::quyuadd);
        endpoints.put("thgtime", this::thgtime);
        endpoints.put("fengcai", this::fengcai);
        endpoints.put("getvideo", this::getvideo);
        endpoints.put("judgevideo", this::judgevideo);
        endpoints.put("uploadvideo", this::uploadvideo);
        endpoints.put("getxieyi", this::getxieyi);
        endpoints.put("pricelist.jsp", this::pricelist);
    }

    /** With no course: the teacher's courses. With one: adds it. */
    Object newadd(Req r) {
        Store.Teacher t = teacher(r, "new_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        if (r.get("new_course").isEmpty()) {
            List<Object> rows = new ArrayList<>();
            for (Store.Course c : t.courses) {
                rows.add(row("new_id", c.new_id, "new_course", c.new_course, "new_grade", c.new_grade,
                        "new_money", c.new_money, "new_level", c.new_level, "new_gsid", String.valueOf(t.id),
                        "type", c.type));
            }
            return ok(rows);
        }
        if (t.courses.size() >= MAX_COURSES) {
            return fail("科目添加已达到上限！");
        }
        if (plainList(r.get("new_grade")).isEmpty()) {
            return fail("请选择最少一个年级");
        }
        if (!r.get("new_money").matches("[0-9]+(\\.[0-9]{1,2})?")) {
            return fail("请输入正确的金额");
        }
        Store.Course c = new Store.Course();
        c.new_id = store.nextId();
        c.new_course = r.get("new_course");
        c.new_grade = plainList(r.get("new_grade"));
        c.new_level = plainList(r.get("new_level"));
        c.new_money = r.get("new_money");
        c.new_remark = r.get("new_remark");
        c.type = c.new_level.isEmpty() ? "1" : "0";
        t.courses.add(c);
        t.state.put("subject", "1");
        return ok("保存成功");
    }

    /** rows[0].result "1" when the course was deleted, "0" when the teacher has no such course. */
    Object deletenew(Req r) {
        Store.Teacher t = teacher(r, "token");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        int id = toInt(r.get("new_id"), -1);
        boolean removed = t.courses.removeIf(c -> c.new_id == id);
        return ok(removed ? "删除成功" : "删除失败", list(row("result", removed ? "1" : "0")));
    }

    /** subjects "0": the main list; "getSubjects": the groups; sub_ids: the subjects of that group. */
    Object subject(Req r) {
        List<Object> rows = new ArrayList<>();
        if ("getSubjects".equals(r.get("subjects"))) {
            for (Store.Group g : store.groups) {
                rows.add(row("sub_name", g.sub_name, "sub_ids", g.sub_ids));
            }
        } else if ("0".equals(r.get("subjects"))) {
            for (Store.Subject s : store.subjects) {
                if (s.group.isEmpty()) {
                    rows.add(row("sub_id", s.sub_id, "sub_name", s.sub_name, "type", s.type));
                }
            }
        } else {
            for (Store.Subject s : store.subjects) {
                if (!s.group.isEmpty() && s.group.equals(r.get("sub_ids"))) {
                    rows.add(row("sub_id", s.sub_id, "sub_jects", s.sub_name, "type", s.type));
                }
            }
        }
        return ok(rows);
    }

    /** type "0" (subjects taught by age and level): ages and levels; else the school grades. */
    Object grade(Req r) {
        int id = toInt(r.get("subject_no"), -1);
        if (store.subjects.stream().noneMatch(s -> s.sub_id == id)) {
            return fail("科目不存在");
        }
        boolean byLevel = "0".equals(r.get("type"));
        List<Object> grade = new ArrayList<>();
        for (String g : byLevel ? store.ages : store.grades) {
            grade.add(row("grade_name", g));
        }
        List<Object> level = new ArrayList<>();
        if (byLevel) {
            for (String l : store.levels) {
                level.add(row("grade_name", l));
            }
        }
        return with(with(ok(grade), "grade", grade), "level", level);
    }

    /** quyuid "1": the cities; else the districts of the city quyu. */
    Object shoukequ(Req r) {
        List<Object> rows = new ArrayList<>();
        if ("1".equals(r.get("quyuid"))) {
            for (String city : store.cities.keySet()) {
                rows.add(row("shi", city));
            }
        } else {
            for (String district : store.cities.getOrDefault(r.get("quyu"), List.of())) {
                rows.add(row("qu", district));
            }
        }
        return ok(rows);
    }

    /** shi_name "": the saved city and districts (no rows before the first save); else saves them. */
    Object quyuadd(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        if (!r.get("shi_name").isEmpty()) {
            List<String> known = store.cities.get(r.get("shi_name"));
            String districts = plainList(r.get("qu_name"));
            if (known == null) {
                return fail("请选择城市！");
            }
            if (districts.isEmpty() || !known.containsAll(Arrays.asList(districts.split(",")))) {
                return fail("请选择授课区！");
            }
            t.city = r.get("shi_name");
            t.districts = districts;
            t.state.put("region", "1");
        }
        return ok(t.city.isEmpty() ? list() : list(row("shi_name", t.city, "qu_name", t.districts)));
    }

    /** databasic "": the saved time slots (no rows when there are none); else saves them ("[]" clears). */
    Object thgtime(Req r) {
        Store.Teacher t = teacher(r, "thg_gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        if (!r.get("databasic").isEmpty()) {
            t.times = plainList(r.get("databasic"));
            t.state.put("classtime", t.times.isEmpty() ? "0" : "1");
        }
        return ok(t.times.isEmpty() ? list() : list(row("thg_all", t.times)));
    }

    /** fc_state "": the saved style (total "0" before the first save); "1"/"0": saves it. */
    Object fengcai(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        String state = r.get("fc_state");
        if (!state.isEmpty()) {
            if (!"0".equals(state) && !"1".equals(state)) {
                return fail("参数有误");
            }
            t.fcName = plainList(r.get("fc_name"));
            t.fcMatk = r.get("fc_matk");
            t.styleSaved = true;
            t.state.put("style", "1");
        }
        return with(ok(state.isEmpty() ? "" : "保存成功", list(row("fc_name", t.fcName, "fc_matk", t.fcMatk))),
                "total", t.styleSaved ? "1" : "0");
    }

    Object getvideo(Req r) {
        Store.Teacher t = teacher(r, "gsid");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        String url = t.video.isEmpty() ? "" : "https://" + StandInServer.HOST + "/File/videos/" + t.video;
        return ok(list(row("text", store.videoText, "cover_name", "", "cover_url", "", "scname", t.video,
                "scurl", url, "state", t.videoState)));
    }

    /** Checks a video's size (MB) and duration (ms) against the limits; keeps its shape. */
    Object judgevideo(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        double size;
        long duration;
        try {
            size = Double.parseDouble(r.get("size"));
            duration = Long.parseLong(r.get("duration"));
        } catch (NumberFormatException e) {
            return fail("无法读取视频信息");
        }
        if (size > store.videoMaxMb) {
            return fail("视频大小不能超过" + Math.round(store.videoMaxMb) + "M");
        }
        if (duration > store.videoMaxMs) {
            return fail("视频时长不能超过" + store.videoMaxMs / 60000 + "分钟");
        }
        t.videoWidth = toInt(r.get("width"), 0);
        t.videoHeight = toInt(r.get("height"), 0);
        return ok("可以上传");
    }

    /** Stores the video as the teacher's; portrait ("1") when it is higher than wide. */
    Object uploadvideo(Req r) {
        Store.Teacher t = teacher(r, "gs_id");
        if (t == null) {
            return fail(NO_LOGIN);
        }
        Upload file = r.file("file");
        if (file == null || file.data.length == 0) {
            return fail("请选择视频");
        }
        t.video = store.putFile("videos", "video", t, file, ".mp4");
        t.videoState = t.videoHeight > t.videoWidth ? "1" : "0";
        t.state.put("video", "1");
        return ok("上传成功");
    }

    Object getxieyi(Req r) {
        return ok(list(row("xieyi", store.videoAgreement)));
    }

    Object pricelist(Req r) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>学员缴费标准</title></head><body><h3>学员缴费标准</h3><table border=\"1\">"
                + "<tr><th>年级</th><th>课酬</th></tr>");
        for (Store.Price p : store.priceList) {
            html.append("<tr><td>").append(escape(p.grade)).append("</td><td>").append(escape(p.price))
                    .append("</td></tr>");
        }
        return new Raw(200, "text/html; charset=UTF-8", html.append("</table></body></html>").toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
