/*
 * Lets the user walk down a label tree passed in as JSON and pick a leaf label, then hands the
 * choice back in one of four ways chosen by the "from" extra. initView reads the extras and calls
 * init, which parses the list, wraps it under a made-up root and sets up the adapter and click
 * listener. myList is the stack of levels entered, with that root at index 0, and list holds the
 * rows of the level now shown. A click either descends one level or, on a leaf, builds a
 * ">"-joined path. onBackPressed pops that stack. Modes 3 and 4 go through the presenter and
 * finish only in callbackResult.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.IntBaseBean;
import com.example.android_ksbao_stsq.bean.LabelBean;
import com.example.android_ksbao_stsq.mvp.adapter.LabelAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.LabelPresenter;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelActivity extends BaseActivity<LabelPresenter> {

    @BindView(R.id.rlv_label)
    RecyclerView rlvLabel;

    private LabelAdapter labelAdapter;
    //当前显示的标签, 已进入的层级
    private List<LabelBean> list,myList;
    //标签id
    private int labelId;
    //返回方式
    private int from;
    //标签路径
    private String labelPath;
    //群组id
    private int groupId;
    //试卷id
    private int paperId;

    @Override
    public int createLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void initView() {
        hideToolRight(true);

        Intent intent = getIntent();

        // With the default 0, or any value other than 1 to 4, a leaf click still sets labelId and
        // labelPath but the switch matches no case and the screen stays open.
        from = intent.getIntExtra("from",0);
        String json = intent.getStringExtra("data");

        // groupId and paperId stay 0 when their extras are absent; only modes 4 and 3 read them.
        if (intent.hasExtra("groupId")){
            groupId = getIntent().getIntExtra("groupId", 0);
        }

        if (intent.hasExtra("paperId")){
            paperId = getIntent().getIntExtra("paperId", 0);
        }

        init(json);
    }

    private void init(String json) {
        Gson gson = new Gson();
        List<LabelBean> data = gson.fromJson(json,new TypeToken<List<LabelBean>>(){}.getType());
        // On a null or empty list a toast shows and nothing is set up, so myList stays null and
        // onBackPressed just finishes.
        if (data == null || data.size() == 0){
            ToastUtil.toastBottom("暂无数据");
            return;
        }
        // A root with id 0, level 0 and parent -1 holds the parsed list as its children, so the
        // top level can be handled like any other entered level.
        LabelBean bean = new LabelBean();
        bean.setLabelID(0);
        bean.setLabelLevel(0);
        bean.setLabelParentID(-1);
        bean.setLabelName("所有分类");
        bean.setChilds(data);

        myList = new ArrayList<>();

        list = new ArrayList<>();
        list.addAll(bean.getChilds());

        myList.add(bean);
        //设置标题
        setToolbarTitle(bean.getLabelName());

        labelAdapter = new LabelAdapter(this,list);
        rlvLabel.setLayoutManager(new LinearLayoutManager(this));
        rlvLabel.setAdapter(labelAdapter);

        initListener();
    }

    private void initListener() {
        labelAdapter.setOnItemClickListener(position -> {
            LabelBean labelBean = list.get(position);
            labelId = labelBean.getLabelID();
            // A label with no children is a leaf and ends the selection; any other label opens as
            // the next level.
            if (labelBean.getChilds().size() == 0) {
                StringBuilder path = new StringBuilder();
                // The root at index 0 is skipped. Example: myList = [root, A, B] and leaf C gives
                // "A>B>C"; at the top level, where only the root is on the stack, the path is just
                // "C".
                if (myList.size() > 1){
                    for (int i = 1; i < myList.size(); i++) {
                        path.append(myList.get(i).getLabelName());
                        if (i < myList.size() - 1){
                            path.append(">");
                        }
                    }
                    // This separator joins the last entered level to the leaf name that follows.
                    path.append(">");
                }
                labelPath = path.append(labelBean.getLabelName()).toString();
                switch (from) {
                    case 1:
                        //选择
                        Intent intent = new Intent();
                        intent.putExtra("labelId", labelId);
                        intent.putExtra("labelPath", labelPath);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    case 2:
                        //群组
                        EventBus.getDefault().post(new IntBaseBean(labelId,"group_create",labelPath));
                        finish();
                        break;
                    case 3:
                        //设置试卷标签
                        mPresenter.setPaperLabel(labelId, paperId);
                        break;
                    case 4:
                        //设置群组标签
                        mPresenter.setGroupLabel(labelId, groupId);
                        break;
                }
            }else {
                //设置标题
                setToolbarTitle(labelBean.getLabelName());

                List<LabelBean> childs = labelBean.getChilds();
                // The entered label is pushed before its children replace the rows, so a back
                // press can find its parent again.
                myList.add(labelBean);

                list.clear();
                list.addAll(childs);

                labelAdapter.refreshList(childs);
            }
        });
    }

    /**
     * 返回键点击
     */
    @Override
    public void onBackPressed() {
        // A stack holding only the root means the top level is showing, so back leaves the screen.
        if (myList == null || myList.size() == 1){
            finish();
        }else {
            // Pops the current level; the new top's title and children are then restored, keeping
            // list in step with the adapter.
            myList.remove(myList.size() - 1);
            LabelBean labelBean = myList.get(myList.size() - 1);

            //设置标题
            setToolbarTitle(labelBean.getLabelName());

            list.clear();
            list.addAll(labelBean.getChilds());

            labelAdapter.refreshList(labelBean.getChilds());
        }
    }


    @Override
    public void callbackResult(int code, Object result) {
        super.callbackResult(code, result);
        // Code 1 posts "group_label" and code 2 posts "paper_label", each with the labelId and
        // labelPath saved by the last leaf click, then closes the screen.
        switch (code) {
            case 1:
                //群组
                EventBus.getDefault().post(new IntBaseBean(labelId,"group_label",labelPath));
                finish();
                break;
            case 2:
                EventBus.getDefault().post(new IntBaseBean(labelId,"paper_label",labelPath));
                finish();
                break;
        }
    }

    @Override
    public LabelPresenter createPresenter() {
        return new LabelPresenter(this);
    }
}
