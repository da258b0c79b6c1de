/*
 * Sends a base64 image for text recognition as request 1 or 2, with the stored userID and client
 * 1.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.mvp.model.CutPictureModel;
import com.example.android_ksbao_stsq.util.MmkvUtil;

public class CutPicturePresenter extends BasePresenter<BaseContract.IView,CutPictureModel> {

    @Override
    public CutPictureModel createModel() {
        return new CutPictureModel(this);
    }

    public CutPicturePresenter(BaseContract.IView view) {
        super(view);
    }

    /**
     * 识别文字
     */
    public void getOcrText(int requestCode,String base64){
        // 除1以外都按请求2发送
        int code = 1 == requestCode ? 1 : 2;
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        if (2 == requestCode){
            mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        }
        mParamsMap.put("image",base64);
        mParamsMap.put("client",1);
        mModel.request(code, mParamsMap);
    }
}
