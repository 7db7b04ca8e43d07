/*
 * A node of a code tree: pcode holds the parent's code, and children can be attached later through
 * setChildren. treed and status are mutable flags with no behaviour in this class, and both start
 * false.
 */
package com.draberia.shop.entity.address;

import java.util.List;

public class TreeNode {
    private String code;
    private String pcode;
    private String dname;
    private List<TreeNode> children;
    private boolean treed;
    private boolean status;

    public String getCode() {
        return code;
    }

    public String getPcode() {
        return pcode;
    }

    public String getDname() {
        return dname;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public boolean isTreed() {
        return treed;
    }

    public void setTreed(boolean treed) {
        this.treed = treed;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
