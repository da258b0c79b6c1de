/*
 * Lists purchasable membership items from GoodItemsBean entries. Each row shows a name, a
 * discounted price, a struck-through original price, an optional recommend badge, an optional
 * intro and a background that marks the selected item. The adapter keeps the caller's list, and
 * refreshList replaces its contents in place before redrawing everything. Taps pass the row
 * position and bean to onVipClick on the optional listener.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.GoodItemsBean;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipHolder> {
    private Context context;
    private List<GoodItemsBean> list;
    private OnItemClickListener onItemClickListener;

    public VipAdapter(Context context, List<GoodItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void refreshList(List<GoodItemsBean> newList){
        this.list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public VipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false);
        return new VipHolder(view);
    }

    @Override
    public void onBindViewHolder(VipHolder holder, int position) {
        GoodItemsBean goodItemsBean = list.get(position);
        holder.tvVipTime.setText(goodItemsBean.getGoodName());
        // Both prices get a ¥ prefix in front of whatever IUtil.getFloatPrice returns for the
        // stored value.
        holder.tvDiscountPrice.setText("¥".concat(IUtil.getFloatPrice(goodItemsBean.getDiscountPrice())));
        holder.tvPrice.setText("¥".concat(IUtil.getFloatPrice(goodItemsBean.getPrice())));
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is set
        // again alongside the strike-through.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A flag equal to 1 means shown; any other value hides the view with INVISIBLE, which
        // keeps its space so the row layout does not shift.
        holder.tvPrice.setVisibility(goodItemsBean.getIsPriceShow() == 1?View.VISIBLE: View.INVISIBLE);
        holder.tvShowRecommend.setVisibility(goodItemsBean.getIsRecommend() == 1 ?View.VISIBLE:View.INVISIBLE);
        // The background is chosen on every bind because holders are reused, so a row that once
        // showed the red selected background must be reset to gray.
        holder.ryBg.setBackground(goodItemsBean.isIsSelected() == 1 ? context.getDrawable(R.drawable.bg_no_radius_red_2dp) : context.getDrawable(R.drawable.bg_no_radius_gray_2dp));
        // A null or empty intro hides the text view; its old text is left in place but is not
        // visible.
        if (goodItemsBean.getEventIntro()!=null&&goodItemsBean.getEventIntro().length()>0){
            holder.tvIntro.setText(goodItemsBean.getEventIntro());
            holder.tvIntro.setVisibility(View.VISIBLE);
        }else {
            holder.tvIntro.setVisibility(View.INVISIBLE);
        }
    }

    public class VipHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vip_time)
        TextView tvVipTime;
        @BindView(R.id.tv_vip_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvPrice;
        @BindView(R.id.tv_vip_intro)
        TextView tvIntro;
        @BindView(R.id.ry_vip_bg)
        RelativeLayout ryBg;
        @BindView(R.id.tv_show_recommend)
        TextView tvShowRecommend;

        public VipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int layoutPosition = getLayoutPosition();
                    onItemClickListener.onVipClick(layoutPosition, list.get(layoutPosition));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onVipClick(int position, GoodItemsBean goodItemsBean);
    }
}
