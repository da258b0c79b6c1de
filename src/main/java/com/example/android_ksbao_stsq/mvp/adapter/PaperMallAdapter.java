/*
 * Lists market papers with price, question count, author and one detail that depends on the sort
 * order, and reports taps with position and bean. refreshList sets the list and the sort type
 * together, so the detail shown matches the order the page requested. type starts at 0, meaning
 * sales, until the first refresh.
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
import com.example.android_ksbao_stsq.bean.PaperMallBean;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 题集市试卷列表，按排序方式显示销量、评分或更新时间
 */
public class PaperMallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PaperMallBean> list;
    /**
     * 0 销量排序，1 评分排序，2 最新排序
     */
    private int type;
    private OnItemPaperClickListener onItemPaperClickListener;

    public PaperMallAdapter(Context context) {
        this.context = context;
        // Empty until refreshList is called, so nothing is drawn before data arrives.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperMallBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaperMallHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaperMallBean bean = list.get(position);
        PaperMallHolder mallHolder = (PaperMallHolder) holder;
        mallHolder.tvTitle.setText(bean.getPaperTitle());
        // Type 0 shows units sold and type 1 shows the average score with the number of reviewers.
        // Every other value, not only 2, shows OperateTime formatted by DateUtil.getCstTime as
        // yyyy-MM-dd. For example, type 1 with AvgScore 4.5 and TotalComment 8 gives 评分4.5（8人评价）.
        String sortInfo = type == 0 ? "已售" + bean.getSellerCount() + "份"
                : type == 1 ? "评分" + bean.getAvgScore() + "（" + bean.getTotalComment() + "人评价）"
                : DateUtil.getCstTime(bean.getOperateTime(), "yyyy-MM-dd");
        // A missing user name shows as 未知 so the info line never contains "null".
        String userName = bean.getUserName() != null ? bean.getUserName() : "未知";
        // 例如 "¥9.9   共20题   张三   已售12份"
        mallHolder.tvInfo.setText("¥" + IUtil.getFloatPrice(bean.getPrice()) + "   共" + bean.getTestNum() + "题   "
                + userName + "   " + sortInfo);
        // Each bind replaces the row's listener, so the callback carries this row's position and
        // bean.
        holder.itemView.setOnClickListener(v -> {
            if (onItemPaperClickListener != null) {
                onItemPaperClickListener.onItemPaperClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemPaperClick(OnItemPaperClickListener onItemPaperClickListener) {
        this.onItemPaperClickListener = onItemPaperClickListener;
    }

    public interface OnItemPaperClickListener {
        void onItemPaperClick(int position, PaperMallBean bean);
    }

    class PaperMallHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        PaperMallHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
