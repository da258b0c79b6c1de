/*
 * Shows a group's papers in a RecyclerView in one of two row styles, chosen by the from value
 * given at construction. refreshList replaces the held beans, and onBindViewHolder fills either
 * the simple holder (title and question count) or the admin holder, which adds practice counts
 * plus remove and view-data buttons. Taps are routed to the single OnGroupPaperClickListener set
 * through the setter, which is read at click time.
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
import com.example.android_ksbao_stsq.bean.GroupPaperBean;

import java.util.ArrayList;
import java.util.List;

public class GroupPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GroupPaperBean> list;
    //学生或老师
    private int from;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int TYPE_SIMPLE = 1;
    private final static int TYPE_ADMIN = 2;
    private OnGroupPaperClickListener onGroupPaperClickListener;

    /**
     * The list starts empty, so getItemCount is 0 until refreshList is called.
     */
    public GroupPaperAdapter(Context context, int from) {
        this.context = context;
        list = new ArrayList<>();
        this.from = from;
    }

    /**
     * Copies the given beans into the adapter's own list rather than keeping the caller's list;
     * passing null makes addAll throw.
     */
    public void refreshList(List<GroupPaperBean> groupPapers) {
        list.clear();
        list.addAll(groupPapers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on from, not on position: 0 gives simple rows everywhere, and any
        // other value gives admin rows everywhere.
        if (from == 0) {//students
            return TYPE_SIMPLE;
        } else {
            return TYPE_ADMIN;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Admin rows inflate item_group_paper_data and all other types inflate item_group_paper,
        // so the holder class matches the layout whose ids it binds.
        if (viewType == TYPE_ADMIN) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_group_paper_data, parent, false);
            return new GroupPaperDataHolder(inflate);
        } else {
            return new GroupPaperHolder(LayoutInflater.from(context).inflate(R.layout.item_group_paper, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is final so the click lambdas below can capture the row's own bean; they are
        // reset on every bind, so a recycled holder always reports its current bean.
        final GroupPaperBean bean = list.get(position);
        if (holder instanceof GroupPaperHolder) {
            GroupPaperHolder simpleHolder = (GroupPaperHolder) holder;
            simpleHolder.tvTitle.setText(bean.getPaperTitle());
            // The count is the test number plus the "题" suffix, for example testNum 20 shows
            // "20题".
            simpleHolder.tvPaperNum.setText(String.valueOf(bean.getTestNum()).concat("题"));
            holder.itemView.setOnClickListener(view -> {
                // The listener is read when the click happens, so a listener set after binding
                // still receives the click, and with none set the tap does nothing.
                if (onGroupPaperClickListener != null)
                    onGroupPaperClickListener.onPaper(bean);
            });
        }
        if (holder instanceof GroupPaperDataHolder) {
            GroupPaperDataHolder adminHolder = (GroupPaperDataHolder) holder;
            adminHolder.tvTitle.setText(bean.getPaperTitle());
            adminHolder.tvPaperNum.setText(String.valueOf(bean.getTestNum()).concat("题"));
            // Users who have not practised are the total minus those who have, for example userNum
            // 30 and doUserNum 12 give 18, shown as "已练习：12人    未练习：18人".
            int notNum = bean.getUserNum() - bean.getDoUserNum();
            String doInfo = "已练习：" + bean.getDoUserNum() + "人" + "    未练习：" + notNum + "人";
            adminHolder.tvPaperInfo.setText(doInfo);
            adminHolder.tvRemove.setOnClickListener(view -> {
                if (onGroupPaperClickListener != null)
                    onGroupPaperClickListener.onRemovePaper(bean);
            });
            adminHolder.tvLookOver.setOnClickListener(view -> {
                if (onGroupPaperClickListener != null)
                    onGroupPaperClickListener.onLookPaperData(bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /* 普通用户，点击试卷 */
    class GroupPaperHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor from ids in
         * item_group_paper.
         */
        @BindView(R.id.tv_paper_title)
        TextView tvTitle;
        @BindView(R.id.tv_paper_num)
        TextView tvPaperNum;

        /**
         * Binding in the constructor means every field is set before onBindViewHolder runs.
         */
        public GroupPaperHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /* 班级创建者 */
    class GroupPaperDataHolder extends RecyclerView.ViewHolder {
        /**
         * Fields bound by ids in item_group_paper_data; tvRemove and tvLookOver act as buttons and
         * get click listeners on each bind.
         */
        @BindView(R.id.tv_paper_title)
        TextView tvTitle;
        @BindView(R.id.tv_paper_num)
        TextView tvPaperNum;
        @BindView(R.id.tv_paper_info)
        TextView tvPaperInfo;
        @BindView(R.id.tv_remove)
        TextView tvRemove;
        @BindView(R.id.tv_look_over)
        TextView tvLookOver;

        public GroupPaperDataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passing null turns every row click into a no-op.
     */
    public void setOnGroupPaperClickListener(OnGroupPaperClickListener onGroupPaperClickListener) {
        this.onGroupPaperClickListener = onGroupPaperClickListener;
    }

    /**
     * Callbacks receive the bean of the tapped row: onPaper from simple rows, and the other two
     * from the admin row's buttons.
     */
    public interface OnGroupPaperClickListener {
        void onPaper(GroupPaperBean paperBean);//用户做试卷

        void onLookPaperData(GroupPaperBean paperBean);//查看试卷数据

        void onRemovePaper(GroupPaperBean paperBean);//删除试卷
    }
}
