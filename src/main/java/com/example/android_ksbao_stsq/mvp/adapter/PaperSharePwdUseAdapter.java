/*
 * Lists who has used a share code. Each row shows the user's name, a masked phone number and the
 * time of use formatted by DateUtil. refreshList replaces the rows. The rows have no click
 * handling, so the list is display-only.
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
import com.example.android_ksbao_stsq.bean.PaperSharePwdUseBean;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperSharePwdUseAdapter extends RecyclerView.Adapter<PaperSharePwdUseAdapter.PaperSharePwdHolder> {
    private Context context;
    private List<PaperSharePwdUseBean> list;

    public PaperSharePwdUseAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperSharePwdUseBean> list) {
        // The argument's elements are copied into the adapter's own list rather than the list
        // being stored, so the caller can reuse or change its list afterwards.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaperSharePwdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share_pwd_use, parent, false);
        return new PaperSharePwdHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperSharePwdHolder holder, int position) {
        PaperSharePwdUseBean sharePwdUseBean = list.get(position);
        // A null name falls back to "未知". A null phone number also shows "未知" and is never passed
        // to IUtil.hidePhone, so only a present number is masked.
        holder.tvName.setText(sharePwdUseBean.getUserName() != null ? sharePwdUseBean.getUserName() : "未知");
        holder.tvPhone.setText((sharePwdUseBean.getUserNumber() != null ? IUtil.hidePhone(sharePwdUseBean.getUserNumber()) : "未知"));
        // The operate time is formatted by DateUtil.getCstTime with the pattern "yyyy/MM/dd
        // HH:mm". It is passed without a null check.
        holder.tvTime.setText(DateUtil.getCstTime(sharePwdUseBean.getOperateTime(), "yyyy/MM/dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PaperSharePwdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public PaperSharePwdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
