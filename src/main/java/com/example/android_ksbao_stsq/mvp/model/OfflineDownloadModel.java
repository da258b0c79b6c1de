/*
 * Downloads papers for offline use. The caller sets the target paper with setPaperInfo, then
 * request 2 adds it. Its success delivers the refreshed list, notifies listeners and immediately
 * chains request 4 for the paper content. savePaper encrypts that content into a per-paper file
 * and inserts or updates a local database record keyed by user and paper. Code 1 lists
 * downloadable papers, and code 3 checks a share password and returns a boolean.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.db.GreenDaoManager;
import com.example.android_ksbao_stsq.db.bean.PaperDetail;
import com.example.android_ksbao_stsq.mvp.presenter.OfflineDownloadPresenter;
import com.example.android_ksbao_stsq.util.EncryptionAndDeciphering;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述: 离线试卷下载。1可下载试卷列表，2下载试卷(返回刷新后的列表)，3校验试卷密码，4试卷内容(加密存入本地)
 */
public class OfflineDownloadModel extends BaseModel<OfflineDownloadPresenter> {

    /**
     * 当前下载或校验密码的试卷
     */
    private PaperInfoBean paperInfo;

    public OfflineDownloadModel(OfflineDownloadPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<String> doInBackground(int requestCode, Map<String, Object> params) {
        switch (requestCode) {
            case 1: //可下载的试卷
                return mApiAction.getOfflineDownloadList(params);
            case 2: //下载试卷
                return mApiAction.addOfflinePaper(params);
            case 3: //校验试卷密码
                return mApiAction.verifyShareCode(params);
            case 4: //试卷内容
                return mApiAction.updateOfflinePaper(params);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1: //可下载的试卷
                mPresenter.callbackResult(requestCode, getPaperList(data));
                break;
            case 2: //下载试卷
                // Code 2's response is the updated paper list, parsed the same way as code 1.
                mPresenter.callbackResult(requestCode, getPaperList(data));
                // 通知离线试卷列表刷新
                EventBus.getDefault().post(new MessageEvent("offline_paper"));
                // The shared parameter map is cleared and refilled, so whatever was passed to
                // request 2 is replaced before request 4 is sent.
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid", MmkvUtil.getInstance().getGuid());
                // paperInfo must already be set here; the content request always uses the paper
                // stored in this model, not one taken from the response.
                mParamsMap.put("paperID", paperInfo.getPaperID());
                mParamsMap.put("client", 1);
                request(4, mParamsMap);
                break;
            case 4: //试卷内容加密存入本地文件，试卷信息存入本地数据库
                // Content is stored without a presenter callback; the only signal is the
                // "offline_paper" event below, which is posted even when savePaper returned early.
                savePaper(IUtil.getJSONObject(data));
                EventBus.getDefault().post(new MessageEvent("offline_paper"));
                break;
            case 3: //校验试卷密码，result为Success时正确
                JSONObject object = IUtil.getJSONObject(data);
                // True only when the response is a JSON object whose result field equals "Success"
                // exactly; any other value or unparsable data gives false.
                mPresenter.callbackResult(requestCode, object != null && "Success".equals(object.optString("result")));
                break;
        }
    }

    private void savePaper(JSONObject object) {
        // An unparsable content response writes neither the file nor the database.
        if (object == null) return;
        int userId = MmkvUtil.getInstance().getUserId();
        // Reads the current paperInfo, so it must still refer to the paper that request 4 was sent
        // for.
        int paperId = paperInfo.getPaperID();
        // For example, paper 42 is written to "42.txt" in the app's external "paper" directory, so
        // downloading it again overwrites the same file.
        File file = new File(MyApplication.getContext().getExternalFilesDir("paper"), paperId + ".txt");
        // If encryption to the file fails, no database record is written or changed.
        if (!EncryptionAndDeciphering.encryptContentToFile(object.optString("testInfo"), file.getPath())) return;
        // Lookup by user and paper means each user keeps one record per paper; an existing one is
        // updated in place.
        PaperDetail detail = GreenDaoManager.getInstance().getLocalPaper(userId, paperId);
        boolean isNew = detail == null;
        if (isNew) {
            detail = new PaperDetail();
            detail.setUserId(userId);
            detail.setPaperId(paperId);
        }
        detail.setPaperInfo(object.optString("paperInfo"));
        detail.setJsonPath(file.getPath());
        // The update time is set on every save, for both new and existing records.
        detail.setUpdateTime(System.currentTimeMillis());
        if (isNew) {
            GreenDaoManager.getInstance().insertLocalPaper(detail);
        } else {
            GreenDaoManager.getInstance().updateLocalPaper(detail);
        }
    }

    private List<PaperInfoBean> getPaperList(Object data) {
        // An empty response gives a new empty list rather than null.
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data), new TypeToken<List<PaperInfoBean>>() {
        }.getType())
                : new ArrayList<>();
    }

    /**
     * Must be called before request 2 so that the chained request 4 and savePaper use the correct
     * paper.
     */
    public void setPaperInfo(PaperInfoBean paperInfo) {
        this.paperInfo = paperInfo;
    }

    public PaperInfoBean getPaperInfo() {
        return paperInfo;
    }
}
