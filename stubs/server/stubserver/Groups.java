// Backend stand-in for tests and runs: groups and their papers, share records, authors and follows, WeChat link lists.
package stubserver;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Req;
import stubserver.Store.Answer;
import stubserver.Store.Exam;
import stubserver.Store.Group;
import stubserver.Store.Paper;
import stubserver.Store.User;

import java.util.*;

import static stubserver.BackendServer.row;

class Groups {
    static Group find(Req r) {
        Group g = r.db.groups.get(r.i("groupID"));
        if (g == null) throw new ApiError(404, "群不存在");
        return g;
    }

    static Group group(Req r, User u, boolean ownerOnly) {
        Group g = find(r);
        if (ownerOnly ? g.owner != u.id : !g.members.contains(u.id)) throw new ApiError(403, "无权操作该群");
        return g;
    }

    static Map<String, Object> bean(Group g, int user) {
        return row("groupID", g.id, "groupName", g.name, "groupIntro", g.intro, "own", g.owner == user ? 1 : 0, "memberNum", g.members.size(),
                "status", g.members.contains(user) ? "Join" : "");
    }

    static List<Object> list(Req r, java.util.function.Predicate<Group> match) {
        int user = r.user().id;
        List<Object> out = new ArrayList<>();
        for (Group g : r.db.groups.values()) if (match.test(g)) out.add(bean(g, user));
        return out;
    }

