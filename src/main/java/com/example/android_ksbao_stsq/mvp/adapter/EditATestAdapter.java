/*
 * Shows editable answer options, each row with a checkbox, option label, content field and delete
 * icon. Edits are written into the row's bean and reported with the position to an optional
 * OnItemClickListener, along with check taps and delete taps. The adapter changes its list only
 * through refreshList and leaves deletions and check state to the listener. Rows are recycled, so
 * each bind removes the TextWatcher kept in the EditText's tag before setting text, then installs
 * and tags a new one.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.EditSelectedItemsBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class EditATestAdapter extends RecyclerView.Adapter<EditATestAdapter.EditATestHolder> {

    private List<EditSelectedItemsBean> list;
    private Context context;
    private EditATestAdapter.OnItemClickListener onItemClickListener;

    public EditATestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<EditSelectedItemsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public EditATestHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EditATestHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_atest_selector, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditATestHolder editATestHolder, int i) {
        EditSelectedItemsBean bean = list.get(i);
        editATestHolder.tvAnswer.setText(bean.getItemName());
        editATestHolder.cbSelector.setChecked(bean.isCheck());
        editATestHolder.cbSelector.setOnCheckedChangeListener((view, isChecked) -> {
            // setChecked above runs while the previous bind's listener is still attached;
            // isPressed limits reports to user taps, so a recycled row does not report a change
            // for its old position.
            if (onItemClickListener != null && view.isPressed()) {
                // Only the position is reported; the bean's check flag is not changed here, so the
                // listener must update it and refresh.
                onItemClickListener.onCheck(i);
            }
        });
        // Positions 0 and 1 never show a delete icon, e.g. with four options only rows 2 and 3 can
        // be deleted; INVISIBLE keeps the row layout steady.
        editATestHolder.ivDel.setVisibility(i > 1 ? View.VISIBLE : View.INVISIBLE);
        editATestHolder.ivDel.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDel(i);
            }
        });
        // drop the watcher left from a previous bind before setting the text
        if (editATestHolder.etItemContent.getTag() != null && editATestHolder.etItemContent.getTag() instanceof TextWatcher) {
            editATestHolder.etItemContent.removeTextChangedListener((TextWatcher) editATestHolder.etItemContent.getTag());
        }
        // Because the old watcher is already removed, loading this text cannot fire an edit for
        // the previous bean or position.
        editATestHolder.etItemContent.setText(bean.getContent());

        MyTextWatcher textWatcher = new MyTextWatcher() {
            @Override
            public void onTextInputChanged(String content) {
                if (onItemClickListener != null) {
                    onItemClickListener.onEdit(i, content);
                }
                // The listener runs before the bean is updated, so during onEdit the bean still
                // holds the earlier content.
                bean.setContent(content);
            }
        };
        editATestHolder.etItemContent.addTextChangedListener(textWatcher);
        // The tag is how the next bind finds this watcher; without it watchers would pile up and
        // one edit would be reported for several positions.
        editATestHolder.etItemContent.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onEdit(int position, String content);

        void onCheck(int position);

        void onDel(int position);
    }

    public class EditATestHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_selector)
        CheckBox cbSelector;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.et_item_content)
        EditText etItemContent;

        public EditATestHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
