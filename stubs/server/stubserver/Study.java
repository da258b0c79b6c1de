// Backend stand-in for tests and runs: question search and OCR, collected questions, notes, wrong answers and
// offline papers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Req;
import stubserver.Store.Paper;
import stubserver.Store.Test;
import stubserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;

import static stubserver.BackendServer.row;

class Study {
    static String key(Req r, int user) {
        return user + ":" + r.i("testID") + ":" + (r.has("childTableID") ? Math.max(0, r.i("childTableID")) : 0);
    }

    /** Text of a base64 image through the tesseract command (chi_sim+eng). */
    static String ocr(String base64) throws Exception {
        File img = File.createTempFile("ocr", ".img");
        try {
            Files.write(img.toPath(), Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1)));
            Process pr = new ProcessBuilder("tesseract", img.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = pr.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            if (!pr.waitFor(60, TimeUnit.SECONDS) || pr.exitValue() != 0) throw new ApiError(500, "图片识别失败");
            StringBuilder text = new StringBuilder();
            for (String line : new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                line = line.replaceAll("(?<=[\\u4e00-\\u9fa5])\\s+(?=[\\u4e00-\\u9fa5])", "").trim();
                if (!line.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(line);
            }
            return text.toString();
        } catch (IOException e) {
            throw new ApiError(500, "图片识别服务不可用");
        } finally {
            img.delete();
        }
    }

    /** TestSearchBean: the (at most 3) questions whose title shares most characters with the text. */
    static Map<String, Object> searchTests(Req r, String text) {
        int viewer = r.viewer();
        Set<Integer> chars = new HashSet<>();
        text.codePoints().filter(Character::isLetterOrDigit).forEach(chars::add);
        List<Object[]> hits = new ArrayList<>();
        for (Test t : r.db.tests.values()) {
            Paper p = r.db.papers.get(t.paperId);
            if (chars.isEmpty() || p.isPrivate != 0 && p.owner != viewer && !r.db.collects(viewer).containsKey(p.id)) continue;
            Set<Integer> in = new HashSet<>();
            Papers.title(t.json).codePoints().forEach(in::add);
            long n = chars.stream().filter(in::contains).count();
            if (n * 2 > chars.size()) hits.add(new Object[]{n, t});
        }
        hits.sort((a, b) -> Long.compare((long) b[0], (long) a[0]));
        List<Object> data = new ArrayList<>();
        for (Object[] h : hits.subList(0, Math.min(3, hits.size()))) {
            Test t = (Test) h[1];
            Paper p = r.db.papers.get(t.paperId);
            String k = viewer + ":" + t.id + ":0";
            data.add(row("paperID", p.id, "testID", t.id, "childTableID", 0, "userNoteContent", r.db.notes.getOrDefault(k, ""),
                    "paperTitle", p.title, "userName", r.db.userName(p.owner), "isFav", r.db.favs.contains(k) ? 1 : 0, "testJson", t.json));
        }
        int id = r.db.nextId();
        r.db.searchRatings.put(id, -1);
        return row("searchID", id, "searchData", data);
    }

