/*
 * Holds exam state that several screens read and write through one shared instance: the current
 * exam, its apply settings, the title of an exam being created and the papers picked for it. The
 * exam getters and setExamTitle go straight to examBean, so setExamBean must run first or they
 * throw a NullPointerException. The two join methods turn the picked papers into text, one for a
 * request and one for display.
 */
package com.example.android_ksbao_stsq.util;

import com.example.android_ksbao_stsq.bean.ExamApplyBean;
import com.example.android_ksbao_stsq.bean.ExamBean;
import com.example.android_ksbao_stsq.bean.ExamPaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试页面间共享的数据：当前考试、报名设置、新建考试的名称和已选试卷
 */
public class ExamDataUtil {

    private static final ExamDataUtil instance = new ExamDataUtil();
    private ExamBean examBean;
    private ExamApplyBean examApplyBean;
    private String newExamTitle = "";
    /**
     * Starts empty, not null. setSelectorList stores the given list itself, and getSelectorList
     * returns that same object, so edits made through it change the selection.
     */
    private List<ExamPaperBean> selectorList = new ArrayList<>();

    private ExamDataUtil() {
    }

    public static ExamDataUtil getInstance() {
        return instance;
    }

    public ExamBean getExamBean() {
        return examBean;
    }

    public void setExamBean(ExamBean examBean) {
        this.examBean = examBean;
    }

    public int getExamId() {
        return examBean.getID();
    }

    public String getExamTitle() {
        return examBean.getExamTitle();
    }

    /**
     * Changes the shared ExamBean object in place, so every holder of that bean sees the new
     * title.
     */
    public void setExamTitle(String examTitle) {
        examBean.setExamTitle(examTitle);
    }

    public ExamApplyBean getExamApplyBean() {
        return examApplyBean;
    }

    public void setExamApplyBean(ExamApplyBean examApplyBean) {
        this.examApplyBean = examApplyBean;
    }

    public String getNewExamTitle() {
        return newExamTitle;
    }

    public void setNewExamTitle(String newExamTitle) {
        this.newExamTitle = newExamTitle;
    }

    public List<ExamPaperBean> getSelectorList() {
        return selectorList;
    }

    public void setSelectorList(List<ExamPaperBean> selectorList) {
        this.selectorList = selectorList;
    }

    /**
     * 已选试卷 ID，以逗号分隔
     */
    public String getPaperIdListStr() {
        // Example: papers with IDs 3 and 7 give "3,7", and no papers give an empty string.
        StringBuilder builder = new StringBuilder();
        for (ExamPaperBean bean : selectorList) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(bean.getPaperID());
        }
        return builder.toString();
    }

    /**
     * 已选试卷名称，以全角逗号分隔；未选择时为提示文字
     */
    public String getPaperTitleListStr() {
        // Example: papers titled A and B give "A，B".
        StringBuilder builder = new StringBuilder();
        for (ExamPaperBean bean : selectorList) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(bean.getPaperTitle());
        }
        return builder.length() == 0 ? "选择试卷范围" : builder.toString();
    }
}
