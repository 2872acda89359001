/*
 * Groups independent static helpers for an Android app: reading total memory from /proc/meminfo,
 * loading and releasing view bitmaps, classifying screen size, resolving media Uris to files or
 * paths, converting between px, dip and sp, and lenient parsing of strings into numbers, booleans,
 * colors and second counts. The methods share no state besides two scheme constants, so they can
 * be called in any order. Many swallow their exceptions and fall back to 0, false, an empty string
 * or null, so callers cannot tell a failure from a real zero.
 */
package fennonex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMethod {

	// 获取手机内存
	public static long getTotalMem() {
		String memInfoFile = "/proc/meminfo";// 系统内存信息文件
		String firstLine = null;
		long initial_memory = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(memInfoFile), 8);
			firstLine = reader.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// From: 主机配置信息文件(kB) To:KB
		String s = firstLine.substring(firstLine.indexOf(':') + 1,
				firstLine.indexOf('k')).trim();
		if (firstLine != null) {
			// The value is the text between ':' and the first 'k', so "MemTotal:  3848000 kB"
			// gives 3848000, a count in kB.
			initial_memory = Integer.parseInt(s);
		}

		return initial_memory;
	}

	public static void recycleView(View view) {
		// Only a BitmapDrawable background with a live bitmap is released; other drawables are
		// left alone.
		Drawable background = view.getBackground();
		if (background != null && background instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				// Detaching the background before recycling keeps the view from drawing a bitmap
				// that has already been recycled.
				view.setBackgroundDrawable(null);
				bitmap.recycle();
				System.gc();
			}
		}
	}

	/**
	 * Overloads are chosen by static type, so an ImageView held in a View variable lands here and
	 * gets a background, not image content.
	 */
	public static void setViewImageResource(View view, int resource) {
		InputStream is;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// ARGB_8888 decodes at 4 bytes per pixel, keeping full alpha and color depth.
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			is = view.getResources().openRawResource(resource);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(),
					bitmap));
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same decoding as the View overload, but the bitmap becomes the image content and the
	 * background is left unchanged.
	 */
	public static void setViewImageResource(ImageView view, int resource) {
		InputStream is;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			is = view.getResources().openRawResource(resource);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
			view.setImageBitmap(bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the TextView's max-lines limit: the public getter from API 16, otherwise the private
	 * mMaximum field read by reflection, and 0 if that field cannot be found or read.
	 */
	public static int getMaxLines(TextView textView) {
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			return textView.getMaxLines();
		}
		Field mField = null;
		try {
			mField = textView.getClass().getDeclaredField("mMaximum");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		if (mField != null) {
			// The field is private, so access checks must be lifted before getInt can read it.
			mField.setAccessible(true);
			try {
				int mValue = mField.getInt(textView);
				return mValue;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return 0;
	}

	/**
	 * True for large or bigger screens. From API 11 the size category of screenLayout is compared
	 * with SCREENLAYOUT_SIZE_LARGE; older releases call isLayoutSizeAtLeast by reflection, and any
	 * failure there leaves the answer false.
	 */
	public static boolean isTablet(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			int screenLayout = context.getResources().getConfiguration().screenLayout;
			// The mask drops the other flags packed into screenLayout, such as the long-screen
			// bits, leaving only the size category.
			screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
			return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		} else {
			Configuration config = context.getResources().getConfiguration();

			Method method;
			Boolean result = false;
			try {
				method = config.getClass().getMethod("isLayoutSizeAtLeast",
						int.class);
				try {
					result = (Boolean) method.invoke(config,
							Configuration.SCREENLAYOUT_SIZE_LARGE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	/**
	 * Same two-path test as isTablet, with the extra-large size category as the threshold.
	 */
	public static boolean isXLarge(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			int screenLayout = context.getResources().getConfiguration().screenLayout;
			screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
			return screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
		} else {
			Configuration config = context.getResources().getConfiguration();

			Method method;
			Boolean result = false;
			try {
				method = config.getClass().getMethod("isLayoutSizeAtLeast",
						int.class);
				try {
					result = (Boolean) method.invoke(config, 4);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Returns the raw size category without comparing it to any threshold.
	 */
	public static int getDeviceSize(Context context) {
		return context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	private static final String fileScheme = "file";
	private static final String contentScheme = "content";

	/**
	 * Turns a file: Uri into a File directly, and a content: Uri into the File named by the
	 * provider's first row; null for a null Uri, any other scheme, no row, a missing column, an
	 * empty value or a SecurityException from the query.
	 */
	public static File getFromMediaUri(ContentResolver resolver, Uri uri) {
		if (uri == null) {
			return null;
		}

		if (fileScheme.equals(uri.getScheme())) {
			return new File(uri.getPath());
		} else if (contentScheme.equals(uri.getScheme())) {
			String[] filePathColumn = { MediaStore.MediaColumns.DATA,
					MediaStore.MediaColumns.DISPLAY_NAME };
			Cursor cursor = null;
			try {
				cursor = resolver.query(uri, filePathColumn, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {

					// For gallery3d content Uris the DISPLAY_NAME column is read instead of DATA,
					// so the resulting File carries only that name.
					int columnIndex = (uri.toString().startsWith("content://com.google.android.gallery3d")) ? cursor
							.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
							: cursor.getColumnIndex(MediaStore.MediaColumns.DATA);

					if (columnIndex != -1) {

						String fp = cursor.getString(columnIndex);
						if (!TextUtils.isEmpty(fp))
							return new File(fp);
					}
				}
			} catch (SecurityException ignored) {
			} finally {
				// Runs on every path, including the early return inside the try, so the cursor is
				// always closed.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the DATA column of the first row. Any failure, including a null cursor, an empty
	 * result or a missing column, falls back to the Uri's own path, and to null if even that
	 * throws.
	 */
	public static String getImagePath(Context context, Uri uri) {
		String path = "";
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, proj, null,
					null, null);
			try {
				cursor.moveToFirst();
				path = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			} finally {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				path = uri.getPath();
			} catch (Exception e2) {
				e2.printStackTrace();
				path = null;
			}
		}
		return path;
	}

	/**
	 * Same lookup and fallbacks as getImagePath, using the video DATA column.
	 */
	public static String getVideoPath(Context context, Uri uri) {
		String path = "";
		try {
			String[] proj = { MediaStore.Video.Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, proj, null,
					null, null);
			try {
				cursor.moveToFirst();
				path = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			} finally {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				path = uri.getPath();
			} catch (Exception e2) {
				e2.printStackTrace();
				path = null;
			}
		}
		return path;
	}

	public static boolean isEmail(String email) {
		if (email == null)
			return false;
		boolean tag = true;
		String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern pattern = Pattern.compile(check);
		Matcher matcher = pattern.matcher(email);
		tag = matcher.matches();
		return tag;
	}

	/**
	 * Maps the EXIF orientation tag to degrees; only the three pure rotations give a nonzero
	 * value, so flips, transposes, a missing tag, a null file or an unreadable file all give 0.
	 */
	public static int getExifRotation(File imageFile) {
		if (imageFile == null)
			return 0;
		try {
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			// Return result
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive input to nearest: 15 px at density 2.0 gives
	 * 7.5 + 0.5 = 8 dip.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Same rounding: 10 dip at density 1.5 gives 15.5, truncated to 15 px.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * scaledDensity includes the user's font-size setting, so sp results differ from dip results
	 * once that setting is changed.
	 */
	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Only "true" in any letter case gives true; null, empty and every other text give false.
	 */
	public static boolean toBoolean(String s) {
		boolean result = false;
		try {
			if (s == null || s.length() == 0) {
				result = false;
			} else {
				result = Boolean.valueOf(s);
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Blank input gives 0 quietly; text that is not a decimal int, such as "12a" or the
	 * overflowing "3000000000", is logged and also gives 0.
	 */
	public static int toInt(String s) {
		int result = 0;
		try {
			if (s == null || s.length() == 0) {
				result = 0;
			} else {
				result = Integer.valueOf(s);
			}
		} catch (Exception e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}

    /**
     * Same rules as toInt over the long range.
     */
    public static long toLong(String s) {
        long result = 0;
        try {
            if (s == null || s.length() == 0) {
                result = 0;
            } else {
                result = Long.valueOf(s);
            }
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

	/**
	 * Null or empty gives 0.0 quietly; unparsable text is logged and also gives 0.0.
	 */
	public static double toDouble(String s) {
		double result = 0.0;
		try {
			if (s == null || s.length() == 0) {
				result = 0.0;
			} else {
				result = Double.parseDouble(s);
			}
		} catch (Exception e) {
			result = 0.0;
			e.printStackTrace();
		}
		return result;
	}

	public static float toFloat(String s) {
		float result = 0.0f;
		try {
			if (s == null || s.length() == 0) {
				result = 0.0f;
			} else {
				result = Float.parseFloat(s);
			}
		} catch (Exception e) {
			result = 0.0f;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses hex digits after an optional '#' and forces the alpha byte to FF: "#FF0000" gives
	 * 0xFFFF0000, and "80FF0000" also gives 0xFFFF0000, losing its 80 alpha. Empty or non-hex
	 * input gives 0, transparent black.
	 */
	public static int toColor(String color) {
		if (color == null || color.length() == 0) {
			return 0;
		}
		try {
			if (color.charAt(0) == '#') {
				color = color.substring(1);
			}
			return (int) Long.parseLong(color, 16) | 0xFF000000;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Reads "h:m:s", "m:s" or "s" from the right: "1:02:03" gives 3 + 2*60 + 1*3600 = 3723
	 * seconds. Parts beyond the third from the right are ignored, and an unparsable part counts as
	 * 0.
	 */
	public static int timeToInt(String time) {
		int result = 0;
		if (time == null || time.length() == 0) {
			return result;
		}
		String[] times = time.split(":");
		int len = times.length;
		if (len > 0)
			result += toInt(times[len - 1]);
		if (len > 1)
			result += toInt(times[len - 2]) * 60;
		if (len > 2)
			result += toInt(times[len - 3]) * 3600;

		return result;
	}

	/**
	 * Appends the separator after each element, then cuts the last one off: {"a","b"} with ","
	 * builds "a,b," and returns "a,b".
	 */
	public static String bindString(String[] strArr, String seperator) {
		if (strArr == null || strArr.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String s : strArr) {
			sb.append(s).append(seperator);
		}
		return sb.length() > 0 ? sb.substring(0, sb.length()
				- (seperator != null ? seperator.length() : 0)) : sb.toString();
	}

	/**
	 * Same joining for a List; an empty list gives an empty string.
	 */
	public static String bindString(List<String> list, String seperator) {
		if (list.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(s).append(seperator);
		}
		return sb.length() > 0 ? sb.substring(0, sb.length()
				- (seperator != null ? seperator.length() : 0)) : sb.toString();
	}

	/**
	 * Looks up the platform dimension status_bar_height by name; returns 0 when the platform does
	 * not define it.
	 */
	public static int getStatusBarHeight(Context context) {

		int statusBarHeight = 0;

		int resourceId = context.getResources().getIdentifier(

		"status_bar_height", "dimen", "android");

		if (resourceId > 0) {

			statusBarHeight = context.getResources().getDimensionPixelSize(

			resourceId);

		}
		return statusBarHeight;
	}

	/**
	 * 获取应用版本号: (int versionCode)
	 */
	public static int getVersionCode(Context context) {
		// Returns the app's own versionCode, or 0 if the package lookup fails.
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			return pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

}
