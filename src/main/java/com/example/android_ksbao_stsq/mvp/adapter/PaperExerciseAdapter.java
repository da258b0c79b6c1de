/*
 * Lists papers from the user's wrong answers, favourites or notes, showing each paper's title and
 * a count labelled by fromType. Taps are reported with position and bean. fromType is fixed at
 * construction and only changes the label; the rows come from refreshList, which replaces the list
 * and redraws.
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
import com.example.android_ksbao_stsq.bean.PaperExerciseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的错题/收藏/笔记 的试卷列表
 */
public class PaperExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * 1 错题，2 收藏，3 笔记
     */
    private int fromType;
    private List<PaperExerciseBean> list;
    private OnItemClickListener onItemClickListener;

    public PaperExerciseAdapter(Context context, int fromType) {
        this.context = context;
        this.fromType = fromType;
        // Starts empty so that the first layout pass shows nothing until refreshList supplies
        // data.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperExerciseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExerciseHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaperExerciseBean bean = list.get(position);
        ExerciseHolder exerciseHolder = (ExerciseHolder) holder;
        exerciseHolder.tvTitle.setText(bean.getPaperTitle());
        // Any fromType other than 1 or 2 falls to 笔记. For example, fromType 3 with TestNum 7 reads
        // 笔记：7题, and so would 0.
        String name = fromType == 1 ? "错题：" : fromType == 2 ? "收藏：" : "笔记：";
        exerciseHolder.tvInfo.setText(name + bean.getTestNum() + "题");
        // The callback carries this row's position and bean.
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
        void onItemClick(int position, PaperExerciseBean bean);
    }

    class ExerciseHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        ExerciseHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
