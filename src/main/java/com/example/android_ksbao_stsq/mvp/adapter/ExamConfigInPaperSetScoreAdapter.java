/*
 * Edits the score per question for an exam that spans several papers. Each outer row shows a paper
 * title and holds a nested RecyclerView whose ExamSetScoreNormalAdapter lists that paper's
 * question types. refreshList sets the papers, and each bind hands the paper's config list to its
 * nested adapter. A score typed in a nested row is forwarded with the paper's row index added, so
 * the page receives the paper index, the type index and the score.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.NewExamConfigDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 多试卷考试的单题分数：每张试卷一行，试卷下的题型用 ExamSetScoreNormalAdapter 显示
 */
public class ExamConfigInPaperSetScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewExamConfigDetailBean.PaperItemsBean> list;
    private OnItemEditListener onItemEditListener;

    public ExamConfigInPaperSetScoreAdapter(Context context) {
        this.context = context;
        // Starts empty, so nothing is drawn before refreshList is called.
        list = new ArrayList<>();
    }

    /**
     * The list is kept by reference. Unlike the drawing settings adapter, no mode is passed here.
     */
    public void refreshList(List<NewExamConfigDetailBean.PaperItemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaperHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_paper_config, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewExamConfigDetailBean.PaperItemsBean item = list.get(position);
        PaperHolder paperHolder = (PaperHolder) holder;
        paperHolder.tvTitle.setText(item.getPaperTitle());
        // Each bind refills the nested adapter with the config list of the paper this row now
        // shows.
        paperHolder.setScoreAdapter.refreshList(item.getConfig());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }

    public interface OnItemEditListener {
        /**
         * groupIndex is the paper's row, subIndex the type's row within it, and score is passed as
         * the nested adapter reports it, still as text.
         */
        void onItemEdit(int groupIndex, int subIndex, String score);
    }

    class PaperHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ExamSetScoreNormalAdapter setScoreAdapter;

        /**
         * The nested list and its adapter are built once per holder and reused when the holder is
         * recycled. Only their contents change on bind.
         */
        PaperHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            RecyclerView rlvConfig = itemView.findViewById(R.id.rlv_config);
            setScoreAdapter = new ExamSetScoreNormalAdapter(context);
            rlvConfig.setLayoutManager(new LinearLayoutManager(context));
            rlvConfig.setAdapter(setScoreAdapter);
            // The nested callback supplies the type row and the score. The paper index comes from
            // getLayoutPosition at the moment of the edit, so it matches the row the holder
            // currently shows.
            setScoreAdapter.setOnItemEditListener((position, score) -> {
                if (onItemEditListener != null) {
                    onItemEditListener.onItemEdit(getLayoutPosition(), position, score);
                }
            });
        }
    }
}
