/*
 * Holds one file or folder entry as mutable fields behind getter and setter pairs, with no logic
 * of its own. isFolder says which kind an entry is, and folderId, folderPath and folderPathTree
 * are stored alongside it without any check that they agree. Most identifiers are ints here,
 * unlike the string identifiers in ClientBean, so unset ones read as 0. isFolder is the only boxed
 * numeric field, so among the numbers it alone can read as null.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**文件
 */
public class FliesBean extends BaseBean {
    ///文件夹名称
    private String folderName;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }
    ////是否为文件夹(0-- 1文件 2--文件夹)
    private Integer isFolder;

    /**
     * Returns the boxed value, which is null when it was never set. Unboxing it in a comparison
     * such as getIsFolder() == 2 then throws NullPointerException.
     */
    public Integer getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(Integer isFolder) {
        this.isFolder = isFolder;
    }
    private String billId;

    /**
     * billId is a String while most other keys in this bean are ints, so a single record mixes
     * identifier types.
     */
    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
    private int busType;

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }
    private int cId;

    /**
     * The int field cId is reached through getCId and setCId with an upper-case C.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }
    private int createCtId;

    public int getCreateCtId() {
        return createCtId;
    }

    public void setCreateCtId(int createCtId) {
        this.createCtId = createCtId;
    }
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    private String createRealName;

    public String getCreateRealName() {
        return createRealName;
    }

    public void setCreateRealName(String createRealName) {
        this.createRealName = createRealName;
    }
    /**
     * custId is an int here but a String in ClientBean and CustContactsBean. Linking a file to a
     * client therefore needs conversion, e.g. Integer.parseInt on the client's custId, which
     * throws NumberFormatException for non-numeric text.
     */
    private int custId;

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }
    private int delState;

    public int getDelState() {
        return delState;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }
    private String fileExtName;

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }
    private int fileId;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    private String fileSize;

    /**
     * fileSize is kept as text with no unit or format check, so it cannot be summed or compared
     * numerically without parsing first.
     */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    private int fileSource;

    public int getFileSource() {
        return fileSource;
    }

    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }
    private int fileState;

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }
    private int fileVersion;

    /**
     * fileVersion and isLastVersion are independent ints, and nothing here keeps isLastVersion
     * consistent when fileVersion changes.
     */
    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }
    private int folderId;

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }
    private String folderPath;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
    private String folderPathTree;

    public String getFolderPathTree() {
        return folderPathTree;
    }

    public void setFolderPathTree(String folderPathTree) {
        this.folderPathTree = folderPathTree;
    }
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    private int isLastVersion;

    /**
     * isLastVersion is an int rather than a boolean, so any int can be stored, not only 0 or 1.
     */
    public int getIsLastVersion() {
        return isLastVersion;
    }

    public void setIsLastVersion(int isLastVersion) {
        this.isLastVersion = isLastVersion;
    }
    private int modifyCtId;

    public int getModifyCtId() {
        return modifyCtId;
    }

    public void setModifyCtId(int modifyCtId) {
        this.modifyCtId = modifyCtId;
    }
    private String modifyDate;

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
    private String modifyRealName;

    public String getModifyRealName() {
        return modifyRealName;
    }

    public void setModifyRealName(String modifyRealName) {
        this.modifyRealName = modifyRealName;
    }
    private String moduleCode;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
    private int orderNo;

    /**
     * orderNo is an int here but a String in CustContactsBean, so it sorts by number here and by
     * text there.
     */
    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
    private int ownerCtId;

    public int getOwnerCtId() {
        return ownerCtId;
    }

    public void setOwnerCtId(int ownerCtId) {
        this.ownerCtId = ownerCtId;
    }
    private int ownerDeptKey;

    /**
     * ownerDeptKey is an int here, while ClientBean and CustContactsBean hold it as a String.
     */
    public int getOwnerDeptKey() {
        return ownerDeptKey;
    }

    public void setOwnerDeptKey(int ownerDeptKey) {
        this.ownerDeptKey = ownerDeptKey;
    }
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
