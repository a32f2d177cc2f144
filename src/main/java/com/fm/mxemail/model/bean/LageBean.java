package com.fm.mxemail.model.bean;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseBean;

/**
 * A label (tag) of mails, customers and bills. color is an index into LabelColor (old labels) or
 * LabelColor2 (new labels).
 */
public class LageBean extends BaseBean {

    /** Colour resources of the old labels, indexed by color (0..11). */
    public static int[] LabelColor = {R.color.label_color_0, R.color.label_color_1, R.color.label_color_2,
            R.color.label_color_3, R.color.label_color_4, R.color.label_color_5, R.color.label_color_6,
            R.color.label_color_7, R.color.label_color_8, R.color.label_color_9, R.color.label_color_10,
            R.color.label_color_11};
    /** Colour resources of the new labels, indexed by color (0..6). */
    public static int[] LabelColor2 = {R.color.label2_color_0, R.color.label2_color_1, R.color.label2_color_2,
            R.color.label2_color_3, R.color.label2_color_4, R.color.label2_color_5, R.color.label2_color_6};

    /** Read and written directly by Kotlin callers as {@code checked}, and as isChecked()/setChecked(). */
    public boolean checked;
    private String labelId;
    private String labelName;
    private int color;
    private int labelType;
    private int autoFlag;
    private Integer cid;
    private String moduleCode;
    private int createCtid;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(int autoFlag) {
        this.autoFlag = autoFlag;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getCreateCtid() {
        return createCtid;
    }

    public void setCreateCtid(int createCtid) {
        this.createCtid = createCtid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
