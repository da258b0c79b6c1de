/*
 * Lets the user reorder an exam's question types. Each row shows a type name with up and down
 * buttons that report only the row position. The adapter never moves items itself: the page must
 * rearrange its list, check the top and bottom limits and call refreshList to redraw. The list
 * given at construction is kept by reference.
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
import com.example.android_ksbao_stsq.bean.ExamQuestionTypeBean;

import java.util.List;

/**
 * @description: 考试题型排序，每行可上移、下移（边界由页面判断）
 */
public class ExamQuestionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamQuestionTypeBean> list;
    private OnItemMoveListener onItemMoveListener;

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public ExamQuestionTypeAdapter(Context context, List<ExamQuestionTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<ExamQuestionTypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_question_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionTypeHolder typeHolder = (QuestionTypeHolder) holder;
        typeHolder.tvTitle.setText(list.get(position).getStyleCName());
        // The first row still gets an up listener. Position 0 is reported as it is, and the page
        // decides what to do with it.
        typeHolder.tvUp.setOnClickListener(v -> {
            if (onItemMoveListener != null) {
                onItemMoveListener.onMoveUp(position);
            }
        });
        // Likewise the last row reports a down request, and the page must refuse to move past the
        // end.
        typeHolder.tvDown.setOnClickListener(v -> {
            if (onItemMoveListener != null) {
                onItemMoveListener.onMoveDown(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public interface OnItemMoveListener {
        /**
         * Both callbacks receive the adapter position at bind time, so the page's list must still
         * be in the order last bound.
         */
        void onMoveUp(int position);

        void onMoveDown(int position);
    }

    class QuestionTypeHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvUp;
        private TextView tvDown;

        QuestionTypeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvUp = itemView.findViewById(R.id.tv_up);
            tvDown = itemView.findViewById(R.id.tv_down);
            // The shared row layout includes a name input. It is hidden here, so a row only
            // displays its type.
            itemView.findViewById(R.id.et_name).setVisibility(View.GONE);
        }
    }
}
