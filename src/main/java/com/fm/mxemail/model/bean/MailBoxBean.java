/*
 * Models one node of a mailbox folder tree, in which each node holds an ordered child list and an
 * expanded flag. The recursive methods share those two fields. getShowCount, getShowBean and
 * getShowBeanRank flatten the expanded nodes into list rows, while getBeanFather, hasBeanFather,
 * getTop and getBottom search the tree for a node's parent or siblings. toTop and toBottom reorder
 * siblings in place, updateList merges a freshly loaded tree in by boxId, deleteBean prunes a
 * node, and clearSelected resets selection across a subtree.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 邮箱目录树形图
 */
public class MailBoxBean extends BaseBean {

    /**
     * Key that updateList uses to match old and new nodes; nodes with the same boxId are merged
     * rather than added twice.
     */
    private int boxId;
    private String boxName;
    private String boxPath;
    private String boxType;
    private int cid;
    private int ctid;
    private String custId;
    private String description;
    private int directMerge;
    private int id;
    private int orderNo;
    /**
     * Expanded flag: only when it is true do getShowCount, and through it getShowBean and
     * getShowBeanRank, descend into child.
     */
    private boolean isShowChild = false;
    private String bgColor;
    /**
     * clearSelected resets this across a whole subtree; no other method here reads it.
     */
    private boolean isSelected = false;
    /**
     * Stored only; getShowBeanRank computes depth from its argument and does not read this field.
     */
    private int rank = 0;
    private int unRead = 0;
    /**
     * Stored as given; nothing here sums unRead values into it.
     */
    private int totalUnRead = 0;

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getTotalUnRead() {
        return totalUnRead;
    }

