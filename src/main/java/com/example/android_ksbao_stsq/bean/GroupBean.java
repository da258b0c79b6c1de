package com.example.android_ksbao_stsq.bean;

/**
 * 小组
 */
public class GroupBean implements java.io.Serializable {

    /**
     * Group with an ID, name, intro, member count, an int own value and a status string. Name and
     * intro have setters, so an edited group can be updated in place. It is Serializable, so it
     * can be passed between screens.
     */
    private int groupID;
    private String groupName;
    private String groupIntro;
    private int own;
    private int memberNum;
    private String status;

    public int getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIntro() {
        return groupIntro;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public int getOwn() {
        return own;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getStatus() {
        return status;
    }
}
