package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.mvp.presenter.OfflineDownloadPresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述: 离线试卷下载。1可下载试卷列表，2下载试卷(返回刷新后的列表)，3校验试卷密码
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
                mPresenter.callbackResult(requestCode, getPaperList(data));
                // 通知离线试卷列表刷新
                EventBus.getDefault().post(new MessageEvent("offline_paper"));
                break;
            case 3: //校验试卷密码，result为Success时正确
                JSONObject object = IUtil.getJSONObject(data);
                mPresenter.callbackResult(requestCode, object != null && "Success".equals(object.optString("result")));
                break;
        }
    }

    private List<PaperInfoBean> getPaperList(Object data) {
        return IUtil.isHasData(data)
                ? mGson.fromJson(String.valueOf(data), new TypeToken<List<PaperInfoBean>>() {
        }.getType())
                : new ArrayList<>();
    }

    public void setPaperInfo(PaperInfoBean paperInfo) {
        this.paperInfo = paperInfo;
    }

    public PaperInfoBean getPaperInfo() {
        return paperInfo;
    }
}