    public void setTotalUnRead(int totalUnRead) {
        this.totalUnRead = totalUnRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setShowChild(boolean showChild) {
        isShowChild = showChild;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxPath() {
        return boxPath;
    }

    public void setBoxPath(String boxPath) {
        this.boxPath = boxPath;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDirectMerge() {
        return directMerge;
    }

    public void setDirectMerge(int directMerge) {
        this.directMerge = directMerge;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Ordered children, in the order getShowBean flattens and toTop/toBottom rearrange.
     * getBeanFather, updateList and deleteBean read it without a null check, so they need a
     * non-null list, possibly empty, at every node they reach.
     */
    private ArrayList<MailBoxBean> child;

    public ArrayList<MailBoxBean> getChild() {
        return child;
    }

    public void setChild(ArrayList<MailBoxBean> child) {
        this.child = child;
    }

    /**
     * 获取当前节点下显示框的Item数目（如果打开的话）
     */
    public int getShowCount() {
        // Counts this node's own row, and adds the rows of the children only when expanded; it is
        // recomputed on every call. Example: an expanded root with a collapsed child A and an
        // expanded child B holding two leaves gives 1 + 1 + (1 + 1 + 1) = 5.
        int count = 1;
        if (isShowChild) {
            if (child != null && child.size() > 0) {
                for (int i = 0; i < child.size(); i++) {
                    count += child.get(i).getShowCount();
                }
            }
        }
        return count;
    }

    /**
     * 获取显示框位置对应节点
     *
     * @param position 当前节点中显示框的位置（当前节点算0）
     */
    public MailBoxBean getShowBean(int position) {
        // Valid positions run from 0 to getShowCount() - 1; position 0 is this node and anything
        // larger returns null.
        if (position == 0) {
            return this;
        } else if (position >= getShowCount()) {
            return null;
        } else {
            // Offset past this node's own row; each child's visible size is subtracted until the
            // offset fits inside one child. In the five-row example, position 3 gives offset 2, A
            // covers 1 leaving 1, and B covers 3, so B.getShowBean(1) returns B's first leaf.
            // getShowCount runs again for each child tested.
            int positionSub = position - 1;
            for (int i = 0; i < child.size(); i++) {
                if (positionSub < child.get(i).getShowCount()) {
                    return child.get(i).getShowBean(positionSub);
                } else {
                    positionSub -= child.get(i).getShowCount();
                    if (positionSub < 0) {
                        break;
                    }
                }
            }
            // Reached when no child covers the offset.
            return null;
        }
    }

    /**
     * 获取显示框位置对应节点的层级
     *
     * @param position 当前节点中显示框的位置（当前节点算0）
     */
    public int getShowBeanRank(int position, int rank) {
        // Same walk as getShowBean, but it carries depth: the rank argument is this node's depth,
        // each descent adds 1, and an out-of-range position gives -1. Called on the example root
        // with rank 0 and position 3, it returns 2.
        if (position == 0) {
            return rank;
        } else if (position >= getShowCount()) {
            return -1;
        } else {
            int positionSub = position - 1;
            for (int i = 0; i < child.size(); i++) {
                if (positionSub < child.get(i).getShowCount()) {
                    return child.get(i).getShowBeanRank(positionSub, rank + 1);
                } else {
                    positionSub -= child.get(i).getShowCount();
                    if (positionSub < 0) {
                        break;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * 获取指定节点的父节点
     *
     * @param object 目标节点
     */
    public MailBoxBean getBeanFather(MailBoxBean object) {
        // Depth-first search that returns this node if object is a direct child, or else the first
        // non-null answer from the children, and null if nothing matches. Matching uses the list's
        // contains and therefore the beans' equals.
        MailBoxBean result = null;
        if (child.contains(object)) {
            result = this;
        } else {
            for (int i = 0; i < child.size(); i++) {
                result = child.get(i).getBeanFather(object);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 检查当前节点下有无指定节点
     *
     * @param object 指定节点
     */
    public boolean hasBeanFather(MailBoxBean object) {
        // True when object is found at any depth below this node, but not when it is this node
        // itself; a null child list ends that branch with false.
        boolean result = false;
        if (child == null) {
            result = false;
        }else if (child.contains(object)) {
            result = true;
        } else {
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).hasBeanFather(object)){
                    result =true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取当前节点某个指定节点的上一个节点
     *
     * @param object 指定节点
     */
    public MailBoxBean getTop(MailBoxBean object) {
        // Returns the previous sibling under whichever node holds object directly, or null when
        // object is first or absent. For a matching child, getTop is called twice, so that subtree
        // is walked again.
        MailBoxBean result = null;
        if (child == null) {
            result = null;
        } else if (child.contains(object)) {
            int objectRank = child.indexOf(object);
            if (objectRank == 0) {
                result = null;
            } else {
                result = child.get(objectRank - 1);
            }
        } else {
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).getTop(object) != null) {
                    result = child.get(i).getTop(object);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 当前节点下某个指定节点上移一级
     *
     * @param object 指定节点
     */
    public boolean toTop(MailBoxBean object) {
        // Swaps object with its previous sibling. It returns true once object is found, even when
        // object is already first and nothing moves, and false only when object is absent; the
        // search stops at the first subtree that reports true.
        boolean result = false;
        if (child == null) {
            result = false;
        } else if (child.contains(object)) {
            int objectRank = child.indexOf(object);
            if (objectRank != 0) {
                Collections.swap(child, objectRank, objectRank - 1);
            }
            result = true;
        } else {
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).toTop(object)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取当前节点某个指定节点的下一个节点
     *
     * @param object 指定节点
     */
    public MailBoxBean getBottom(MailBoxBean object) {
        // Mirror of getTop: for siblings [X, Y], getBottom(X) is Y and getBottom(Y) is null.
        MailBoxBean result = null;
        if (child == null) {
            result = null;
        } else if (child.contains(object)) {
            int objectRank = child.indexOf(object);
            if (objectRank + 1 < child.size()) {
                result = child.get(objectRank + 1);
            } else {
                result = null;
            }
        } else {
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).getBottom(object) != null) {
                    result = child.get(i).getBottom(object);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 当前节点下某个指定节点下移一级
     *
     * @param object 指定节点
     */
    public boolean toBottom(MailBoxBean object) {
        // Swaps object with its next sibling; it returns true whenever object is found, including
        // when object is last and stays put.
        boolean result = false;
        if (child == null) {
            result = false;
        } else if (child.contains(object)) {
            int objectRank = child.indexOf(object);
            if ((objectRank + 1) < child.size()) {
                Collections.swap(child, objectRank, objectRank + 1);
            }
            result = true;
        } else {
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).toBottom(object)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 刷新本地数据
     *
     * @param newBean 新数据头
     */
    public void updateList(MailBoxBean newBean) {
        // For each new child, a match by boxId recurses and anything unmatched is added as the
        // same object. Old nodes missing from newBean stay, and a matched node's own fields are
        // not overwritten. Added nodes join child during the loop, so a later new entry with the
        // same boxId merges into the one just added.
        for (MailBoxBean newObject : newBean.child) {
            boolean flag = true;
            for (MailBoxBean oldObject : child) {
                if (newObject.boxId == oldObject.boxId) {
                    flag = false;
                    oldObject.updateList(newObject);
                    break;
                }
            }
            if (flag) {
                child.add(newObject);
            }
        }
    }

    /**
     * 在本地数据中删除指定的节点
     *
     * @param oldBean 指定节点
     */
    public void deleteBean(MailBoxBean oldBean) {
        // Removes the first equal entry at this level, then recurses into each remaining child, so
        // a match is removed once per list at every depth.
        child.remove(oldBean);
        for (MailBoxBean object : child) {
            object.deleteBean(oldBean);
        }
    }

    /**
     * 选中清空
     */
    public void clearSelected() {
        // Resets this node and all of its descendants; a null or empty child list stops the
        // recursion.
        isSelected = false;
        if (child != null && child.size() > 0) {
            for (int i = 0; i < child.size(); i++) {
                child.get(i).clearSelected();
            }
        }
    }

}
