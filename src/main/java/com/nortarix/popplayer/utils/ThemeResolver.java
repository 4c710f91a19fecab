/*
 * Maps the stored theme_color index to Android resource IDs and a display name, with each method
 * reading the index afresh from the PreferencesManager singleton so a theme change shows on the
 * next call. The background, style, name and divider methods give indexes 0 through 8 their own
 * branches, and any value outside that range falls back to the index-0 result. The color methods
 * instead split themes into three groups, 0 alone, 1 and 2 together, and everything else, while
 * the icon method only separates 1 and 2 from the rest.
 */
package com.nortarix.popplayer.utils;

import android.content.Context;

import com.nortarix.popplayer.R;

/**
 * 主题解析工具类
 * 根据 theme_color 偏好设置返回对应的主题资源
 */
public class ThemeResolver {

    /**
     * 获取当前主题背景资源 ID
     */
    public static int getThemeBackgroundRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        if (themeColor == 0) {
            return R.drawable.background_pop_green;
        } else if (themeColor == 1) {
            return R.drawable.background_blue;
        } else if (themeColor == 2) {
            return R.drawable.background_yellow;
        } else if (themeColor == 3) {
            return R.drawable.background_pink;
        } else if (themeColor == 4) {
            return R.drawable.background_pop_indigo;
        } else if (themeColor == 5) {
            return R.drawable.background_pop_violet;
        } else if (themeColor == 6) {
            return R.drawable.background_pop_orange;
        } else if (themeColor == 7) {
            return R.drawable.background_pop_cyan;
        } else if (themeColor == 8) {
            return R.drawable.background_pop_teal;
        }
        // Reached for negative or above-8 indexes, for example 9 or -1, giving the same drawable
        // as index 0.
        return R.drawable.background_pop_green;
    }

    /**
     * 获取当前主题样式资源 ID
     */
    public static int getThemeStyleRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        if (themeColor == 0) {
            return R.style.PopPlayerThemeGreen;
        } else if (themeColor == 1) {
            return R.style.PopPlayerThemeGreen;
        } else if (themeColor == 2) {
            return R.style.PopPlayerThemeBlue;
        } else if (themeColor == 3) {
            return R.style.PopPlayerThemePink;
        } else if (themeColor == 4) {
            return R.style.PopPlayerThemeGreenTransparent;
        } else if (themeColor == 5) {
            return R.style.PopPlayerThemePurpleTransparent;
        } else if (themeColor == 6) {
            return R.style.PopPlayerThemeOrangeTransparent;
        } else if (themeColor == 7) {
            return R.style.PopPlayerThemeCyanTransparent;
        } else if (themeColor == 8) {
            return R.style.PopPlayerThemeTealTransparent;
        }
        // Fallback for indexes outside 0 to 8, matching the index-0 style.
        return R.style.PopPlayerThemeGreen;
    }

    /**
     * 获取当前主题主色调资源 ID
     */
    public static int getThemePrimaryColorRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        // Index 0 uses the app primary color, 1 and 2 share one resource, and every other value,
        // such as 5, 12 or -1, takes the last branch.
        if (themeColor == 0) {
            return R.color.colorPrimary;
        } else if (themeColor == 1 || themeColor == 2) {
            return R.color.color_000000_0;
        } else {
            return R.color.color_ffffff_0;
        }
    }

    /**
     * 获取当前主题强调色资源 ID
     */
    public static int getThemeAccentColorRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        // Indexes 0 through 2 all resolve to colorAccent even though 0 has its own branch; only 3
        // and above, or negative values, get color_ffffff_1.
        if (themeColor == 0) {
            return R.color.colorAccent;
        } else if (themeColor == 1 || themeColor == 2) {
            return R.color.colorAccent;
        } else {
            return R.color.color_ffffff_1;
        }
    }

    /**
     * 获取当前主题次要色调资源 ID
     */
    public static int getThemeSecondaryColorRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        if (themeColor == 0) {
            return R.color.colorPrimaryDark;
        } else if (themeColor == 1 || themeColor == 2) {
            return R.color.color_000000;
        } else {
            return R.color.color_ffffff;
        }
    }

    /**
     * 根据主题颜色索引获取主题名称
     */
    public static String getThemeName(Context context) {
        // Takes a Context because it returns the localized string itself rather than a resource
        // ID, unlike the other methods here.
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        if (themeColor == 0) {
            return context.getString(R.string.text_theme_green_transparent);
        } else if (themeColor == 1) {
            return context.getString(R.string.text_theme_green);
        } else if (themeColor == 2) {
            return context.getString(R.string.text_theme_blue);
        } else if (themeColor == 3) {
            return context.getString(R.string.text_theme_pink);
        } else if (themeColor == 4) {
            return context.getString(R.string.text_theme_indigo_transparent);
        } else if (themeColor == 5) {
            return context.getString(R.string.text_theme_violet_transparent);
        } else if (themeColor == 6) {
            return context.getString(R.string.text_theme_orange_transparent);
        } else if (themeColor == 7) {
            return context.getString(R.string.text_theme_cyan_transparent);
        } else if (themeColor == 8) {
            return context.getString(R.string.text_theme_teal_transparent);
        }
        // Out-of-range indexes get the same name string as index 0.
        return context.getString(R.string.text_theme_green_transparent);
    }

    /**
     * 获取当前主题文字颜色资源 ID
     */
    public static int getThemeTextColorRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        // Index 0 uses color_000000_0, the same resource getThemePrimaryColorRes gives to indexes
        // 1 and 2.
        if (themeColor == 0) {
            return R.color.color_000000_0;
        } else if (themeColor == 1 || themeColor == 2) {
            return R.color.colorPrimaryDark;
        } else {
            return R.color.color_ffffff_1;
        }
    }

    /**
     * 获取当前主题分割线颜色资源 ID
     */
    public static int getThemeDividerColorRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        // Each of indexes 0 to 8 has its own divider color, unlike the three-group color methods
        // above.
        if (themeColor == 0) {
            return R.color.color_4CFFFFFF;
        } else if (themeColor == 1) {
            return R.color.color_3399FF;
        } else if (themeColor == 2) {
            return R.color.color_FFFF00;
        } else if (themeColor == 3) {
            return R.color.color_FF00FF;
        } else if (themeColor == 4) {
            return R.color.color_99CCFF;
        } else if (themeColor == 5) {
            return R.color.color_CC99FF;
        } else if (themeColor == 6) {
            return R.color.color_CCFF99;
        } else if (themeColor == 7) {
            return R.color.color_66FFFF;
        } else if (themeColor == 8) {
            return R.color.color_66CCCC;
        }
        // Fallback for out-of-range indexes, same as index 0.
        return R.color.color_4CFFFFFF;
    }

    /**
     * 获取当前主题设置图标资源 ID
     */
    public static int getThemeIconRes() {
        int themeColor = PreferencesManager.getInstance().getInt("theme_color");

        // Only indexes 1 and 2 get the black icon; 0, 3 to 8 and any out-of-range value get the
        // white one, following the 1-and-2 grouping of the color methods.
        if (themeColor == 1 || themeColor == 2) {
            return R.drawable.ic_settings_icon_black;
        } else {
            return R.drawable.ic_settings_icon_white;
        }
    }

    /**
     * 获取当前主题颜色索引
     */
    public static int getThemeColorIndex() {
        // Returns the raw stored index without range checking, so callers may receive values that
        // the other methods treat as fallbacks.
        return PreferencesManager.getInstance().getInt("theme_color");
    }

}
