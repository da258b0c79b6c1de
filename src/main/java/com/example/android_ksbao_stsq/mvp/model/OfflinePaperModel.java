/*
 * Keeps the user's offline paper list in step with papers stored on the device. Task 1 fetches the
 * server list, merges each row with locally stored paper records and caches the result in
 * paperList. Tasks 2 and 3 download or remove one paper. They act on the paper id stored through
 * setPaperId, so that id must be set before those requests are made. They then edit the cached
 * list in place and pass it back to the presenter. If task 1 fails, the presenter receives a list
 * built only from local database records.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.OfflinePaperBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.db.GreenDaoManager;
import com.example.android_ksbao_stsq.db.bean.ErrorAnswer;
import com.example.android_ksbao_stsq.db.bean.HistoryAnswer;
import com.example.android_ksbao_stsq.db.bean.PaperDetail;
import com.example.android_ksbao_stsq.db.bean.PaperSettings;
import com.example.android_ksbao_stsq.mvp.presenter.OfflinePaperPresenter;
import com.example.android_ksbao_stsq.network.ApiException;
import com.example.android_ksbao_stsq.util.EncryptionAndDeciphering;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 离线收藏试卷
 */
public class OfflinePaperModel extends BaseModel<OfflinePaperPresenter> {

    /**
     * Id of the paper that tasks 2 and 3 act on. onSuccess reads it instead of anything in the
     * response, so it must be set with setPaperId before the request.
     */
    private int paperId;                                    //当前操作的试卷id
    /**
     * Cached list built by task 1; the update and delete handlers edit it and store it again. It
     * may be null until task 1 succeeds.
     */
    private List<OfflinePaperBean> paperList;               //试卷列表

    public OfflinePaperModel(OfflinePaperPresenter presenter) {
        super(presenter);
    }

    /**
     * Maps each task id to its API observable; any other id returns null.
     */
    @Override
    public Observable<String> doInBackground(int taskId, Map<String, Object> options) {
        switch (taskId) {
            case 1:     //获取所有的离线试卷
                return mApiAction.offlinePaper(options);
            case 2:     //同步离线试卷
                return mApiAction.updateOfflinePaper(options);
            case 3:     //删除离线收藏试卷
                return mApiAction.delOfflinePaper(options);
        }
        return null;
    }

