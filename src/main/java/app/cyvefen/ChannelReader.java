/*
 * Finds the app's channel string, checking in turn a static in-memory cache, the default shared
 * preferences, and the name of an entry inside the installed APK file. resolveChannel sets this
 * order. A saved value counts only when the version code stored beside it matches the running
 * version. A channel found in the APK is written back through saveChannel so later launches skip
 * the zip scan. getChannel is the entry point and returns an empty string when no source yields a
 * value.
 */
package app.cyvefen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.text.TextResolver;

/*
 * 渠道号读取
 * */
@SuppressWarnings("ALL")
public class ChannelReader {
    // 存储值
    public static String cachedChannel;

    /**
     * Preference key for the saved channel; resolveChannel also passes it to findChannelInApk as
     * the entry-name prefix.
     */
    public static final String channelKey = TextResolver.resolve("");

    /**
     * Preference key for the version code that saveChannel stores next to the channel, so
     * loadSavedChannel can tell whether the saved value belongs to this build.
     */
    public static final String versionKey = TextResolver.resolve("");

    /**
     * 获取渠道号
     * @param context 环境
     * @return 渠道号
     */
    public static String getChannel(Context context) {
        // With an empty default, callers get "" when memory, preferences and the APK all come up
        // empty.
        return resolveChannel(context, "");
    }

    /**
     * 读取code
     * @param context 环境
     * @return code
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 is the failure marker that loadSavedChannel checks for.
            return -1;
        }
    }

    /**
     * 加载存储的渠道号
     * @param context 环境
     * @return 渠道号
     */
    public static String loadSavedChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        // Without a current version code no saved channel can be validated, so nothing saved is
        // returned.
        if (versionCode == -1) {
            return "";
        }
        // A missing tag reads as -1, which means nothing was saved yet.
        int versionTag = sp.getInt(versionKey, -1);
        if (versionTag == -1) {
            return "";
        }
        // For example, tag 12 with current code 13 returns "" after an update, and resolveChannel
        // then rescans the APK.
        if (versionCode == versionTag) {
            // 获取渠道号
            return sp.getString(channelKey, "");
        } else {
            return "";
        }
    }

    /**
     * 寻找渠道号
     * @param context 环境
     * @param channelPrefix 渠道文件名前缀
     * @return 渠道号
     */
    public static String findChannelInApk(Context context, String channelPrefix) {
        String channel = "";
        ZipFile zipfile = null;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            // sourceDir is the path of the installed APK, opened below as a zip archive so its
            // entry names can be listed.
            String source = ai.sourceDir;
            // 查找渠道号
            String filePath = TextResolver.resolve("") + channelPrefix;
            zipfile = new ZipFile(source);
            Enumeration entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(filePath)) {
                    // 获取渠道号
                    channel = entryName;
                    // The first match in enumeration order wins, and later matches are ignored.
                    break;
                }
            }
        } catch (IOException e) {
            // On an I/O failure channel stays "", which the split below turns into "".
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 渠道号数据
        String[] parts = channel.split(TextResolver.resolve(""));
        // With no separator, or nothing after it (trailing empty parts are dropped), there are
        // fewer than two parts and the result is "".
        if (parts != null && parts.length >= 2) {
            channel = channel.substring(parts[0].length() + 1);
        } else {
            channel = "";
        }
        return channel;
    }

    /**
     * 解析渠道号
     * @param context 环境
     * @param defChannel 默认渠道号
     * @return 渠道号
     */
    public static String resolveChannel(Context context, String defChannel) {
        // Empty counts as not cached, so each call retries the slower sources until one of them
        // yields a value.
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = loadSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        // channelKey doubles as the APK entry prefix.
        cachedChannel = findChannelInApk(context, channelKey);
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        // The default is not cached, so cachedChannel is left empty and the next call searches
        // again.
        return defChannel;
    }

    /**
     * 存储渠道号
     * @param context 环境
     * @param channel 渠道号
     */
    public static void saveChannel(Context context, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = sp.edit();
        // Both keys go into one edit, so the channel and its version tag are written together.
        // commit writes synchronously. A -1 version code stores tag -1, which loadSavedChannel
        // treats as nothing saved.
        e.putString(channelKey, channel);
        int versionCode = getVersionCode(context);
        e.putInt(versionKey, versionCode);
        e.commit();
    }
}
