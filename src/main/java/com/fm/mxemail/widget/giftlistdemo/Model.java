package com.fm.mxemail.widget.giftlistdemo;

/**
 * One entry of a paged grid menu: an icon and its label (kept in money).
 */
public class Model {

    private int image;
    private String money;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
