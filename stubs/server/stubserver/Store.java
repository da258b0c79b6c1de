// Backend stand-in for tests and runs: the in-memory data of the stand-in server, plus its seed data (seed.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
    public static class User {
        public int id, errorLimit;
        public String number, name, pwd, guid = "", slogan = "", intro = "", faceUrl = "", unionID = "";
        public long vipExpire;
        public boolean off;
        public double totalFee;
        public JsonObject identify = new JsonObject();
        public Set<Integer> follows = new LinkedHashSet<>();
    }

    /** type 0 = "mine" tab, 1 = "collected" tab; parent 0 = root. */
    public static class Folder {
        public int id, owner, parent, type;
        public String title;
    }

    public static class Paper {
        public int id, owner, labelId, folderId, isPrivate, isAllowCopy = 1, isLimitShare, payPaper, overview, isLock, buyCount, hits, copyFrom;
        public double price;
        public String title, intro = "", time;
        public JsonArray styles = new JsonArray();
        public List<ShareCode> codes = new ArrayList<>();
    }

    public static class Test {
        public int id, paperId, styleId;
        public String type, json;
    }

    public static class ShareCode {
        public int type, useCount, enable = 1, isVisible = 1;
        public String code;
        public List<Map<String, Object>> uses = new ArrayList<>();
    }

    /** paperId > 0: a paper order; otherwise a VIP order for goodID. */
    public static class Order {
        public String no;
        public int user, paperId, goodID, type, days;
        public double fee;
        public boolean paid;
    }

    public static class Exam {
        public int id, owner, source, configStatus, testNum, isLookError, isLookDetail, isApply, isStopApply, applyType, isHasInfo, isName, isNumber, isEmail;
        public double totalScore;
        public String title, paperIds, time, applyStartTime = "", applyEndTime = "";
        public JsonObject config = new JsonObject();
        public JsonArray items = new JsonArray(), normal = new JsonArray(), styles = new JsonArray();
        public List<Map<String, Object>> applies = new ArrayList<>();

        {
            String[] keys = {"ConfigType", "isLookOverView", "isManul", "isCycle", "CycleTime", "MaxLimit", "ExamerLimit", "examTime"};
            int[] values = {1, 1, 0, 0, 0, 1, 15, 60};
            for (int i = 0; i < keys.length; i++) config.addProperty(keys[i], values[i]);
        }
    }

    /** One exam attempt, written by the exam page (not part of the app). */
    public static class Record {
        public int id, examId, userId, totalNum, currentTestDo;
        public float accuracy;
        public double score;
        public String endTime;
    }

    /** One answer of a user to a question, written by the practice page (not part of the app). */
    public static class Answer {
        public int user, paperId, testId;
        public boolean right;
        public String time;
    }

    public static class Group {
        public int id, owner, labelId;
        public String name, intro = "", time;
        public Set<Integer> members = new LinkedHashSet<>();
        public List<Integer> papers = new ArrayList<>();
    }

    public final JsonObject seed;
    private int seq = 100;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Folder> folders = new LinkedHashMap<>();
    public final Map<Integer, Paper> papers = new LinkedHashMap<>();
    public final Map<Integer, Test> tests = new LinkedHashMap<>();
    public final Map<Integer, Exam> exams = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();
    public final List<Answer> answers = new ArrayList<>();
    /** user -> (paper -> folder in the collected tab) */
    public final Map<Integer, Map<Integer, Integer>> collects = new HashMap<>();
    public final Map<Integer, Set<Integer>> purchases = new HashMap<>();
    public final Map<Integer, List<Integer>> offline = new HashMap<>();
    /** "user:paper" pairs that passed a share code */
    public final Set<String> passed = new HashSet<>();
    /** "user:test:child" keys */
    public final Set<String> favs = new LinkedHashSet<>();
    public final Map<String, String> notes = new LinkedHashMap<>();
    /** "user:test" keys of the wrong-answer book */
    public final Set<String> errors = new LinkedHashSet<>();
    public final Map<Integer, List<Map<String, Object>>> myShares = new HashMap<>(), shareToMe = new HashMap<>(), flows = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>(), captchas = new HashMap<>(), pendingBind = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<Integer, Integer> searchRatings = new HashMap<>(), bannerClicks = new HashMap<>();

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public int nextId() {
        return ++seq;
    }

    public static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    public static String now() {
        return iso(System.currentTimeMillis());
    }

    public User userByNumber(String number) {
        for (User u : users.values()) if (!u.off && u.number.equals(number)) return u;
        return null;
    }

    public List<Test> testsOf(int paperId) {
        List<Test> list = new ArrayList<>();
        for (Test t : tests.values()) if (t.paperId == paperId) list.add(t);
        return list;
    }

    public Map<Integer, Integer> collects(int user) {
        return collects.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    public Set<Integer> purchases(int user) {
        return purchases.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    public List<Integer> offline(int user) {
        return offline.computeIfAbsent(user, k -> new ArrayList<>());
    }

    public static List<Map<String, Object>> rows(Map<Integer, List<Map<String, Object>>> m, int user) {
        return m.computeIfAbsent(user, k -> new ArrayList<>());
    }

    public int level(Folder f) {
        return f.parent == 0 ? 1 : level(folders.get(f.parent)) + 1;
    }

    public String userName(int id) {
        User u = users.get(id);
        return u == null ? "" : u.name;
    }

    public boolean isVip(User u) {
        return u.vipExpire > System.currentTimeMillis();
    }
}