    static void register(Map<String, Call> c) {
        c.put("getGroupList", r -> {
            int me = r.user().id;
            return row("myList", list(r, g -> g.owner == me), "joinList", list(r, g -> g.owner != me && g.members.contains(me)));
        });
        c.put("getGroupLabel", r -> {
            r.user();
            String path = Papers.labelPath(r.db.seed.getAsJsonArray("labels"), find(r).labelId);
            return path == null ? "未分类" : path;
        });
        c.put("createGroup", r -> {
            User u = r.user();
            if (!r.has("name")) throw new ApiError(400, "请输入群名称");
            Group g = new Group();
            g.id = r.db.nextId();
            g.owner = u.id;
            g.name = r.str("name");
            g.intro = r.str("intro");
            g.labelId = r.has("labelID") ? r.i("labelID") : 0;
            g.time = Store.now();
            g.members.add(u.id);
            r.db.groups.put(g.id, g);
            return "";
        });
        c.put("joinGroup", r -> {
            User u = r.user();
            Group g = find(r);
            if (!g.members.add(u.id)) throw new ApiError(400, "你已在该群中");
            return "";
        });
        c.put("exitGroup", r -> {
            User u = r.user();
            Group g = group(r, u, false);
            if (g.owner == u.id) throw new ApiError(400, "群主不能退出，请解散该群");
            g.members.remove(u.id);
            return "";
        });
        c.put("dismissGroup", r -> {
            User u = r.user();
            Group g = group(r, u, true);
            Accounts.checkPwd(u, r.str("password"));
            r.db.groups.remove(g.id);
            return "";
        });
        c.put("searchGroupByName", r -> list(r, g -> !r.str("keyword").isEmpty() && g.name.contains(r.str("keyword"))));
        c.put("searchGroupById", r -> list(r, g -> String.valueOf(g.id).equals(r.str("keyword"))));
        c.put("getGroupAllLabel", r -> {
            r.user();
            return r.db.seed.get("labels");
        });
        c.put("updateGroupName", r -> {
            Group g = group(r, r.user(), true);
            if (!r.has("name")) throw new ApiError(400, "请输入群名称");
            g.name = r.str("name");
            return "";
        });
        c.put("updateGroupIntro", r -> {
            group(r, r.user(), true).intro = r.str("intro");
            return "";
        });
        c.put("setGroupLabel", r -> {
            group(r, r.user(), true).labelId = r.i("labelID");
            return "";
        });
        c.put("getGroupMemberList", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : group(r, r.user(), false).members) out.add(row("userID", id, "userName", r.db.userName(id)));
            return out;
        });
        c.put("getGroupPaperList", r -> {
            User u = r.user();
            Group g = find(r);
            List<Object> out = new ArrayList<>();
            if (g.members.contains(u.id)) for (int id : g.papers) {
                Paper p = r.db.papers.get(id);
                if (p == null) continue;
                Set<Integer> done = new HashSet<>();
                for (Answer a : r.db.answers) if (a.paperId == id && g.members.contains(a.user)) done.add(a.user);
                out.add(row("paperID", id, "paperTitle", p.title, "testNum", r.db.testsOf(id).size(), "userNum", g.members.size(),
                        "doUserNum", done.size()));
            }
            return out;
        });
        c.put("addGroupPaper", r -> {
            User u = r.user();
            Group g = group(r, u, true);
            Paper p = Papers.own(r, u);
            if (g.papers.contains(p.id)) throw new ApiError(400, "该试卷已在群中");
            g.papers.add(p.id);
            return "";
        });
        c.put("delGroupPaper", r -> {
            group(r, r.user(), true).papers.remove((Integer) r.i("paperID"));
            return "";
        });
        c.put("getGroupPaperStatistics", r -> {
            User u = r.user();
            int paperId = r.i("paperID");
            Set<Integer> members = new LinkedHashSet<>();
            for (Group g : r.db.groups.values()) {
                boolean wanted = r.has("groupID") ? g.id == r.i("groupID") : g.papers.contains(paperId);
                if (wanted && g.members.contains(u.id)) members.addAll(g.members);
            }
            int testNum = r.db.testsOf(paperId).size();
            List<Object> out = new ArrayList<>();
            for (int m : members) {
                Set<Integer> done = new HashSet<>();
                int right = 0, all = 0;
                String last = "";
                for (Answer a : r.db.answers) {
                    if (a.user != m || a.paperId != paperId) continue;
                    done.add(a.testId);
                    all++;
                    if (a.right) right++;
                    if (a.time.compareTo(last) > 0) last = a.time;
                }
                out.add(row("userName", r.db.userName(m), "doNum", done.size(), "testNum", testNum,
                        "accuracy", all == 0 ? 0 : Math.round(right * 100f / all), "lastReplyTime", last));
            }
            return out;
        });

        c.put("getMyShareList", r -> Store.rows(r.db.myShares, r.user().id));
        c.put("getShareToMeList", r -> Store.rows(r.db.shareToMe, r.user().id));
        c.put("getFollowAuthorList", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : r.user().follows) {
                String last = "";
                for (Paper p : r.db.papers.values()) if (p.owner == id && p.isPrivate == 0 && p.time.compareTo(last) > 0) last = p.time;
                out.add(row("userID", id, "userName", r.db.userName(id), "lastOperateTime", last));
            }
            return out;
        });
        c.put("getAuthorInfo", r -> {
            User a = r.db.users.get(r.i("authorID"));
            if (a == null) throw new ApiError(404, "作者不存在");
            User me = r.db.users.get(r.viewer());
            return row("userID", a.id, "userName", a.name, "slogan", a.slogan, "intro", a.intro,
                    "isFollow", me != null && me.follows.contains(a.id) ? 1 : 0);
        });
        c.put("getAuthorPaperList", r -> {
            List<Object> out = new ArrayList<>();
            for (Paper p : r.db.papers.values()) {
                if (p.owner == r.i("authorID") && p.isPrivate == 0) out.add(Papers.info(r.db, p, r.viewer()));
            }
            return out;
        });
        c.put("followAuthor", r -> {
            User u = r.user();
            int id = r.i("authorID");
            if (!r.db.users.containsKey(id) || id == u.id) throw new ApiError(400, "不能关注该用户");
            if (!u.follows.remove(id)) u.follows.add(id);
            return "";
        });

        c.put("getWxPaperList", r -> {
            int me = r.user().id;
            List<Object> out = new ArrayList<>();
            for (Paper p : r.db.papers.values()) if (p.owner == me) out.add(row("id", p.id, "title", p.title));
            return out;
        });
        c.put("getWxExamList", r -> exams(r, false));
        c.put("getWxApplyList", r -> exams(r, true));
    }

    static List<Object> exams(Req r, boolean applyOnly) {
        int me = r.user().id;
        List<Object> out = new ArrayList<>();
        for (Exam e : r.db.exams.values()) if (e.owner == me && (!applyOnly || e.isApply == 1)) out.add(row("id", e.id, "title", e.title));
        return out;
    }
}
