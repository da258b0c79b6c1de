/*
 * Builds the action menu for a paper screen from its paperType and shows it as icon items split up
 * by heading rows. Each entry is an AbaseBean whose resource id also marks the row kind. An id of
 * -1 makes a heading (TYPE_TITLE, from item_text); any other id makes an icon item (TYPE_MENU,
 * from item_user_tools). The constructor and refreshList rebuild the list through getMenuList,
 * while refreshMiddle replaces it with the online-detail set, so whichever ran last decides the
 * rows. Every row, headings included, reports taps with its position and bean.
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

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 试卷菜单。resourceId为-1的条目是分组标题，类型为5（页面让它占满一行），点击由页面忽略；
 * 页面按菜单名称分发点击
 */
public class PaperMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 5;
    private static final int TYPE_MENU = 1;

    private Context context;
    private List<AbaseBean> list;
    private OnItemMenuListener onItemMenuListener;

    /**
     * @param paperType 0 在线试卷详情（由refreshMiddle填充），1 自己的免费试卷，2 自己的付费试卷，
     *                  3 收藏的免费试卷，4 已购的付费试卷，5 样本试卷，6 离线试卷，7 他人的付费试卷
     */
    public PaperMenuAdapter(Context context, int paperType) {
        this.context = context;
        // For paperType 0 the menu stays empty here until refreshMiddle fills it.
        list = getMenuList(paperType);
    }

    public void refreshList(int paperType) {
        list = getMenuList(paperType);
        notifyDataSetChanged();
    }

    /**
     * 在线试卷详情的菜单：做题、收藏或取消收藏，付费试卷再加购买
     */
    public void refreshMiddle(int isCollect, int payPaper) {
        // Builds a new list instead of editing the current one, so any entries from getMenuList
        // are dropped. For example, isCollect 1 and payPaper 1 give 做题, 取消收藏, 购买, while any other
        // payPaper leaves only the first two.
        list = new ArrayList<>();
        list.add(new AbaseBean("做题", null, R.mipmap.icon_test_by_order));
        list.add(new AbaseBean(isCollect == 1 ? "取消收藏" : "收藏", null, R.mipmap.icon_my_collection));
        if (payPaper == 1) {
            list.add(new AbaseBean("购买", null, R.mipmap.icon_wallet));
        }
        notifyDataSetChanged();
    }

    /**
     * Entries are added in display order, and headings carry resource id -1. For example, type 3
     * gives 9 entries (heading, four practice items, heading, 复制试卷, 转移文件夹, 取消收藏), while type 1
     * gives 16.
     */
    private List<AbaseBean> getMenuList(int paperType) {
        List<AbaseBean> menuList = new ArrayList<>();
        // Type 0 is left empty for refreshMiddle to fill.
        if (paperType == 0) {
            return menuList;
        }
        // Offline papers get only three practice entries and no headings.
        if (paperType == 6) {
            menuList.add(new AbaseBean("顺序练习", null, R.mipmap.icon_test_by_order));
            menuList.add(new AbaseBean("随机练习", null, R.mipmap.icon_test_by_random));
            menuList.add(new AbaseBean("错题", null, R.mipmap.icon_paper_label));
            return menuList;
        }
        // Every remaining type starts with this heading and four practice entries.
        menuList.add(new AbaseBean("试卷练习", null, -1));
        menuList.add(new AbaseBean("顺序练习", null, R.mipmap.icon_test_by_order));
        menuList.add(new AbaseBean("随机练习", null, R.mipmap.icon_test_by_random));
        menuList.add(new AbaseBean("模拟考试", null, R.mipmap.icon_exam));
        menuList.add(new AbaseBean("离线做题", null, R.mipmap.icon_offline_paper));
        // The question-editing section appears only for types 1 and 2.
        if (paperType == 1 || paperType == 2) {
            menuList.add(new AbaseBean("试题管理", null, -1));
            menuList.add(new AbaseBean("新增试题", null, R.mipmap.icon_add));
            menuList.add(new AbaseBean("修改试题", null, R.mipmap.icon_paper));
            menuList.add(new AbaseBean("拍照录题", null, R.mipmap.icon_img_code));
            menuList.add(new AbaseBean("题型设置", null, R.mipmap.icon_sort));
        }
        // This heading is added for every type except 0 and 6, which have already returned.
        menuList.add(new AbaseBean("试卷管理", null, -1));
        if (paperType == 1 || paperType == 2) {
            menuList.add(new AbaseBean("修改名称", null, R.mipmap.icon_settings));
        }
        // 付费试卷不能分享和复制
        if (paperType == 1) {
            menuList.add(new AbaseBean("分享设置", null, R.mipmap.icon_share));
        }
        if (paperType == 1 || paperType == 3) {
            menuList.add(new AbaseBean("复制试卷", null, R.mipmap.icon_paper_));
        }
        if (paperType == 7) {
            menuList.add(new AbaseBean("购买试卷", null, R.mipmap.icon_wallet));
        }
        // Type 5 is the only one that skips the move-folder entry.
        if (paperType != 5) {
            menuList.add(new AbaseBean("转移文件夹", null, R.mipmap.icon_test_bank));
        }
        // Types 3, 4 and 7 end with 取消收藏. Every other type, including 1, 2 and 5, ends with 删除试卷.
        if (paperType == 3 || paperType == 4 || paperType == 7) {
            menuList.add(new AbaseBean("取消收藏", null, R.mipmap.icon_my_collection));
        } else {
            menuList.add(new AbaseBean("删除试卷", null, R.mipmap.icon_paper_paid_1));
        }
        return menuList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only headings are built with resource id -1, so that value alone marks a heading.
        return list.get(position).getResourceId() == -1 ? TYPE_TITLE : TYPE_MENU;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
        }
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_user_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AbaseBean bean = list.get(position);
        // A holder's class matches the view type chosen above, so the casts in each branch hold.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvText.setText(bean.getTitle());
        } else {
            ((MenuHolder) holder).ivTools.setImageResource(bean.getResourceId());
            ((MenuHolder) holder).tvToolsName.setText(bean.getTitle());
        }
        // The page acts on the bean's title, so renaming an entry here also has to be matched in
        // the page's dispatch.
        holder.itemView.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                onItemMenuListener.onItemMenu(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    public interface OnItemMenuListener {
        void onItemMenu(int position, AbaseBean bean);
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView tvText;

        TitleHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    class MenuHolder extends RecyclerView.ViewHolder {
        private ImageView ivTools;
        private TextView tvToolsName;

        MenuHolder(View itemView) {
            super(itemView);
            ivTools = itemView.findViewById(R.id.iv_tools);
            tvToolsName = itemView.findViewById(R.id.tv_tools_name);
        }
    }
}
