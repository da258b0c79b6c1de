/*
 * Holds one question type of a paper together with how many questions it has.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 试卷中的题型及题数
 */
public class PaperTestTypeBean {

    private int StyleID;
    private String Type;
    private String TypeName;
    private int TestNum;

    /**
     * This constructor is the only way to set the values, so an instance keeps what it was built
     * with; for example, new PaperTestTypeBean(1, type, name, 20) reports 20 from getTestNum.
     */
    public PaperTestTypeBean(int StyleID, String Type, String TypeName, int TestNum) {
        this.StyleID = StyleID;
        this.Type = Type;
        this.TypeName = TypeName;
        this.TestNum = TestNum;
    }

    public int getStyleID() {
        return StyleID;
    }

    public String getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public int getTestNum() {
        return TestNum;
    }
}
