// Backend stand-in for tests and runs: paper mall, paid-paper publishing, income, identity check, paper and VIP
// orders. Orders stay unpaid until test code marks them paid (BackendServer.markOrderPaid).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Raw;
import stubserver.BackendServer.Req;
import stubserver.Store.Order;
import stubserver.Store.Paper;
import stubserver.Store.User;

import java.util.*;

import static stubserver.BackendServer.row;

class Mall {
    static final int PAGE = 20;

    static Map<String, Object> mallBean(Store db, Paper p) {
        return row("UserID", p.owner, "UserName", db.userName(p.owner), "PaperID", p.id, "PaperTitle", p.title,
                "TestNum", db.testsOf(p.id).size(), "Introduction", p.intro, "SellerCount", p.buyCount, "payPaper", 1,
                "Price", p.price, "OperateTime", p.time, "AvgScore", 0, "TotalComment", 0);
    }

    /** One page of the papers on sale matching the keyword, sorted 1 sales / 2 score / 3 newest. */
    static List<Object> mall(Req r, int sort, String keyword) {
        List<Paper> list = new ArrayList<>();
        for (Paper p : r.db.papers.values()) if (p.payPaper == 1 && p.isLock == 0 && p.title.contains(keyword)) list.add(p);
        list.sort(sort == 3 ? (a, b) -> b.time.compareTo(a.time) : (a, b) -> b.buyCount - a.buyCount);
        int from = Math.max(0, (r.i("page") - 1) * PAGE);
        List<Object> out = new ArrayList<>();
        for (Paper p : list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()))) out.add(mallBean(r.db, p));
        return out;
    }

    static Map<String, Object> order(Store db, Order o) {
        db.orders.put(o.no, o);
        // In this stub appid, partnerid, prepayid and sign are always empty strings, so the reply
        // cannot start a real WeChat Pay app payment, which needs all four filled in and signed.
        // Only out_trade_no ties the reply back to the order stored here.
        return row("out_trade_no", o.no, "appid", "", "partnerid", "", "prepayid", "", "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
    }

    static Order newOrder(Store db, int user) {
        Order o = new Order();
        o.no = "SO" + System.currentTimeMillis() + db.nextId();
        o.user = user;
        return o;
    }

    static Raw check(Req r) {
        Order o = r.db.orders.get(r.str("outTradeNo"));
        return o != null && o.user == r.user().id && o.paid ? new Raw(200, "支付成功！") : new Raw(400, "支付失败，订单未支付");
    }

    /** The payment notice for an order: what a paid order gives. */
    static void pay(Store db, String no) {
        Order o = db.orders.get(no);
        if (o == null) throw new IllegalArgumentException("no order " + no);
        if (o.paid) return;
        o.paid = true;
        User buyer = db.users.get(o.user);
        if (o.paperId > 0) {
            Paper p = db.papers.get(o.paperId);
            db.purchases(o.user).add(p.id);
            p.buyCount++;
            db.users.get(p.owner).totalFee += o.fee;
            List<Map<String, Object>> flows = Store.rows(db.flows, p.owner);
            flows.add(0, row("flowID", db.nextId(), "flowType", "Purchase", "status", "Success", "paperTitle", p.title,
                    "createTime", Store.now(), "cashFee", o.fee, "orderNo", o.no, "buyerName", buyer.name));
        } else {
            buyer.vipExpire = Math.max(System.currentTimeMillis(), buyer.vipExpire) + o.days * 86400000L;
        }
    }

    static void register(Map<String, Call> c) {
        c.put("paperStoreSaleRank", r -> mall(r, 1, ""));
        c.put("paperStoreScoreRank", r -> mall(r, 2, ""));
        c.put("paperStoreTimeRank", r -> mall(r, 3, ""));
        c.put("searchPaidPaper", r -> mall(r, r.i("sort"), r.str("keyword")));
        c.put("userAccount", r -> row("totalFee", String.format(Locale.US, "%.2f", r.user().totalFee), "processingFee", "0.00"));
        c.put("flowList", r -> Store.rows(r.db.flows, r.user().id));
        c.put("flowDetail", r -> {
            for (Map<String, Object> f : Store.rows(r.db.flows, r.user().id)) if (f.get("flowID").equals(r.i("flowID"))) return f;
            throw new ApiError(404, "记录不存在");
        });
        c.put("pushPaidPaper", r -> {
            Paper p = Papers.own(r, r.user());
            double price = r.d("pr");
            if (price < 1 || price > 100) throw new ApiError(400, "价格须在1-100元之间");
            if (r.i("overview") > r.db.testsOf(p.id).size() / 2) throw new ApiError(400, "试看题数不能超过总题数的一半");
            p.payPaper = 1;
            p.price = price;
            p.overview = r.i("overview");
            p.isLock = r.i("isLock");
            return "";
        });
        c.put("canPaidPaper", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Paper p : r.db.papers.values()) {
                if (p.owner == u.id && p.payPaper == 0 && p.copyFrom == 0) {
                    out.add(row("paperID", p.id, "paperTitle", p.title, "testNum", r.db.testsOf(p.id).size()));
                }
            }
            return out;
        });
        c.put("userPaidPaper", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Paper p : r.db.papers.values()) {
                if (p.owner == u.id && p.payPaper == 1) {
                    int n = r.db.testsOf(p.id).size();
                    out.add(row("paperID", p.id, "paperTitle", p.title, "testNum", n, "maxTestNum", n, "overView", p.overview,
                            "price", p.price, "isLock", p.isLock));
                }
            }
            return out;
        });
        c.put("identifyInfo", r -> {
            JsonObject i = r.user().identify;
            return row("isVerification", i.has("isVerification") ? i.get("isVerification").getAsInt() : 0,
                    "fullname", i.has("fullName") ? i.get("fullName").getAsString() : "",
                    "IdentifyNum", i.has("identifyNum") ? i.get("identifyNum").getAsString() : "",
                    "BankAccount", i.has("bankAccount") ? i.get("bankAccount").getAsString() : "");
        });
        c.put("sendIdentifyPhoto", r -> {
            User u = r.user();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new ApiError(400, "请选择图片");
            String name = "id_" + u.id + "_" + r.str("type") + "_" + r.db.nextId() + ".jpg";
            r.db.uploads.put(name, file);
            return row("fileName", name);
        });
        c.put("sendIdentifyInfo", r -> {
            User u = r.user();
            for (String k : new String[]{"fullName", "identifyNum", "bankAccount", "idFront", "idBack", "bank"}) {
                if (!r.has(k)) throw new ApiError(400, "请填写完整的认证信息");
            }
            if (!r.db.uploads.containsKey(r.str("idFront")) || !r.db.uploads.containsKey(r.str("idBack"))) {
                throw new ApiError(400, "请上传身份证照片");
            }
            JsonObject i = new JsonObject();
            for (String k : new String[]{"fullName", "identifyNum", "bankAccount", "idFront", "idBack", "bank"}) i.addProperty(k, r.str(k));
            i.addProperty("isVerification", 1);
            u.identify = i;
            return "";
        });
        c.put("paidPaperOderInfo", r -> {
            Paper p = Papers.paper(r);
            return row("Price", p.price, "isLock", p.isLock);
        });
        c.put("paidPaperCreateOrder", r -> {
            User u = r.user();
            Paper p = Papers.paper(r);
            if (p.payPaper != 1 || p.isLock == 1) throw new ApiError(400, "该试卷已停止销售");
            if (p.owner == u.id || r.db.purchases(u.id).contains(p.id)) throw new ApiError(400, "您已拥有该试卷");
            Order o = newOrder(r.db, u.id);
            o.paperId = p.id;
            o.fee = p.price;
            return order(r.db, o);
        });
        c.put("checkPaidPaperOrder", Mall::check);
        c.put("getVipGoods", r -> {
            JsonElement goods = r.db.seed.getAsJsonObject("vipGoods").get(r.str("type"));
            if (goods == null) throw new ApiError(404, "会员类型不存在");
            return goods;
        });
        c.put("createVipOrder", r -> {
            User u = r.user();
            JsonObject vip = r.db.seed.getAsJsonObject("vipGoods").getAsJsonObject(r.str("type"));
            if (vip == null) throw new ApiError(404, "会员类型不存在");
            for (JsonElement g : vip.getAsJsonObject("goods").getAsJsonArray("normalGoods")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("goodItems")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("goodID").getAsInt() != r.i("goodID")) continue;
                    if (item.get("eventID").getAsInt() == 0) throw new ApiError(400, "该商品暂不可购买");
                    Order o = newOrder(r.db, u.id);
                    o.goodID = r.i("goodID");
                    o.type = r.i("type");
                    o.days = item.get("days").getAsInt();
                    o.fee = item.get("discountPrice").getAsDouble();
                    return order(r.db, o);
                }
            }
            throw new ApiError(404, "商品不存在");
        });
        c.put("checkVipOrder", Mall::check);
    }
}
