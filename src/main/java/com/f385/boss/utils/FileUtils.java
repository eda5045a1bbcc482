package com.f385.boss.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 获得文件目录操作工具类（文件路径）
 */
public class FileUtils {

	/**
	 * 查询uri对应的_data列（文件路径）
	 */
	private static String queryDataColumn(Context context,
			Uri contentUri, String selection,
			String[] selectionArgs) {
		// Returns the first row's DATA column. It returns null when the cursor is null or empty,
		// or when any exception is thrown; the cursor is always closed.
		Cursor cursor = null;
		final String column = MediaStore.MediaColumns.DATA;
		final String[] projection = {column};
		try {
			cursor = context.getContentResolver().query(contentUri,
					projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(projection[0]);
				return cursor.getString(column_index);
			}
		} catch (Exception exception) {
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return null;
	}

	public static String getFilePath(Context mContext,
			Uri uri) {
		return resolvePath(mContext, uri);
	}

	@SuppressLint("NewApi")
	private static String resolvePath(final Context mContext, final Uri uri) {
		String path = null;

		// Document, content and file URIs resolve differently. Any other scheme, or a document
		// from another authority, yields null.
		if (DocumentsContract.isDocumentUri(mContext, uri)) {
			final String docId = DocumentsContract.getDocumentId(uri);
			// Media document IDs must contain a colon; the second colon-separated part is the row
			// ID. Without one, split indexing throws outside the caught query and reaches the
			// caller.
			if (isMediaDocument(uri)) {
				// the first part names the collection: video and audio have their own, the rest are images
				final String type = docId.split(":")[0];
				final Uri contentUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				final String[] selectionArgs = new String[]{docId.split(":")[1]};
				path = queryDataColumn(mContext, contentUri,
						MediaStore.MediaColumns._ID + "=?",
						selectionArgs);

			} else if (isDownloadsDocument(uri)) {
				// A plain number is a downloads row; recent versions prefix the ID with "raw:" and the
				// file path, or with "msf:" and a media store row ID.
				if (docId.startsWith("raw:")) {
					path = docId.substring(4);
				} else if (docId.startsWith("msf:")) {
					path = queryDataColumn(mContext, MediaStore.Files.getContentUri("external"),
							MediaStore.MediaColumns._ID + "=?", new String[]{docId.substring(4)});
				} else {
					final Uri contentUri = ContentUris.withAppendedId(Uri
							.parse("content://downloads/public_downloads"), Long
							.valueOf(docId));
					path = queryDataColumn(mContext, contentUri, null, null);
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			path = queryDataColumn(mContext, uri, null, null);
		} else if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		}

		return path;
	}

	private static String queryDataColumnDefault(Context mContext,
			Uri uri) {
		return queryDataColumn(mContext, uri, null, null);
	}

	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}
}
