/*
 * Shows a draggable floating image over MainActivity's content. A layout is inflated once and
 * attached full-screen, and touches on the tagged image go to a lazily created singleton's
 * handleTouch. A press shorter than 100 ms counts as a tap and opens a confirm dialog whose
 * positive button calls JsBridge.sendEmptyMessage; longer presses only move the image. The view,
 * the inflated flag and the touch timestamps are static, shared between the static show/hide calls
 * and the instance touch code. Orientation, text-sharing and URL-opening helpers start activities
 * from MainActivity.activity.
 */
package app.cyvefen;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.text.TextResolver;
import org.games.app.MainActivity;

@SuppressWarnings("ALL")
public class FloatingOverlay {
    // 视图
    public static View overlayView;
    public static ImageView floatImage;

    /**
     * Used to find the image inside the inflated layout and to filter touches in handleTouch.
     */
    public static String overlayTag = TextResolver.resolve("");
    // 触摸记录
    public static long downTime = 0;
    public static long upTime = 0;
    // 是否填充视图
    public static boolean inflated = false;
    // 实例
    public static FloatingOverlay instance = null;
    // 拖动相关
    public float offsetX;
    public float offsetY;
    /**
     * True only between ACTION_DOWN and ACTION_UP; ACTION_MOVE events are ignored otherwise.
     */
    public boolean dragging = false;
    /**
     * Set on ACTION_UP from the press duration; true suppresses the dialog.
     */
    public boolean heldLong = false;

    /*
     * 确认弹窗
     * */
    public static void showConfirmDialog() {
        System.out.println(TextResolver.resolve(""));
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        builder.setTitle(TextResolver.resolve(""))
                .setMessage(TextResolver.resolve(""))
                .setPositiveButton(TextResolver.resolve(""), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        JsBridge.sendEmptyMessage();
                    }
                })
                .setNegativeButton(TextResolver.resolve(""), null);
        // 显示
        builder.create().show();
    }

    // 获取
    public static FloatingOverlay getInstance() {
        if (instance == null) {
            // Created lazily without locking; touch callbacks arrive on the UI thread.
            instance = new FloatingOverlay();
        }
        return instance;
    }

    // 返回悬浮视图
    public static View getOverlayView() { return overlayView; }
    // 隐藏悬浮球
    public static void hideOverlay() {
        System.out.println(TextResolver.resolve(""));
        // View changes are posted to the UI thread, so hiding can be requested from any thread.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the first showOverlay there is no view to hide.
                if (FloatingOverlay.isInflated()) {
                    FloatingOverlay.getOverlayView().setVisibility(View.INVISIBLE);
                    // 归位
                    FloatingOverlay.getFloatImage().setX(0);
                    FloatingOverlay.getFloatImage().setY(0);

                }
            }
        });
    }
    // 显示悬浮球
    public static void showOverlay() {
        // Unlike hideOverlay, this touches views directly, so it must be called on the UI thread.
        System.out.println(TextResolver.resolve(""));
        if (!inflated) {
            // The layout id is looked up at runtime by resolved name and type; an unknown name
            // gives id 0, which inflate cannot load.
            overlayView = MainActivity.activity.getLayoutInflater().inflate(
                    MainActivity.activity.getResources().getIdentifier(
                            TextResolver.resolve(""), TextResolver.resolve(""),
                            MainActivity.activity.getPackageName()), null);
            // 加入容器
            MainActivity.activity.addContentView(overlayView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 获取
            floatImage = overlayView.findViewWithTag(overlayTag);
            // 添加触摸监听
            floatImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // handleTouch always returns true, so the image consumes every event of its
                    // gesture.
                    return FloatingOverlay.getInstance().handleTouch(v, event);
                }
            });
            inflated = true;
        }
        // 显示
        overlayView.setVisibility(View.VISIBLE);
    }
    // 是否inflate
    public static boolean isInflated() { return inflated; }
    public static ImageView getFloatImage() { return floatImage; }
    public void setOrientation(String mode) {
        // The resolved mode string selects sensor portrait; any other value selects sensor
        // landscape.
        MainActivity.activity.setRequestedOrientation(mode.equals(TextResolver.resolve("")) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }


    /**
     * 触摸处理
     * @param v
     * @param event
     * @return true
     */
    public boolean handleTouch(View v, MotionEvent event) {
        if (!v.getTag().equals(overlayTag)) {
            // Events from a view with another tag are consumed but otherwise ignored.
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                heldLong = false;
                // Example: raw x 500 with translation 120 gives offsetX 380; a move to raw x 560
                // then sets translation 180, a 60 px shift.
                offsetX = event.getRawX() - floatImage.getTranslationX();
                offsetY = event.getRawY() - floatImage.getTranslationY();
                System.out.println(TextResolver.resolve("") + offsetX + TextResolver.resolve("") + offsetY);
                // 窗口大小
                float windowWidth = MainActivity.activity.getWindow().getAttributes().width;
                float windowHeight = MainActivity.activity.getWindow().getAttributes().height;
                System.out.println(TextResolver.resolve("") + windowWidth + TextResolver.resolve("") + windowHeight);
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float newX = event.getRawX();
                    float newY = event.getRawY();
                    System.out.println(TextResolver.resolve("") + newX + TextResolver.resolve("") + newY);
                    float dX = (newX - offsetX);
                    float dY = (newY - offsetY);
                    System.out.println(TextResolver.resolve("") + (dX) + TextResolver.resolve("") + (dY));
                    floatImage.setTranslationX(dX);
                    floatImage.setTranslationY(dY);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                System.out.println(TextResolver.resolve(""));
                upTime = System.currentTimeMillis();
                // 按下超过100毫秒视为拖动
                if ((upTime - downTime) > 100) {
                    heldLong = true;
                } else {
                    heldLong = false;
                }
                System.out.println(TextResolver.resolve(""));
                if (!heldLong) {
                    // 短按弹出确认框
                    System.out.println(TextResolver.resolve(""));
                    showConfirmDialog();
                }
                break;
            default:
                break;
        }
        return true;
    }
    // 分享文字
    public void shareText(String text) {
        // A null text does nothing.
        if (text != null) {
            Intent intent = new Intent(TextResolver.resolve(""));
            intent.setType(TextResolver.resolve(""));
            // Limited to one resolved package. If no activity there handles the intent, the toast
            // below is shown instead.
            intent.setPackage(TextResolver.resolve(""));
            intent.putExtra(TextResolver.resolve(""), text);
            try {
                MainActivity.activity.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.activity, TextResolver.resolve(""), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void openUrl(String id) {
        if (id != null) {
            try {
                // The id is appended to a resolved prefix to form the URI.
                String urlStr = TextResolver.resolve("") + id;
                Uri uri = Uri.parse(urlStr);
                Intent intent = new Intent(TextResolver.resolve(""), uri);
                intent.setPackage(TextResolver.resolve(""));
                // The chooser is also limited to the resolved package; its title is empty.
                Intent chooser = Intent.createChooser(intent, "");
                MainActivity.activity.startActivity(chooser);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.activity, TextResolver.resolve(""), Toast.LENGTH_LONG).show();
            }
        }
    }
}
