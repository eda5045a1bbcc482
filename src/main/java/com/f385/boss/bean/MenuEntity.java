/*
 * Pairs a title string with an int icon value and a long id, with accessors for all three.
 */
package com.f385.boss.bean;

public class MenuEntity {
    /**
     * The constructor leaves this at 0 until setMenuId is called.
     */
    private long menuId;
    private String menuTitle;
    private int menuIconRes;

    /**
     * Declaring this constructor removes the implicit no-arg one, so every instance needs a title
     * and an icon up front.
     */
    public MenuEntity(String menuTitle, int menuIconRes) {
        this.menuTitle = menuTitle;
        this.menuIconRes = menuIconRes;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }

    public long getMenuId() {
        return menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuIconRes(int menuIconRes) {
        this.menuIconRes = menuIconRes;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
