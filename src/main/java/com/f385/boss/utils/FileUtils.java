/*
 * Static helpers for paths, directories, text and stream I/O on the local file system, and for
 * turning Android Uris into file paths. Every storage location starts from getExternalDir, which
 * caches one directory for the whole process; getMediaDir, getTempFile and getStorageFile build on
 * it. The text, line and stream writers create the parent directory through createParentDir before
 * opening a writer. copyFile, and moveFile when rename fails, go through the same stream writer.
 * Read and write I/O failures are rethrown as RuntimeException, while Uri lookups return null when
 * they find no path.
 */
package com.f385.boss.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 获得文件目录操作工具类（文件路径）
 */
public class FileUtils {
	/**
	 * Tag for the debug log lines written when directories cannot be created or resolved.
	 */
	private final static String TAG = "d";
	
	/**
	 * 当前目录.
	 */
	public static final String CURRENT_DIR = ".";
	

    /**
     * Number of getExternalFilesDir calls getExternalDir makes while each one throws
     * NullPointerException.
     */
    private static final int MAX_TRY_COUNT = 3;
    private static final String MEDIA_DIR_NAME = "media";
    
    /**
     * Resolved on the first getExternalDir call and then reused, so the Context passed on later
     * calls has no effect on the result.
     */
    private static File externalDir;

    /**
     * 获取在应用根目录下的Media目录，如果目录不存在，则会创建.
     * <br>当遇到无法创建Media目录的情况时，会返回SD卡的根目录.
     * @param context  实例化的上下文.
     * @return
     */
    public static File getMediaDir(Context context) {
        // exists() is true for a plain file too, so only a missing path reaches mkdirs; if mkdirs
        // fails the caller gets the external storage root instead of the media folder.
        File mediaDir = new File(getExternalDir(context), MEDIA_DIR_NAME);
        if (!mediaDir.exists()) {
            if (!mediaDir.mkdirs()) {
                Log.d(TAG, "failed to create 'media' directory, return sdcard root directory");
                mediaDir = Environment.getExternalStorageDirectory();
            }
        }

        return mediaDir;
    }

    /**
     * 从uri中获取文件的本地绝对路径.
     * @param context  实例化的上下文.
     * @param uri  文件的uri.
     * @return
     */
    public static String getPathFromUri(Context context, Uri uri) {

        if (uri == null) {
            return null;
        }

        String path = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as Uri.parse("/sdcard/a.jpg"), is treated like a file Uri,
        // and its path "/sdcard/a.jpg" is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            // Only the first row's DATA column is read; no row, a missing column or a null cursor
            // all leave path null, as does any scheme other than file or content.
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return path;
    }

    /**
     * 获取外部缓存目录.
     * <br>当无法获取外部缓存目录时，会使用应用的缓存目录.
     * @param context 实例化的上下文.
     * @return
     */
    public static File getExternalDir(Context context) {
        // The loop stops after the first call that does not throw, even when that call returned
        // null; a null result then falls back to the internal cache directory below.
        if (externalDir == null) {
            for (int i = 0; i < MAX_TRY_COUNT; i++) {
                try {
                    externalDir = context.getExternalFilesDir(null);
                    break;
                } catch (NullPointerException e) {
                    Log.d(TAG, "tryCount: " + i + ", current context: " + context);
                }
            }

            if (externalDir == null) {
                Log.d(TAG, "External storage has not currently been mounted.");
                externalDir = context.getCacheDir();
            }
        }

        return externalDir;
    }

    /**
     * 获取指定文件在外部缓存目录的临时文件.
     * @param filename  文件的文件名.
     * @param context 实例化的上下文.
     * @return
     */
    public static File getTempFile(Context context, String filename) {
        // Only builds the File under the "tmp" subfolder and creates nothing on disk; for "a.jpg"
        // the result is <externalDir>/tmp/a.jpg, and a writer must create the parent first.
        return new File(getExternalDir(context), "tmp/" + filename);
    }

    /**
     * 获取目标存储文件.
     * <br>当SD卡已挂载的情况下，会返回Media目录，否则返回临时文件.
     * @param context 实例化的上下文.
     * @param filename  文件的文件名.
     * @return
     */
    public static File getStorageFile(Context context, String filename) {
        // Mounted storage puts the file straight into the media folder; otherwise it goes under
        // tmp in the cached directory, which may itself be the internal cache.
        return StorageUtils.isExternalStorageMounted() ? new File(getMediaDir(context), filename) : getTempFile(context, filename);
    }

