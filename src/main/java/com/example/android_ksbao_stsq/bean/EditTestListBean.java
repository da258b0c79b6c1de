/*
 * Read-only entry for one question in a paper's edit list. It carries the question's IDs, title,
 * style and type, plus the raw question JSON in TestJson for later parsing. It is Serializable, so
 * it can be passed in an Intent or Bundle.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷中的一道试题（编辑列表）
 */
public class EditTestListBean implements java.io.Serializable {

    private int TestID;
    private String Title;
    private int StyleID;
    private String Type;
    private String TestJson;
    private int PaperID;

    public int getTestID() {
        return TestID;
    }

    public String getTitle() {
        return Title;
    }

    public int getStyleID() {
        return StyleID;
    }

    public String getType() {
        return Type;
    }

    public String getTestJson() {
        return TestJson;
    }

    public int getPaperID() {
        return PaperID;
    }
}
