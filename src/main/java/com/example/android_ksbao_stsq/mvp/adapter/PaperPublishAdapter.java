/*
 * Lists papers that can be published or are already published for sale, showing the title and a
 * detail line, and reports taps with position and bean. refreshList replaces the list and redraws.
 * The detail line adds price and sale status only for papers with a price above 0.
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
import com.example.android_ksbao_stsq.bean.PaperPublishBean;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 可发布的试卷 / 已发布的付费试卷列表
 */
public class PaperPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PaperPublishBean> list;
    private OnItemClickListener onItemClickListener;

    public PaperPublishAdapter(Context context) {
        this.context = context;
        // Starts empty so that getItemCount returns 0 before the first refreshList.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperPublishBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PublishHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaperPublishBean bean = list.get(position);
        PublishHolder publishHolder = (PublishHolder) holder;
        publishHolder.tvTitle.setText(bean.getPaperTitle());
        // 已定价的试卷显示价格和销售状态，例如 "共20题   ¥9.9   销售中"
        String info = "共" + bean.getTestNum() + "题";
        // A price of 0 or below shows only the question count, e.g. 共20题.
        if (bean.getPrice() > 0) {
            // IsLock 0 shows 销售中; any other value shows 已停售.
            info = info + "   ¥" + IUtil.getFloatPrice(bean.getPrice()) + "   " + (bean.getIsLock() == 0 ? "销售中" : "已停售");
        }
        publishHolder.tvInfo.setText(info);
        // Each bind replaces the row's listener, so the callback carries this row's position and
        // bean.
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
        void onItemClick(int position, PaperPublishBean bean);
    }

    class PublishHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        PublishHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