    /**
     * 判断路径是否是一个存在的文件.
     * @param path  文件的全路径.
     * @return
     */
    public static boolean isFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // Both checks must pass, so an existing directory or a missing path gives false.
        return file.exists() && file.isFile();
    }

    /**
     * 判断路径是否是一个存在的目录.
     * @param path  目录的全路径.
     * @return
     */
    public static boolean isDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    /**
     * 创建目标文件的父目录.
     * <br>当父目录已存在时，会忽略该操作.
     * @param filePath  文件的全路径.
     * @return
     */
    public static boolean createParentDir(String filePath) {
        // Returns false when the path has no parent part; when a file occupies the parent path,
        // mkdirs fails and the result is false. For "/var/log/test.txt" the folder "/var/log" is
        // created with any missing ancestors.
        String parentPath = getParentPath(filePath);
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }

        File parentDir = new File(parentPath);
        if (!parentDir.exists() || !parentDir.isDirectory()) {
            return parentDir.mkdirs();
        }

        return true;
    }

    /**
     * 确保父目录存在，如果该路径不存在则创建.
     * 实际调用的是{@link #createParentDir(String)}代码
     * @param filePath  文件的全路径.
     * @return
     */
    public static boolean ensureParentDir(String filePath) {
        // Same result as createParentDir in every case.
        return createParentDir(filePath);
    }

    /**
     * 获取绝对路径的父目录.
     * @param absPath  目录或文件的全路径.
     * @return 如absPath是"/var/log/test.txt"，则返回值为"/var/log".
     */
    public static String getParentPath(String absPath) {
    	if (TextUtils.isEmpty(absPath)) {
    		return absPath;
    	}
    	
    	// A path with no separator gives "", and so does a root-level path such as "/test.txt",
    	// because index 0 yields substring(0, 0).
    	int index = absPath.lastIndexOf(File.separator);
    	if (index == -1) {
    		return "";
    	}
    	
    	return absPath.substring(0, index);
    }

    /**
     * 获取文件的名称(带后缀).
     * @param path  含文件名的全路径.
     * @return 如path是"/var/log/test.txt"，则返回值为"test.txt".
     */
    public static String getFileName(String path) {
    	if (TextUtils.isEmpty(path)) {
    		return path;
    	}
    	
    	int idx = path.lastIndexOf(File.separator);
    	// A trailing separator yields "", as in "/var/log/" which returns an empty name.
    	return idx == -1 ? path : path.substring(idx + 1);
    }

    /**
     * 获取文件的扩展名.
     * @param path  含文件名的全路径.
     * @return 如path是"/var/log/test.txt"，则返回值为"txt".
     */
    public static String getFileExtension(String path) {
    	if (TextUtils.isEmpty(path)) {
    		return path;
    	}
    	
    	// The dot must come after the last separator: "/var/log.d/readme" has the dot at index 8
    	// and the slash at index 10, so it gives "", while "archive.tar.gz" gives "gz".
    	int idxDot = path.lastIndexOf(".");
    	int idxSlash = path.lastIndexOf(File.separator);
    	
    	if (idxDot == -1) {
    		return "";
    	}
    	
    	return idxSlash < idxDot ? path.substring(idxDot + 1) : "";
    }

    /**
     * 获取文件的纯名称(不带后缀).
     * @param path  含文件名的全路径.
     * @return 如path是"/var/log/test.txt"，则返回值为"test".
     */
    public static String getFileNameWithoutExtension(String path) {
    	if (TextUtils.isEmpty(path)) {
    		return path;
    	}
    	
    	int idxDot = path.lastIndexOf(".");
    	int idxSlash = path.lastIndexOf(File.separator);
    	
    	// Only the last dot after the last separator is cut: "a.b.c" gives "a.b", and
    	// "/var/log.d/readme" keeps "readme" because its dot sits before the slash.
    	if (idxSlash == -1) {
    		// 不含"/"
    		if (idxDot == -1) {
    			return path;
    		}
    		
    		return path.substring(0, idxDot);
    	} else {
    		// 含"/"
    		if (idxDot == -1) {
    			return path.substring(idxSlash + 1);
    		}
    		
    		return idxSlash < idxDot ? path.substring(idxSlash + 1, idxDot) : path.substring(idxSlash + 1);
    	}
    }

    /**
     * 移除文件或目录.
     * <br>如果为目录则会递归移除至该目录为空时才移除.
     * @param absPath  要移除的文件或目录全路径.
     * @return
     */
    public static boolean deleteRecursive(final String absPath) {
    	// An empty path or one that does not exist counts as already deleted and returns true.
    	if (TextUtils.isEmpty(absPath)) {
    		return true;
    	}
    	
    	File root = new File(absPath);
    	if (!root.exists()) {
    		return true;
    	}
    	
    	if (root.isFile()) {
    		return root.delete();
    	} else if (root.isDirectory()) {
    		// listFiles returns null when the directory cannot be listed, and then nothing is
    		// deleted.
    		File[] files = root.listFiles();
    		if (files == null) {
    			return false;
    		}
    		// The results of the child deletions are not checked; if any child remains, the final
    		// root.delete() fails and reports false for the whole call.
    		for (File file : files) {
    			if (file.isFile()) {
    				file.delete();
    			} else if (file.isDirectory()) {
    				deleteRecursive(file.getAbsolutePath());
    			}
			}
    		
    		return root.delete();
    	}
    	
    	return false;
    }

    /**
     * 获取文件的长度(以字节为单位).
     * @param absPath  目标文件的全路径.
     * @return 当目标不是文件时，或文件不存在时，返回值为-1.
     */
    public static long getFileLength(String absPath) {
    	// -1 is returned both for a missing path and for a directory, so callers cannot tell a
    	// missing file from an empty one without calling isFile.
    	if (TextUtils.isEmpty(absPath)) {
    		return -1;
    	}
    	
    	File file = new File(absPath);
    	if (!file.exists() || !file.isFile()) {
    		return -1;
    	}
    	
    	return file.length();
    }

    /**
     * 复制文件.
     * <br>如果目标路径不存在则会创建.
     * @param src  要复制到的原文件路径.
     * @param dest  目标文件路径.
     * @return
     */
    public static boolean copyFile(String src, String dest) {
        // A missing source throws RuntimeException instead of returning false; the destination is
        // overwritten, and writeStreamMode closes the input stream it is given.
        FileInputStream in;
        try {
            in = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
        return writeStreamToPath(dest, in);
    }

    /**
     * 移动文件.
     * @param src  文件原路径.
     * @param dest  文件目标路径.
     */
    public static void moveFileByPath(String src, String dest) {
    	// Both paths are checked before any File is built, and an empty path throws just as a null
    	// one does.
    	if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
    		throw new RuntimeException("Both sourceFilePath and destFilePath cannot be null.");
    	}
    	
    	moveFile(new File(src), new File(dest));
    }

    /**
     * 移动文件.
     * @param src  文件原路径.
     * @param dest  文件目标路径.
     */
    public static void moveFile(File src, File dest) {
		// move file by renaming it
		if (!src.renameTo(dest)) {
			// rename fails, copy it
			copyFile(src.getAbsolutePath(), dest.getAbsolutePath());
			// Runs only when renameTo fails, for example across file systems. copyFile throws on
			// any failure, so the source is deleted only after the copy has completed.
			deleteRecursive(src.getAbsolutePath());
		}
    }

    /**
     * 创建指定目录.
     * <br>如果目录已存在，则忽略该操作.
     * @param path  目录的全路径.
     * @return 返回值为原路径
     */
    public static String createDir(String path) {
    	// Returns the given path whether or not mkdirs succeeds, so callers must check the
    	// directory themselves; an empty path gives "".
    	if (TextUtils.isEmpty(path)) {
    		return "";
    	}
    	
    	File dir = new File(path);
    	if (!dir.exists()) {
    		dir.mkdirs();
    	}
    	
    	return path;
    }
    
    /**
     * 写入文本内容到文件.
     * <br>如果目标路径不存在则会创建，重写文件，请不要在主线程进行操作.
     * @param path  文件路径.
     * @param content  写入的文件内容.
     * @return  
     */
    public static boolean writeText(String path, String content) {
        // Overwrites the file; use writeTextMode with append set to true to add to it instead.
        return writeTextMode(path, content, false);
    }

    /**
     * 写入文本内容到文件.
     * <br>如果目标路径不存在则会创建，根据参数来确定文件的写入方式.
     * <br>请不要在主线程进行操作.
     * @param path  文件路径.
     * @param content  写入的文件内容.
     * @param append  写入文件方式，true为追加，false为重写.
     * @return  
     */
    public static boolean writeTextMode(String path, String content, boolean append) {
    	// Null or empty content returns false and leaves the file untouched; every other outcome
    	// either returns true or throws.
    	if (TextUtils.isEmpty(content)) {
    		return false;
    	}
    	
    	Writer fw = null;
    	try {
			// The result is ignored; if the parent cannot be made, FileWriter throws and that
			// becomes a RuntimeException.
			createParentDir(path);
			fw = new FileWriter(path, append);
			fw.write(content);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return true;
	}
    
    /**
     * 读取path文件路径下的内容，返回StringBuilder对象.
     * <br>请不要在主线程进行操作.
     * @param path
     * @param encode
     * @return  
     */
	public static StringBuilder readText(String path, String encode) {
        // Returns null when the path is missing or is a directory; an unsupported encoding name
        // raises an IOException that is rethrown as RuntimeException.
        File file = new File(path);
        StringBuilder fileData = new StringBuilder();
        if (!file.isFile()) {
            return null;
        }
        String str = "";
        
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encode));
            while ((str = reader.readLine()) != null) {
                // Lines are joined with "\r\n" and the final line ending is dropped; because the
                // separator depends on the text built so far, leading empty lines add nothing, so
                // the lines "", "a" give "a".
                if (!fileData.toString().equals("")) {
                    fileData.append("\r\n");
                }
                fileData.append(str);

            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } 
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileData;
    }

    /**
     * 写入多行文本内容到文件.
     * <br>如果目标路径不存在则会创建.
     * @param path  文件路径.
     * @param lines  写入的行数文本内容.
     * @return  
     */
    public static boolean writeLines(String path, List<String> lines) {
        return writeLinesMode(path, lines, false);
    }

    /**
     * 根据指定模式写入多行文本内容到文件.
     * <br>如果目标路径不存在则会创建，根据参数来确定文件的写入方式.
     * <br>请不要在主线程进行操作.
     * @param path  文件路径.
     * @param lines  写入的行数文本内容.
     * @param append  写入文件方式，true为追加，false为重写.
     * @return  
     */
    public static boolean writeLinesMode(String path, List<String> lines, boolean append) {
    	// A null or empty list returns false without opening the file.
    	if (lines == null || lines.isEmpty()) {
    		return false;
    	}
    	
    	Writer fw = null;
    	try {
			createParentDir(path);
			fw = new FileWriter(path, append);
			int i = 0;
			// The separator goes before every line except the first, so ["a", "b"] writes
			// "a\r\nb"; in append mode nothing is put between the existing text and the first new
			// line.
			for (String line : lines) {
				if (i++ > 0) {
					fw.write("\r\n");
				}
				
				fw.write(line);
			}
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	
    	return true;
	}
	
	/**
     * 读取path文件路径下的内容，返回List<String>对象.
     * <br>请不要在主线程进行操作.
     * @param path
     * @param encode
     * @return  
     */
	public static List<String> readLines(String path, String encode) {
        // Same checks as readText, but each line is kept as its own element without any line
        // ending.
        File file = new File(path);
        List<String> fileData = new ArrayList<String>();
        if (!file.isFile()) {
            return null;
        }
        String str = "";
        
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encode));
            while ((str = reader.readLine()) != null) {
                fileData.add(str);
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileData;
    }


    /**
     * 写入数据流到文件.
     * <br>如果目标路径不存在则会创建，当写入数据流成功之后，该数据流将会被关闭.
     * <br>请不要在主线程进行操作.
     * @param file  目标文件.
     * @param in  要写入的数据流.
     * @return
     */
    public static boolean writeStream(File file, InputStream in) {
    	return writeStreamMode(file, in, false);
    }

    /**
     * 按指定方式写入数据流到文件.
     * <br>如果目标路径不存在则会创建，根据参数来确定文件的写入方式.
     * <br>当写入数据流成功之后，该数据流将会被关闭 .
     * <br>请不要在主线程进行操作.
     * @param file  目标文件.
     * @param in  要写入的数据流.
     * @param append  写入文件方式，true为追加，false为重写.
     * @return
     */
    public static boolean writeStreamMode(File file, InputStream in, boolean append) {
        // Called with a null File, as writeStreamToPathMode does for a null path, getAbsolutePath
        // throws NullPointerException.
        OutputStream out = null;
        try {
        	createParentDir(file.getAbsolutePath());
            out = new FileOutputStream(file, append);
            // The input is copied in 1024-byte chunks until read returns -1.
            byte buffer[] = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }

            out.flush();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
        	// Both streams are closed in the finally block, so the caller's InputStream is closed
        	// even when the copy fails and the exception is rethrown.
        	if (out != null) {
        		try {
        			out.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        	
        	if (in != null) {
        		try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        
        return true;
    }

    /**
     * 写入数据流到文件.
     * <br>如果目标路径不存在则会创建，当写入数据流成功之后，该数据流将会被关闭.
     * <br>请不要在主线程进行操作.
     * @param filePath  目标文件的绝对路径.
     * @param in  要写入的数据流.
     * @return
     */
	public static boolean writeStreamToPath(String filePath, InputStream in) {
		return writeStreamToPathMode(filePath, in, false);
	}

    /**
     * 按指定方式写入数据流到文件.
     * <br>如果目标路径不存在则会创建，根据参数来确定文件的写入方式.
     * <br>当写入数据流成功之后，该数据流将会被关闭 .
     * <br>请不要在主线程进行操作.
     * @param filePath  目标文件的绝对路径.
     * @param in  要写入的数据流.
     * @param append  写入文件方式，true为追加，false为重写.
     * @return
     */
	public static boolean writeStreamToPathMode(String filePath, InputStream in, boolean append) {
		return writeStreamMode(filePath == null ? null : new File(filePath), in, append);
	}


	/**
	 * 查询uri对应的_data列（文件路径）
	 */
	private static String queryDataColumn(Context context,
			Uri contentUri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		// Reads the MediaStore DATA column, which holds the file path of a row.
		final String column = MediaStore.MediaColumns.DATA;
		final String[] projection = {column};
		try {
			// Any exception is ignored and the method returns null, just as it does when there is
			// no row.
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
		// Returns null when the Uri matches none of the cases in resolvePath.
		return resolvePath(mContext, uri);
	}

	@SuppressLint("NewApi")
	private static String resolvePath(final Context mContext, final Uri uri) {
		String path = null;

		// Document Uris from providers other than media and downloads leave path null.
		if (DocumentsContract.isDocumentUri(mContext, uri)) {
			final String docId = DocumentsContract.getDocumentId(uri);
			if (isMediaDocument(uri)) {
				// the first part names the collection: video and audio have their own, the rest are images
				final String type = docId.split(":")[0];
				final Uri contentUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// A docId such as "image:42" selects the images collection and queries the row
				// whose _ID is "42".
				final String[] selectionArgs = new String[]{docId.split(":")[1]};
				path = queryDataColumn(mContext, contentUri,
						MediaStore.MediaColumns._ID + "=?",
						selectionArgs);

			} else if (isDownloadsDocument(uri)) {
				// A plain number is a downloads row; recent versions prefix the ID with "raw:" and the
				// file path, or with "msf:" and a media store row ID.
				if (docId.startsWith("raw:")) {
					// Cuts the four-character "raw:" prefix, so
					// "raw:/storage/emulated/0/Download/a.pdf" yields the path that follows it.
					path = docId.substring(4);
				} else if (docId.startsWith("msf:")) {
					path = queryDataColumn(mContext, MediaStore.Files.getContentUri("external"),
							MediaStore.MediaColumns._ID + "=?", new String[]{docId.substring(4)});
				} else {
					// A docId with neither prefix must parse as a long here; it becomes the row ID
					// on the public downloads Uri.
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
		// Queries the Uri's own row with no selection, as the plain content branch of resolvePath
		// does.
		return queryDataColumn(mContext, uri, null, null);
	}

	private static boolean isDownloadsDocument(Uri uri) {
		// True only for document Uris whose authority is the system downloads provider.
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	private static boolean isMediaDocument(Uri uri) {
		// True only for document Uris whose authority is the system media provider.
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}
}
