/*
 * Stand-in backend (not the real server): its state, in memory. Loaded at start from the seed
 * data file seed.json (a class-path resource): the seeded teacher account with what parents and
 * staff gave it, and what every teacher sees (open orders, banners, subjects, cities, texts, the
 * newer version). Files named by the seed are class-path resources under files/.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public static class Teacher {
        public int id;
        public String tel = "";
        /** Plain text in the seed file only; the store keeps its MD5 (pwd). */
        public String password;
        public String pwd = "";
        public String token;
        public String thname = "", sex = "", school = "", jieshao = "", education = "", major = "",
                sfid = "", rxdate = "", skdate = "", txurl = "", remark = "0";
        /** baseinfo, identity, education, teacher, region, subject, classtime, style, video. */
        public Map<String, String> state = new LinkedHashMap<>();
        /** The last uploaded file of each sc.do kind ("1".."5"). */
        public Map<String, String> images = new HashMap<>();
        public List<Course> courses = new ArrayList<>();
        public String city = "", districts = "", times = "", fcName = "", fcMatk = "";
        public boolean styleSaved;
        public String video = "", videoState = "0";
        /** Width and height of the video last accepted by judgevideo.do. */
        public int videoWidth, videoHeight;
        public List<Entry> wallet = new ArrayList<>();
        public Set<Integer> invited = new LinkedHashSet<>(), applied = new LinkedHashSet<>();
        public List<Lesson> lessons = new ArrayList<>();
        public List<Feedback> feedback = new ArrayList<>();
        public List<Invitation> invitations = new ArrayList<>();
        public List<Push> messages = new ArrayList<>();
    }

    public static class Course {
        public int new_id;
        public String new_course, new_grade, new_money, new_remark, new_level, type;
    }

    public static class Order {
        public int od_id;
        public String od_jzid, od_sdname, od_sex, od_txurl, od_grade, od_course, od_peoples, od_adds,
                od_fbdate, od_yesno, od_concrete, od_tel;
        /** Lessons in all. */
        public int od_have;
        /** Phone of the teacher the parent confirmed; "" while the order is open. */
        public String teacher = "";
    }

    public static class Lesson {
        public int id, od_id;
        /** "yyyy-MM-dd HH:mm"; the seed gives day (offset from today) and time instead. */
        public String date;
        public int day;
        public String time;
        public String plan = "", summary = "";
    }

    public static class Feedback {
        public String fk_id, fk_jzid, fk_sdname, fk_course, fk_date, fk_jiaozhang, txurl;
        public String fk_laoshi = "", fk_remark = "0";
        public int fk_money;
        public List<Score> scores = new ArrayList<>();
    }

    public static class Score {
        public int pf_id, pf_pingfen;
        public String pf_name;
    }

    public static class Invitation {
        public String info_sdname, info_tel, invite_state, reward;
    }

    public static class Push {
        public String pushtitle, pushdate, pushcontent, bacimage, remarks;
    }

    public static class Entry {
        public String amount, mark, order_id, oder_date;
    }

    public static class Banner {
        public String bner_type, bner_url, bner_name;
    }

    public static class Subject {
        public int sub_id;
        public String sub_name, type;
        /** sub_ids of its group; "" for the main list. */
        public String group = "";
    }

    public static class Group {
        public String sub_ids, sub_name;
    }

    public static class Share {
        public String fx_name, fx_content, fx_logo, fx_url;
    }

    public static class Version {
        public int vs_num;
        public String vs_name, vs_upforce, vs_content, file;
    }

    public static class Price {
        public String grade, price;
    }

    public List<Teacher> teachers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<String> grades = new ArrayList<>(), ages = new ArrayList<>(), levels = new ArrayList<>();
    public Map<String, List<String>> cities = new LinkedHashMap<>();
    public List<String> educations = new ArrayList<>(), identities = new ArrayList<>();
    public List<String> splash = new ArrayList<>(), guide = new ArrayList<>();
    public String userAgreement = "", videoAgreement = "", videoText = "";
    public Map<String, Share> share = new HashMap<>();
    public Version version;
    public double videoMaxMb;
    public long videoMaxMs;
    public List<Price> priceList = new ArrayList<>();

    /* The runtime state below is not read from the seed (transient). */
    /** SMS codes sent, by phone number. */
    public final transient Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by folder ("coursehead", "videos") and name. */
    public final transient Map<String, Map<String, byte[]>> files = new HashMap<>();
    private transient int nextId = 1000;
    private final transient SecureRandom random = new SecureRandom();

    static Store load() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        Store store;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        }
        for (Teacher t : store.teachers) {
            t.id = store.nextId();
            t.pwd = md5(t.password);
            t.password = null;
            store.fillState(t);
            for (Lesson l : t.lessons) {
                l.id = store.nextId();
                if (l.date == null) {
                    l.date = LocalDate.now().plusDays(l.day) + " " + l.time;
                }
            }
            for (Course c : t.courses) {
                c.new_id = store.nextId();
            }
        }
        return store;
    }

    synchronized int nextId() {
        return ++nextId;
    }

    void fillState(Teacher t) {
        for (String k : new String[] {"baseinfo", "identity", "education", "teacher", "region",
                "subject", "classtime", "style", "video"}) {
            t.state.putIfAbsent(k, "0");
        }
    }

    Teacher byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Teacher t : teachers) {
            if (token.equals(t.token)) {
                return t;
            }
        }
        return null;
    }

    Teacher byTel(String tel) {
        for (Teacher t : teachers) {
            if (t.tel.equals(tel)) {
                return t;
            }
        }
        return null;
    }

    /** The teacher's token, made at the first login after start or logout. */
    String login(Teacher t) {
        if (t.token == null) {
            t.token = hex(16);
        }
        return t.token;
    }

    /** Makes a code for the phone and delivers it, as an SMS gateway would, on the console. */
    String sendSms(String tel) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(tel, code.toString());
        System.out.println("SMS to " + tel + ": " + code);
        return code.toString();
    }

    /** True once, when the code is the one sent to that phone. */
    boolean useSms(String tel, String code) {
        if (!code.isEmpty() && code.equals(smsCodes.get(tel))) {
            smsCodes.remove(tel);
            return true;
        }
        return false;
    }

    Order order(int id) {
        for (Order o : orders) {
            if (o.od_id == id) {
                return o;
            }
        }
        return null;
    }

    Lesson lesson(Teacher t, int id) {
        for (Lesson l : t.lessons) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    int scheduled(Teacher t, int odId) {
        int n = 0;
        for (Lesson l : t.lessons) {
            if (l.od_id == odId) {
                n++;
            }
        }
        return n;
    }

    BigDecimal balance(Teacher t) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry e : t.wallet) {
            sum = sum.add(new BigDecimal(e.amount));
        }
        return sum;
    }

    /** Stores an uploaded file under a new name and returns that name. */
    String putFile(String folder, String prefix, Store.Teacher t, Api.Upload up, String ext) {
        String original = up.name == null ? "" : up.name;
        int dot = original.lastIndexOf('.');
        if (dot >= 0 && original.length() - dot <= 6) {
            ext = original.substring(dot).toLowerCase();
        }
        String name = prefix + t.id + "_" + nextId() + ext;
        files.computeIfAbsent(folder, k -> new HashMap<>()).put(name, up.data);
        return name;
    }

    /** An uploaded file, else a seed file of that name; null when neither exists. */
    byte[] file(String folder, String name) throws IOException {
        Map<String, byte[]> uploaded = files.get(folder);
        if (uploaded != null && uploaded.containsKey(name)) {
            return uploaded.get(name);
        }
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("files/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) {
            out.append(String.format("%02x", x));
        }
        return out.toString();
    }
}
