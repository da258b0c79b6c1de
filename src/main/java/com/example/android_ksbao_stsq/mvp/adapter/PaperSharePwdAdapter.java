/*
 * Lists a paper's share codes. Each row shows the code's type, the code text, a capped use count
 * and a copy button that is enabled only for enabled codes. refreshList replaces the contents.
 * Taps on the copy button report only the code string, while taps on the row report the whole
 * bean, both through OnItemClickListener.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperSharePwdBean;

import java.util.ArrayList;
import java.util.List;

public class PaperSharePwdAdapter extends RecyclerView.Adapter<PaperSharePwdAdapter.PaperSharePwdHolder> {
    private Context context;
    private List<PaperSharePwdBean> list;
    private OnItemClickListener onItemClickListener;

    public PaperSharePwdAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperSharePwdBean> list) {
        // The adapter keeps its own list and copies the elements into it, so later changes to the
        // caller's list do not reach the adapter. A null argument throws from addAll after the old
        // contents are already cleared.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaperSharePwdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share_pwd, parent, false);
        return new PaperSharePwdHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperSharePwdHolder holder, int position) {
        PaperSharePwdBean sharePwdBean = list.get(position);
        // Type 0 reads "通用", and every other value reads "临时".
        holder.tvPwdType.setText(sharePwdBean.getType() == 0 ? "通用" : "临时");
        holder.tvPwdString.setText(sharePwdBean.getCode());
        // Use counts above 99 are capped: 150 shows "99+", while 99 shows "99".
        holder.tvPwdUse.setText(sharePwdBean.getUseCount() > 99 ? "99+" : sharePwdBean.getUseCount() + "");
        // Only enable == 1 gives the orange background and white text. Any other value gives gray
        // styling, and the button is also disabled, so its copy listener does not fire.
        holder.btnCopyPwd.setBackgroundResource(sharePwdBean.getEnable() == 1 ? R.drawable.selector_orange_radius_5dp : R.drawable.selector_gray_radius_5dp);
        holder.btnCopyPwd.setTextColor(sharePwdBean.getEnable() == 1 ? context.getResources().getColor(R.color.colorWhite) : context.getResources().getColor(R.color.colorGray));
        holder.btnCopyPwd.setEnabled(sharePwdBean.getEnable() == 1);
        // Both listeners are reset on every bind so that a recycled holder reports the current
        // row's code and bean.
        holder.btnCopyPwd.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemCopy(position, sharePwdBean.getCode());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, sharePwdBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PaperSharePwdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pwd_type)
        TextView tvPwdType;
        @BindView(R.id.tv_pwd_string)
        TextView tvPwdString;
        @BindView(R.id.tv_pwd_use)
        TextView tvPwdUse;
        @BindView(R.id.btn_copy_pwd)
        Button btnCopyPwd;

        public PaperSharePwdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, PaperSharePwdBean sharePwdBean);

        void onItemCopy(int pos, String code);
    }
}
