/*
 * Lists editable test questions, one row for each EditTestListBean, with a numbered title and edit
 * and delete actions. The hosting screen supplies the data through refreshList, which replaces the
 * list as a whole and redraws every row. One registered OnItemClickListener receives the row index
 * and the bean for either action. Rows reuse the shared item_title_operate layout with its info
 * line hidden.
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
import com.example.android_ksbao_stsq.bean.EditTestListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 修改试题列表适配器，每条试题可修改、删除
 */
public class EditTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first refreshList. A list
     * passed in later is kept by reference.
     */
    private List<EditTestListBean> list;
    private OnItemClickListener onItemClickListener;

    public EditTestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Swaps in the caller's list and rebinds every row. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void refreshList(List<EditTestListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditTestHolder(LayoutInflater.from(context).inflate(R.layout.item_title_operate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditTestListBean bean = list.get(position);
        EditTestHolder testHolder = (EditTestHolder) holder;
        // 序号从1开始，例如 "1、题干"
        testHolder.tvTitle.setText((position + 1) + "、" + bean.getTitle());
        // Listeners are set again on each bind and replace those of the recycled row, so a tap
        // reports the position and bean of the latest bind.
        testHolder.tvEdit.setOnClickListener(v -> {
            // Taps made before setOnItemClickListener is called are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onEdit(position, bean);
            }
        });
        testHolder.tvDel.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDel(position, bean);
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

    /**
     * Both callbacks receive the adapter position at bind time together with its bean, so the page
     * can act on its own list by index.
     */
    public interface OnItemClickListener {
        void onDel(int position, EditTestListBean bean);

        void onEdit(int position, EditTestListBean bean);
    }

    class EditTestHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvEdit;
        private TextView tvDel;

        EditTestHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDel = itemView.findViewById(R.id.tv_del);
            // The shared row layout also has an info line. This list shows none, so the line is
            // hidden once for each created holder.
            itemView.findViewById(R.id.tv_info).setVisibility(View.GONE);
        }
    }
}
