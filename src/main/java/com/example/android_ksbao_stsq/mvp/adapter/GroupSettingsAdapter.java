/*
 * Shows group settings as title/content rows from AbaseBean entries, optionally followed by one
 * footer view. getItemCount adds one when a footer is set, and getItemViewType gives TYPE_FOOTER
 * only at position list.size(). Row taps are reported to the listener with the tapped bean.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_INFO = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    /**
     * Optional view shown as the last row; it stays null unless setFooter is called.
     */
    private View footerView;
    private OnItemClickListener onItemClickListener;
    private List<AbaseBean> list;

    public GroupSettingsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Clears the held list and copies the new entries in, then redraws all rows.
     */
    public void refreshList(List<AbaseBean> infoList) {
        this.list.clear();
        list.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * Only stores the view; getItemCount and getItemViewType read it the next time the list asks
     * for them.
     */
    public void setFooter(View view) {
        this.footerView = view;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the slot right after the data, for example 4 entries put the footer at
        // position 4 and the count at 5.
        if (position == list.size() && footerView != null)
            return TYPE_FOOTER;
        else
            return TYPE_INFO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_FOOTER is only returned while footerView is non-null, so the footer holder is never
        // built around null.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(footerView);
        } else {
            return new GroupInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_userinfo, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is skipped, so list.get only sees data positions.
        if (holder instanceof GroupInfoHolder) {
            GroupInfoHolder infoHolder = (GroupInfoHolder) holder;
            infoHolder.tvName.setText(list.get(position).getTitle());
            infoHolder.tvContent.setText(list.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the footer as one extra row only when it is set.
        return footerView == null ? list.size() : list.size() + 1;
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    class GroupInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_arrow_right)
        ImageView ivRight;

        public GroupInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, and the position is read when the tap happens,
            // so a recycled holder reports the row it shows now.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // The callback gets the layout position as its int, while the bean comes from
                    // the list at the adapter position.
                    onItemClickListener.onItemClick(getLayoutPosition(), list.get(getAdapterPosition()));
                }
            });
        }

    }

    /**
     * Implemented by the screen to react to a tapped settings row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AbaseBean abaseBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
