/*
 * Shows one notice from NoticeBean.Data in a dialog. onCreate fills in the title, content and
 * picture, chooses between two content containers, and wires the action and close buttons. show()
 * then widens the window to 80% of the screen. Pictures load through Glide with an 18 dp corner
 * radius, rounded on all corners or on the top only through TopRoundedCorners. The action button
 * opens AndroidH5Activity with either the redirect URL or the redirect picture. Both buttons
 * report a tracking event through LogUploadUtils that carries the notice id, the title and the
 * numeric type.
 */
package com.quatator.robotlife.bulletin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatator.robotlife.R;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.widget.MediumButton;

import java.security.MessageDigest;

/**
 * Dialog that shows one notice. The layout branch depends on whether title and content are empty
 * and whether type is "1". The redirect handler reads `data` without a null check, so it must be
 * non-null once the action button can be pressed.
 */
public class AdDialog extends AlertDialog {

    /**
     * Fixed at construction. When it is null, onCreate skips all content setup and leaves only the
     * close button wired.
     */
    public final NoticeBean.Data data;

    /**
     * Applies R.style.DialogTheme1. View setup waits for onCreate, which runs the first time the
     * dialog is shown.
     */
    public AdDialog(@NonNull Context context, NoticeBean.Data data) {
        super(context, R.style.DialogTheme1);
        this.data = data;
    }

    /**
     * Lets the anonymous Glide target below read the picture URL from the enclosing dialog. It
     * returns the same object as the data field.
     */
    public static NoticeBean.Data getNoticeData(AdDialog dialog) {
        return dialog.data;
    }

    /**
     * show() triggers onCreate first and then the window resize in the show() override.
     */
    public static void showDialog(Context context, NoticeBean.Data data) {
        AdDialog dialog = new AdDialog(context, data);
        dialog.show();
    }


    /**
     * Buttun type "2" is checked first, so that button only dismisses and neither opens a page nor
     * logs an event. Otherwise redirect type "1" opens redirect_url and "2" opens redirect_pic.
     * Any other redirect type does nothing, and the dialog stays open in every redirect case.
     */
    public void onRedirectClick(View view) {
        String redirectType = data.getRedirect_type();
        String buttonType = data.getButtun_type();
        // Handle button action based on buttunType
        if ("2".equals(buttonType)) {
            dismiss();
            return;
        }
        if ("1".equals(redirectType)) {
            AndroidH5Activity.startActivity(getContext(), data.getRedirect_url(), data.getTitle());
            // The page has already been started here. The type must be a decimal integer string,
            // because Integer.parseInt throws NumberFormatException on null or non-numeric text.
            LogUploadUtils.uploadTrackEventLogTow(
                    "btn_click",
                    "idx_notice_jump",
                    data.getId(),
                    data.getTitle(),
                    Integer.parseInt(data.getType())
            );

        } else if ("2".equals(redirectType)) {
            AndroidH5Activity.startActivity(getContext(), data.getRedirect_pic(), data.getTitle());
            LogUploadUtils.uploadTrackEventLogTow(
                    "btn_click",
                    "idx_notice_jump_pic",
                    data.getId(),
                    data.getTitle(),
                    Integer.parseInt(data.getType())
            );
        }
    }

