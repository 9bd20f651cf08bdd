/*
 * Stand-in backend (not the real server): the start. yindao.do gives the splash image (mark "2")
 * and the guide images (mark "1") that staff put up; the images are served under /File/coursehead/.
 * With no splash image up the reply has no rows; with no guide images it is a failure.
 */
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartApi extends Api {

    StartApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("yindao", this::yindao);
    }

    Object yindao(Req r) {
        List<String> images;
        if ("2".equals(r.get("yd_mark"))) {
            images = store.splash;
        } else if ("1".equals(r.get("yd_mark"))) {
            images = store.guide;
        } else {
            return fail("引导页类型有误");
        }
        if (images.isEmpty() && images == store.guide) {
            return fail("暂无引导图片");
        }
        List<Object> rows = new ArrayList<>();
        for (String name : images) {
            rows.add(row("yd_name", name));
        }
        return ok(rows);
    }
}
