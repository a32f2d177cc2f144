/*
 * Holds one entry of a document listing, either a folder or a file, as displayed by
 * FliesCheckAdapter. isFolder of 1 marks a folder and null marks a file. The adapter reads the
 * name, extension, size, creator, modify date and preview URL, and writes the checked flag when a
 * row's checkbox is toggled. Because it implements Serializable, an instance can be passed as a
 * serializable extra in an Intent or Bundle. The other fields are plain values, each with a getter
 * and a setter.
 */
package com.fm.mxemail.views.mail.adapter;

import java.io.Serializable;

public class FliesCheckBean implements Serializable {


    /**
     * The int fields default to 0 and the String fields to null when never set.
     */
    private String billId ;
    private int busType ;
    private int cId ;
    private int createCtId ;
    private String createDate ;
    /**
     * Shown on file rows between the formatted size and the modify date.
     */
    private String createRealName ;
    private int custId ;
    private int delState ;
    /**
     * Stored without the dot, since the adapter builds the displayed name as fileName + "." +
     * fileExtName; for example, "plan" and "docx" give "plan.docx". It must be non-null for file
     * rows.
     */
    private String fileExtName ;
    private String fileId ;
    private String fileName ;
    /**
     * Kept as a String and passed to FileUtils.FormetFileSizeStr to build the size text of a file
     * row.
     */
    private String fileSize ;
    private int fileSource ;
    private int fileState ;
    private int fileVersion ;
    private int folderId ;
    private String folderPath ;
    private String folderPathTree ;
    private String folderType ;
    private String groupId ;
    private int isLastVersion ;
    private int modifyCtId ;
    /**
     * Shown alone as the second line of folder rows and last on file rows.
     */
    private String modifyDate ;
    private String modifyRealName ;
    private String moduleCode ;
    private int orderNo ;
    private int ownerCtId ;
    private int ownerDeptKey ;
    private String remarks;

    /**
     * Displayed only on folder rows; file rows show fileName with the extension instead.
     */
    private String folderName;
    /**
     * Boxed so it can be null: null means a file and 1 a folder. The adapter checks for null
     * before comparing, because comparing with 1 unboxes the value.
     */
    private Integer isFolder;

    /**
     * Reflects the last toggle of this bean's checkbox. FliesCheckAdapter.setSelect changes only
     * its position map, not this flag.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Starts false and changes only through setChecked.
     */
    private boolean isChecked;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public Integer getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(Integer isFolder) {
        this.isFolder = isFolder;
    }
    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getCreateCtId() {
        return createCtId;
    }

    public void setCreateCtId(int createCtId) {
        this.createCtId = createCtId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateRealName() {
        return createRealName;
    }

    public void setCreateRealName(String createRealName) {
        this.createRealName = createRealName;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getDelState() {
        return delState;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileSource() {
        return fileSource;
    }

    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFolderPathTree() {
        return folderPathTree;
    }

    public void setFolderPathTree(String folderPathTree) {
        this.folderPathTree = folderPathTree;
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsLastVersion() {
        return isLastVersion;
    }

    public void setIsLastVersion(int isLastVersion) {
        this.isLastVersion = isLastVersion;
    }

    public int getModifyCtId() {
        return modifyCtId;
    }

    public void setModifyCtId(int modifyCtId) {
        this.modifyCtId = modifyCtId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyRealName() {
        return modifyRealName;
    }

    public void setModifyRealName(String modifyRealName) {
        this.modifyRealName = modifyRealName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getOwnerCtId() {
        return ownerCtId;
    }

    public void setOwnerCtId(int ownerCtId) {
        this.ownerCtId = ownerCtId;
    }

    public int getOwnerDeptKey() {
        return ownerDeptKey;
    }

    public void setOwnerDeptKey(int ownerDeptKey) {
        this.ownerDeptKey = ownerDeptKey;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The adapter reads this only for image extensions. A blank value falls back to the fixed
     * type_image icon, and a non-blank one is loaded as a rounded thumbnail.
     */
    public String getPreViewImageUrl() {
        return preViewImageUrl;
    }

    public void setPreViewImageUrl(String preViewImageUrl) {
        this.preViewImageUrl = preViewImageUrl;
    }

    private String preViewImageUrl;


}
