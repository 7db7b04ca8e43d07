/*
 * A category node with an id, name and icon, whose item list holds child categories of the same
 * type, so the tree can nest to any depth. toString prints only the node's own fields, not its
 * children.
 */
package com.draberia.shop.entity;

import java.util.List;

public class Category {
    private String id;
    private String name;
    private String icon;
    private List<Category> item;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Category> getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
