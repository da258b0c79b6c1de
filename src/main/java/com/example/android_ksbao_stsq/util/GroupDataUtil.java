/*
 * Keeps the group being viewed and its label in one shared instance so that group screens can hand
 * them on. The ID, name and intro accessors work on groupBean directly: they throw a
 * NullPointerException until setGroupBean has run, and the setters change that shared bean object
 * rather than a copy.
 */
package com.example.android_ksbao_stsq.util;

import com.example.android_ksbao_stsq.bean.GroupBean;

/**
 * 群页面间共享的数据：当前群及其分类
 */
public class GroupDataUtil {

    private static final GroupDataUtil instance = new GroupDataUtil();
    private GroupBean groupBean;
    private String groupLabel;

    private GroupDataUtil() {
    }

    public static GroupDataUtil getInstance() {
        return instance;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public int getGroupId() {
        return groupBean.getGroupID();
    }

    public void setGroupName(String groupName) {
        groupBean.setGroupName(groupName);
    }

    public String getGroupIntro() {
        return groupBean.getGroupIntro();
    }

    public void setGroupIntro(String groupIntro) {
        groupBean.setGroupIntro(groupIntro);
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }
}
