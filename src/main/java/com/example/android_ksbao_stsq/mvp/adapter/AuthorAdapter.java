/*
 * Shows papers in a RecyclerView, one item_paper row each. A row holds the title, the question
 * count with the author, the collect and attempt counts, a free or paid icon, and a collect button
 * label. The adapter keeps its own list, which refreshList replaces and changeCollect edits in
 * place before redrawing. Row and button taps go with position and bean to an optional
 * OnPaperItemClickListener.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<AuthorAdapter.AuthorHolder> {
    private List<PaperInfoBean> list;
    private Context context;
    private OnPaperItemClickListener onPaperItemClickListener;

    public AuthorAdapter(Context context) {
        this.context = context;
        // The list is created once and only mutated afterwards, so refreshList copies entries into
        // it rather than keeping the caller's list.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperInfoBean> list) {
        // A null argument makes addAll throw after the old entries are already cleared.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void changeCollect(int id) {
        for (PaperInfoBean bean : list) {
            // Every bean with a matching id is toggled, so duplicates all flip; an unknown id
            // changes nothing but still redraws the whole list.
            if (bean.getPaperID() == id) {
                // 0 becomes 1 and any non-zero value becomes 0.
                bean.setIsCollect(bean.getIsCollect() == 0 ? 1 : 0);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public AuthorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AuthorHolder(LayoutInflater.from(context).inflate(R.layout.item_paper, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorHolder authorHolder, int i) {
        PaperInfoBean bean = list.get(i);
        authorHolder.tvTitle.setText(bean.getPaperTitle());
        String userName = bean.getUserName() != null ? bean.getUserName() : "未知";
        // Example: 30 questions with a null user name give the text 共30题   未知.
        authorHolder.tvNum.setText("共".concat(String.valueOf(bean.getTestNum())).concat("题   ").concat(userName));
        authorHolder.tvInfo.setText("收藏：".concat(String.valueOf(bean.getCollectCount())).concat("   做题：").concat(String.valueOf(bean.getReplyCount())));
        // payPaper 0 selects the free icon; any other value selects the paid one.
        authorHolder.ivType.setImageResource(bean.getPayPaper() == 0 ? R.mipmap.icon_paper_ : R.mipmap.icon_paper_paid_);
        authorHolder.tvLightContent.setVisibility(View.GONE);
        authorHolder.btnCollect.setText(bean.getIsCollect() == 0 ? "收藏" : "已收藏");
        // Listeners are replaced on each bind and capture this bind's position and bean; with no
        // listener set, taps are ignored.
        authorHolder.itemView.setOnClickListener(view -> {
            if (onPaperItemClickListener != null) {
                onPaperItemClickListener.onPaperClick(i, bean);
            }
        });
        authorHolder.btnCollect.setOnClickListener(view -> {
            if (onPaperItemClickListener != null) {
                onPaperItemClickListener.onPaperCollect(i, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnPaperItemClickListener(OnPaperItemClickListener onPaperItemClickListener) {
        this.onPaperItemClickListener = onPaperItemClickListener;
    }

    public interface OnPaperItemClickListener {
        void onPaperCollect(int position, PaperInfoBean bean);

        void onPaperClick(int position, PaperInfoBean bean);
    }


    public class AuthorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paper_title)
        TextView tvTitle;
        @BindView(R.id.tv_paper_num)
        TextView tvNum;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_collect)
        Button btnCollect;
        @BindView(R.id.tv_light_content)
        TextView tvLightContent;
        @BindView(R.id.iv_type)
        ImageView ivType;


        public AuthorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
