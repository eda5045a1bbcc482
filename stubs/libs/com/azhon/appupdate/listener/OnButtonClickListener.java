/*
 * Stand-in for AppUpdate's OnButtonClickListener (com.azhon.appupdate.listener), which no registry serves:
 * told which button of the update dialog was pressed. Only the members the app uses.
 */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
