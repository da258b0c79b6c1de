/*
 * Feeds a RecyclerView with tool tiles, each an icon and a title taken from an AbaseBean. The
 * adapter starts with a two-entry base set. Callers can swap in the four-entry home set or the
 * four-entry test-bank set, or copy in their own list, and each change is followed by a full
 * redraw. Row holders report taps through the optional OnItemClickListener, looking up the bean in
 * the current list by the row's position.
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

import java.util.ArrayList;
import java.util.List;

public class UserHeadAdapter extends RecyclerView.Adapter<UserHeadAdapter.UserHeadHolder> {
    private Context context;
    /**
     * The list currently shown; setHomeList and setTestBankList replace it with a new object,
     * while refreshList fills the existing one in place.
     */
    private List<AbaseBean> beanList;
    private OnItemClickListener onItemClickListener;

    public UserHeadAdapter(Context context) {
        this.context = context;
        beanList = getBaseList();
    }

    private List<AbaseBean> getBaseList() {
        List<AbaseBean> list = new ArrayList<>();
        list.add(new AbaseBean("离线试卷", null, R.mipmap.icon_offline_paper));//获取试卷
        list.add(new AbaseBean("公众号工具", null, R.mipmap.icon_url));//公众号
        return list;
    }
    private List<AbaseBean> getHomeList() {
        List<AbaseBean> list = new ArrayList<>();
        list.add(new AbaseBean("公众号链接", null, R.mipmap.icon_url));//公众号
        list.add(new AbaseBean("商城", null, R.mipmap.icon_mall));//商城
        list.add(new AbaseBean("离线试卷", null, R.mipmap.icon_offline_paper));//获取试卷
        list.add(new AbaseBean("会员购买", null, R.mipmap.icon_wallet));
        return list;
    }
    private List<AbaseBean> getTestBankList() {
        List<AbaseBean> list = new ArrayList<>();
        list.add(new AbaseBean("已购试卷", null, R.mipmap.icon_purchased_paper));
        list.add(new AbaseBean("我的错题", null, R.mipmap.icon_my_wrong_test));
        list.add(new AbaseBean("我的笔记", null, R.mipmap.icon_my_note));
        list.add(new AbaseBean("我的收藏", null, R.mipmap.icon_my_collection));
        return list;
    }
    public void setTestBankList(){
        // Emptying the old list before dropping it also empties any reference a caller got earlier
        // from getUserHeadList.
        beanList.clear();
        beanList = getTestBankList();
        notifyDataSetChanged();
    }
    public void setHomeList(){
        beanList.clear();
        beanList = getHomeList();
        notifyDataSetChanged();
    }
    public void refreshList(List<AbaseBean> beanList){
        this.beanList.clear();
        // Copies the caller's entries into the adapter's own list, so later changes to the
        // argument don't reach the adapter until the next refresh.
        this.beanList.addAll(beanList);
        notifyDataSetChanged();
    }

    public List<AbaseBean> getUserHeadList(){
        // Returns the live list, not a copy, so edits made through it change what the adapter
        // shows once it is notified.
        return beanList;
    }
    @Override
    public UserHeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_tools, parent, false);
        return new UserHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHeadHolder holder, int position) {
        // Only the icon resource id and the title are shown; the bean's other fields don't reach
        // the row.
        holder.ivTools.setImageResource(beanList.get(position).getResourceId());
        holder.tvToolsName.setText(beanList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class UserHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tools)
        ImageView ivTools;
        @BindView(R.id.tv_tools_name)
        TextView tvToolsName;

        public UserHeadHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v -> {
                // Taps are ignored until a listener is set; the listener is read at tap time, so
                // setting it after rows exist still works.
                if (onItemClickListener!=null){
                    int layoutPosition = getLayoutPosition();
                    onItemClickListener.onItemClick(layoutPosition,getUserHeadList().get(layoutPosition));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AbaseBean bean);
    }
}
