/*
 * Shows each question type with its original name, an editable display name and up and down
 * controls. Moves and edits go by position to two separate listeners. Reordering is left to the
 * page: onMoveUp and onMoveDown only report the position, and rows change only after the page
 * reorders its list and calls refreshList. Each EditText keeps its current watcher in its view
 * tag, so the next bind can detach it before writing new text.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperQuestionTypeBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 试卷题型设置：原题型名 + 可修改的显示名，可上移、下移
 */
public class PaperQuestionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PaperQuestionTypeBean> list;
    private OnItemMoveListener onItemMoveListener;
    private OnEditListener onEditListener;

    public PaperQuestionTypeAdapter(Context context) {
        this.context = context;
        // Starts empty so that getItemCount returns 0 before the first refreshList.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperQuestionTypeBean> list) {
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
        PaperQuestionTypeBean bean = list.get(position);
        QuestionTypeHolder typeHolder = (QuestionTypeHolder) holder;
        typeHolder.tvTitle.setText(bean.getStyleCName());
        // 第一行不能上移，页面不做判断
        typeHolder.tvUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Reports only the position; the rows do not move until the page changes its list and
        // refreshes.
        typeHolder.tvUp.setOnClickListener(v -> {
            if (onItemMoveListener != null) {
                onItemMoveListener.onMoveUp(position);
            }
        });
        // tvDown stays visible on every row, including the last, so onMoveDown can arrive with the
        // last index.
        typeHolder.tvDown.setOnClickListener(v -> {
            if (onItemMoveListener != null) {
                onItemMoveListener.onMoveDown(position);
            }
        });
        // 先移除上次绑定的监听再填入文字，避免填入时回调和旧位置收到输入
        if (typeHolder.etName.getTag() instanceof TextWatcher) {
            typeHolder.etName.removeTextChangedListener((TextWatcher) typeHolder.etName.getTag());
        }
        typeHolder.etName.setText(bean.getStyleCNameSet());
        MyTextWatcher textWatcher = new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String s) {
                if (onEditListener != null) {
                    // The position is the one captured at this bind, which the tag handling keeps
                    // current for the reused row.
                    onEditListener.onItemEdit(position, s);
                }
            }
        };
        // Added only after setText, so filling in the stored name reports nothing to
        // onEditListener.
        typeHolder.etName.addTextChangedListener(textWatcher);
        // Storing the watcher lets the next bind of this reused row find and remove it. Without
        // the tag, each rebind would add another watcher, and one edit would be reported for every
        // position the row had held.
        typeHolder.etName.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnItemMoveListener {
        void onMoveUp(int position);

        void onMoveDown(int position);
    }

    public interface OnEditListener {
        void onItemEdit(int position, String title);
    }

    class QuestionTypeHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private EditText etName;
        private TextView tvUp;
        private TextView tvDown;

        QuestionTypeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etName = itemView.findViewById(R.id.et_name);
            tvUp = itemView.findViewById(R.id.tv_up);
            tvDown = itemView.findViewById(R.id.tv_down);
        }
    }
}
