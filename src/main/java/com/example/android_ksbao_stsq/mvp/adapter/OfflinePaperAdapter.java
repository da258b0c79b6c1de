/*
 * Lists offline papers with a title, a question count and a download state, plus a per-item menu
 * offering update and delete. Whether the menu is open is stored in each bean's IsShowMenu flag,
 * not in the adapter. A tap on 更多 only reports onShowMenu, so the page must flip the flag and
 * refresh before the menu opens or closes. One click listener is shared by the row and its three
 * buttons and picks an action from the clicked view's id. Any tap that is not on those buttons
 * starts the exam.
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

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.OfflinePaperBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.List;

/**
 * @description: 离线试卷列表。点击条目做题，"更多"展开/收起 更新、删除 菜单
 */
public class OfflinePaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OfflinePaperBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is used as given, so it must be non-null before getItemCount runs.
     */
    public OfflinePaperAdapter(Context context, List<OfflinePaperBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<OfflinePaperBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfflinePaperHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfflinePaperBean bean = list.get(position);
        OfflinePaperHolder paperHolder = (OfflinePaperHolder) holder;
        paperHolder.tvTitle.setText(bean.getPaperTitle());
        // 本地有试卷时 OperateTime 为下载时间的毫秒数
        paperHolder.tvInfo.setText("共" + bean.getTestNum() + "题   " + (bean.getHasLocal() == 1
                ? "下载时间：" + DateUtil.longToStr(Long.parseLong(bean.getOperateTime()), "yyyy.MM.dd")
                : "未下载"));
        // Only the value 1 means open, which shows 收起 and the menu. Any other value shows 更多 and
        // hides the menu.
        boolean showMenu = bean.getIsShowMenu() == 1;
        paperHolder.tvMore.setText(showMenu ? "收起" : "更多");
        paperHolder.lyMenu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        // One listener serves four views. It checks the view id so that each tap goes to a single
        // callback.
        View.OnClickListener clickListener = v -> {
            if (onItemClickListener == null) {
                return;
            }
            // The guard above drops every tap until a listener is set.
            if (v.getId() == R.id.tv_more) {
                onItemClickListener.onShowMenu(position, bean);
            } else if (v.getId() == R.id.tv_update) {
                onItemClickListener.onUpdatePaper(position, bean);
            } else if (v.getId() == R.id.tv_del) {
                onItemClickListener.onDelPaper(position, bean);
            } else {
                // The item view matches none of the ids above, so a tap on the row body ends up
                // here and starts the exam.
                onItemClickListener.onDoExam(position, bean);
            }
        };
        // Binding again overwrites the listeners on a reused row, so callbacks always carry the
        // current item's position and bean.
        holder.itemView.setOnClickListener(clickListener);
        paperHolder.tvMore.setOnClickListener(clickListener);
        paperHolder.tvUpdate.setOnClickListener(clickListener);
        paperHolder.tvDel.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The page acts on these callbacks. For onShowMenu, it toggles IsShowMenu and refreshes.
     */
    public interface OnItemClickListener {
        void onShowMenu(int position, OfflinePaperBean paper);

        void onDoExam(int position, OfflinePaperBean paper);

        void onUpdatePaper(int position, OfflinePaperBean paper);

        void onDelPaper(int position, OfflinePaperBean paper);
    }

    class OfflinePaperHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvInfo;
        private TextView tvMore;
        private LinearLayout lyMenu;
        private TextView tvUpdate;
        private TextView tvDel;

        OfflinePaperHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvMore = itemView.findViewById(R.id.tv_more);
            lyMenu = itemView.findViewById(R.id.ly_menu);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
