/*
 * Shows the user's exams, one row per ExamBean, with the title and an info line built from
 * question count, total score and creation date. The list is given at construction and can later
 * be replaced through refreshList. A tap on a row passes its index and bean to the registered
 * OnItemClickListener. Rows use the item_latest_paper layout.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.List;

/**
 * @description: 我的考试列表
 */
public class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size
     * directly.
     */
    public ExamAdapter(Context context, List<ExamBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<ExamBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamBean bean = list.get(position);
        ExamHolder examHolder = (ExamHolder) holder;
        // The info line set next formats operateTime through DateUtil.getCstTime with a date-only
        // pattern, so the time of day is not shown.
        examHolder.tvTitle.setText(bean.getExamTitle());
        // 例如 "题数：20题   总分：100分   创建时间：2021-03-01"
        examHolder.tvInfo.setText("题数：" + bean.getTestNum() + "题   总分：" + bean.getTotalScore()
                + "分   创建时间：" + DateUtil.getCstTime(bean.getOperateTime(), "yyyy-MM-dd"));
        // The row tap is bound again on every bind, so a recycled row reports its current position
        // and bean. Taps are ignored until a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, bean);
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
         * Receives the adapter position at bind time and the bean for that row.
         */
        void onItemClick(int position, ExamBean bean);
    }

    class ExamHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        ExamHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
