/*
 * Backs the question bank screen. It maps request codes for papers (1 to 7), folders (1001 to
 * 1003) and labels (2001 and 2002) to API calls and reshapes each reply for the presenter. The
 * main list reply is split into a "my" list and a "collect" list, each mixing folders and papers
 * as TestBankBean. Share password replies are reduced to booleans and purchased papers to a list.
 * getDefaultList supplies a built-in one-paper list that is parsed from a constant string rather
 * than fetched.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.TestBankBean;
import com.example.android_ksbao_stsq.bean.TestBankListBean;
import com.example.android_ksbao_stsq.mvp.presenter.TestBankPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestBankModel extends BaseModel<TestBankPresenter> {

    public TestBankModel(TestBankPresenter presenter) {
        super(presenter);
    }

    /**
     * Codes 2 and 2002 share the addPaper endpoint, and code 4 uses isShareCode; unknown codes
     * yield null.
     */
    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //用户所有试卷
                return mApiAction.userAllPaper(params);
            case 2: //编辑或重命名试卷
                return mApiAction.addPaper(params);
            case 3: //试卷加文件夹
                return mApiAction.addFolder(params);
            case 4: //是否是分享密码，分享密码验证
                return mApiAction.isShareCode(params);
            case 5: //加入分享密码(实现分享功能)
                return mApiAction.verifyShareCode(params);
            case 6: //删除试卷
                return mApiAction.delPaper(params);
            case 7: //购买的试卷
                return mApiAction.userPurchasedPaper(params);
            case 1001: //获取文件夹信息
                return mApiAction.getFolderInfo(params);
            case 1002: //文件夹重命名
                return mApiAction.renameFolder(params);
            case 1003: //删除文件夹
                return mApiAction.delFolder(params);
            case 2001: //获取所有标签
                return mApiAction.getAllLabel(params);
            case 2002: //修改标签
                return mApiAction.addPaper(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //用户所有试卷
                mPresenter.callbackResult(requestCode, getTestBankList(data));
                break;
            case 2: //编辑或重命名试卷
            case 3: //试卷加文件夹
            case 6: //删除试卷
                mPresenter.callbackResult(requestCode, data);
                break;
            case 4: //是否是分享密码
                // Delivers a Boolean rather than the body, so the presenter only learns whether
                // the rule in isPwd matched.
                mPresenter.callbackResult(requestCode, isPwd(data));
                break;
            case 5: //分享密码验证
                mPresenter.callbackResult(requestCode, checkPwdResult(data));
                break;
            case 7: //购买的试卷
                mPresenter.callbackResult(requestCode, getBoughtList(data));
                break;
            case 1001: //获取文件夹信息
                mPresenter.callbackResult(requestCode, getFolder(data));
                break;
            case 1002: //重命名文件夹
            case 1003: //删除文件夹
            case 2001: //获取所有标签
            case 2002: //修改标签
                mPresenter.callbackResult(requestCode, data);
                break;
        }
    }

    /**
     * Gives null rather than an empty bean when IUtil.isHasData reports no data.
     */
    private FolderArrBean getFolder(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data)
                , FolderArrBean.class)
                : null;
    }

    /**
     * 判断分享密码状态：字段self为1、tp为0或ap为1时返回true
     */
    private boolean isPwd(Object data) {
        try {
            // A body that is not a JSON object lands in the catch and gives false. Missing fields
            // read as 0, so {"self":0,"ap":0} gives true because tp defaults to 0.
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            int self = jsonObject.optInt("self");
            int tp = jsonObject.optInt("tp");
            int ap = jsonObject.optInt("ap");
            return self == 1 || tp == 0 || ap == 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加入分享密码的校验结果，result为Success时成功
     */
    private boolean checkPwdResult(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            // The match is exact and case-sensitive: "success" or a missing result field gives
            // false.
            return "Success".equals(jsonObject.optString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds two lists. "My" holds own folders then papers not collected. "Collect" holds
     * collected folders then collected papers. A missing array counts as empty. Gives null if the
     * body is not a JSON object.
     */
    private TestBankListBean getTestBankList(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            // optString turns an array value back into its JSON text, which Gson then parses into
            // typed beans below.
            String folder = jsonObject.optString("folderArrSelf", "[]");//添加到我的题库的文件夹
            String collectFolder = jsonObject.optString("folderArrCollect", "[]");//加入收藏的文件夹
            String paper = jsonObject.optString("paperArr", "[]");//试卷列表
            List<FolderArrBean> folderArrList = mGson.fromJson(folder
                    , new TypeToken<List<FolderArrBean>>() {
                    }.getType());
            List<FolderArrBean> collectFolderList = mGson.fromJson(collectFolder
                    , new TypeToken<List<FolderArrBean>>() {
                    }.getType());
            List<PaperInfoBean> paperList = mGson.fromJson(paper
                    , new TypeToken<List<PaperInfoBean>>() {
                    }.getType());
            // Copying into TestBankBean lists lets folders and papers share one list, and starting
            // from the folders puts them ahead of the papers.
            List<TestBankBean> testBankList = new ArrayList<>(folderArrList);
            List<TestBankBean> collectTestBankList = new ArrayList<>(collectFolderList);
            List<PaperInfoBean> notCollectList = new ArrayList<>();
            List<PaperInfoBean> collectList = new ArrayList<>();
            // Example: own folder F with papers A (isCollect 1), B (0) and C (1) gives my = [F, B]
            // and collect = [collected folders, A, C]. Any value other than 1 counts as not
            // collected.
            for (PaperInfoBean paperBean : paperList) {
                //isCollect  收藏试卷 0-否 1-是
                if (paperBean.getIsCollect() == 1) collectList.add(paperBean);
                else notCollectList.add(paperBean);
            }
            testBankList.addAll(notCollectList);
            collectTestBankList.addAll(collectList);
            TestBankListBean testBankListBean = new TestBankListBean();
            testBankListBean.setMyList(testBankList);
            testBankListBean.setCollectList(collectTestBankList);
            return testBankListBean;
        } catch (JSONException e) {
            // A parse failure is only printed and the method returns null, so the presenter must
            // accept null for code 1.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a fixed one-paper JSON string and puts that paper in the "my" list, leaving the
     * collect list empty, so nothing here depends on a server reply.
     */
    public TestBankListBean getDefaultList() {
        TestBankListBean testBankListBean = new TestBankListBean();
        String str = "[{\"PaperID\":623,\"PaperTitle\":\"样本试卷\",\"userID\":2,\"testNum\":8," +
                "\"OperateTime\":\"2015-09-07T09:21:17.000Z\",\"AnswerCount\":568,\"IsPrivate\":" +
                "0,\"exception\":0,\"collectCount\":166,\"replyCount\":435489,\"buyCount\":0," +
                "\"Introduction\":\"\",\"Price\":0,\"searchPaperID\":623,\"CorrertRate\":0.38," +
                "\"userName\":\"示例作者\",\"CollectionUserID\":null,\"authorUserID\":2," +
                "\"FromUserName\":null,\"copyStatus\":0,\"authorUserName\":\"示例作者\"," +
                "\"isCollect\":0,\"isShare\":0," +
                "\"payPaper\":0,\"FolderID\":null,\"IsAllowCopy\":1,\"AvgScore\":2.9718," +
                "\"TotalComment\":568}]";
        List<PaperInfoBean> paperList = mGson.fromJson(str
                , new TypeToken<List<PaperInfoBean>>() {
                }.getType());
        List<TestBankBean> testBankList = new ArrayList<>();
        List<TestBankBean> collectList = new ArrayList<>();
        // Copies the papers into a TestBankBean list so it matches the list type that
        // getTestBankList builds.
        testBankList.addAll(paperList);
        testBankListBean.setMyList(testBankList);
        testBankListBean.setCollectList(collectList);
        return testBankListBean;
    }

    /**
     * Treats a literal "{}" or "[]" body like no data and returns a new empty list instead of
     * parsing; any other non-empty body is parsed as a paper array.
     */
    private List<PaperInfoBean> getBoughtList(Object data) {
        if (IUtil.isNoEmpty(data)
                && !"{}".equals(String.valueOf(data))
                && !"[]".equals(String.valueOf(data))) {
            return mGson.fromJson(String.valueOf(data)
                    , new TypeToken<List<PaperInfoBean>>() {
                    }.getType());
        }
        return new ArrayList<>();
    }

}
