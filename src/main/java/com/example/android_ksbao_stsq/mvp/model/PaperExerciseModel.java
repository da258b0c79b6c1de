/*
 * Runs the requests behind question and paper practice groups: wrong answers, favourites, notes,
 * note deletion and the user's wrong-answer setting. doInBackground picks the API call for a task
 * id, and onSuccess converts the response for that same id before passing it to the presenter.
 * List results come back as Gson-parsed lists, and an empty response gives an empty list, never
 * null. Task 7 yields an int, and tasks 6 and 8 pass the raw result through unchanged.
 */
package com.example.android_ksbao_stsq.mvp.model;

import com.example.android_ksbao_stsq.base.BaseModel;
import com.example.android_ksbao_stsq.bean.PaperExerciseBean;
import com.example.android_ksbao_stsq.bean.TestExerciseBean;
import com.example.android_ksbao_stsq.mvp.presenter.PaperExercisePresenter;
import com.example.android_ksbao_stsq.util.IUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 试题/试卷分类练习
 */
public class PaperExerciseModel extends BaseModel<PaperExercisePresenter> {

    public PaperExerciseModel(PaperExercisePresenter presenter) {
        super(presenter);
    }

    /**
     * Task ids 1 to 8 each select one API call; any other id returns null.
     */
    @Override
    public Observable<String> doInBackground(int taskId, Map<String, Object> options) {
        switch (taskId) {
            case 1:         //全部错题
                return mApiAction.userAllError(options);
            case 2:         //全部试题收藏
                return mApiAction.userAllCollectionTest(options);
            case 3:         //全部试题笔记
                return mApiAction.userAllNote(options);
            case 4:         //试题收藏
                return mApiAction.userCollectionTest(options);
            case 5:         //试题笔记
                return mApiAction.userNote(options);
            case 6:         //删除笔记
                return mApiAction.delNote(options);
            case 7:         //用户错题记录限制信息
                return mApiAction.getUserErrorSettings(options);
            case 8:         //用户错题记录设置
                return mApiAction.saveUserErrorSettings(options);
        }
        return null;
    }

    /**
     * Tasks 1 to 3 share one paper-group parser, and tasks 4 and 5 share one question-list parser.
     */
    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 1:         //全部错题
            case 2:         //全部试题收藏
            case 3:         //全部试题笔记
                mPresenter.callbackResult(taskId, getPaperExercise(result));
                break;
            case 4:         //试题收藏
            case 5:         //试题笔记
                mPresenter.callbackResult(taskId, getTestExercise(result));
                break;
            case 6:         //删除笔记
            case 8:         //用户错题记录设置
                mPresenter.callbackResult(taskId, result);
                break;
            case 7:         //用户错题记录限制信息
                mPresenter.callbackResult(taskId, getLimit(result));
                break;
        }
    }

    /**
     * Returns the "limit" field of the response. It returns 0 when there is no data, when the JSON
     * cannot be parsed, or when the field is missing, since optInt defaults to 0.
     */
    private int getLimit(Object result) {
        if (IUtil.isHasData(result)) {
            try {
                JSONObject object = new JSONObject(String.valueOf(result));
                return object.optInt("limit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 试卷分类练习分组
     */
    private List<PaperExerciseBean> getPaperExercise(Object result) {
        // An empty response, "{}" or "[]" gives an empty list instead of Gson parsing an empty or
        // non-array body.
        if (IUtil.isNoEmpty(result) && !"{}".equals(String.valueOf(result)) && !"[]".equals(String.valueOf(result))) {
            return mGson.fromJson(String.valueOf(result), new TypeToken<List<PaperExerciseBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取试卷分类下的试题列表
     */
    private List<TestExerciseBean> getTestExercise(Object result) {
        // Uses the same empty checks as the paper-group parser, but parses into question rows.
        if (IUtil.isNoEmpty(result) && !"{}".equals(String.valueOf(result)) && !"[]".equals(String.valueOf(result))) {
            return mGson.fromJson(String.valueOf(result), new TypeToken<List<TestExerciseBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }
}
