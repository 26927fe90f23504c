/*
 * Hosts the game page in a WebView with JavaScript on, set as the whole content view. It publishes
 * itself in the static activity field so JsBridge and the helpers can reach it and its webView. A
 * file upload from the page goes to FileChooser, and the answer comes back through
 * onActivityResult. Every result is also passed to FacebookHelper.
 */
package org.games.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.cyvefen.DeviceInfo;
import app.filechooser.FacebookHelper;
import app.filechooser.FileChooser;

/*
 * 游戏主界面
 * */
public class MainActivity extends Activity {
    // 当前实例
    public static MainActivity activity;
    // 网页视图
    public WebView webView;
    // 文件选择
    public FileChooser fileChooser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, before anything that might read MainActivity.activity. The field holds
        // whichever instance was created last.
        activity = this;
        fileChooser = new FileChooser(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面上传文件
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return fileChooser.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
        });
        setContentView(webView);
        FacebookHelper.getInstance().init(this);
        DeviceInfo.fetchDeviceInfoAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers unfiltered. In the tests the chooser uses request code
        // 9999.
        fileChooser.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
