// Backend stand-in for tests and runs: home feed, paper bank (papers, folders, labels), paper actions and settings,
// question editing and paper search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Req;
import stubserver.Store.Folder;
import stubserver.Store.Paper;
import stubserver.Store.ShareCode;
import stubserver.Store.Test;
import stubserver.Store.User;

import java.util.*;

import static stubserver.BackendServer.RND;
import static stubserver.BackendServer.row;

class Papers {
    /** Type, StyleID, Chinese name of the question types. */
    static final String[][] STYLES = {{"ATEST", "1", "单选题"}, {"XTEST", "2", "多选题"}, {"PDTEST", "7", "判断题"},
            {"A3TEST", "22", "组合题"}, {"TKTEST", "23", "填空题"}, {"JDTEST", "24", "简答题"}};

    static Paper paper(Req r) {
        Paper p = r.db.papers.get(r.i("paperID"));
        if (p == null) throw new ApiError(404, "试卷不存在");
        return p;
    }

    static Paper own(Req r, User u) {
        Paper p = paper(r);
        if (p.owner != u.id) throw new ApiError(403, "无权操作该试卷");
        return p;
    }

    static Folder folder(Req r, User u) {
        Folder f = r.db.folders.get(r.i("folderID"));
        if (f == null || f.owner != u.id) throw new ApiError(404, "文件夹不存在");
        return f;
    }

    static boolean open(Store db, Paper p, int viewer) {
        return p.owner == viewer || p.isLimitShare == 0 || db.passed.contains(viewer + ":" + p.id);
    }

    static int collectCount(Store db, int paperId) {
        int n = 0;
        for (Map<Integer, Integer> m : db.collects.values()) if (m.containsKey(paperId)) n++;
        return n;
    }

    /** [users who answered, answers, right answers] of a paper. */
    static int[] answerCounts(Store db, int paperId) {
        Set<Integer> users = new HashSet<>();
        int[] n = new int[3];
        for (Store.Answer a : db.answers) {
            if (a.paperId != paperId) continue;
            users.add(a.user);
            n[1]++;
            if (a.right) n[2]++;
        }
        n[0] = users.size();
        return n;
    }

    /** PaperInfoBean as the viewer sees it. */
    static Map<String, Object> info(Store db, Paper p, int viewer) {
        Integer cf = db.collects(viewer).get(p.id);
        Paper src = db.papers.get(p.copyFrom);
        int[] a = answerCounts(db, p.id);
        String author = db.userName(p.owner);
        return row("PaperID", p.id, "PaperTitle", p.title, "userID", p.owner, "testNum", db.testsOf(p.id).size(),
                "OperateTime", p.time, "AnswerCount", a[0], "IsPrivate", p.isPrivate, "exception", 0,
                "collectCount", collectCount(db, p.id), "replyCount", a[1], "buyCount", p.buyCount, "Introduction", p.intro,
                "Price", p.price, "searchPaperID", p.id, "CorrertRate", a[1] == 0 ? 0 : (double) a[2] / a[1], "userName", author,
                "CollectionUserID", cf == null ? 0 : p.owner, "authorUserID", p.owner,
                "FromUserName", src == null ? "" : db.userName(src.owner), "copyStatus", 0, "authorUserName", author,
                "isCollect", cf == null ? 0 : 1, "isShare", p.isLimitShare, "payPaper", p.payPaper,
                "FolderID", cf != null ? cf : p.owner == viewer ? p.folderId : 0, "IsAllowCopy", p.isAllowCopy,
                "AvgScore", 0, "TotalComment", 0, "IsCheckMine", open(db, p, viewer) ? 1 : 0);
    }

