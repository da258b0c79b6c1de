/*
 * Holds the logged-in user's profile and session state: id, guid, user number, name, password,
 * login flag, slogan and intro.
 */
package com.example.android_ksbao_stsq.bean;

/**
 * 登录用户信息
 */
public class UserBean {

    private int userID;
    private String guid;
    private String userNumber;
    private String userName;
    private String passWord;
    /**
     * login is a plain boolean, so it is false until it is set. Only guid, userNumber and login
     * can be changed through this class; the other fields have getters only.
     */
    private boolean login;
    private String slogan;
    private String intro;

    public int getUserID() {
        return userID;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIntro() {
        return intro;
    }
}
