/*
 * Builds the parameters for group requests and hands each one to GroupModel with a numeric request
 * type. The requests cover the group list, a group's label, leaving, joining, dismissing,
 * searching and creating a group. It also opens group screens and builds the row lists for the
 * group info and settings pages. Each request clears the inherited mParamsMap, then adds the
 * stored user ID and guid from MmkvUtil and client 1. startGroupHome stores the chosen GroupBean
 * and a default label in GroupDataUtil. Both list builders read that same singleton, so they
 * return empty lists until a group has been stored there.
 */
package com.example.android_ksbao_stsq.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseContract;
import com.example.android_ksbao_stsq.base.BasePresenter;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.bean.GroupBean;
import com.example.android_ksbao_stsq.mvp.activity.GroupHomepageActivity;
import com.example.android_ksbao_stsq.mvp.activity.LabelActivity;
import com.example.android_ksbao_stsq.mvp.model.GroupModel;
import com.example.android_ksbao_stsq.util.GroupDataUtil;
import com.example.android_ksbao_stsq.util.IUtil;
import com.example.android_ksbao_stsq.util.MmkvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupPresenter extends BasePresenter<BaseContract.IView, GroupModel> {

    public GroupPresenter(BaseContract.IView mView) {
        super(mView);
    }

    @Override
    public void requestNetwork(int requestType, Map<String, Object> map) {
        // Type 1 needs a login. When logged out it answers at once through callbackResult with
        // null and the model is never called; when logged in it shares the type 9 branch. Every
        // other type is ignored, and so is the options map.
        switch (requestType) {
            case 1:
                if (!MmkvUtil.getInstance().getUserLoginState()) {
                    callbackResult(requestType,null);
                    return;
                }
                // logged in: falls through to the shared request
            case 9:
                mParamsMap.clear();
                mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
                mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
                mParamsMap.put("client", 1);
                mModel.request(requestType, mParamsMap);
                break;
        }
    }

    @Override
    public GroupModel createModel() {
        return new GroupModel(this);
    }

    /**
     * Request type 2 fetches one group's label and adds groupID to the usual user fields.
     */
    public void getGroupLabel(int groupId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", groupId);
        mParamsMap.put("client", 1);
        mModel.request(2, mParamsMap);
    }

    /**
     * Leaving (type 3) and joining (type 4) send identical parameters and differ only in the
     * request type.
     */
    public void exitGroup(int groupId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", groupId);
        mParamsMap.put("client", 1);
        mModel.request(3, mParamsMap);
    }

    public void joinGroup(int groupId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", groupId);
        mParamsMap.put("client", 1);
        mModel.request(4, mParamsMap);
    }

    /**
     * Dismissing is request type 5. The password is passed through IUtil.md5 before it goes into
     * the map, so the plain value is never placed there.
     */
    public void dismissGroup(int groupId, String pwd){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("groupID", groupId);
        mParamsMap.put("password", IUtil.md5(pwd));
        mParamsMap.put("client", 1);
        mModel.request(5, mParamsMap);
    }

    public void searchGroup(int type, String search){
        int searchType;
        // Type 0 maps to request 6 and any other value maps to request 7. For example, type 1 or
        // type 2 both give 7.
        if (type == 0){
            searchType = 6;
        }else {
            searchType = 7;
        }
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("keyword", search);
        mParamsMap.put("client", 1);
        mModel.request(searchType, mParamsMap);
    }

    /**
     * Creation is request type 8, with the name, intro and label ID taken as given.
     */
    public void createGroup(String name, String intro, int labelId){
        mParamsMap.clear();
        mParamsMap.put("userID", MmkvUtil.getInstance().getUserId());
        mParamsMap.put("guid",MmkvUtil.getInstance().getGuid());
        mParamsMap.put("name", name);
        mParamsMap.put("intro", intro);
        mParamsMap.put("labelID", labelId);
        mParamsMap.put("client", 1);
        mModel.request(8, mParamsMap);
    }

    public void startGroupHome(Activity activity, GroupBean bean){
        // A logged-out user is shown the login screen and nothing is stored. The cast requires the
        // activity to be an AppCompatActivity, or a ClassCastException is thrown.
        if (!MmkvUtil.getInstance().getUserLoginState()){
            IUtil.showLogin((AppCompatActivity) activity);
            return;
        }
        // The bean is both stored in GroupDataUtil and put in the intent. The label is reset to
        // the default so a previously viewed group's label does not carry over into
        // getGroupInfoList.
        GroupDataUtil.getInstance().setGroupBean(bean);
        GroupDataUtil.getInstance().setGroupLabel("未分类");
        Intent intent = new Intent(activity, GroupHomepageActivity.class);
        intent.putExtra("group",bean);
        activity.startActivity(intent);
    }

    public void onLabelActivity(Activity activity, int groupID, String name){
        int from;
        // groupID 0 selects from = 2 and any other ID selects 4. For example, groupID 15 gives 4.
        if (groupID == 0){
            from = 2;
        }else {
            from = 4;
        }
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("data",name);
        intent.putExtra("groupId",groupID);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }

    public void startGroupOtherPage(Activity activity, Intent intent){
        activity.startActivity(intent);
    }

    /**
     * The third AbaseBean argument is -1 for plain text rows, 0 for the intro and notice rows, and
     * a mipmap resource for icon rows. An owner (getOwn() == 1) gets 8 rows and anyone else gets
     * 7.
     */
    public List<AbaseBean> getGroupInfoList(){
        List<AbaseBean> list = new ArrayList<>();
        GroupBean bean = GroupDataUtil.getInstance().getGroupBean();
        if (bean == null){
            return new ArrayList<>();
        }
        list.add(new AbaseBean("群名称",bean.getGroupName(),-1));
        list.add(new AbaseBean("群号",String.valueOf(bean.getGroupID()),-1));
        list.add(new AbaseBean("群分类",GroupDataUtil.getInstance().getGroupLabel(),-1));
        list.add(new AbaseBean("群介绍",bean.getGroupIntro(),0));
        list.add(new AbaseBean("群公告",bean.getGroupIntro(),0));
        list.add(new AbaseBean("群练习","",R.mipmap.icon_group_paper));
        if (bean.getOwn() == 1){
            list.add(new AbaseBean("练习管理","",R.mipmap.icon_group_exam));
        }
        // The member count is wrapped in parentheses, so 12 members shows "(12)".
        list.add(new AbaseBean("群成员","("+bean.getMemberNum()+")",R.mipmap.icon_group_member));
        return list;
    }

    /**
     * Every settings row carries the right-arrow icon. Only the name and label rows show a value;
     * the intro and notice rows are left empty.
     */
    public List<AbaseBean> getGroupSettingsList(){
        List<AbaseBean> list = new ArrayList<>();
        GroupBean bean = GroupDataUtil.getInstance().getGroupBean();
        if (bean == null){
            return new ArrayList<>();
        }
        list.add(new AbaseBean("群名称",bean.getGroupName(), R.mipmap.icon_arrow_right_black));
        list.add(new AbaseBean("群分类",GroupDataUtil.getInstance().getGroupLabel(),R.mipmap.icon_arrow_right_black));
        list.add(new AbaseBean("群介绍","",R.mipmap.icon_arrow_right_black));
        list.add(new AbaseBean("群公告","",R.mipmap.icon_arrow_right_black));
        return list;
    }
}
