// Part of the stand-in for the ColorDialog library (not served by any registry here): the layout
// that ColorDialog and PromptDialog share, a coloured header with an optional image, a title, the
// content text and a row of buttons.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class BaseDialog extends Dialog {
    final LinearLayout header;
    final ImageView image;
    final TextView title;
    final TextView content;
    private final LinearLayout buttons;

    BaseDialog(Context context, int headerColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setMinimumHeight(padding);
        header.setBackgroundColor(headerColor);
        image = new ImageView(context);
        image.setVisibility(View.GONE);
        image.setPadding(padding, padding, padding, padding);
        header.addView(image);

        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setPadding(padding, padding, padding, 0);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(padding, padding / 2, padding, padding);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(header);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    void addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }
}
