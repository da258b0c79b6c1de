/*
 * Write-only configuration for drawing questions in a normal exam. Every field is set by the
 * constructor and none has a getter, so the object exists to be serialized and submitted.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 普通考试的抽题配置（序列化后提交）
 */
public class ExamConfigNormalBean {

    private int ScoreSetup;
    private int StyleID;
    private int TestNumSetup;
    private int BeginNo;
    private int EndNo;
    private int RandomNum;

    public ExamConfigNormalBean(int ScoreSetup, int StyleID, int TestNumSetup, int BeginNo, int EndNo, int RandomNum) {
        this.ScoreSetup = ScoreSetup;
        this.StyleID = StyleID;
        this.TestNumSetup = TestNumSetup;
        this.BeginNo = BeginNo;
        this.EndNo = EndNo;
        this.RandomNum = RandomNum;
    }
}
