/*
 * Shows a ranked list of papers in which rows with PaperID -1 serve as headings, with an optional
 * footer view after the last row. getItemCount adds a slot for the footer only when one has been
 * set, and getItemViewType maps that extra slot to TYPE_FOOTER. onCreateViewHolder wraps the
 * supplied footer view without inflating anything. Heading rows and paper rows share BoardHolder
 * and differ only in how onBindViewHolder fills them.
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
import com.example.android_ksbao_stsq.bean.PaperSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 热门试卷排行。PaperID为-1的条目是标题行，列表后可接一个底部布局
 */
public class PaperLeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0x00;
    private static final int TYPE_PAPER = 0x01;
    private static final int TYPE_FOOTER = 0x02;

    private Context context;
    private List<PaperSearchBean> list;
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public PaperLeaderBoardAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperSearchBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Passing null removes the extra slot. In both cases every row is rebound.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // This position exists only when footerView is set, because getItemCount counts it only
        // then.
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        return list.get(position).getPaperID() == -1 ? TYPE_TITLE : TYPE_PAPER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer needs no binding, so an empty anonymous holder around the given view is
            // enough.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new BoardHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders stop here, so list.get is never called with position equal to
        // list.size().
        if (!(holder instanceof BoardHolder)) {
            return;
        }
        PaperSearchBean bean = list.get(position);
        BoardHolder boardHolder = (BoardHolder) holder;
        if (bean.getPaperID() == -1) {
            boardHolder.tvTitle.setText(bean.getPaperTitle());
            // Headings show only their title; the info line is hidden.
            boardHolder.tvInfo.setVisibility(View.GONE);
        } else {
            // 第0行是标题行，所以位置就是名次，例如 "1、试卷名"
            boardHolder.tvTitle.setText(position + "、" + bean.getPaperTitle());
            // A missing user name shows as 未知, e.g. 共20题   未知   做题：35.
            String userName = bean.getUserName() != null ? bean.getUserName() : "未知";
            boardHolder.tvInfo.setText("共" + bean.getTestNum() + "题   " + userName + "   做题：" + bean.getReplyCount());
            // Made visible again explicitly so that a paper row never keeps a hidden info line.
            boardHolder.tvInfo.setVisibility(View.VISIBLE);
        }
        // Heading rows are clickable too and pass their bean with PaperID -1, so the listener has
        // to tell them apart.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return footerView == null ? list.size() : list.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PaperSearchBean bean);
    }

    class BoardHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;

        BoardHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