    /**
     * The close event is logged only when data is present. Its type has the same integer
     * requirement as in onRedirectClick, and the dialog is dismissed in every case.
     */
    public void onCloseClick(View view) {
        if (data != null) {
            LogUploadUtils.uploadTrackEventLogTow(
                    "btn_click",
                    "idx_notice_close",
                    data.getId(),
                    data.getTitle(),
                    Integer.parseInt(data.getType())
            );
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog_ad must contain ll_content, ll_content2 and iv_cancel. Only the title, content,
        // picture and button views are null-checked before use.
        setContentView(R.layout.dialog_ad);

        ImageView imageView = findViewById(R.id.ivPic);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        MediumButton btnAction = findViewById(R.id.btnAction);
        LinearLayout ll_content = findViewById(R.id.ll_content);
        ConstraintLayout ll_content2 = findViewById(R.id.ll_content2);


        ImageView imageView2 = findViewById(R.id.ivPic2);

        if (data != null) {


            if (tvTitle != null) {
                tvTitle.setText(data.getTitle());
            }
            if (tvContent != null) {
                tvContent.setText(data.getContent());
            }
            // TextUtils.isEmpty is true for both null and "", so either one skips all picture
            // handling.
            if (imageView != null && !TextUtils.isEmpty(data.getPic())) {
                // Picture-only case: an empty title, an empty content and a type other than "1".
                // It hides ll_content and shows the picture alone in ll_content2, rounded on all
                // four corners.
                if (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getContent()) && "1".equals(data.getType()) == false) {
                    ll_content.setVisibility(View.GONE);
                    ll_content2.setVisibility(View.VISIBLE);
                    int cornerRadiusInDp = 18;
                    // Example: at density 2.0, 18 dp becomes 36 px. At 2.625 the product is 47.25,
                    // and the int cast truncates it to 47 px.
                    int cornerRadiusInPx = (int) (cornerRadiusInDp * getContext().getResources().getDisplayMetrics().density);
                    RequestOptions options = new RequestOptions().transform(new RoundedCorners(cornerRadiusInPx));
                    Glide.with(getContext())
                            .load(data.getPic())
                            .apply(options)
                            .into(imageView2);
                } else {
                    // Reached when there is text or the type is "1". The picture goes into ivPic
                    // with only its top corners rounded.
                    int cornerRadiusInDp = 18;
                    int cornerRadiusInPx = (int) (cornerRadiusInDp * getContext().getResources().getDisplayMetrics().density);
                    RequestOptions options = new RequestOptions()
                            .transform(new TopRoundedCorners(cornerRadiusInPx));

                    // For types other than "1", the picture is first fetched as a Bitmap only to
                    // learn its proportions. It is then loaded a second time into imageView at the
                    // computed size.
                    if (!"1".equals(data.getType())){
                        Glide.with(getContext())
                                .asBitmap()
                                .load(data.getPic())
                                .apply(options)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Get the original width and height of the image
                                        int originalWidth = resource.getWidth();
                                        int originalHeight = resource.getHeight();

                                        // Calculate the aspect ratio
                                        float aspectRatio = (float) originalWidth / originalHeight;

                                        // Get the display metrics of the device
                                        android.util.DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                                        int screenWidth = displayMetrics.widthPixels;
                                        int screenHeight = displayMetrics.heightPixels;

                                        // Define maximum width and height (80% of screen width and 50% of screen height)
                                        int maxWidth = (int) (screenWidth * 0.8);
                                        // Example: a 1080x1920 screen gives maxWidth 864 and
                                        // maxHeight 960. A 1200x600 picture (ratio 2.0) gets
                                        // targetHeight 432. A 600x1200 picture (ratio 0.5) would
                                        // need 1728 and is capped at 960.
                                        int maxHeight = screenHeight / 2;

                                        // Calculate the target height from the maximum width to maintain the aspect ratio
                                        int targetWidth = maxWidth;
                                        int targetHeight = (int) (targetWidth / aspectRatio);

                                        // Cap the height at the maximum height
                                        if (targetHeight > maxHeight) {
                                            targetHeight = maxHeight;
                                        }

                                        // Match the parent width and use the target height
                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        // The view width follows the parent,
                                        // while override() below still requests targetWidth
                                        // pixels.
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = targetHeight;
                                        imageView.setLayoutParams(layoutParams);

                                        // Load and set the image with the calculated width and height
                                        Glide.with(getContext())
                                                .load(getNoticeData(AdDialog.this).getPic())
                                                .apply(options)
                                                .override(targetWidth, targetHeight) // Override to ensure correct scaling
                                                .into(imageView);
                                    }


                                    // Nothing to release here, because the fetched bitmap is only
                                    // read inside onResourceReady and not kept.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }else {
                        // Type "1" loads straight into imageView with no size measurement. The
                        // maximum of 100 dp per side (300 px at density 3.0) only takes effect
                        // because adjustViewBounds is enabled.
                        Glide.with(getContext())
                                .load(data.getPic())
                                .apply(options)
                                .into(imageView);
                        imageView.setMaxWidth((int) (100* getContext().getResources().getDisplayMetrics().density)  ); // 设置最大宽度
                        imageView.setMaxHeight( (int) (100* getContext().getResources().getDisplayMetrics().density));
                        imageView.setAdjustViewBounds(true); // 设置调整边界模式以保持图像比例

                    }




                }

            }
            if (btnAction != null) {
                // ColorUtils.setImageResource picks one of the three primary_button drawables as
                // the background.
                btnAction.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
                btnAction.setText(data.getButtun_text());
                // Buttun type "1" hides the action button, which leaves only the close icon. Type
                // "2" shows the button, but onRedirectClick then only dismisses.
                btnAction.setVisibility("1".equals(data.getButtun_type()) ? View.GONE : View.VISIBLE);
                btnAction.setOnClickListener(this::onRedirectClick);
            }
        }
        findViewById(R.id.iv_cancel).setOnClickListener(this::onCloseClick);
        // Outside taps do not close the dialog, so a tap-based close goes through iv_cancel and
        // its logged close event.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Resizes the window after super.show(). Example: on a screen 1080 px wide the dialog becomes
     * 864 px wide, and its height wraps the content. The transparent background leaves only the
     * layout's own drawing visible.
     */
    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Set the width to 80% of the screen width
            int screenWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            layoutParams.width = screenWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);

            // Set the background to be transparent
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    /**
     * Glide transformation that clips a bitmap to a shape with rounded top corners and square
     * bottom corners. The output keeps the input's width and height, and outWidth and outHeight
     * are not used.
     */
    public static class TopRoundedCorners extends BitmapTransformation {
        public final int radius;

        public TopRoundedCorners(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();

            // Takes a pooled ARGB_8888 bitmap with alpha enabled, so the clipped corner areas stay
            // transparent.
            Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
            output.setHasAlpha(true);

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);

            // Create a path for the rounded corners (top only)
            android.graphics.Path path = new android.graphics.Path();
            // Each corner is a quadratic curve whose control point is the corner itself. It runs
            // from radius pixels down the side to radius pixels along the top edge.
            path.moveTo(0, radius); // Move to the top-left corner
            path.quadTo(0, 0, radius, 0); // Top-left corner
            path.lineTo(width - radius, 0); // Top edge
            path.quadTo(width, 0, width, radius); // Top-right corner
            path.lineTo(width, height); // Right edge
            path.lineTo(0, height); // Bottom edge
            path.close(); // Close the path

            // Draw the path to the canvas
            canvas.drawPath(path, paint);
            // SRC_IN keeps source pixels only where the path already painted the destination. That
            // is why the path must be drawn before the bitmap.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Draw the original bitmap on top of the path
            canvas.drawBitmap(toTransform, 0, 0, paint);

            return output;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the cache key, so results transformed with different radii are
            // cached apart.
            messageDigest.update(("top_rounded_corners_" + radius).getBytes());
        }
    }


}
