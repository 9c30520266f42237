// Stand-in for the ColorDialog library's ColorDialog (not served by any registry here): a dialog
// with a title, content text, a content image and two buttons that call the given listeners.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ColorDialog extends BaseDialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    public ColorDialog(Context context) {
        super(context, 0xFFE53935);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setContentText(CharSequence text) {
        content.setText(text);
    }

    public void setContentImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(View.VISIBLE);
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }
}
