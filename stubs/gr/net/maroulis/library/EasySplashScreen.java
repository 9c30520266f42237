// Stand-in for the EasySplashScreen library (not served by any registry here): builds the splash
// view, a background with the logo in its centre. This app sets no target activity, so the
// stand-in starts none when the time-out ends.
package gr.net.maroulis.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class EasySplashScreen {
    private final Activity activity;
    private final FrameLayout view;
    private final ImageView logo;

    public EasySplashScreen(Activity activity) {
        this.activity = activity;
        view = new FrameLayout(activity);
        logo = new ImageView(activity);
        view.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public EasySplashScreen withFullScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    /**
     * timeOut is dropped and nothing is scheduled, while the real library acts once this many
     * milliseconds pass.
     */
    public EasySplashScreen withSplashTimeOut(int timeOut) {
        return this;
    }

    public EasySplashScreen withBackgroundResource(int resource) {
        view.setBackgroundResource(resource);
        return this;
    }

    public EasySplashScreen withLogo(int resource) {
        logo.setImageResource(resource);
        return this;
    }

    public View create() {
        return view;
    }
}
