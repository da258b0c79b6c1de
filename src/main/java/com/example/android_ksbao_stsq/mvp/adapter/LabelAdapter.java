/*
 * Lists profession categories in a RecyclerView, showing each LabelBean's name, or "未知分类" when the
 * name is null. A click on a row passes only its index to the registered listener, so the caller
 * looks up the bean itself.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.LabelBean;

import java.util.List;

/**
 * @description: 专业分类列表适配器
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    private List<LabelBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public LabelAdapter(Context context, List<LabelBean> list) {
        // The caller's list is kept, not copied, so refreshList clears and refills that same
        // instance and the caller sees the change.
        this.list = list;
        this.context = context;

    }

    public void refreshList(List<LabelBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(context).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        //绑定和设置数据
        holder.typeTitle.setText(list.get(position).getLabelName() == null ? "未知分类" : list.get(position).getLabelName());

        // With no listener set, clicks on the row do nothing; the index passed on is the bind-time
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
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
        void onItemClick(int position);
    }


    /**
     * @description: 条目布局
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        private TextView typeTitle;

        public LabelHolder(View itemView) {
            super(itemView);

            // type_title must exist in item_label, otherwise typeTitle stays null and the first
            // bind throws when setting the text.
            typeTitle = itemView.findViewById(R.id.type_title);
        }
    }
}
