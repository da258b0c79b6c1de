/*
 * Lists papers available for offline download, each row showing a title, a question count and a
 * date. Only the download area of a row is clickable; it hands the row's index and PaperInfoBean
 * to the listener's onDownload. The holder's views are filled in by ButterKnife from the @BindView
 * ids when the holder is created.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.List;

/**
 * @description: 离线下载试卷适配器
 */
public class OfflineDownloadAdapter extends RecyclerView.Adapter<OfflineDownloadAdapter.OfflineDownloadHolder> {

    private List<PaperInfoBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OfflineDownloadAdapter(Context context, List<PaperInfoBean> list) {
        this.context = context;
        // The caller's list is stored as is, so refreshList clears and refills that very list
        // rather than a copy.
        this.list = list;
    }

    public void refreshList(List<PaperInfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OfflineDownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化视图
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        return new OfflineDownloadHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineDownloadHolder holder, int position) {
        //绑数据
        holder.tvTitle.setText(list.get(position).getPaperTitle());
        // For a paper with 30 questions this yields "共30题".
        String paperNum = "共".concat(String.valueOf(list.get(position).getTestNum())).concat("题");
        holder.tvNum.setText(paperNum);
        // operateTime is formatted by DateUtil.getCstTime with the pattern yyyy.MM.dd, which gives
        // year, month and day joined by dots.
        holder.tvTime.setText(DateUtil.getCstTime(list.get(position).getOperateTime(), "yyyy.MM.dd"));
        // The listener sits on the download area only, so a tap elsewhere in the row does nothing;
        // with no listener registered, the tap is ignored as well.
        holder.lyDownLoad.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDownload(position, list.get(position));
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
        void onDownload(int position, PaperInfoBean paper);
    }

    /**
     * @description: 条目布局
     */
    public class OfflineDownloadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_paper_title)
        TextView tvTitle;
        @BindView(R.id.tv_paper_num)
        TextView tvNum;
        @BindView(R.id.tv_paper_time)
        TextView tvTime;
        @BindView(R.id.ly_right_download)
        LinearLayout lyDownLoad;

        public OfflineDownloadHolder(@NonNull View itemView) {
            super(itemView);
            //关联
            ButterKnife.bind(this, itemView);
        }
    }
}
