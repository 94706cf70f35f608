/*
 * Hosts user-adjustable boxes: each add method wraps a caller's view or image in a new MoveLayout,
 * sizes it from the given edges, places it through left and top margins, adds it as a child and
 * also appends it to moveLayouts under an id from layoutIdCounter. Boxes built from the
 * drag_sub_view layout carry a delete button that removes the box from both the child views and
 * the list, so the two stay in step. The getFour* methods then read each box's tracked edge fields
 * to report corner points in the order the boxes were added.
 */
package com.quatator.robotlife.widget.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class DragView extends RelativeLayout {

    public static final String TAG = "DragView";

    public List<MoveLayout> moveLayouts;
    public Context context;

    public int offsetX = 0;
    public int offsetY = 0;

    public int layoutIdCounter = 0;

    public int defaultMinWidth = 140;
    public int defaultMinHeight = 200;
    /**
     * Base content size in px for boxes made by the drag-view methods; MoveLayout.setMinWidth and
     * setMinHeight add the sub view's insets to it, and the local minWidth and minHeight below
     * repeat that sum, so the starting size is never below what touch resizing allows.
     */
    public int minSize = 95;
    public Matrix moveLayoutMatrix = new Matrix();
    boolean isShowDelIcon = true;


    public DragView(Context context) {
        super(context);
        init(context, this);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, this);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, this);
    }

    public final void init(Context context, DragView self) {
        this.context = context;
        moveLayouts = new ArrayList<>();
    }

    /**
     * Builds one box, a MoveLayout holding the inflated drag_sub_view, whose add_your_view_here
     * container receives view. Only left and top place the box; right and bottom only give its
     * size. type 0 uses the themed background and resize icon, any other value the forbid
     * variants. scale goes to MoveLayout, which divides by it for the area label.
     */
    public void addDragLineView(View view, int left, int top, int right, int bottom, boolean can_scale, boolean can_move, int type, float scale) {
        MoveLayout moveLayout = new MoveLayout(context);
        moveLayout.setScale(scale);
        moveLayout.setClickable(true);
        moveLayout.setMinHeight(minSize);
        moveLayout.setMinWidth(minSize);

        // same minimum sizes as the ones MoveLayout derives from minSize
        int minHeight = minSize + UIUtils.dp2Px(20) + UIUtils.dp2Px(4) + UIUtils.dp2Px(24);
        int minWidth = minSize + UIUtils.dp2Px(10) + UIUtils.dp2Px(10);
        // Sizes grow to the minimum but never shrink: left 100 and right 200 give width 100, which
        // is below minWidth (95 px plus two 10dp insets) and so becomes minWidth, while a width of
        // 500 stays 500. A reversed pair with right below left gives a negative width that is also
        // raised to minWidth.
        int width = right - left;
        int height = bottom - top;
        width = width >= minWidth ? width : minWidth;
        height = height >= minHeight ? height : minHeight;

        ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(
                width,
                height
        );

        // In the RelativeLayout parent the box sits at these top-left margin offsets; MoveLayout
        // later rewrites the same margins while it is dragged.
        layoutParams.setMargins(left, top, 0, 0);
        moveLayout.setLayoutParams(layoutParams);
        // Inflated with a null parent, so the sub view root gets no layout params from its XML,
        // and moveLayout.addView gives it default ones.
        View delLayout = LayoutInflater.from(context).inflate(R.layout.drag_sub_view, null);
        LinearLayout add_your_view_here = delLayout.findViewById(R.id.add_your_view_here);
        ImageView im_bigorsamll = delLayout.findViewById(R.id.im_bigorsamll);

        // type 0 passes the three theme variants of the background and icon to ColorUtils, which
        // returns the one to use; any other type gets the fixed forbid look.
        if (type == 0) {

            add_your_view_here.setBackground(ColorUtils.setButtonColor(getResources().getDrawable(R.drawable.corners_bg)

                    , getResources().getDrawable(R.drawable.corners_bg_okp)
                    , getResources().getDrawable(R.drawable.corners_bg_useer)));

            im_bigorsamll.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_bigorsamll
                    , R.mipmap.icon_bigorsamll_okp
                    , R.mipmap.icon_bigorsamll_useer));

        } else {

            add_your_view_here.setBackground(getResources().getDrawable(R.drawable.corners_forbid_bg));
            im_bigorsamll.setImageResource(R.mipmap.icon_bigorsamll_forbid);
        }

        moveLayout.setIm_bigorsamll(im_bigorsamll);

        TextView del_layout_textview = delLayout.findViewById(R.id.iv_delete);
        moveLayout.setDel_layout_textview(del_layout_textview);
        // Read once per box, so setShowDelIcon affects only boxes added after it; INVISIBLE keeps
        // the button and icon taking their space in the layout.
        if (isShowDelIcon) {
            del_layout_textview.setVisibility(VISIBLE);
            im_bigorsamll.setVisibility(VISIBLE);
        } else {
            del_layout_textview.setVisibility(INVISIBLE);
            im_bigorsamll.setVisibility(INVISIBLE);
        }

        // The lambda captures this moveLayout, so each delete button removes only its own box.
        del_layout_textview.setOnClickListener(v -> onDeleteLayoutClick(moveLayout, v));

        TextView areaTextview = delLayout.findViewById(R.id.iv_Area);
        moveLayout.setAreaTextview(areaTextview);

        ((LinearLayout) delLayout.findViewById(R.id.add_your_view_here)).addView(
                view,
                new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        );

        moveLayout.addView(delLayout);
        moveLayout.setCanScale(can_scale);
        moveLayout.setCanMove(can_move);
        // Ids start at 0 and rise by one for every box made by any add method; deleting boxes or
        // clearing them all does not reset or reuse them.
        moveLayout.setLayout_id(layoutIdCounter++);

        // Child view and list entry are added together; the getFour* methods index moveLayouts, so
        // their output follows insertion order.
        addView(moveLayout);
        moveLayouts.add(moveLayout);
    }

    /**
     * Detaches the box from the view tree and drops it from moveLayouts so the corner getters stop
     * reporting it; v is not used.
     */
    public final void onDeleteLayoutClick(MoveLayout layout, View v) {
        removeView(layout);
        moveLayouts.remove(layout);
    }

    /**
     * Inflates resId with no parent, so its root layout params from XML are dropped, then builds
     * the box through addDragView(View, ...).
     */
    public void addDragView(int resId, int left, int top, int right, int bottom, boolean can_scale, boolean can_move, int type, float radio) {
        addDragView(LayoutInflater.from(context).inflate(resId, null), left, top, right, bottom, can_scale, can_move, type, radio);
    }

    /**
     * Wraps an image in a bare MoveLayout at margin (x, y): there is no drag_sub_view, so no
     * delete button, area label or resize icon, and no minimum size is set, leaving MoveLayout's
     * field defaults of 140 by 200 px for resizing.
     */
    public void addImageView(ImageView imageView, int x, int y, boolean can_scale, boolean can_move, float radio) {

        MoveLayout moveLayout = new MoveLayout(context);
        moveLayout.setClickable(true);
        moveLayout.setScale(radio);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Fixed 64 by 64 px, replacing the WRAP_CONTENT values just set, so the box size does not
        // follow the image.
        layoutParams.width = 64;
        layoutParams.height = 64;
        layoutParams.setMargins(x, y, 0, 0);
        moveLayout.setLayoutParams(layoutParams);

        moveLayout.addView(imageView);
        moveLayout.setCanScale(can_scale);
        moveLayout.setCanMove(can_move);
        moveLayout.setLayout_id(layoutIdCounter++);

        addView(moveLayout);
        moveLayouts.add(moveLayout);
    }

    /**
     * Per box, four corners of the content area clockwise from top-left: x inset 10dp from each
     * side, y 24dp (20dp plus 4dp) below the top and 24dp above the bottom. Edges 0, 0, 300, 400
     * on a screen where dp2Px gives 3 px per dp yield (30, 72), (270, 72), (270, 328), (30, 328).
     */
    public List<List<int[]>> getFourLocation() {

        List<List<int[]>> location = new ArrayList<>();

        if (getMoveLayoutList() == null) return location;
        int size = getMoveLayoutList().size();

        for (int i = 0; i < size; i++) {

            List<int[]> four = new ArrayList<>();
            int[] point1 = new int[2];
            int[] point2 = new int[2];
            int[] point3 = new int[2];
            int[] point4 = new int[2];

            point1[0] = getMoveLayoutList().get(i).getMin_Layout_Left();
            point1[1] = getMoveLayoutList().get(i).getMid_Layout_Top();
            four.add(point1);

            point2[0] = getMoveLayoutList().get(i).getMin_Layout_Right();
            point2[1] = getMoveLayoutList().get(i).getMid_Layout_Top();
            four.add(point2);

            point3[0] = getMoveLayoutList().get(i).getMin_Layout_Right();
            point3[1] = getMoveLayoutList().get(i).getMid_Layout_Bottom();
            four.add(point3);

            point4[0] = getMoveLayoutList().get(i).getMin_Layout_Left();
            point4[1] = getMoveLayoutList().get(i).getMid_Layout_Bottom();
            four.add(point4);

            location.add(four);
        }

        return location;
    }

    /**
     * Same clockwise corners and vertical insets as getFourLocation, but x uses the raw left edge
     * and the right edge minus a fixed 30 px: edges 100 and 400 give x values 100 and 370.
     */
    public List<List<int[]>> getFourlocation() {

        List<List<int[]>> location = new ArrayList<>();

        if (getMoveLayoutList() == null) return location;
        int size = getMoveLayoutList().size();

        for (int i = 0; i < size; i++) {

            List<int[]> four = new ArrayList<>();
            int[] point1 = new int[2];
            int[] point2 = new int[2];
            int[] point3 = new int[2];
            int[] point4 = new int[2];

            point1[0] = getMoveLayoutList().get(i).getLayout_Left();
            point1[1] = getMoveLayoutList().get(i).getMid_Layout_Top();
            four.add(point1);

            point2[0] = getMoveLayoutList().get(i).getLayout_Right() - 30;
            point2[1] = getMoveLayoutList().get(i).getMid_Layout_Top();
            four.add(point2);

            point3[0] = getMoveLayoutList().get(i).getLayout_Right() - 30;
            point3[1] = getMoveLayoutList().get(i).getMid_Layout_Bottom();
            four.add(point3);

            point4[0] = getMoveLayoutList().get(i).getLayout_Left();
            point4[1] = getMoveLayoutList().get(i).getMid_Layout_Bottom();
            four.add(point4);

            location.add(four);
        }

        return location;
    }


    /**
     * 画四点
     */
    public List<DrawSquareBean> getFourPointLocation() {

        List<DrawSquareBean> location = new ArrayList<>();

        if (getMoveLayoutList() == null) return location;
        int size = getMoveLayoutList().size();

        for (int i = 0; i < size; i++) {

            // One DrawSquareBean per box from the same inset content edges as getFourLocation,
            // passed as left, top, right, bottom.
            location.add(
                    new DrawSquareBean(
                            getMoveLayoutList().get(i).getMin_Layout_Left(),
                            getMoveLayoutList().get(i).getMid_Layout_Top(),
                            getMoveLayoutList().get(i).getMin_Layout_Right(),
                            getMoveLayoutList().get(i).getMid_Layout_Bottom()
                    )
            );
        }

        return location;
    }

    public List<MoveLayout> getMoveLayoutList() {
        return moveLayouts;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Matrix getMoveLayoutMatrix() {
        return moveLayoutMatrix;
    }

    /**
     * Removes every child, not only the boxes, and empties the list; layoutIdCounter keeps
     * counting.
     */
    public void reMoveDragAllView() {
        if (null != moveLayouts) {
            moveLayouts.clear();
        }
        removeAllViews();
    }

    public boolean isShowDelIcon() {
        return isShowDelIcon;
    }

    public void setShowDelIcon(boolean showDelIcon) {
        isShowDelIcon = showDelIcon;
    }

    /**
     * Same removal as onDeleteLayoutClick; this one is wired to boxes made by addDragView.
     */
    public final void onDeleteViewClick(MoveLayout layout, View v) {
        removeView(layout);
        moveLayouts.remove(layout);

    }

    /**
     * Builds the box the same way as addDragLineView, including the minimum sizing, type styling
     * and delete button; only the delete handler differs.
     */
    public void addDragView(View view, int left, int top, int right, int bottom, boolean can_scale, boolean can_move, int type, float scale) {


        MoveLayout moveLayout = new MoveLayout(context);
        moveLayout.setScale(scale);
        moveLayout.setClickable(true);
        moveLayout.setMinHeight(minSize);
        moveLayout.setMinWidth(minSize);

        // same minimum sizes as the ones MoveLayout derives from minSize
        int minHeight = minSize + UIUtils.dp2Px(20) + UIUtils.dp2Px(4) + UIUtils.dp2Px(24);
        int minWidth = minSize + UIUtils.dp2Px(10) + UIUtils.dp2Px(10);
        int width = right - left;
        int height = bottom - top;
        width = width >= minWidth ? width : minWidth;
        height = height >= minHeight ? height : minHeight;


        ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(
                width,
                height
        );

        layoutParams.setMargins(left, top, 0, 0);
        moveLayout.setLayoutParams(layoutParams);
        View delLayout = LayoutInflater.from(context).inflate(R.layout.drag_sub_view, null);

        LinearLayout add_your_view_here = delLayout.findViewById(R.id.add_your_view_here);
        ImageView im_bigorsamll = delLayout.findViewById(R.id.im_bigorsamll);

        if (type == 0) {

            add_your_view_here.setBackground(ColorUtils.setButtonColor(getResources().getDrawable(R.drawable.corners_bg)

                    , getResources().getDrawable(R.drawable.corners_bg_okp)
                    , getResources().getDrawable(R.drawable.corners_bg_useer)));

            im_bigorsamll.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_bigorsamll
                    , R.mipmap.icon_bigorsamll_okp
                    , R.mipmap.icon_bigorsamll_useer));

        } else {

            add_your_view_here.setBackground(getResources().getDrawable(R.drawable.corners_forbid_bg));
            im_bigorsamll.setImageResource(R.mipmap.icon_bigorsamll_forbid);
        }

        moveLayout.setIm_bigorsamll(im_bigorsamll);

        TextView del_layout_textview = delLayout.findViewById(R.id.iv_delete);
        moveLayout.setDel_layout_textview(del_layout_textview);
        if (isShowDelIcon) {
            del_layout_textview.setVisibility(VISIBLE);
            im_bigorsamll.setVisibility(VISIBLE);
        } else {
            del_layout_textview.setVisibility(INVISIBLE);
            im_bigorsamll.setVisibility(INVISIBLE);
        }

        del_layout_textview.setOnClickListener(v -> onDeleteViewClick(moveLayout, v));

        TextView areaTextview = delLayout.findViewById(R.id.iv_Area);
        moveLayout.setAreaTextview(areaTextview);

        LinearLayout linearLayout_Relative_Layout = delLayout.findViewById(R.id.add_your_view_here);
        linearLayout_Relative_Layout.addView(
                view,
                new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        );

        moveLayout.addView(delLayout);
        moveLayout.setCanScale(can_scale);
        moveLayout.setCanMove(can_move);
        moveLayout.setLayout_id(layoutIdCounter++);
        addView(moveLayout);
        moveLayouts.add(moveLayout);
    }
}
