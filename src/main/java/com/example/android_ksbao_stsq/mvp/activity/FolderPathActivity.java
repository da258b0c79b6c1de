/*
 * Lets the user pick a destination folder for a paper by walking down a folder tree. A horizontal
 * breadcrumb list shows the path taken so far, and a vertical list shows the children of the last
 * path entry. Both lists use the same adapter type, refreshed with 0 for the path and 1 for the
 * contents. The type-1 presenter result supplies the top-level folders and starts folderPath with
 * a root entry built here. Content clicks push entries onto folderPath, while breadcrumb clicks
 * and back trim it. Move requests the last entry's folder, and the type-2 result publishes the
 * path over EventBus and closes.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.base.BaseActivity;
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.MoveFolderBean;
import com.example.android_ksbao_stsq.mvp.adapter.FolderPathAdapter;
import com.example.android_ksbao_stsq.mvp.presenter.FolderPresenter;
import com.example.android_ksbao_stsq.util.MessageEvent;
import com.example.android_ksbao_stsq.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FolderPathActivity extends BaseActivity<FolderPresenter> {

    @BindView(R.id.rlv_path)
    RecyclerView rlvPath;
    @BindView(R.id.rlv_folder)
    RecyclerView rlvFolder;

    private FolderPathAdapter pathAdapter;
    private FolderPathAdapter contentAdapter;
    private int paperId;
    /**
     * Folder the paper is in now, 0 if the extra is absent. Choosing it again skips the request in
     * onMoveFolder.
     */
    private int myFolderId;
    /**
     * Breadcrumb stack, null until the first folder list arrives. After that it holds the root
     * entry and then each folder opened, and its last entry is both the folder shown and the move
     * target.
     */
    private List<FolderArrBean> folderPath;

    @Override
    public int createLayoutId() {
        return R.layout.activity_folder_path;
    }

    @Override
    public void initView() {
        setToolbarTitle("选择移动位置");
        hideToolRight(true);
        paperId = getIntent().getIntExtra("paperId", 0);
        myFolderId = getIntent().getIntExtra("folderId", 0);
        int type = getIntent().getIntExtra("type", 0);
        pathAdapter = new FolderPathAdapter(this);
        rlvPath.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvPath.setAdapter(pathAdapter);
        contentAdapter = new FolderPathAdapter(this);
        rlvFolder.setLayoutManager(new LinearLayoutManager(this));
        rlvFolder.setAdapter(contentAdapter);
        initListener();
        // Until the result of this request comes back through callbackResult, folderPath stays
        // null.
        mPresenter.getFolderList(type);
    }

    private void initListener() {
        pathAdapter.setOnItemClickListener(new FolderPathAdapter.OnItemClickListener() {
            @Override
            public void onPathClick(int position) {
                // Keeps entries 0..position. With path [root, A, B], clicking position 0 clears
                // the range 1..3 and leaves [root]. Clicking the last entry changes nothing.
                if (folderPath.size() > position + 1) {
                    // Clearing a subList view removes those entries from folderPath itself.
                    folderPath.subList(position + 1, folderPath.size()).clear();
                }
                pathAdapter.refreshList(folderPath, 0);
                contentAdapter.refreshList(folderPath.get(folderPath.size() - 1).getFolderArr(), 1);
            }

            @Override
            public void onContentClick(int position, FolderArrBean folderBean) {

            }
        });
        contentAdapter.setOnItemClickListener(new FolderPathAdapter.OnItemClickListener() {
            @Override
            public void onPathClick(int position) {

            }

            @Override
            public void onContentClick(int position, FolderArrBean folderBean) {
                // The clicked folder's children are shown and then the folder is pushed, so it
                // becomes both the last breadcrumb and the current move target.
                contentAdapter.refreshList(folderBean.getFolderArr(), 1);
                folderPath.add(folderBean);
                pathAdapter.refreshList(folderPath, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // At the root, or before the folders have loaded, back leaves the screen. Otherwise it goes
        // up one level. The root entry is never popped here, so the path keeps at least one entry.
        if (folderPath == null || folderPath.size() == 1) {
            finish();
            return;
        }
        folderPath.remove(folderPath.size() - 1);
        pathAdapter.refreshList(folderPath, 0);
        contentAdapter.refreshList(folderPath.get(folderPath.size() - 1).getFolderArr(), 1);
    }

    @OnClick({R.id.btn_move, R.id.btn_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //移动
            case R.id.btn_move:
                onMoveFolder();
                break;
            //取消
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void onMoveFolder() {
        Timber.tag("-->文件夹导航路径").i(new Gson().toJson(folderPath));
        // Before the folders have loaded there is no destination yet.
        if (folderPath == null) return;
        // The destination is the last breadcrumb. With only the root on the path, that is ID 0.
        int folderId = folderPath.get(folderPath.size() - 1).getFolderID();
        // Choosing the folder the paper already sits in reports success without a request.
        if (folderId != myFolderId) {
            mPresenter.movePaperToFolder(paperId, folderId);
        } else {
            ToastUtil.toastBottom("移动成功");
            finish();
        }
    }

    @Override
    public void callbackResult(int type, Object obj) {
        super.callbackResult(type, obj);
        if (type == 1) {
            // Unchecked cast: the presenter must deliver a List<FolderArrBean> for type 1.
            List<FolderArrBean> folderList = (List<FolderArrBean>) obj;
            contentAdapter.refreshList(folderList, 1);
            // The root entry gets ID 0, level 0 and the fetched list as its children. Returning to
            // it by breadcrumb or back therefore shows the same list again.
            FolderArrBean folderBean = new FolderArrBean();
            folderBean.setFolderTitle("首页");
            folderBean.setLevel(0);
            folderBean.setFolderID(0);
            folderBean.setFolderArr(folderList);
            // A fresh list each time type 1 arrives resets the navigation to the root.
            folderPath = new ArrayList<>();
            folderPath.add(folderBean);
            pathAdapter.refreshList(folderPath, 0);
        }
        if (type == 2) {
            ToastUtil.toastBottom("移动成功");
            // Read before the root is dropped. With path [root] this gives ID 0 and an empty
            // published list, whereas reading afterwards would index -1.
            int moveFolderId = folderPath.get(folderPath.size() - 1).getFolderID();
            // drop the root entry before publishing the path
            folderPath.remove(0);
            EventBus.getDefault().post(new MoveFolderBean(moveFolderId, folderPath));
            // Second event, carrying "text_bank", sent after the path event and before the screen
            // closes.
            EventBus.getDefault().post(new MessageEvent("text_bank"));
            finish();
        }
    }

    @Override
    public FolderPresenter createPresenter() {
        return new FolderPresenter(this);
    }
}
