/*
 * Node of the category label tree: each label keeps its child labels in childs, which nests to any
 * depth. The parent ID and level have setters but no getters, so they matter only when the object
 * is serialized.
 */
package com.example.android_ksbao_stsq.bean;

import java.util.List;

/**
 * 分类标签树
 */
public class LabelBean {

    private int labelID;
    private String labelName;
    private int labelParentID;
    private int labelLevel;
    private List<LabelBean> childs;

    public int getLabelID() {
        return labelID;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelParentID(int labelParentID) {
        this.labelParentID = labelParentID;
    }

    public void setLabelLevel(int labelLevel) {
        this.labelLevel = labelLevel;
    }

    public List<LabelBean> getChilds() {
        return childs;
    }

    public void setChilds(List<LabelBean> childs) {
        this.childs = childs;
    }
}
