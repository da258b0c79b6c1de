/*
 * Lists the papers that can be picked as an exam's scope, each row with a checkbox, a title and a
 * question count. The checkbox only mirrors ExamPaperBean.isCheck at bind time, and the adapter
 * never writes that flag. A tap on a row reports its index and bean to OnItemClickListener. The
 * box shows a new state only after the bean is updated and the row is bound again.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.ExamPaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 考试范围选择，勾选状态取自isCheck
 */
public class ExamPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamPaperBean> list;
    private OnItemClickListener onItemClickListener;

    public ExamPaperAdapter(Context context) {
        this.context = context;
        // Starts empty, so no rows are drawn before refreshList is called.
        list = new ArrayList<>();
    }

    public void refreshList(List<ExamPaperBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamPaperHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamPaperBean bean = list.get(position);
        ExamPaperHolder paperHolder = (ExamPaperHolder) holder;
        // Set on every bind so that a recycled row never keeps the check state of the paper it
        // showed before.
        paperHolder.cbCheck.setChecked(bean.isCheck());
        paperHolder.tvTitle.setText(bean.getPaperTitle());
        // For example, a paper with testNum 30 shows 共30题.
        paperHolder.tvInfo.setText("共" + bean.getTestNum() + "题");
        // The whole row is the tap target, and it is bound again on each bind so it reports the
        // current position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * index is the adapter position at bind time, and item is the bean shown in that row.
         */
        void onClick(int index, ExamPaperBean item);
    }

    class ExamPaperHolder extends RecyclerView.ViewHolder {
        private CheckBox cbCheck;
        private TextView tvTitle;
        private TextView tvInfo;

        ExamPaperHolder(View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