    /** PaperSearchBean; testJson is the matching question, else the paper's first one. */
    static Map<String, Object> searchBean(Store db, Paper p, int viewer, String testJson) {
        List<Test> tests = db.testsOf(p.id);
        if (testJson == null) testJson = tests.isEmpty() ? "" : tests.get(0).json;
        return row("PaperID", p.id, "userID", p.owner, "userName", db.userName(p.owner), "PaperTitle", p.title,
                "Introduction", p.intro, "PathUrl", "", "TestJson", testJson, "OperateTime", p.time, "payPaper", p.payPaper,
                "isCollect", db.collects(viewer).containsKey(p.id) ? 1 : 0, "replyCount", answerCounts(db, p.id)[1],
                "collectCount", collectCount(db, p.id), "buyCount", p.buyCount, "AvgScore", 0, "TotalComment", 0,
                "testNum", tests.size());
    }

    static List<Paper> publicPapers(Store db) {
        List<Paper> list = new ArrayList<>();
        for (Paper p : db.papers.values()) if (p.isPrivate == 0) list.add(p);
        return list;
    }

    static List<Object> papersIn(Store db, int user, int type, int folderId) {
        List<Object> list = new ArrayList<>();
        if (type == 0) {
            for (Paper p : db.papers.values()) if (p.owner == user && p.folderId == folderId) list.add(info(db, p, user));
        } else {
            for (Map.Entry<Integer, Integer> e : db.collects(user).entrySet()) {
                if (e.getValue() == folderId) list.add(info(db, db.papers.get(e.getKey()), user));
            }
        }
        return list;
    }

    /** FolderArrBean with nested sub-folders and papers. */
    static Map<String, Object> node(Store db, Folder f) {
        return row("FolderID", f.id, "FolderTitle", f.title, "level", db.level(f), "folderArr", folders(db, f.owner, f.type, f.id),
                "paperArr", papersIn(db, f.owner, f.type, f.id));
    }

    static List<Object> folders(Store db, int user, int type, int parent) {
        List<Object> list = new ArrayList<>();
        for (Folder f : db.folders.values()) if (f.owner == user && f.type == type && f.parent == parent) list.add(node(db, f));
        return list;
    }