    /** PaperExerciseBean rows: per paper, how many of the user's keys ("user:test[:child]") point at its questions. */
    static List<Object> perPaper(Store db, Collection<String> keys, int user) {
        Map<Integer, Integer> count = new LinkedHashMap<>();
        for (String k : keys) {
            String[] s = k.split(":");
            Test t = db.tests.get(Integer.parseInt(s[1]));
            if (Integer.parseInt(s[0]) == user && t != null) count.merge(t.paperId, 1, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : count.entrySet()) {
            out.add(row("PaperID", e.getKey(), "PaperTitle", db.papers.get(e.getKey()).title, "testNum", e.getValue()));
        }
        return out;
    }

    /** TestExerciseBean rows of one paper for the user's keys. */
    static List<Object> perTest(Req r, Collection<String> keys) {
        User u = r.user();
        int paperId = r.i("paperID");
        List<Object> out = new ArrayList<>();
        for (String k : keys) {
            String[] s = k.split(":");
            Test t = r.db.tests.get(Integer.parseInt(s[1]));
            if (Integer.parseInt(s[0]) != u.id || t == null || t.paperId != paperId) continue;
            out.add(row("testID", t.id, "childTableID", Integer.parseInt(s[2]), "testJson", t.json,
                    "userNoteContent", r.db.notes.getOrDefault(k, "")));
        }
        return out;
    }

    static List<Object> downloadList(Store db, int user) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Paper p : db.papers.values()) if (p.owner == user) ids.add(p.id);
        ids.addAll(db.collects(user).keySet());
        ids.addAll(db.purchases(user));
        List<Object> out = new ArrayList<>();
        for (int id : ids) if (db.papers.containsKey(id)) out.add(Papers.info(db, db.papers.get(id), user));
        return out;
    }

    static void register(Map<String, Call> c) {
        c.put("getTestByWord", r -> searchTests(r, r.str("searchText")));
        c.put("getTestByOcr", r -> searchTests(r, ocr(r.str("image"))));
        c.put("getOcrText", r -> ocr(r.str("image")));
        c.put("getTestFeedback", r -> {
            if (!r.db.searchRatings.containsKey(r.i("searchID"))) throw new ApiError(404, "搜索记录不存在");
            r.db.searchRatings.put(r.i("searchID"), r.i("rating"));
            return "";
        });
        c.put("changeTestCollection", r -> {
            String k = key(r, r.user().id);
            if (!r.db.tests.containsKey(r.i("testID"))) throw new ApiError(404, "试题不存在");
            if (!r.db.favs.remove(k)) r.db.favs.add(k);
            return "";
        });
        c.put("updateNote", r -> {
            String k = key(r, r.user().id);
            if (!r.db.tests.containsKey(r.i("testID"))) throw new ApiError(404, "试题不存在");
            if (r.has("userNoteContent")) r.db.notes.put(k, r.str("userNoteContent"));
            else r.db.notes.remove(k);
            return "";
        });
        c.put("delNote", r -> {
            r.db.notes.remove(key(r, r.user().id));
            return "";
        });
        c.put("userAllError", r -> perPaper(r.db, r.db.errors, r.user().id));
        c.put("userAllCollectionTest", r -> perPaper(r.db, r.db.favs, r.user().id));
        c.put("userAllNote", r -> perPaper(r.db, r.db.notes.keySet(), r.user().id));
        c.put("userCollectionTest", r -> perTest(r, r.db.favs));
        c.put("userNote", r -> perTest(r, r.db.notes.keySet()));
        c.put("getUserErrorSettings", r -> row("limit", r.user().errorLimit));
        c.put("saveUserErrorSettings", r -> {
            int limit = r.i("limit");
            if (limit < 1 || limit > 999) throw new ApiError(400, "参数错误：limit");
            r.user().errorLimit = limit;
            return "";
        });

        c.put("offlinePaper", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (int id : r.db.offline(u.id)) {
                Paper p = r.db.papers.get(id);
                out.add(row("PaperID", p.id, "PaperTitle", p.title, "testNum", r.db.testsOf(id).size(), "OperateTime", p.time));
            }
            return out;
        });
        c.put("updateOfflinePaper", r -> {
            User u = r.user();
            Paper p = Papers.paper(r);
            if (!r.db.offline(u.id).contains(p.id)) throw new ApiError(400, "请先下载该试卷");
            JsonArray tests = new JsonArray();
            for (Test t : r.db.testsOf(p.id)) {
                JsonObject o = JsonParser.parseString(t.json).getAsJsonObject();
                o.addProperty("TestID", t.id);
                o.addProperty("StyleID", t.styleId);
                tests.add(o);
            }
            return row("paperInfo", Papers.info(r.db, p, u.id), "testInfo", tests);
        });
        c.put("delOfflinePaper", r -> {
            r.db.offline(r.user().id).remove((Integer) r.i("paperID"));
            return "";
        });
        c.put("getOfflineDownloadList", r -> downloadList(r.db, r.user().id));
        c.put("addOfflinePaper", r -> {
            User u = r.user();
            Paper p = Papers.paper(r);
            List<Integer> list = r.db.offline(u.id);
            if (list.contains(p.id)) throw new ApiError(400, "该试卷已下载");
            if (list.size() >= 5) throw new ApiError(400, "离线试卷最多5份");
            if (p.owner != u.id && !r.db.collects(u.id).containsKey(p.id) && !r.db.purchases(u.id).contains(p.id)) {
                throw new ApiError(403, "无权下载该试卷");
            }
            if (!Papers.open(r.db, p, u.id)) throw new ApiError(403, "请先输入试卷密码");
            list.add(p.id);
            return downloadList(r.db, u.id);
        });
    }
}
