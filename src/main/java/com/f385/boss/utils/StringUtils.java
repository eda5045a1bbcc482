/*
 * String formatting and checks used in the UI: decimal and file-size formatting, coloured spans,
 * masking of phone numbers and names, blank and numeric tests, whitespace removal, and
 * upper-casing text typed into an EditText. Each method is static and independent of the others.
 */
package com.f385.boss.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static final String ENCODING_UTF8 = "utf-8";
    
	// 保留一位小数点，最小为0.1
		public static String formatOneDecimal(String value) {
			// Input that is not a number throws NumberFormatException from parseFloat.
			float distance = Float.parseFloat(value);
			DecimalFormat format = new DecimalFormat("##0.0");
			String formatted = format.format(distance);
			float rounded = Float.parseFloat(formatted);
			// Any result below 0.1, including zero and negative values, becomes "0.1"; "0.04"
			// formats to "0.0" and so returns "0.1", while "2.36" returns "2.4".
			if (rounded < 0.1 ) {
				return "0.1";
			}
			return formatted;

		}

	    /**
	     * 将byte转换为KB或者M,传入参数的单位为byte
	     * @param size
	     * @return
	     */
	    public static String formatFileSize(long size){
	        return formatFileSizeDetailed(size, false);
	    }


	    /**
	     * 将byte转换为KB或者M,传入参数的单位为byte
	     * @param size
	     * @param detail 是否按固定小数位格式化
	     * @return
	     */
	    public static String formatFileSizeDetailed(long size, boolean detail){
	        StringBuilder sb = new StringBuilder();
	        DecimalFormat format2 = new DecimalFormat("#.00");
	        DecimalFormat format1 = new DecimalFormat("#.0");
	        // Under 1024 the size is printed as bytes, and under 100 KB as KB with decimals. From
	        // 1 MB, sizes under 10 MB get two decimals, under 100 MB one decimal, under 1 GB a
	        // whole MB count, and from 1 GB two decimals in GB.
	        if (size >= 1024l) {
	            if (size >= 10240L) {
	                if (size >= 102400L) {
	                    if (size < 1048576L) {
	                        long byteSize = (size/1024l);
	                        sb.append(byteSize).append("KB");
	                    } else {
	                        String datas = "MB";
	                        if (size < 1048576L*10) {
	                            if(detail){
	                                // Integer division truncates before the cast: 5,000,000 bytes
	                                // gives 500,000,000/1024/1024 = 476, then 4.76, so the result
	                                // is "4.76MB".
	                                double a = (float)(size*100l/1024l/1024l) /100;
	                                sb.append(format2.format(a)).append(datas);
	                            }else{
	                                float byteSize = (float)(size*100l/1024l/1024l) /100;
	                                sb.append(byteSize).append(datas);
	                            }
	                        } else if (size < 1048576L*100) {
	                            if(detail){
	                                double a = (float)(size*10l/1024l/1024l)/10;
	                                sb.append(format1.format(a)).append(datas);
	                            }else{
	                                float byteSize = (float)(size*10l/1024l/1024l) /10;
	                                sb.append(byteSize).append(datas);
	                            }
	                        } else if (size >= 1048576L*1024){
	                            float byteSize = (float) (size*100l/1024l/1024l/1024l) /100;
	                            sb.append(byteSize).append("GB");
	                        } else {
	                            long byteSize = (size/1024l/1024l);
	                            sb.append(byteSize).append(datas);
	                        }
	                    }
	                } else {
	                    float byteSize = (float)(size*10l/1024l) /10;
	                    sb.append(byteSize).append("KB");
	                }
	            } else {
	                // For 1536 bytes: 153600/1024 = 150, then 1.5, so the result is "1.5KB".
	                float byteSize = (float)(size*100l/1024l) /100;
	                sb.append(byteSize).append("KB");
	            }

	        } else {
	            sb.append(size).append("B");
	        }
	        return sb.toString();
	    }


	    /**
	     * 使字符串变色
	     *
	     * @param source
	     *            需要改变颜色的字符串
	     * @param color
	     *            要变的颜色
	     * @param start
	     *            变色开始位置
	     * @param end
	     *            变色结束位置
	     */

	    public static CharSequence highlightRange(String source, int color, int start, int end) {
	        if (TextUtils.isEmpty(source)) {
	            return "";
	        }

	        // start is raised to 0 and end is cut to the string length, so out-of-range bounds are
	        // clamped before setSpan.
	        start = start < 0 ? 0 : start;
	        end = end > source.length() ? source.length() : end;

	        SpannableString builder = new SpannableString(source);
	        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
	        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        return builder;
	    }

	    public static String maskMiddle(String mobileno) {
			String str = null;
			try {
				if (mobileno == null) {
					return "";
				}

				// "13812345678" becomes "138****5678". A string shorter than 4 characters makes
				// substring throw, and the original is returned unchanged.
				int len = mobileno.length();
				str = mobileno.substring(0, 3) + "****"
						+ mobileno.substring(len - 4, len);
			} catch (Exception e) {
				str = mobileno;
			}
			return str;
		}

	    /** 判断字符串是否是空白字符串，包括特殊字符"null" */
		public static boolean isBlank(String str) {
			// Whitespace-only text and the word "null" in any case after trimming, such as " NULL
			// ", count as blank.
			return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
		}
		
		/** 判断字符串是否不是空白字符串，包括特殊字符"null" */
		public static boolean notBlank(String str) {
			return str != null && !"".equalsIgnoreCase(str.trim()) && !"null".equalsIgnoreCase(str.trim());
		}
		
		/** 判断所有的str是否相等且不能为空 */
		public static boolean allEqualNonBlank(String ... strs) {
			String s = null;
			// Each value is compared with the one before it, ignoring case; any blank value fails,
			// and an empty argument list returns true.
			for (String str : strs) {
				if (isBlank(str)) {
					return false;
				} else if (s != null && !str.equalsIgnoreCase(s)) {
					return false;	
				}
				s = str;
			}
			
			return true;
		}
		
		public static String maskName(String name) {
			String str = name;
			try {
				if (name == null) {
					return "";
				}

				int len = name.length();
				// Keeps the first character and, for 3 or more characters, the last one: "ab"
				// becomes "a*" and "abcd" becomes "a**d"; one character is returned unchanged.
				if (len > 1) {
					if (len == 2) {
						str = name.charAt(0) +"*";
					}else if (len >= 3) {
						String ms = "";
						for (int i = 0; i < len - 2; i++) {
							ms += "*";
						}
						str = name.charAt(0) + ms +  name.charAt(len - 1);
					}
				}
			} catch (Exception e) {
				str = name;
			}
			return str;	
		}
		
		/** 判断字符串是否全为数字（不能为空） */
		public static boolean isNumeric(String str) {
			// Only ASCII digits pass, so "", "-1" and "1.5" return false.
			return str != null && str.matches("[0-9]+");
		}

		public static String removeWhitespace(String str){
			String dest = "";
	        if (str!=null) {
	            // Every whitespace character is removed, so "a b\tc" becomes "abc"; null returns
	            // "".
	            Pattern p = Pattern.compile("\t|\r|\n" + "|\\s*");
	            Matcher m = p.matcher(str);
	            dest = m.replaceAll("");
	        }
			return dest;
		}
		
		public static void uppercaseInput(String s, EditText et){
			try {
				 String currentchar;
				 char c[] = s.toCharArray();
			    for (int i = 0; i < c.length; i++)
			    {
			        // Codes 97 to 122 are ASCII a to z, and subtracting 32 gives the matching
			        // capital letter.
			        if (97<=c[i] && c[i]<=122 )
			        {
			        	c[i]-=32;
				        currentchar = new String(c);	
				        // The field text and caret are reset after each converted letter, so "abc"
				        // ends as "ABC" with the caret at the end; setText can trigger text
				        // watchers each time.
				        et.setText(currentchar);
				        et.setSelection(currentchar.length());
			        }
			        System.out.println("currentchar====="+new String(c));
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
}
