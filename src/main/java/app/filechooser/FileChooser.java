/*
 * Answers a WebView file-chooser request by launching a system chooser that offers an output-file
 * intent, writing to a file in the cache directory, alongside a content picker filtered by mime
 * type. The WebView's callback is kept in filePathCallback until onActivityResult with request
 * code 9999 returns a Uri, or null on cancel, and then both stored values are cleared. When the
 * required permissions are missing, it requests them with code 1 and answers the callback with
 * null at once, so that request yields no file.
 */
package app.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import app.text.TextResolver;

public class FileChooser {

    /**
     * Set by createOutputFileIntent and used as the result when the returned intent carries no
     * data.
     */
    public Uri outputFileUri;
    public ValueCallback<Uri[]> filePathCallback;
    public String[] permissions = new String[]{TextResolver.resolve(""),
    TextResolver.resolve("")};
    public Activity activity;

    public FileChooser(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array; if the check
     * throws, the result is true only below API 23, where permissions are granted at install.
     */
    public final boolean hasPermissions(String[] permissions){
        try{
            for (String permission: permissions) {
                if(ContextCompat.checkSelfPermission(activity, permission)!= PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }catch (Exception err){

            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any non-OK result answers a pending callback with null, which releases the WebView's
        // request and clears the stored state.
        if(resultCode != Activity.RESULT_OK){
            if(filePathCallback != null){
                filePathCallback.onReceiveValue(null);
                outputFileUri = null;
                filePathCallback = null;
            }
            return;
        }
        if(requestCode == 9999 && filePathCallback != null){
            // without returned data the output file is the result
            Uri result = data == null || data.getData() == null ? outputFileUri : data.getData();
            filePathCallback.onReceiveValue(new Uri[]{result});
            // reset
            outputFileUri = null;
            filePathCallback = null;
        }
    }

    /**
     * Also sets outputFileUri as a side effect, and the read and write grant flags let the
     * receiving app write to that Uri.
     */
    public final Intent createOutputFileIntent(){
        Intent intent = new Intent();
        File storageDir = activity.getCacheDir();
        File file = new File(storageDir, TextResolver.resolve(""));
        outputFileUri = getUriForFile(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(TextResolver.resolve(""));
        intent.putExtra(TextResolver.resolve(""), outputFileUri);
        return intent;
    }

    public final Uri getUriForFile(File file){
        Uri result;
        // From API 24, passing a file Uri to another app throws, so a FileProvider content Uri is
        // used there, with the package name plus a resolved suffix as its authority.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            result = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + TextResolver.resolve(""), file);
        }else{
            result = Uri.fromFile(file);
        }
        return result;
    }


    public Intent createPickerIntent(WebChromeClient.FileChooserParams params){

        String mimeType= TextResolver.resolve("");
        if(params != null){
            String[] acceptTypes = params.getAcceptTypes();
            if(acceptTypes != null && acceptTypes.length > 0){
                // Example: accept types {"image/png", "image/jpeg"} give image/png; an unknown or
                // empty first entry keeps the resolved default.
                String acceptType = acceptTypes[0];
                // only a known mime type replaces the default
                if(MimeTypeMap.getSingleton().hasMimeType(acceptType)){
                    mimeType = acceptType;
                }
            }
        }
        Intent intent = new Intent(TextResolver.resolve(""));
        intent.addCategory(TextResolver.resolve(""));
        intent.setType(mimeType);
        return intent;
    }

    /**
     * Always returns true, telling the WebView the request is handled even when only permissions
     * were requested.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams){

        if(hasPermissions(permissions)){
            Intent chooser = new Intent(TextResolver.resolve(""));
            chooser.putExtra(TextResolver.resolve(""), new Intent[]{createOutputFileIntent()});
            chooser.putExtra(TextResolver.resolve(""), createPickerIntent(fileChooserParams));
            chooser.putExtra(TextResolver.resolve(""), TextResolver.resolve(""));
            activity.startActivityForResult(chooser, 9999);
            // The callback is stored only on the chooser path, and the result arrives later
            // through onActivityResult.
            this.filePathCallback = filePathCallback;
        }else{
            ActivityCompat.requestPermissions(activity, this.permissions, 1);
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }
}
