/*
 * Lists groups as a name line plus a member-count line, and reports taps with the tapped position
 * and bean. The type given at construction decides whether the group number is added in front, and
 * refreshList swaps in a new list and redraws. Rows reuse the item_latest_paper layout and fill
 * only its title and info views.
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
import com.example.android_ksbao_stsq.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 群组列表
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * 0 我的群组，1 搜索结果（多显示群号）
     */
    private int type;
    private List<GroupBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * type is fixed for the adapter's lifetime. Only 1 adds the group number; 0 and every other
     * value show the member count alone.
     */
    public GroupAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * The list is replaced by reference and every row is rebound; nothing is compared with the old
     * list.
     */
    public void refreshList(List<GroupBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupBean bean = list.get(position);
        GroupHolder groupHolder = (GroupHolder) holder;
        groupHolder.tvTitle.setText(bean.getGroupName());
        // 例如 "群号：1024   成员：12人"
        String info = type == 1 ? "群号：" + bean.getGroupID() + "   " : "";
        // Without the type-1 prefix the line is only the member count, e.g. 成员：12人.
        groupHolder.tvInfo.setText(info + "成员：" + bean.getMemberNum() + "人");
        // Each bind sets a new click listener that replaces the one left from the row's previous
        // item, so the callback carries this row's position and bean.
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
        void onItemClick(int position, GroupBean bean);
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        GroupHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
