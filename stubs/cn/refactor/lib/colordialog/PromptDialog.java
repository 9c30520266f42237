// Stand-in for the ColorDialog library's PromptDialog (not served by any registry here): a dialog
// whose header colour follows its type, with a title, content text and one button.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.view.View;

public class PromptDialog extends BaseDialog {
    public static final int DIALOG_TYPE_INFO = 0;
    private static final int INFO_COLOR = 0xFF1E88E5;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    public PromptDialog(Context context) {
        super(context, 0xFF9E9E9E);
    }

    public PromptDialog setDialogType(int type) {
        // The info type, the only one this app uses, has a blue header.
        if (type == DIALOG_TYPE_INFO) {
            header.setBackgroundColor(INFO_COLOR);
        }
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }
}
