package ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog shown as a sheet at the bottom of the screen, full width, raised by offsetY pixels.
 */
public class SheetDialog extends Dialog {
    /** Distance in pixels from the bottom edge of the screen. */
    public int offsetY;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The sheet's height in pixels, or a ViewGroup.LayoutParams constant such as WRAP_CONTENT. */
    public void setLayoutHeight(int height) {
        layoutHeight = height;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = offsetY;
            window.setAttributes(params);
        }
    }
}
