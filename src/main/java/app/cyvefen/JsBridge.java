/*
 * Runs JavaScript in MainActivity's WebView. dispatchEvent and sendEmptyMessage build the script
 * text and pass it to runScript, which posts it to the UI thread.
 */
package app.cyvefen;

import org.games.app.MainActivity;
import org.json.JSONObject;

import app.text.TextResolver;

/*
 * 页面通信
 * */
public class JsBridge {
    /**
     * 向页面派发事件
     * @param event 事件名
     * @param data 事件数据
     */
    public static void dispatchEvent(String event, String data) {
        // JSONObject.quote wraps each value in double quotes and escapes it, so the event data
        // stays a single string literal inside the script.
        runScript(TextResolver.resolve("window.dispatchEvent(new CustomEvent(") + JSONObject.quote(event)
                + TextResolver.resolve(", {detail: ") + JSONObject.quote(data) + TextResolver.resolve("}));"));
    }

    /**
     * 向页面发送空消息
     */
    public static void sendEmptyMessage() {
        runScript(TextResolver.resolve("window.postMessage('', '*');"));
    }

    // 在UI线程执行脚本
    public static void runScript(final String script) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.activity.webView.evaluateJavascript(script, null);
            }
        });
    }
}
