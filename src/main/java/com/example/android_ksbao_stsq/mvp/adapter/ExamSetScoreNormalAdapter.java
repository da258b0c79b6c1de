/*
 * Shows one row per question type with an editable per-question score, and reports numeric edits
 * back to the page by row position. The page supplies rows through refreshList, which replaces the
 * whole list and redraws. onBindViewHolder writes the type name and current score into a reused
 * row, then hands the EditText and a watcher to ExamSetNumNormalAdapter.bindText. The watcher
 * forwards accepted text to the listener given to setOnItemEditListener. It reads that field at
 * the moment of each edit, so the listener can be set before or after rows appear.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.ExamConfigBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 考试配置-每个题型的单题分数
 */
public class ExamSetScoreNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamConfigBean> list;
    private OnItemEditListener onItemEditListener;

    public ExamSetScoreNormalAdapter(Context context) {
        this.context = context;
        // Starts empty so that getItemCount returns 0 before the first refreshList.
        list = new ArrayList<>();
    }

    public void refreshList(List<ExamConfigBean> list) {
        // The page's list is kept by reference, so later changes the page makes to it show up on
        // the next bind.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetScoreHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamConfigBean bean = list.get(position);
        SetScoreHolder scoreHolder = (SetScoreHolder) holder;
        scoreHolder.tvTitle.setText(bean.getStyleCName());
        // 只有整数分数才回调，页面直接 Integer.parseInt
        ExamSetNumNormalAdapter.bindText(scoreHolder.etScore, String.valueOf(bean.getScoreSetup()), new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                if (onItemEditListener != null && IUtil.isNumber(s)) {
                    // The position is the one captured when this row was last bound, and the score
                    // is passed on as the raw string.
                    onItemEditListener.onItemEdit(position, s);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }

    public interface OnItemEditListener {
        void onItemEdit(int position, String score);
    }

    class SetScoreHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private EditText etScore;

        SetScoreHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etScore = itemView.findViewById(R.id.et_first);
            ((TextView) itemView.findViewById(R.id.tv_sep)).setText("分/题");
            // The shared item_exam_set layout has two inputs. Hiding et_second leaves one score
            // field, and tv_sep (set above) shows the unit 分/题 after it.
            itemView.findViewById(R.id.et_second).setVisibility(View.GONE);
        }
    }
}
