/*
 * Builds the question-drawing settings for an exam that spans several papers. Each outer row shows
 * a paper title and holds its own nested RecyclerView, driven by an ExamSetNumNormalAdapter that
 * draws the inputs for each question type. refreshList sets the papers and the draw mode together,
 * and each bind passes that mode and the paper's config list down to the nested adapter. An edit
 * in a nested row travels up through the holder's listener, which adds the outer row index, so the
 * page learns both the paper index and the type index.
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
 * @description: 多试卷考试的抽题设置：每张试卷一行，试卷下的题型用 ExamSetNumNormalAdapter 显示，
 * 回调时带上试卷下标 groupIndex 和题型下标 subIndex
 */
public class ExamConfigInPaperSetNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewExamConfigDetailBean.PaperItemsBean> list;
    /**
     * The draw mode is shared by every paper's nested adapter. It changes only through
     * refreshList, so switching the mode means passing the list again.
     */
    private int configType;
    private OnItemEditListener onItemEditListener;

    public ExamConfigInPaperSetNumAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * @param configType 抽题类型：1顺序，2随机
     */
    public void refreshList(List<NewExamConfigDetailBean.PaperItemsBean> list, int configType) {
        this.list = list;
        this.configType = configType;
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
        // Each bind refills the nested adapter, which redraws all type rows for the paper this row
        // now shows.
        paperHolder.setNumAdapter.refreshList(item.getConfig(), configType);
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
         * groupIndex is the paper's row and subIndex is the type's row within that paper. testNum
         * is the count the nested adapter computed from the two question numbers.
         */
        void onEditOrderNum(int groupIndex, int subIndex, String beginNum, String endNum, int testNum);

        void onEditRandomNum(int groupIndex, int subIndex, String num);
    }

    class PaperHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ExamSetNumNormalAdapter setNumAdapter;

        /**
         * The nested list, its adapter and the forwarding listener are built once per holder, not
         * once per bind. A recycled holder keeps them, and only their data is swapped.
         */
        PaperHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            RecyclerView rlvConfig = itemView.findViewById(R.id.rlv_config);
            setNumAdapter = new ExamSetNumNormalAdapter(context);
            rlvConfig.setLayoutManager(new LinearLayoutManager(context));
            rlvConfig.setAdapter(setNumAdapter);
            setNumAdapter.setOnItemEditListener(new ExamSetNumNormalAdapter.OnItemEditListener() {
                @Override
                public void onEditOrderNum(int position, String beginNum, String endNum, int testNumSetup) {
                    if (onItemEditListener != null) {
                        // getLayoutPosition is read when the edit happens, so the paper index
                        // follows the row the holder occupies at that moment rather than when it
                        // was created.
                        onItemEditListener.onEditOrderNum(getLayoutPosition(), position, beginNum, endNum, testNumSetup);
                    }
                }

                @Override
                public void onEditRandomNum(int position, String num) {
                    if (onItemEditListener != null) {
                        // In random mode the paper index is added the same way, and the typed
                        // count is passed on as text.
                        onItemEditListener.onEditRandomNum(getLayoutPosition(), position, num);
                    }
                }
            });
        }
    }
}
