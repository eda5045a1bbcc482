/*
 * Stand-in for AppUpdate's OnDownloadListener (com.azhon.appupdate.listener), which no registry serves:
 * told, on the main thread, how the download of a new version goes. Only the members the app uses.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** progress is the bytes so far, max the file's size in bytes (-1 when the server does not say). */
    void downloading(int progress, int max);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