    /**
     * Turns each task's raw response into the value handed to the presenter under the same task
     * id.
     */
    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 1:     //获取所有的离线试卷
                // The merged list is cached so that later sync and delete results can edit the
                // same rows.
                paperList = getAllPaperList(String.valueOf(result));
                mPresenter.callbackResult(taskId, paperList);
                break;
            case 2:     //同步离线试卷
                // Neither the sync nor the delete result identifies the paper; both use the stored
                // paperId.
                onUpdatePaper(getPaperId(), result);
                break;
            case 3:     //删除离线收藏试卷
                onDelPaper(getPaperId());
                break;
        }
    }

    /**
     * 删除试卷
     */
    private void onDelPaper(int paperId) {
        // If nothing is cached yet, this is a new empty list, and setPaperList below stores it as
        // the cache.
        List<OfflinePaperBean> list = getPaperList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPaperID() == paperId) {
                // A value of 1 marks a row whose paper data is also stored on the device, so the
                // local records are removed before the row is dropped.
                if (list.get(i).getHasLocal() == 1) {   //本地有试卷数据
                    onDelLocalPaper(paperId);
                }
                list.remove(list.get(i));
            }
        }
        setPaperList(list);
        // The presenter gets the list after removal under task id 3.
        mPresenter.callbackResult(3, list);
    }

    /**
     * 删除本地数据
     */
    private void onDelLocalPaper(int paperId) {
        //删除本地文件和本地练习数据
        PaperDetail detail = GreenDaoManager.getInstance().getLocalPaper(MmkvUtil.getInstance().getUserId(), paperId);
        // Each lookup is keyed by the current user id from MMKV and the paper id, and each delete
        // runs only when a record is found.
        if (detail != null) {
            GreenDaoManager.getInstance().deleteLocalPaper(detail);
        }
        HistoryAnswer history = GreenDaoManager.getInstance().getHistoryAnswer(MmkvUtil.getInstance().getUserId(), paperId);
        if (history != null) {
            GreenDaoManager.getInstance().deleteHistoryAnswer(history);
        }
        ErrorAnswer error = GreenDaoManager.getInstance().getErrorAnswer(MmkvUtil.getInstance().getUserId(), paperId);
        if (error != null) {
            GreenDaoManager.getInstance().deleteErrorAnswer(error);
        }
        // The settings record is looked up by user id alone, so the user's whole settings row is
        // deleted.
        PaperSettings settings = GreenDaoManager.getInstance().getPaperSettings(MmkvUtil.getInstance().getUserId());
        if (settings != null) {
            GreenDaoManager.getInstance().deletePaperSettings(settings);
        }
    }

    /**
     * 更新本地试卷文件
     */
    private void onUpdatePaper(int paperId, Object result) {
        try {
            // The response holds two strings: paperInfo with the paper's metadata and testInfo
            // with its content. With org.json, optString returns "" for a missing key.
            JSONObject object = new JSONObject(String.valueOf(result));
            String paperInfo = object.optString("paperInfo");   //试卷信息
            String testInfo = object.optString("testInfo");     //试卷内容

            // One timestamp is used for both the stored record's update time and the list row's
            // operate time.
            long time = System.currentTimeMillis();
            String fileName = paperId + ".txt";
            // The file is "<paperId>.txt" under the app's external "paper" directory, so syncing
            // the same paper again writes to the same path.
            File file = new File(MyApplication.getContext().getExternalFilesDir("paper"), fileName);
            String path = file.getPath();
            // The content is written to the file in encrypted form. Nothing in the database or the
            // list changes unless this call reports success.
            boolean encrypted = EncryptionAndDeciphering.encryptContentToFile(testInfo, path);
            if (encrypted) {
                // Acts as an upsert for the current user and paper: an existing record gets new
                // info, path and time; otherwise a new record is inserted.
                PaperDetail detail = GreenDaoManager.getInstance().getLocalPaper(MmkvUtil.getInstance().getUserId(), paperId);
                //更新试卷数据
                if (detail != null) {
                    detail.setPaperInfo(paperInfo);
                    detail.setUpdateTime(time);
                    detail.setJsonPath(path);
                    GreenDaoManager.getInstance().updateLocalPaper(detail);
                } else {
                    detail = new PaperDetail();
                    detail.setUserId(MmkvUtil.getInstance().getUserId());
                    detail.setPaperId(paperId);
                    detail.setPaperInfo(paperInfo);
                    detail.setJsonPath(path);
                    detail.setUpdateTime(time);
                    GreenDaoManager.getInstance().insertLocalPaper(detail);
                }
                //更新练习数据
                HistoryAnswer history = GreenDaoManager.getInstance().getHistoryAnswer(MmkvUtil.getInstance().getUserId(), paperId);
                if (history != null) {
                    GreenDaoManager.getInstance().deleteHistoryAnswer(history);
                }
                ErrorAnswer error = GreenDaoManager.getInstance().getErrorAnswer(MmkvUtil.getInstance().getUserId(), paperId);
                if (error != null) {
                    GreenDaoManager.getInstance().deleteErrorAnswer(error);
                }
                PaperSettings settings = GreenDaoManager.getInstance().getPaperSettings(MmkvUtil.getInstance().getUserId());
                if (settings != null) {
                    GreenDaoManager.getInstance().deletePaperSettings(settings);
                }

                // Matching rows take their title and question count from paperInfo, are marked as
                // stored locally, and get isShowMenu set to 1.
                List<OfflinePaperBean> list = getPaperList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPaperID() == paperId) {
                        PaperInfoBean bean = new Gson().fromJson(paperInfo, PaperInfoBean.class);
                        list.get(i).setHasLocal(1);
                        list.get(i).setTestNum(bean.getTestNum());
                        list.get(i).setPaperTitle(bean.getPaperTitle());
                        list.get(i).setOperateTime(String.valueOf(time));
                        list.get(i).setIsShowMenu(1);
                    }
                }

                setPaperList(list);
                mPresenter.callbackResult(2, list);
            } else {
                // A failed file write is reported straight to presenter.onError with an
                // ApiException, not through onFailure.
                mPresenter.onError(2, new ApiException(0, 2, "更新失败，请重试"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON goes through onFailure with task 2. That skips the local-list
            // fallback, which applies only to task 1.
            onFailure(2, e);
        }
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaperList(List<OfflinePaperBean> paperList) {
        this.paperList = paperList;
    }

    /**
     * Never returns null; when nothing is cached it returns a new empty list that is not stored.
     */
    public List<OfflinePaperBean> getPaperList() {
        if (paperList != null) {
            return paperList;
        }
        return new ArrayList<>();
    }

    /**
     * 获取试卷信息
     *
     * @param result 试卷列表
     */
    private List<OfflinePaperBean> getAllPaperList(String result) {
        // Example: the server returns papers 5 and 7 and the device stores paper 7. Row 7 gets
        // hasLocal 1 plus the local title, question count and operate time, and row 5 stays as
        // sent.
        List<OfflinePaperBean> list = new ArrayList<>();
        // An empty response, "{}" or "[]" all count as no papers and yield an empty list.
        if (IUtil.isNoEmpty(result) && !"{}".equals(result) && !"[]".equals(result)) {
            list = mGson.fromJson(result, new TypeToken<List<OfflinePaperBean>>() {
            }.getType());
            if (list.size() == 0) {
                return new ArrayList<>();
            }
            //离线收藏本地试卷数据
            List<OfflinePaperBean> localList = getLocalPaperList();
            // Local papers missing from the server list are never added, so the result keeps the
            // server's rows and order.
            if (localList.size() == 0) {
                return list;
            }
            for (int i = 0; i < list.size(); i++) {
                int paperId = list.get(i).getPaperID();
                for (int j = 0; j < localList.size(); j++) {
                    // The nested scan compares every server row with every local row.
                    if (paperId == localList.get(j).getPaperID()) {     //适配属性值
                        OfflinePaperBean bean = localList.get(j);
                        list.get(i).setHasLocal(1);
                        list.get(i).setTestNum(bean.getTestNum());
                        list.get(i).setOperateTime(bean.getOperateTime());
                        list.get(i).setPaperTitle(bean.getPaperTitle());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取本地数据
     */
    public List<OfflinePaperBean> getLocalPaperList() {
        // Builds one row per PaperDetail stored for the current user. Title, paper id and question
        // count are parsed from the stored paperInfo JSON, and the operate time is the record's
        // update time in milliseconds, as a string.
        List<PaperDetail> list = GreenDaoManager.getInstance().getLocalPaperList(MmkvUtil.getInstance().getUserId());
        List<OfflinePaperBean> papers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String paperInfo = list.get(i).getPaperInfo();
            long time = list.get(i).getUpdateTime();
            PaperInfoBean paperInfoBean = mGson.fromJson(paperInfo, PaperInfoBean.class);
            OfflinePaperBean bean = new OfflinePaperBean();
            bean.setHasLocal(1);
            bean.setPaperID(paperInfoBean.getPaperID());
            bean.setTestNum(paperInfoBean.getTestNum());
            bean.setPaperTitle(paperInfoBean.getPaperTitle());
            bean.setOperateTime(String.valueOf(time));
            papers.add(bean);
        }
        return papers;
    }

    /**
     * When fetching the list fails, the presenter first gets the local papers so downloaded papers
     * still show. Base failure handling then runs for every task id.
     */
    @Override
    public void onFailure(int taskId, Throwable e) {
        if (taskId == 1) {  //请求失败返回本地试卷数据
            mPresenter.callbackResult(taskId, getLocalPaperList());
        }
        super.onFailure(taskId, e);
    }
}
