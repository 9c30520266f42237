// Stand-in for the Toasty library (not served by any registry here): a success toast is a plain
// toast with the message in white on green.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int SUCCESS_COLOR = 0xFF388E3C;

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * No success icon is drawn here, unlike Toasty, whose success toast shows a check icon.
     */
    public static Toast success(Context context, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setBackgroundColor(SUCCESS_COLOR);
        view.setTextColor(Color.WHITE);
        view.setText(message);
        toast.setView(view);
        return toast;
    }
}
