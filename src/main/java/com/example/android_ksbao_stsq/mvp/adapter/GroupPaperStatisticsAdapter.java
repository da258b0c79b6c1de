/*
 * Lists per-user statistics for a paper, with an optional footer view appended as one extra last
 * row. The footerView field drives getItemCount, getItemViewType and onCreateViewHolder together,
 * so adding or removing the footer changes the count by one and moves the footer position. Normal
 * rows show name, done/total count, accuracy and last reply time.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.GroupPaperStatisticsBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPaperStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * When non-null, this view occupies position list.size(), after every data row.
     */
    private View footerView;
    private List<GroupPaperStatisticsBean> list;
    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_FOOTER = 2;

    public GroupPaperStatisticsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Clears the held list and copies the given entries in; a footer, if set, stays after them.
     */
    public void refreshList(List<GroupPaperStatisticsBean> statistics) {
        this.list.clear();
        this.list.addAll(statistics);
        notifyDataSetChanged();
    }

    /**
     * After footerView is set, getItemCount already counts the footer, so getItemCount() - 1 is
     * its position, for example 5 entries give count 6 and insertion at 5.
     */
    public void setFooterView(View view) {
        footerView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView() {
        footerView = null;
        // The footer sat after the last entry, the position getItemCount now gives.
        notifyItemRemoved(getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a data row.
        if (footerView == null) {
            return TYPE_NORMAL;
        } else {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Requiring a non-null footerView here means a stale TYPE_FOOTER request after removal
        // inflates a data row instead.
        if (viewType == TYPE_FOOTER && footerView != null) {
            return new PaperStatisticsFootHolder(footerView);
        } else {
            return new GroupPaperStatisticsHolder(LayoutInflater.from(context).inflate(R.layout.item_group_paper_statistics, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is skipped, so list.get is only called for positions below
        // list.size().
        if (holder instanceof GroupPaperStatisticsHolder) {
            GroupPaperStatisticsBean bean = list.get(position);
            GroupPaperStatisticsHolder simpleHolder = (GroupPaperStatisticsHolder) holder;
            // A missing user name shows "未知" instead.
            simpleHolder.tv_name.setText(bean.getUserName() != null ? bean.getUserName() : "未知");
            // Shown as done over total, for example doNum 7 and testNum 20 give "7/20".
            simpleHolder.tv_num.setText(String.valueOf(bean.getDoNum()).concat("/").concat(String.valueOf(bean.getTestNum())));
            // Accuracy is printed as stored with a "%" suffix, for example 85 gives "85%".
            simpleHolder.tv_percent.setText(String.valueOf(bean.getAccuracy()).concat("%"));
            // DateUtil.getCstTime receives the last reply time and the pattern "yyyy/MM/dd HH:mm"
            // and returns the text shown.
            simpleHolder.tv_time.setText(DateUtil.getCstTime(bean.getLastReplyTime(), "yyyy/MM/dd HH:mm"));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted only while a footer is set.
        return footerView == null ? list.size() : list.size() + 1;
    }

    public class GroupPaperStatisticsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_percent)
        TextView tv_percent;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public GroupPaperStatisticsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the caller's footer view as is; it has no fields to bind.
     */
    class PaperStatisticsFootHolder extends RecyclerView.ViewHolder {

        public PaperStatisticsFootHolder(View itemView) {
            super(itemView);
        }
    }
}
