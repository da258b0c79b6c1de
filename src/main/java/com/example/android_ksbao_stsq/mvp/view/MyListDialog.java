/*
 * A title-less dialog that lists IntStringBean items in a RecyclerView through ListDialogAdapter.
 * The title and tip text can be set, and a cancel button dismisses it. The tip is visible only
 * when the list given to the constructor is empty. An item click reaches the listener with the
 * tapped bean.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.IntStringBean;
import com.example.android_ksbao_stsq.mvp.adapter.ListDialogAdapter;

import java.util.List;

/**
 * @desc 列表选择弹窗，列表为空时显示提示语
 */
public class MyListDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvTip;
    private final ListDialogAdapter adapter;

    public MyListDialog(Context context, List<IntStringBean> list) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvTip = findViewById(R.id.tv_dialog_tip);
        // Visibility is decided once, from the list as passed in. Later changes to that list do
        // not update the tip.
        tvTip.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rlvList = findViewById(R.id.rlv_dialog_list);
        rlvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListDialogAdapter(context, list);
        rlvList.setAdapter(adapter);
        // Only cancel dismisses here. Picking an item does not close the dialog, so the listener
        // decides what happens.
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        // The adapter's position argument is dropped, and only the bean is passed on.
        adapter.setOnItemClickListener((position, bean) -> onDialogClickListener.onDialogClick(bean));
    }

    public interface OnDialogClickListener {
        /**
         * 选中条目
         */
        void onDialogClick(IntStringBean bean);
    }
}
