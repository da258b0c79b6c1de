/*
 * Shows a fixed menu of five user entries, each with an icon and a label, below an optional header
 * view. While the header is set, position 0 is the header and every other adapter position is
 * shifted down by one to index the list. getRealPosition applies that shift for both binding and
 * click handling. UserHolder binds views and attaches its click listener only for non-header rows.
 * The optional OnItemClickListener receives the menu index and its entry.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserHolder> {
    private static final int TYPE_HEADER = 0x00;
    private static final int TYPE_NORMAL = 0x01;
    private Context context;
    /**
     * Built once in the constructor from getList and not modified anywhere in this class.
     */
    private ArrayList<AbaseBean> list;
    private View mHeaderView;


    public UserAdapter(Context context) {
        this.context = context;
        list = getList();
    }

    /**
     * The order here is the display order. Each entry passes null as its second argument, along
     * with a mipmap icon id.
     */
    private ArrayList<AbaseBean> getList() {
        ArrayList<AbaseBean> data = new ArrayList<>();
        data.add(new AbaseBean("我的关注", null, R.mipmap.icon_heart));
        data.add(new AbaseBean("分享消息", null, R.mipmap.icon_share_list));
        data.add(new AbaseBean("APP交流群", null, R.mipmap.icon_qq_group));
        data.add(new AbaseBean("批量采购/合作加盟", null, R.mipmap.icon_work_contact));
        data.add(new AbaseBean("设置", null, R.mipmap.icon_settings));
        return data;
    }

    private ArrayList<AbaseBean> getUserList() {
        return list;
    }

    /**
     * TYPE_HEADER is 0, so this notifies an insertion at position 0, where the header appears.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(TYPE_HEADER);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder reuses the caller's view instead of inflating a row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new UserHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        return new UserHolder(layout);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        //如果是头部，不赋值
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Subtracts the header from the holder's layout position; with a header, layout position 3
        // maps to list index 2, the APP交流群 entry.
        final AbaseBean bean = list.get(getRealPosition(holder));
        holder.ivToolsIcon.setImageResource(bean.getResourceId());
        holder.tvUserTools.setText(bean.getTitle());
    }


    /**
     * 获取当前Item去掉头部后的真正Position
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Without a header, positions are not shifted.
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header when it is set.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }


    public class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tools_icon)
        ImageView ivToolsIcon;
        @BindView(R.id.tv_user_tools)
        TextView tvUserTools;

        public UserHolder(View itemView) {
            super(itemView);
            // The header holder skips ButterKnife and the click listener, so its icon and label
            // fields stay null. onBindViewHolder returns early for this row.
            if (itemView == mHeaderView) return;

            ButterKnife.bind(this, itemView);
            // The index is computed at tap time from the current layout position; for example,
            // tapping layout position 5 with a header gives index 4, the 设置 entry.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    int position = getRealPosition(UserHolder.this);
                    onItemClickListener.onItemClick(position, getUserList().get(position));
                }
            });
        }
    }


    /**
     * Optional callback; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AbaseBean bean);
    }
}
