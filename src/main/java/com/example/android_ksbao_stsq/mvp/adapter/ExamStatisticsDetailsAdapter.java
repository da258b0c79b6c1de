/*
 * Lists individual exam attempts as rows showing score, answered count, accuracy and end time.
 * refreshList copies new beans into the adapter's own list and rebinds everything.
 * onBindViewHolder formats each bean's numbers into plain strings, and a tap on a row sends its
 * position and bean to the optional OnItemClickListener.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.ExamStatisticsBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamStatisticsDetailsAdapter  extends RecyclerView.Adapter<ExamStatisticsDetailsAdapter.ExamStatisticsDetailsHolder>{

    private Context context;
    private List<ExamStatisticsBean> list;
    private ExamStatisticsDetailsAdapter.OnItemClickListener onItemClickListener;

    public ExamStatisticsDetailsAdapter(Context context) {
        this.context = context;
        list =new ArrayList<>();
    }

    /**
     * Clears the list and refills it from statistics. A null argument throws only after the clear
     * has run.
     */
    public void refreshList(List<ExamStatisticsBean> statistics) {
        list.clear();
        list.addAll(statistics);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExamStatisticsDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamStatisticsDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_statistice_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamStatisticsDetailsHolder holder, int position) {
        final ExamStatisticsBean bean = list.get(position);
        // The score is followed by a fixed unit suffix, so a score of 85 is shown as "85" plus
        // that suffix.
        holder.tvScore.setText(String.valueOf(bean.getScore()).concat("分"));
        // Answered over total. Example: currentTestDo 12 and totalNum 20 give "12/20".
        holder.tvNum.setText(String.valueOf(bean.getCurrentTestDo()).concat("/").concat(String.valueOf(bean.getTotalNum())));
        holder.tvAccuracy.setText(String.valueOf(bean.getAccuracy()).concat("%"));
        // The end time is formatted as year/month/day hour:minute by DateUtil.getCstTime.
        holder.tvTime.setText(DateUtil.getCstTime(bean.getEndTime(),"yyyy/MM/dd HH:mm"));
        //加入点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener !=null ){
                onItemClickListener.onItemClick(position,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ExamStatisticsDetailsHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_accuracy)
        TextView tvAccuracy;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ExamStatisticsDetailsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Passing null turns off the tap callback, because the click lambda checks for null.
     */
    public void setOnItemClickListener(ExamStatisticsDetailsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 公共点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ExamStatisticsBean bean);
    }
}
