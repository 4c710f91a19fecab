/*
 * Bottom-aligned menu with a title and three tappable rows, built through a nested Builder.
 * Callers set the title, the cancel flags and one click listener per row, then call show(). show()
 * inflates a fresh layout in createDialog and applies theme colours from ThemeResolver. It then
 * shows the dialog, resizes the window to full width at the bottom and sets the inflated view as
 * its content. Taps are not tied to dismissal, so each listener has to dismiss the returned dialog
 * itself.
 */
package com.nortarix.popplayer.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortarix.popplayer.R;
import com.nortarix.popplayer.utils.ThemeResolver;

public class FolderMenuDialog extends AlertDialog {

    public FolderMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private String title;
        /**
         * Both default to false, so the dialog stays open on the back key and on outside taps
         * unless they are set.
         */
        private boolean canceledOnTouchOutside, cancelable;

        private Context context;
        private TextView titleView, option1View, option2View, option3View;
        private View divider;
        LayoutInflater inflater;
        private LinearLayout layout1, layout2, layout3;

        /**
         * Filled by createDialog and read by show() once the dialog is on screen.
         */
        View view;

        /**
         * Listeners one to three belong to menu_item1 to menu_item3, and an unset one leaves its
         * row without a click action.
         */
        private View.OnClickListener onClickListener1, onClickListener2, onClickListener3;

        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Inflates a new layout on each call, so the same Builder can show the menu again with its
         * current settings.
         */
        private FolderMenuDialog createDialog() {

            FolderMenuDialog dialog = new FolderMenuDialog(context);

            view = inflater.inflate(R.layout.content_folder_menu, null);
            titleView = view.findViewById(R.id.menu_title);
            option1View = view.findViewById(R.id.folder_menu_option1);
            option2View = view.findViewById(R.id.folder_menu_option2);
            option3View = view.findViewById(R.id.folder_menu_option3);
            divider = view.findViewById(R.id.folder_menu_divider);

            layout2 = view.findViewById(R.id.menu_item2);
            layout1 = view.findViewById(R.id.menu_item1);
            layout3 = view.findViewById(R.id.menu_item3);

            layout1.setOnClickListener(onClickListener1);
            layout2.setOnClickListener(onClickListener2);
            layout3.setOnClickListener(onClickListener3);

            // Null and empty titles both produce blank text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }

            // Theme resources are looked up at build time, so the menu follows the current theme
            // each time it opens.
            view.setBackgroundResource(ThemeResolver.getThemeBackgroundRes());
            divider.setBackgroundColor(ContextCompat.getColor(context, ThemeResolver.getThemePrimaryColorRes()));
            titleView.setTextColor(ContextCompat.getColor(context, ThemeResolver.getThemeTextColorRes()));
            option1View.setTextColor(ContextCompat.getColor(context, ThemeResolver.getThemeTextColorRes()));
            option2View.setTextColor(ContextCompat.getColor(context, ThemeResolver.getThemeTextColorRes()));
            option3View.setTextColor(ContextCompat.getColor(context, ThemeResolver.getThemeTextColorRes()));

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setFirstListener(View.OnClickListener listener) {
            onClickListener1 = listener;
            return this;
        }

        public Builder setSecondListener(View.OnClickListener listener) {
            onClickListener2 = listener;
            return this;
        }

        public Builder setThirdListener(View.OnClickListener listener) {
            onClickListener3 = listener;
            return this;
        }

        public Builder setTitle(String name) {
            this.title = name;
            return this;
        }

        public FolderMenuDialog show(){
            FolderMenuDialog dialog = createDialog();

            // Window changes follow show() so that they apply to the window the dialog has already
            // set up, and the inflated view replaces its content.
            dialog.show();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            window.setContentView(view);
            window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_orange));

            return dialog;
        }
    }
}
