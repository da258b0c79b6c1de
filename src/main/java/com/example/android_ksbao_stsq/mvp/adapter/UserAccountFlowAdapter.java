/*
 * Shows the user's account flow entries in a RecyclerView, with an optional footer view after the
 * last entry. While footerView is set, getItemCount adds one and getItemViewType marks the last
 * position as the footer, so positions below list.size() map straight to list indexes.
 * onBindViewHolder colors each entry by its status, then sets its label and amount sign by flow
 * type. The footer holder is left unbound. Taps on entries go to the optional OnItemClickListener.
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
import com.example.android_ksbao_stsq.bean.UserAccountFlowBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAccountFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 0x01;
    private static final int TYPE_FOOTER = 0x02;

    private Context context;
    /**
     * Holds entries only; the footer is never stored here.
     */
    private List<UserAccountFlowBean> list;

    public UserAccountFlowAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<UserAccountFlowBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Footer supplied by the caller; the FootHolder wraps this same view instance.
     */
    private View footerView;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // After the assignment, getItemCount already counts the footer, so count minus one is its
        // position; for example, 3 entries put the footer at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView(){
        this.footerView = null;
        // The footer sat after the last entry, the position getItemCount now gives.
        notifyItemRemoved(getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (footerView == null) {
            return TYPE_NORMAL;
        } else {
            // With 3 entries and a footer the count is 4, so position 3 is the footer and
            // positions 0 to 2 are entries.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new FlowHolder(LayoutInflater.from(context).inflate(R.layout.item_user_account_flow, parent, false));
        } else {
            // Wraps footerView itself instead of inflating a layout, so the footer row shows the
            // single view the caller passed.
            return new FootHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only entry rows are bound; the footer row needs no data.
        if (holder instanceof FlowHolder) {
            final UserAccountFlowBean po = list.get(position);
            String flowType = po.getFlowType();

            // Failed entries are grayed in all three fields. Other entries get a black title, a
            // lighter time and a green price. This runs before the flow-type branch so that branch
            // can override the price color.
            if ("Fail".equals(po.getStatus())) {
                ((FlowHolder) holder).tvPaper.setTextColor(context.getResources().getColor(R.color.colorGray));
                ((FlowHolder) holder).tvTime.setTextColor(context.getResources().getColor(R.color.colorGray));
                ((FlowHolder) holder).tvPrice.setTextColor(context.getResources().getColor(R.color.colorGray));
            } else {
                ((FlowHolder) holder).tvPaper.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((FlowHolder) holder).tvTime.setTextColor(context.getResources().getColor(R.color.colorLightBlack));
                ((FlowHolder) holder).tvPrice.setTextColor(context.getResources().getColor(R.color.Green_));
            }

            String flowTypeName = "";
            // These defaults serve the refund and final else branches, which both show a minus
            // sign.
            String sign = "-";

            // Purchase shows a plus sign and an orange price, overriding the color set above even
            // for a failed entry. For example, a cash fee of 12.5 is shown as +12.5.
            if ("Purchase".equals(flowType)) {
                flowTypeName = "出售试卷-" + po.getPaperTitle();
                sign = "+";
                ((FlowHolder) holder).tvPrice.setTextColor(context.getResources().getColor(R.color.colorOrange));
            } else if ("Refund".equals(flowType)) {
                flowTypeName = "试卷退款-" + po.getPaperTitle();
            } else {
                flowTypeName = "提现";
            }
            ((FlowHolder) holder).tvPaper.setText(flowTypeName);
            ((FlowHolder) holder).tvTime.setText(DateUtil.getCstTime(po.getCreateTime(), "yyyy-MM-dd HH:mm"));
            ((FlowHolder) holder).tvPrice.setText(sign.concat(String.valueOf(po.getCashFee())));


            // Reports the position captured at this bind.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, po);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer when it is present.
        if (footerView == null) {
            return list.size();
        }
        return list.size() + 1;
    }

    class FlowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paper)
        TextView tvPaper;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public FlowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(FlowHolder.this, itemView);
        }
    }

    /**
     * Plain holder around the footer view; nothing is bound into it.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Optional callback; while it is null, taps on entries are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, UserAccountFlowBean bean);
    }
}