    static String labelPath(JsonArray nodes, int id) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            String name = o.get("labelName").getAsString();
            if (o.get("labelID").getAsInt() == id) return name;
            String sub = labelPath(o.getAsJsonArray("childs"), id);
            if (sub != null) return name + ">" + sub;
        }
        return null;
    }

    static void removePaper(Store db, Paper p) {
        db.papers.remove(p.id);
        db.tests.values().removeIf(t -> t.paperId == p.id);
        for (Map<Integer, Integer> m : db.collects.values()) m.remove(p.id);
        for (List<Integer> l : db.offline.values()) l.remove((Integer) p.id);
    }

    /** The question types present in the papers, in the saved order and with the saved custom names. */
    static List<Map<String, Object>> styles(Store db, Collection<Integer> paperIds, JsonArray saved) {
        Set<Integer> present = new HashSet<>();
        for (Test t : db.tests.values()) if (paperIds.contains(t.paperId)) present.add(t.styleId);
        Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
        for (String[] s : STYLES) {
            int id = Integer.parseInt(s[1]);
            if (present.contains(id)) byId.put(id, row("StyleID", id, "Type", s[0], "StyleName", s[2], "StyleCName", s[2],
                    "StyleCNameSet", s[2], "Sort", 0));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : saved) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> x = byId.remove(o.get("StyleID").getAsInt());
            if (x == null) continue;
            if (o.has("StyleCNameSet") && !o.get("StyleCNameSet").isJsonNull()) x.put("StyleCNameSet", o.get("StyleCNameSet").getAsString());
            out.add(x);
        }
        out.addAll(byId.values());
        for (int i = 0; i < out.size(); i++) out.get(i).put("Sort", i + 1);
        return out;
    }

    static String[] style(String type) {
        for (String[] s : STYLES) if (s[0].equals(type)) return s;
        throw new ApiError(400, "不支持的题型：" + type);
    }

    static String title(String testJson) {
        try {
            JsonObject o = JsonParser.parseString(testJson).getAsJsonObject();
            JsonElement t = o.has("Title") ? o.get("Title") : o.get("FrontTitle");
            return t == null || t.isJsonNull() ? "" : t.getAsString();
        } catch (RuntimeException e) {
            throw new ApiError(400, "试题格式错误");
        }
    }

    static Paper newPaper(Store db, int owner, String title) {
        Paper p = new Paper();
        p.id = db.nextId();
        p.owner = owner;
        p.title = title;
        p.time = Store.now();
        db.papers.put(p.id, p);
        return p;
    }

    static void register(Map<String, Call> c) {
        // ---- home feed ----
        c.put("getSystemNotice", r -> {
            JsonObject n = r.db.seed.getAsJsonObject("notice");
            return r.d("time") < n.get("expire").getAsDouble()
                    ? row("title", n.get("title").getAsString(), "content", n.get("content").getAsString()) : "";
        });
        c.put("getBannerList", r -> r.db.seed.get("banners"));
        c.put("bannerClick", r -> {
            r.db.bannerClicks.merge(r.i("bannerID"), 1, Integer::sum);
            return "";
        });
        c.put("getLatestPaperList", r -> {
            List<Paper> list = publicPapers(r.db);
            list.sort((a, b) -> b.time.compareTo(a.time));
            List<Object> out = new ArrayList<>();
            for (Paper p : list.subList(0, Math.min(r.i("limit"), list.size()))) out.add(info(r.db, p, r.viewer()));
            return out;
        });
        c.put("getKsbUser", r -> row("guid", UUID.randomUUID().toString().replace("-", "")));
        c.put("getKsbClassList", r -> r.db.seed.get("ksbClasses"));
        c.put("getAllLabel", r -> {
            r.user();
            return r.db.seed.get("labels");
        });

        // ---- bank and folders ----
        c.put("userAllPaper", r -> {
            User u = r.user();
            List<Object> papers = papersIn(r.db, u.id, 0, 0);
            papers.addAll(papersIn(r.db, u.id, 1, 0));
            return row("folderArrSelf", folders(r.db, u.id, 0, 0), "folderArrCollect", folders(r.db, u.id, 1, 0), "paperArr", papers);
        });
        c.put("addPaper", r -> {
            User u = r.user();
            if (!r.has("paperTitle")) throw new ApiError(400, "请输入试卷名称");
            Paper p = newPaper(r.db, u.id, r.str("paperTitle"));
            p.labelId = r.i("labelID");
            if (r.has("folderID") && r.i("folderID") != 0) p.folderId = folder(r, u).id;
            return "";
        });
        c.put("addFolder", r -> {
            User u = r.user();
            if (!r.has("folderTitle")) throw new ApiError(400, "请输入文件夹名称");
            Folder f = new Folder();
            if (r.i("folderParentID") != 0) {
                Folder parent = r.db.folders.get(r.i("folderParentID"));
                if (parent == null || parent.owner != u.id) throw new ApiError(404, "文件夹不存在");
                f.parent = parent.id;
                f.type = parent.type;
            }
            f.id = r.db.nextId();
            f.owner = u.id;
            f.title = r.str("folderTitle");
            r.db.folders.put(f.id, f);
            return "";
        });
        c.put("getFolderInfo", r -> node(r.db, folder(r, r.user())));
        c.put("getFolderTree", r -> {
            User u = r.user();
            return folders(r.db, u.id, r.i("type"), 0);
        });
        c.put("renameFolder", r -> {
            folder(r, r.user()).title = r.str("folderTitle");
            return "";
        });
        c.put("delFolder", r -> {
            // The contents move up to the parent folder.
            User u = r.user();
            Folder f = folder(r, u);
            for (Folder sub : r.db.folders.values()) if (sub.parent == f.id) sub.parent = f.parent;
            for (Paper p : r.db.papers.values()) if (p.owner == u.id && f.type == 0 && p.folderId == f.id) p.folderId = f.parent;
            if (f.type == 1) r.db.collects(u.id).replaceAll((k, v) -> v == f.id ? f.parent : v);
            r.db.folders.remove(f.id);
            return "";
        });
        c.put("movePaperToFolder", r -> {
            User u = r.user();
            Paper p = paper(r);
            int target = r.i("folderID") == 0 ? 0 : folder(r, u).id;
            if (p.owner == u.id) p.folderId = target;
            else if (r.db.collects(u.id).containsKey(p.id)) r.db.collects(u.id).put(p.id, target);
            else throw new ApiError(403, "无权操作该试卷");
            return "";
        });
        c.put("setPaperLabel", r -> {
            own(r, r.user()).labelId = r.i("labelID");
            return "";
        });
        c.put("userPurchasedPaper", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (int id : r.db.purchases(u.id)) if (r.db.papers.containsKey(id)) out.add(info(r.db, r.db.papers.get(id), u.id));
            return out;
        });

        // ---- paper detail and actions ----
        c.put("isShareCode", r -> {
            User u = r.user();
            Paper p = paper(r);
            return row("tp", p.isLimitShare, "self", p.owner == u.id ? 1 : 0, "ap", r.db.passed.contains(u.id + ":" + p.id) ? 1 : 0);
        });
        c.put("verifyShareCode", r -> {
            User u = r.user();
            Paper p = paper(r);
            for (ShareCode sc : p.codes) {
                if (sc.enable != 1 || sc.isVisible != 1 || !sc.code.equals(r.str("code"))) continue;
                sc.useCount++;
                sc.uses.add(row("userName", u.name, "userNumber", u.number, "OperateTime", Store.now()));
                if (sc.type != 0) sc.enable = 0;
                r.db.passed.add(u.id + ":" + p.id);
                return row("result", "Success");
            }
            return row("result", "Fail");
        });
        c.put("delPaper", r -> {
            User u = r.user();
            Paper p = paper(r);
            if (p.owner == u.id) removePaper(r.db, p);
            else if (r.db.collects(u.id).remove(p.id) == null) throw new ApiError(403, "无权操作该试卷");
            return "";
        });
        c.put("delPaidPaper", r -> {
            User u = r.user();
            Paper p = paper(r);
            if (p.owner == u.id) removePaper(r.db, p);
            else if (!r.db.purchases(u.id).remove(p.id) && r.db.collects(u.id).remove(p.id) == null) {
                throw new ApiError(403, "无权操作该试卷");
            }
            return "";
        });
        c.put("getPaperInfoById", r -> {
            User u = r.user();
            return new ArrayList<>(Collections.singletonList(info(r.db, paper(r), u.id)));
        });
        c.put("getPaperMiddleInfo", r -> {
            int viewer = r.viewer();
            Paper p = paper(r);
            p.hits++;
            Map<String, Object> i = info(r.db, p, viewer);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"PaperID", "PaperTitle", "userID", "userName", "isCollect", "payPaper", "Introduction",
                    "testNum", "collectCount", "replyCount", "OperateTime", "buyCount", "Price"}) m.put(k, i.get(k));
            return m;
        });
        c.put("renamePaper", r -> {
            Paper p = own(r, r.user());
            if (!r.has("paperTitle")) throw new ApiError(400, "请输入试卷名称");
            p.title = r.str("paperTitle");
            return "";
        });
        c.put("copyPaper", r -> {
            User u = r.user();
            Paper src = paper(r);
            if (src.owner != u.id && (src.isAllowCopy == 0 || src.payPaper == 1 || !open(r.db, src, u.id))) {
                throw new ApiError(403, "该试卷不允许复制");
            }
            Paper p = newPaper(r.db, u.id, r.has("paperTitle") ? r.str("paperTitle") : "复制" + src.title);
            p.labelId = src.labelId;
            p.intro = src.intro;
            p.copyFrom = src.id;
            for (Test t : r.db.testsOf(src.id)) {
                Test n = new Test();
                n.id = r.db.nextId();
                n.paperId = p.id;
                n.styleId = t.styleId;
                n.type = t.type;
                n.json = t.json;
                r.db.tests.put(n.id, n);
            }
            if (src.owner != u.id) {
                Store.rows(r.db.myShares, src.owner).add(row("paperTitle", src.title, "userName", u.name, "type", 2, "createDate", Store.now()));
            }
            return info(r.db, p, u.id);
        });
        c.put("collectPaper", r -> {
            User u = r.user();
            Paper p = paper(r);
            if (p.owner == u.id) throw new ApiError(400, "不能收藏自己的试卷");
            if (r.db.collects(u.id).remove(p.id) == null) {
                r.db.collects(u.id).put(p.id, 0);
                Store.rows(r.db.myShares, p.owner).add(row("paperTitle", p.title, "userName", u.name, "type", 1, "createDate", Store.now()));
            }
            return "";
        });
        c.put("sharePaperToPhone", r -> {
            Store.User from = r.db.users.get(r.viewer());
            Paper p = paper(r);
            if (from == null) throw new ApiError(401, "登录状态已失效，请重新登陆");
            List<User> to = new ArrayList<>();
            for (String phone : r.str("userNumber").split("[,，;；\\s]+")) {
                if (phone.isEmpty()) continue;
                User t = r.db.userByNumber(phone);
                if (t == null) throw new ApiError(400, "用户" + phone + "不存在");
                to.add(t);
            }
            if (to.isEmpty()) throw new ApiError(400, "请输入手机号");
            for (User t : to) {
                Store.rows(r.db.shareToMe, t.id).add(row("paperTitle", p.title, "userName", from.name, "OperateTime", Store.now()));
                if (p.owner != t.id) r.db.collects(t.id).putIfAbsent(p.id, 0);
            }
            return "";
        });
        c.put("sharePaper", r -> {
            Paper p = paper(r);
            int user = r.viewer();
            return new ArrayList<>(Collections.singletonList(row("paperID", p.id, "shareUserID", user, "paperTitle", p.title,
                    "description", p.intro, "qrcode", "./public/qrcode/" + p.id + "_" + user + ".png")));
        });
        c.put("paperPayStatus", r -> {
            User u = r.user();
            Paper p = paper(r);
            return row("isPaid", p.owner == u.id || r.db.purchases(u.id).contains(p.id) ? 1 : 0);
        });

        // ---- paper settings ----
        c.put("changePaperPrivate", r -> {
            own(r, r.user()).isPrivate = r.i("privateType");
            return "";
        });
        c.put("changePaperCopy", r -> {
            Paper p = own(r, r.user());
            p.isAllowCopy = 1 - p.isAllowCopy;
            return row("IsAllowCopy", p.isAllowCopy);
        });
        c.put("setPaperShareCode", r -> {
            Paper p = own(r, r.user());
            p.isLimitShare = 1 - p.isLimitShare;
            return row("IsLimitShare", p.isLimitShare);
        });
        c.put("paperShareCodeList", r -> {
            List<Object> out = new ArrayList<>();
            for (ShareCode sc : own(r, r.user()).codes) {
                if (sc.isVisible == 1) out.add(row("type", sc.type, "code", sc.code, "useCount", sc.useCount, "enable", sc.enable, "isVisible", 1));
            }
            return out;
        });
        c.put("addPaperShareCode", r -> {
            ShareCode sc = new ShareCode();
            sc.type = r.i("type");
            sc.code = String.format("%06d", RND.nextInt(1000000));
            own(r, r.user()).codes.add(sc);
            return "";
        });
        c.put("paperShareCodeInfo", r -> {
            for (ShareCode sc : own(r, r.user()).codes) if (sc.code.equals(r.str("code"))) return sc.uses;
            return new ArrayList<>();
        });
        c.put("delPaperShareCode", r -> {
            for (ShareCode sc : own(r, r.user()).codes) {
                if (sc.code.equals(r.str("code"))) {
                    sc.isVisible = 0;
                    sc.enable = 0;
                }
            }
            return "";
        });
        c.put("getPaperQuestionType", r -> {
            Paper p = own(r, r.user());
            return styles(r.db, Collections.singleton(p.id), p.styles);
        });
        c.put("updatePaperQuestionType", r -> {
            own(r, r.user()).styles = JsonParser.parseString(r.str("styleJson")).getAsJsonArray();
            return "";
        });

        // ---- questions ----
        c.put("getPaperTestType", r -> {
            Paper p = own(r, r.user());
            List<Test> tests = r.db.testsOf(p.id);
            List<Object> out = new ArrayList<>();
            out.add(row("StyleID", 0, "Type", "", "TypeName", "全部", "TestNum", tests.size()));
            for (Map<String, Object> s : styles(r.db, Collections.singleton(p.id), p.styles)) {
                int n = 0;
                for (Test t : tests) if (t.styleId == (int) s.get("StyleID")) n++;
                out.add(row("StyleID", s.get("StyleID"), "Type", s.get("Type"), "TypeName", s.get("StyleCNameSet"), "TestNum", n));
            }
            return out;
        });
        c.put("getPaperTestList", r -> {
            List<Object> out = new ArrayList<>();
            for (Test t : r.db.testsOf(own(r, r.user()).id)) {
                out.add(row("TestID", t.id, "Title", title(t.json), "StyleID", t.styleId, "Type", t.type, "TestJson", t.json,
                        "PaperID", t.paperId));
            }
            return out;
        });
        c.put("addTest", r -> {
            Paper p = own(r, r.user());
            String[] s = style(r.str("Type"));
            title(r.str("testJson"));
            Test t = new Test();
            t.id = r.db.nextId();
            t.paperId = p.id;
            t.type = s[0];
            t.styleId = Integer.parseInt(s[1]);
            t.json = r.str("testJson");
            r.db.tests.put(t.id, t);
            p.time = Store.now();
            return "";
        });
        c.put("updateTest", r -> {
            Paper p = own(r, r.user());
            Test t = r.db.tests.get(r.i("testID"));
            if (t == null || t.paperId != p.id) throw new ApiError(404, "试题不存在");
            title(r.str("testJson"));
            t.json = r.str("testJson");
            p.time = Store.now();
            return "";
        });
        c.put("delTest", r -> {
            User u = r.user();
            Test t = r.db.tests.get(r.i("testID"));
            Paper p = t == null ? null : r.db.papers.get(t.paperId);
            if (p == null || p.owner != u.id) throw new ApiError(404, "试题不存在");
            r.db.tests.remove(t.id);
            p.time = Store.now();
            return "";
        });

        // ---- paper search ----
        c.put("getSearchPaperRank", r -> {
            List<Paper> list = publicPapers(r.db);
            list.sort((a, b) -> b.hits != a.hits ? b.hits - a.hits : collectCount(r.db, b.id) - collectCount(r.db, a.id));
            List<Object> out = new ArrayList<>();
            for (Paper p : list.subList(0, Math.min(r.i("limit"), list.size()))) out.add(searchBean(r.db, p, r.viewer(), null));
            return out;
        });
        Call byTitle = r -> search(r, p -> p.title.contains(r.str("PaperTitle")));
        c.put("searchPaperByTitle", byTitle);
        c.put("searchPaperByTitleNoLogin", byTitle);
        Call byId = r -> search(r, p -> String.valueOf(p.id).equals(r.str("paperID")));
        c.put("searchPaperById", byId);
        c.put("searchPaperByIdNoLogin", byId);
        Call byAuthor = r -> search(r, p -> r.db.userName(p.owner).contains(r.str("keyword")));
        c.put("searchPaperByAuthor", byAuthor);
        c.put("searchPaperByAuthorNoLogin", byAuthor);
        Call byKeyword = r -> {
            String word = r.str("PaperTitle");
            List<Object> result = new ArrayList<>();
            for (Paper p : publicPapers(r.db)) {
                for (Test t : r.db.testsOf(p.id)) {
                    if (!word.isEmpty() && t.json.contains(word)) {
                        result.add(searchBean(r.db, p, r.viewer(), t.json));
                        break;
                    }
                }
            }
            return row("keywords", word.isEmpty() ? new ArrayList<>() : Collections.singletonList(word), "result", result);
        };
        c.put("searchPaperByKeyword", byKeyword);
        c.put("searchPaperByKeywordNoLogin", byKeyword);
    }

    private static List<Object> search(Req r, java.util.function.Predicate<Paper> match) {
        List<Object> out = new ArrayList<>();
        for (Paper p : publicPapers(r.db)) if (match.test(p)) out.add(searchBean(r.db, p, r.viewer(), null));
        return out;
    }
}
