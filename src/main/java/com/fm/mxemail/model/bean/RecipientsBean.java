/*
 * Holds one mail recipient, with contact and customer ids, star and deletion flags, a relationship
 * type, a group marker, owner and contact names, and the address. It has only accessors and no
 * logic. The key below lists the codes that seasFlag, type and contDelState carry, and three
 * fields outside that key are stored as given.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

public class RecipientsBean extends BaseBean {

    /**
     * contId : 联系人ID
     * custId : 客户ID
     * seasFlag : 0 -星标（0：默认，0：非星标）
     * type : 立场类型（1基本业务往来 2未往来 3非目标客户 4竞争对手 5潜在客户)
     * contDelState : 0 -联系人删除标志（0 正常，1 用户删除，2 业务删除，3 迁移删除)
     * group : 是否群组
     * ownerName: 联系人归属 custOwnerId
     * address: 邮箱地址
     * contName: 联系人名字
     * custOwnerId: 归属ID
     */

    private String contId;
    private String custId;
    /**
     * seasFlag and contDelState are int codes from the key above; because 0 is a valid code, an
     * unset field cannot be told apart from one set to 0.
     */
    private int seasFlag;
    /**
     * A String even though the listed values are numbers, so comparisons must use text such as
     * "1".
     */
    private String type;
    private int contDelState;
    /**
     * Its getter is isGroup, the usual boolean accessor form.
     */
    private boolean group;
    private String ownerName;
    private String address;
    private String contName;
    /**
     * An int, while contId and custId are Strings.
     */
    private int custOwnerId;
    /**
     * personal, custName and category are not in the key list; they are stored as given.
     */
    private String personal;
    private String custName;
    private int category;

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public int getSeasFlag() {
        return seasFlag;
    }

    public void setSeasFlag(int seasFlag) {
        this.seasFlag = seasFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getContDelState() {
        return contDelState;
    }

    public void setContDelState(int contDelState) {
        this.contDelState = contDelState;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public int getCustOwnerId() {
        return custOwnerId;
    }

    public void setCustOwnerId(int custOwnerId) {
        this.custOwnerId = custOwnerId;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
