// Backend stand-in for tests and runs: exams (list, create, settings, question types, rules, sign-up, results).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Req;
import stubserver.Store.Exam;
import stubserver.Store.Paper;
import stubserver.Store.Record;
import stubserver.Store.Test;
import stubserver.Store.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.BackendServer.row;

class Exams {
    static Exam exam(Req r, User u) {
        Exam e = r.db.exams.get(r.i("examID"));
        // An exam of another user answers 404 as if it did not exist.
        if (e == null || e.owner != u.id) throw new ApiError(404, "考试不存在");
        return e;
    }

    static List<Integer> ids(String csv) {
        List<Integer> list = new ArrayList<>();
        for (String s : csv.split(",")) {
            try {
                if (!s.trim().isEmpty()) list.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：paperID");
            }
        }
        return list;
    }

    static Map<String, Object> examBean(Exam e) {
        return row("ID", e.id, "ExamStatus", 0, "OperateTime", e.time, "ExamTitle", e.title, "Source", e.source,
                "ConfigStatus", e.configStatus, "PaperID", e.paperIds, "TestNum", e.testNum, "ExamApplyType", e.isApply,
                "ExamTime", e.config.get("examTime").getAsInt(), "TotalScore", e.totalScore);
    }

    /** ExamConfigBean rows of a paper, one per question type, filled from the saved normal-exam settings. */
    static List<Object> configs(Store db, Exam e, Paper p, JsonArray saved) {
        List<Test> tests = db.testsOf(p.id);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Papers.styles(db, Collections.singleton(p.id), e.styles)) {
            int n = 0;
            // Counts this paper's tests of the type: three tests with StyleID 2 give TestNum 3 and
            // EndNo 3.
            for (Test t : tests) if (t.styleId == (int) s.get("StyleID")) n++;
            Map<String, Object> m = row("PaperID", p.id, "StyleID", s.get("StyleID"), "StyleName", s.get("StyleName"),
                    "StyleCName", s.get("StyleCNameSet"), "TestNum", n, "TestNumSetup", 0, "ScoreSetup", 0, "HasSetup", 0,
                    "ConfigType", e.config.get("ConfigType").getAsInt(), "BeginNo", 1, "EndNo", n, "RandomNum", 0, "Sort", s.get("Sort"));
            // Saved rows override only the listed keys of the matching type, and any match marks
            // HasSetup 1.
            for (JsonElement x : saved) {
                JsonObject o = x.getAsJsonObject();
                if (o.get("StyleID").getAsInt() != (int) s.get("StyleID")) continue;
                for (String k : new String[]{"TestNumSetup", "ScoreSetup", "BeginNo", "EndNo", "RandomNum"}) {
                    if (o.has(k)) m.put(k, o.get(k));
                }
                m.put("HasSetup", 1);
            }
            out.add(m);
        }
        return out;
    }

    /** PaperItems for the papers that still exist: the saved item of a paper, else a fresh one (HasSetup 0). */
    static List<Object> items(Store db, Exam e, List<Integer> paperIds) {
        List<Object> out = new ArrayList<>();
        for (int id : paperIds) {
            Paper p = db.papers.get(id);
            if (p == null) continue;
            JsonElement saved = null;
            // The last saved item with this PaperID wins; papers deleted since are skipped.
            for (JsonElement x : e.items) if (x.getAsJsonObject().get("PaperID").getAsInt() == id) saved = x;
            out.add(saved != null ? saved : row("PaperID", id, "PaperTitle", p.title, "PaperTestNum", db.testsOf(id).size(),
                    "Config", configs(db, e, p, new JsonArray())));
        }
        return out;
    }

    static Map<String, Object> flags(Exam e) {
        Map<String, Object> m = row("ExamApplyType", e.isApply, "isLookError", e.isLookError, "isLookDetail", e.isLookDetail);
        for (Map.Entry<String, JsonElement> en : e.config.entrySet()) m.put(en.getKey(), en.getValue());
        return m;
    }

    /** Stores the settings both save calls send; the scores come from the given setting rows. */
    static void save(Req r, Exam e, List<JsonObject> settings) {
        e.config.addProperty("MaxLimit", r.i("maxLimit"));
        e.config.addProperty("examTime", r.i("examTime"));
        e.config.addProperty("ConfigType", r.i("configType"));
        e.config.addProperty("ExamerLimit", r.i("examerLimit"));
        e.config.addProperty("isCycle", r.i("isCycle"));
        e.config.addProperty("CycleTime", r.has("cycleTime") ? r.i("cycleTime") : 0);
        e.testNum = 0;
        e.totalScore = 0;
        for (JsonObject o : settings) {
            int n = o.has("TestNumSetup") ? o.get("TestNumSetup").getAsInt() : 0;
            e.testNum += n;
            // Totals come only from TestNumSetup and ScoreSetup: rows of 10 at 2 points and 5 at 4
            // give TestNum 15 and TotalScore 40.
            e.totalScore += n * (o.has("ScoreSetup") ? o.get("ScoreSetup").getAsDouble() : 0);
        }
        e.configStatus = 1;
    }

    static Map<String, Object> recordBean(Store db, Record rec, int attempts) {
        User u = db.users.get(rec.userId);
        return row("ID", rec.id, "EndTime", rec.endTime, "ExamID", rec.examId, "UserID", rec.userId,
                "UserNumber", u == null ? "" : u.number, "TotalNum", rec.totalNum, "CurrentTestDo", rec.currentTestDo,
                "CurrentExamDo", attempts, "Accuracy", rec.accuracy, "Score", rec.score, "UserName", u == null ? "" : u.name);
    }

    static String cstToIso(String s) {
        // Text with a T is kept as ISO; other text is read as yyyy-MM-dd HH:mm in Shanghai time.
        if (s.isEmpty() || s.contains("T")) return s;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return Store.iso(f.parse(s).getTime());
        } catch (ParseException e) {
            throw new ApiError(400, "时间格式错误");
        }
    }

    static void register(Map<String, Call> c) {
        c.put("getExamList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Exam e : r.db.exams.values()) if (e.owner == u.id) out.add(examBean(e));
            return out;
        });
        c.put("getExamPaperList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Paper p : r.db.papers.values()) {
                int n = r.db.testsOf(p.id).size();
                // Papers with payPaper set, and papers without tests, are left out of the choice.
                if (p.owner == u.id && p.payPaper == 0 && n > 0) out.add(row("PaperID", p.id, "PaperTitle", p.title, "testNum", n));
            }
            return out;
        });
        c.put("addExam", r -> {
            User u = r.user();
            if (!r.has("examTitle")) throw new ApiError(400, "请输入考试名称");
            List<Integer> papers = ids(r.str("paperID"));
            if (papers.isEmpty() || papers.size() > 5) throw new ApiError(400, "请选择1-5张试卷");
            for (int id : papers) {
                Paper p = r.db.papers.get(id);
                if (p == null || p.owner != u.id) throw new ApiError(404, "试卷不存在");
            }
            Exam e = new Exam();
            e.id = r.db.nextId();
            e.owner = u.id;
            e.title = r.str("examTitle");
            e.paperIds = r.str("paperID");
            e.time = Store.now();
            r.db.exams.put(e.id, e);
            return "";
        });
        c.put("delExam", r -> {
            r.db.exams.remove(exam(r, r.user()).id);
            return "";
        });
        c.put("renameExam", r -> {
            Exam e = exam(r, r.user());
            if (!r.has("examTitle")) throw new ApiError(400, "请输入考试名称");
            e.title = r.str("examTitle");
            return "";
        });
        c.put("getExamResultSettings", r -> {
            Exam e = exam(r, r.user());
            return row("isLookError", e.isLookError, "isLookDetail", e.isLookDetail);
        });
        c.put("switchLookError", r -> {
            Exam e = exam(r, r.user());
            // Without the parameter the flag flips between 0 and 1.
            e.isLookError = r.has("isLookError") ? r.i("isLookError") : 1 - e.isLookError;
            return "";
        });
        c.put("switchLookDetail", r -> {
            Exam e = exam(r, r.user());
            e.isLookDetail = r.has("isLookDetail") ? r.i("isLookDetail") : 1 - e.isLookDetail;
            return "";
        });
        c.put("getExamQuestionType", r -> {
            Exam e = exam(r, r.user());
            return Papers.styles(r.db, ids(e.paperIds), e.styles);
        });
        c.put("updateExamQuestionType", r -> {
            exam(r, r.user()).styles = JsonParser.parseString(r.str("styleJson")).getAsJsonArray();
            return "";
        });
        c.put("getExamConfigDetail", r -> {
            Exam e = exam(r, r.user());
            Map<String, Object> m = flags(e);
            m.put("PaperItems", items(r.db, e, ids(e.paperIds)));
            return m;
        });
        c.put("getExamPaperConfig", r -> {
            Exam e = exam(r, r.user());
            Map<String, Object> m = flags(e);
            m.put("PaperItems", items(r.db, e, ids(r.str("paperID"))));
            return m;
        });
        c.put("getExamRuleInfo", r -> {
            Exam e = exam(r, r.user());
            List<Integer> papers = ids(r.has("paperID") ? r.str("paperID") : e.paperIds);
            Paper p = papers.isEmpty() ? null : r.db.papers.get(papers.get(0));
            if (p == null) throw new ApiError(404, "试卷不存在");
            Map<String, Object> m = flags(e);
            m.remove("isManul");
            m.put("typeArr", configs(r.db, e, p, e.normal));
            return m;
        });
        c.put("saveExamConfig", r -> {
            Exam e = exam(r, r.user());
            JsonArray items = JsonParser.parseString(r.str("examParams")).getAsJsonArray();
            List<JsonObject> settings = new ArrayList<>();
            for (JsonElement item : items) {
                // Every Config row of every paper item counts toward the totals.
                for (JsonElement x : item.getAsJsonObject().getAsJsonArray("Config")) settings.add(x.getAsJsonObject());
            }
            save(r, e, settings);
            e.items = items;
            e.paperIds = r.str("paperID");
            return "";
        });
        c.put("saveNormalExamConfig", r -> {
            Exam e = exam(r, r.user());
            JsonArray normal = JsonParser.parseString(r.str("examParams")).getAsJsonArray();
            List<JsonObject> settings = new ArrayList<>();
            for (JsonElement x : normal) settings.add(x.getAsJsonObject());
            save(r, e, settings);
            e.normal = normal;
            return "";
        });

        c.put("getExamApplyInfo", r -> {
            Exam e = exam(r, r.user());
            return row("isApply", e.isApply, "isStopApply", e.isStopApply, "applyType", e.applyType,
                    "applyStartTime", e.applyStartTime, "applyEndTime", e.applyEndTime, "isHasInfo", e.isHasInfo,
                    "isName", e.isName, "isNumber", e.isNumber, "isEmail", e.isEmail);
        });
        c.put("switchExamApply", r -> {
            Exam e = exam(r, r.user());
            e.isApply = r.has("isApply") ? r.i("isApply") : 1 - e.isApply;
            return "";
        });
        c.put("switchExamStopApply", r -> {
            Exam e = exam(r, r.user());
            e.isStopApply = r.has("isStopApply") ? r.i("isStopApply") : 1 - e.isStopApply;
            return "";
        });
        c.put("updateExamApply", r -> {
            Exam e = exam(r, r.user());
            e.isApply = r.i("isApply");
            e.isStopApply = r.i("isStopApply");
            e.applyType = r.i("applyType");
            e.applyStartTime = cstToIso(r.str("applyStartTime"));
            e.applyEndTime = cstToIso(r.str("applyEndTime"));
            e.isHasInfo = r.i("isHasInfo");
            e.isName = r.i("isName");
            e.isNumber = r.i("isNumber");
            e.isEmail = r.i("isEmail");
            return "";
        });
        c.put("getExamApplyList", r -> exam(r, r.user()).applies);
        c.put("delExamApply", r -> {
            int who = r.i("applyUserID");
            exam(r, r.user()).applies.removeIf(a -> a.get("UserID").equals(who));
            return "";
        });
        c.put("getExamRecordList", r -> {
            Exam e = exam(r, r.user());
            Map<Integer, Record> best = new LinkedHashMap<>();
            Map<Integer, Integer> attempts = new HashMap<>();
            for (Record rec : r.db.records) {
                if (rec.examId != e.id) continue;
                attempts.merge(rec.userId, 1, Integer::sum);
                Record b = best.get(rec.userId);
                // Keeps each user's best score; on a tie the earlier record stays, and
                // CurrentExamDo carries that user's attempt count.
                if (b == null || rec.score > b.score) best.put(rec.userId, rec);
            }
            List<Object> out = new ArrayList<>();
            for (Record rec : best.values()) out.add(recordBean(r.db, rec, attempts.get(rec.userId)));
            return out;
        });
        c.put("getExamUserRecordList", r -> {
            User u = r.user();
            Exam e = r.db.exams.get(r.i("userExamID"));
            if (e == null || e.owner != u.id) throw new ApiError(404, "考试不存在");
            List<Record> list = new ArrayList<>();
            // Every listed record reports the same attempt count, the length of this list.
            for (Record rec : r.db.records) if (rec.examId == e.id && rec.userId == r.i("examUserID")) list.add(rec);
            List<Object> out = new ArrayList<>();
            for (Record rec : list) out.add(recordBean(r.db, rec, list.size()));
            return out;
        });
    }
}
