/*
 * Shows rows of label and value pairs from AbaseBean entries, with a right arrow only on rows
 * whose bean carries a nonzero resource id. The adapter keeps the list it was given rather than a
 * copy, so refreshList rewrites the caller's list in place. Taps go to the optional listener with
 * the row's adapter position and the bean at that position.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.UserInfoHolder> {
    private Context context;
    /**
     * Shared with whoever built the adapter; clearing or adding here changes their list too, and
     * their own changes show after a notify.
     */
    private List<AbaseBean> list;
    private OnItemClickListener onItemClickListener;

    public UserInfoAdapter(Context context,List<AbaseBean> list) {
        this.context = context;
        this.list=list;
    }

    public void refreshList(List<AbaseBean> infoList){
        list.clear();
        list.addAll(infoList);
        // notifyDataSetChanged redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }
    public List<AbaseBean> getList(){
        return list;
    }
    @Override
    public UserInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userinfo, parent, false);
        return new UserInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoHolder holder, int position) {
        holder.tvName.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getContent());
        // The resource id acts only as a flag here: 0 hides the arrow and collapses its space with
        // GONE, while any other value, such as a drawable id, shows it.
        holder.ivRight.setVisibility(list.get(position).getResourceId()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public class UserInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_arrow_right)
        ImageView ivRight;

        public UserInfoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v -> {
                // Between a refresh and the next layout the row has no position, and the tap is
                // dropped.
                int position = getAdapterPosition();
                if (onItemClickListener!=null && position != RecyclerView.NO_POSITION){
                    onItemClickListener.onItemClick(position,list.get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AbaseBean baseBean);
    }
}
