/*
 * Stand-in for AppUpdate's OnDownloadListener (com.azhon.appupdate.listener), which no registry serves:
 * told, on the main thread, how the download of a new version goes. Only the members the app uses.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max is the file's size in bytes (-1 when the server does not say), progress the bytes so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
