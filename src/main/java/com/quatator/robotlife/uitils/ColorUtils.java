/*
 * Chooses one of three brand variants (colors, drawables, strings or image resources) by comparing
 * the static Config.APP_TYPE with the Lefant, OKP and USEER app types, then returns the choice or
 * applies it to a view or paint. Each selector tests the types in that fixed order and takes the
 * first match. When none matches, the getters return null or 0 and the setters leave their target
 * unchanged. getBrandColorMainColor and getBrandPlaceHolder pass library resources through these
 * selectors. generateNewColorByHue separately derives a new color from an existing one by rotating
 * its HSL hue.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.quatator.library.R;
import com.quatator.library.base.Config;

public class ColorUtils {

    @ColorInt
    public static int generateNewColorByHue(@ColorInt int currentColor, final int scale, final int changePosition) {
        float[] currentHSL = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(currentColor, currentHSL);
        int alphaChannel = Color.alpha(currentColor);
        float part1_ = (scale * 180.0f); // this is important to make enough distance for each color first color is label 0 second label 1 and so on.
        float part2_ = 137.508f; // golden angle, keeps the sequence spread evenly on the colors cycle

        // Combine the previous parts to get the new color hue
        currentHSL[0] = (currentHSL[0] + (part1_ + (part2_ * changePosition)) % 360) % 360;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(androidx.core.graphics.ColorUtils.HSLToColor(currentHSL), alphaChannel);
    }

    public static Drawable setDrawableTop(Drawable lefantDrawable, Drawable okpDrawable, Drawable useerDrawable) {
        Drawable drawable = null;
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            drawable = lefantDrawable;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            drawable = okpDrawable;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            drawable = useerDrawable;
        }
        // APP_TYPE must match one of the three types, because the chosen drawable is dereferenced
        // here. Its bounds are set to its minimum size, so it draws at that size when the caller
        // does not set bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static Drawable setButtonColor(Drawable lefantDrawable, Drawable okpDrawable, Drawable useerDrawable) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantDrawable;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpDrawable;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerDrawable;
        }
        return null;
    }

    public static Drawable setDrawable(Drawable lefantDrawable, Drawable okpDrawable, Drawable useerDrawable) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantDrawable;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpDrawable;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerDrawable;
        }
        return null;
    }

    public static void setButtonBackgroundColor(Button button, int lefantDrawable, int okpButton, int useerButton) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            button.setBackgroundResource(lefantDrawable);
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            button.setBackgroundResource(okpButton);
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            button.setBackgroundResource(useerButton);
        }
    }

    public static int setColor(int lefantColor, int okpColor, int useerColor) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantColor;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpColor;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerColor;
        }
        // 0 is the fallback when no type matches; read as an ARGB value it is fully transparent.
        return 0;
    }

    public static String setColorValue(String lefantColor, String okpColor, String useerColor) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantColor;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpColor;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerColor;
        }
        return null;
    }

    public static String setStringValue(String lefantString, String okpString, String useerString) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantString;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpString;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerString;
        }
        return null;
    }

    /**
     * 获取颜色
     */
    public static int getColor(Context context, int drawable) {
        return ContextCompat.getColor(context, drawable);
    }

    public static int getAPPColor(Context context, int lefant, int okp, int useer) {
        int drawable = 0;
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            drawable = lefant;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            drawable = okp;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            drawable = useer;
        }
        // With no matching type, resource id 0 is passed on to ContextCompat.getColor.
        return getColor(context, drawable);
    }

    public static int getBrandColorMainColor(Context context) {
        int color;
        // All three colors are resolved before one is chosen, so each resource has to exist in the
        // library's R.color.
        color = setColor(context.getColor(R.color.color_main), context.getColor(R.color.color_main_okp),
                context.getColor(R.color.color_main_useer));
        return color;
    }

    public static int setImageResource(int lefantImage, int okpImage, int useerImage) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            return lefantImage;
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            return okpImage;
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            return useerImage;
        }
        return 0;
    }

    public static void setImageView(ImageView imageView, int lefantImage, int okpImage, int useerImage) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            imageView.setImageResource(lefantImage);
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            imageView.setImageResource(okpImage);
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            imageView.setImageResource(useerImage);
        }
    }

    public static int getBrandPlaceHolder() {
        int placeholder;
        // Returns the brand's placeholder icon, or 0 when no app type matches.
        placeholder = setImageResource(R.mipmap.icon_place_holder,R.mipmap.icon_place_holder_okp,R.mipmap.icon_place_holder_useer);
        return placeholder;
    }

    public static void setPaintColor(Paint paint, int lefantColor, int okpColor, int useerColor) {
        if (Config.AppType.Lefant == Config.APP_TYPE) {
            paint.setColor(lefantColor);
        } else if (Config.AppType.OKP == Config.APP_TYPE) {
            paint.setColor(okpColor);
        } else if (Config.AppType.USEER == Config.APP_TYPE) {
            paint.setColor(useerColor);
        }
    }

    public static void setButtonTextColor(Button button, int okpColor) {
        // 只有OKP需要设置文字颜色
        if (Config.AppType.Lefant != Config.APP_TYPE && Config.AppType.OKP == Config.APP_TYPE) {
            button.setTextColor(okpColor);
        }
    }
}
