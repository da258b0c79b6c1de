/*
 * Shows one card per ExamStatisticsBean in a RecyclerView, with a title line, last answer time,
 * answered count, accuracy and score. refreshList or setShowName changes the adapter state and
 * triggers a full rebind through notifyDataSetChanged. onBindViewHolder then reads the bean at
 * that position and the showName flag to build the text. Row taps go to the single
 * OnItemClickListener, which can be set at any time because it is read only when a tap happens.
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
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamStatisticsAdapter extends RecyclerView.Adapter<ExamStatisticsAdapter.ExamStatisticHolder> {


    private Context context;
    /**
     * Owned by the adapter and replaced only through refreshList, so outside changes to the
     * caller's list do not reach the rows.
     */
    private List<ExamStatisticsBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, titles show the user name instead of the masked phone number. It defaults to
     * false.
     */
    private boolean showName;

    public ExamStatisticsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }


    /**
     * Copies the items into the adapter's own list and redraws all rows. A null argument makes
     * addAll throw after the old items are already cleared.
     */
    public void refreshList(List<ExamStatisticsBean> statistics) {
        list.clear();
        list.addAll(statistics);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row because the title of each row depends on this flag.
     */
    public void setShowName(boolean showName) {
        this.showName = showName;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ExamStatisticHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_statistics, parent, false);
        return new ExamStatisticHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamStatisticHolder holder, int position) {
        final ExamStatisticsBean data = list.get(position);


        // The title starts as a placeholder, becomes the masked number when one is present, and
        // showName then overrides it with the name or a name placeholder. Example: number set,
        // showName false, currentExamDo 3 gives the masked number followed by "(3)".
        String title = "未知号码";
        if (data.getUserNumber() != null) {
            title = IUtil.hidePhone(data.getUserNumber());
        }
        if (showName) {
            if (data.getUserName() != null)
                title = data.getUserName();
            else {
                title = "未知昵称";
            }
        }
        // A count of 1 or less adds nothing, so only repeated attempts show a suffix.
        if (data.getCurrentExamDo() > 1)
            title = title.concat("(").concat(String.valueOf(data.getCurrentExamDo())).concat(")");
        holder.tvTitle.setText(title);

        String time = DateUtil.getCstTime(data.getEndTime(), "yyyy/MM/dd HH:mm");
        holder.tvLastTime.setText("最近答题：".concat(time));
        holder.examNum.setText("已答：".concat(String.valueOf(data.getCurrentTestDo())).concat("/").concat(String.valueOf(data.getTotalNum())));
        holder.examPercent.setText("正确率：".concat(String.valueOf(data.getAccuracy())).concat("%"));
        holder.examScore.setText("成绩：".concat(String.valueOf(data.getScore())).concat("分"));
        //加入点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * An inner, non-static class, because the generated binding assigns its package-private fields
     * directly.
     */
    public class ExamStatisticHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_last_time)
        TextView tvLastTime;
        @BindView(R.id.exam_score)
        TextView examScore;
        @BindView(R.id.exam_num)
        TextView examNum;
        @BindView(R.id.exam_percent)
        TextView examPercent;

        public ExamStatisticHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 公共点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ExamStatisticsBean bean);
    }
}
