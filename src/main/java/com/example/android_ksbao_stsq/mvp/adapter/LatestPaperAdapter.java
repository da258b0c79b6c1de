/*
 * Lists papers, both the latest updates and the paper library, with an optional header view above
 * them. Once setHeadView is given a view, adapter position 0 becomes the header and each paper
 * sits one position lower. getItemViewType, getItemCount and getRealPosition therefore all shift
 * by one together. Only paper rows are bound; the header view is shown as supplied. Clicks on a
 * paper row pass its list index and bean to the registered listener.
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
import com.example.android_ksbao_stsq.bean.PaperInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 试卷列表适配器，最近更新的试卷、试卷库
 */
public class LatestPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are returned by getItemViewType and tested in onCreateViewHolder to choose
     * between the header and a paper row.
     */
    private static final int TYPE_HEADER = 0x00;
    private static final int TYPE_NORMAL = 0x01;

    private View headView;

    private List<PaperInfoBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public LatestPaperAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    public void refreshList(List<PaperInfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Announces one inserted item at position 0, matching the extra item getItemCount now counts.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    /**
     * @description: 重写方法 判断类型
     */
    @Override
    public int getItemViewType(int pos) {
        if (headView == null) {
            return TYPE_NORMAL;
        }
        if (pos == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //使用不同类型的ViewHolder，要注意区分条目展示类型
        if (viewType == TYPE_HEADER) {
            //头布局
            return new HeadViewHolder(headView);
        } else {
            //正常条目布局
            return new LatestPaperHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LatestPaperAdapter.LatestPaperHolder) {
            //一定要校准位置，否则下标移位
            int pos = getRealPosition(holder);
            //绑定和设置数据
            LatestPaperAdapter.LatestPaperHolder vh = ((LatestPaperAdapter.LatestPaperHolder) holder);
            vh.tvTitle.setText(list.get(pos).getPaperTitle());
            String userName = list.get(pos).getUserName()!=null?list.get(pos).getUserName():"未知";
            // Builds text such as "共20题   未知" for 20 questions and no user name: the count, then
            // three spaces, then the uploader name.
            vh.tvInfo.setText("共".concat(String.valueOf(list.get(pos).getTestNum())).concat("题")
                    .concat("   ").concat( userName));

            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener gets the list index, not the adapter position, so it matches
                    // list entries directly.
                    onItemClickListener.onItemClick(pos,list.get(pos));
                }
            });
        }
    }

    /**
     * @description: 获取真实位置，解决index移位问题
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Example with a header and three papers: getItemCount is 4, and the row at layout
        // position 2 maps to list index 1.
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        return headView == null ? list.size() : list.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PaperInfoBean paper);
    }

    /**
     * @description: 条目布局
     */
    public class LatestPaperHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvInfo;

        public LatestPaperHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }

    /**
     * @description: 适配头布局
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the header view without binding anything to it.
         */
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
