/*
 * Lists followed authors, showing each one's user name and last update time. The adapter keeps a
 * reference to the list the caller passes in, and does not copy it. refreshList empties and
 * refills that same list object before rebinding. Each holder sets its tap handler once, in its
 * constructor, and looks up the row's current position when the tap happens.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.FollowAuthorBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.List;

/**
 * 描述：关注作者
 */

public class FollowAuthorAdapter extends RecyclerView.Adapter<FollowAuthorAdapter.FollowAuthorHolder>{

    private Context context;
    /**
     * The caller's list object itself, so changes made through refreshList are visible to the
     * caller and outside edits show up here at the next bind.
     */
    private List<FollowAuthorBean> followAuthors;
    private OnItemClickListener onItemClickListener;

    /**
     * followAuthors must not be null, because getItemCount calls size on it straight away.
     */
    public FollowAuthorAdapter(Context context,List<FollowAuthorBean> followAuthors) {
        this.context = context;
        this.followAuthors = followAuthors;
    }

    @NonNull
    @Override
    public FollowAuthorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anthor,parent,false);
        return new FollowAuthorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowAuthorHolder holder, int position) {
        holder.tvTitle.setText(followAuthors.get(position).getUserName());
        // The label prefix is joined with the last operate time, formatted as year/month/day
        // hour:minute.
        String str ="最近更新：" + DateUtil.getCstTime(followAuthors.get(position).getLastOperateTime(),"yyyy/MM/dd HH:mm");
        holder.tvTime.setText(str);

    }

    @Override
    public int getItemCount() {
        return followAuthors.size();
    }

    /**
     * Modifies the shared list in place and then rebinds all rows.
     */
    public void refreshList(List<FollowAuthorBean> followAuthor){
        followAuthors.clear();
        followAuthors.addAll(followAuthor);
        notifyDataSetChanged();
    }

    public class FollowAuthorHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public FollowAuthorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Set once per holder rather than on every bind. getLayoutPosition is read at tap
            // time, so the bean matches the row's current place in the list.
            itemView.setOnClickListener(v ->{
                if (onItemClickListener !=null){
                    int position = getLayoutPosition();
                    onItemClickListener.onItemClick(position,followAuthors.get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 公共点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, FollowAuthorBean authorBean);
    }

}
