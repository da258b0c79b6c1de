/*
 * Holds an int isVerification and three strings, fullname, IdentifyNum and BankAccount, each with
 * a getter and setter.
 */
package com.example.android_ksbao_stsq.bean;

public class AuthenticationBean {

    private int isVerification;
    private String fullname;
    /**
     * The field names keep their mixed case, so a Gson parse with default settings, as in
     * BaseModel, only fills them from JSON keys spelled exactly this way.
     */
    private String IdentifyNum;
    private String BankAccount;

    public int getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(int isVerification) {
        this.isVerification = isVerification;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdentifyNum() {
        return IdentifyNum;
    }

    public void setIdentifyNum(String IdentifyNum) {
        this.IdentifyNum = IdentifyNum;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }
}
