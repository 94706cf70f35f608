/*
 * Builds a toolbar from an inflated layout that holds a centred title, a left and a right action
 * row, and a divider line. init reads an optional centre title and background colour from XML. The
 * chainable methods then add, fetch or clear actions. Each added action is kept as a ToolbarBean
 * in a list for its side, and addActionView turns one bean into an icon or text view in that row.
 * The left list lets addBackAction rebuild the row so the back arrow comes first.
 */
package com.tuya.smart.widget.common.toolbar

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.toolbar.bean.TextType
import com.tuya.smart.widget.common.toolbar.bean.ToolbarActionType
import com.tuya.smart.widget.common.toolbar.bean.ToolbarBean

class TYCommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITYCommonToolbar {

    //布局
    private var mView: FrameLayout? = null

    /* 标题、左布局、右布局 */
    private var mTvToolbarTitle: TextView? = null
    private var mToolbar: Toolbar? = null
    private var mLlLeft: LinearLayout? = null
    private var mLlRight: LinearLayout? = null
    private var mVTitleDownLine: View? = null
    /**
     * Holds the background colour from XML, or the b2 theme colour when the attribute is absent;
     * it is applied once at the end of init.
     */
    private var mToolbarBgColor = 0

    /**
     * 左布局的子View列表，用于保存左布局的子view列表，当设置左返回键后，重新添加左布局，
     * 保证左返回键位于第一个位置。
     */
    private var leftToolbarBeans = ArrayList<ToolbarBean>()

    /**
     * 右布局的子View列表
     */
    private var rightToolbarBeans = ArrayList<ToolbarBean>()

    /* 中间标题 */
    private var mCenterTitle: String? = null

    /**
     * Side codes for addActionView; any other value makes it add nothing.
     */
    private var DIRECTION_LEFT = 0
    private val DIRECTION_RIGHT = 1

    init {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Called once from the init block; the layout is attached to this view, so the lookups below
     * find this FrameLayout's own children.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ty_common_toolbar_view, this)

        mView = view.findViewById(R.id.main_content);
        mToolbar = view.findViewById(R.id.toolbar_top_view);
        mLlLeft = view.findViewById(R.id.ll_left);
        mLlRight = view.findViewById(R.id.ll_right);
        mTvToolbarTitle = view.findViewById(R.id.toolbar_title);
        mVTitleDownLine = view.findViewById(R.id.v_title_down_line);

        context?.let {
            val ta =
                it.obtainStyledAttributes(
                    attrs,
                    R.styleable.TYCommonToolbar,
                    defStyleAttr,
                    0
                )
            mCenterTitle = ta.getString(R.styleable.TYCommonToolbar_ty_common_toolbar_centerTitle)
            mToolbarBgColor = TyThemeViewHelper.getColor(
             ta,
             R.styleable.TYCommonToolbar_ty_common_toolbar_background,
                context.resources.getColor(R.color.ty_theme_color_b2)
            )
            ta.recycle()
        }

        // An empty or missing attribute leaves whatever title text the layout gives.
        if (!TextUtils.isEmpty(mCenterTitle)) {
            mTvToolbarTitle?.text = mCenterTitle
        }
        // Runs even without the attribute, so the b2 default always replaces the layout's own
        // background on the main content view.
        setToolbarBackgroundColor(mToolbarBgColor)

    }

    /**
     * 添加操作类型（Text、Icon）
     */
    fun addActionView(direction: Int, action: ToolbarBean) {
        // Builds one view for the bean and appends it to the end of the chosen row; the bean lists
        // are not touched here, and callers keep them in step. Example: direction 1 with an Icon
        // bean inflates the icon layout, sets its image and listener, and adds it to the right row
        // with a p3 left margin.
        if (action.actionType == ToolbarActionType.Icon) {
            //添加Icon Toolbar
            if (direction == DIRECTION_LEFT) {
                val iconActionView = LayoutInflater.from(context)
                    .inflate(R.layout.ty_common_toolbar_icon, mLlLeft, false) as TYImageView
                // A null resId leaves the icon from the layout unchanged.
                action.resId?.let {
                    iconActionView.setImageResource(it)
                }
                iconActionView.setOnClickListener(action.clickListener)
                mLlLeft?.addView(iconActionView)
            } else if (direction == DIRECTION_RIGHT) {
                val iconActionView = LayoutInflater.from(context)
                    .inflate(R.layout.ty_common_toolbar_icon, mLlRight, false) as TYImageView
                action.resId?.let {
                    iconActionView.setImageResource(it)
                }
                iconActionView.setOnClickListener(action.clickListener)

                // Wrap-content size with a p3 left margin spaces each right icon from its
                // neighbour; left icons keep their inflated params.
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.leftMargin = context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p3)
                iconActionView.layoutParams = lp
                mLlRight?.addView(iconActionView)
            }
        } else if (action.actionType == ToolbarActionType.Text) {
            //添加文字 Toolbar
            val textActionView =
                LayoutInflater.from(context).inflate(R.layout.ty_common_toolbar_text, null) as TYTextView
            // Normal uses colour b2_n5 in regular type, and Bold uses colour m1 in bold type; any
            // other textType keeps the layout's styling.
            if (action.textType == TextType.Normal) {
                textActionView.setTextColor(context.resources.getColor(R.color.ty_theme_color_b2_n5));
                textActionView.typeface = Typeface.DEFAULT
            } else if (action.textType == TextType.Bold) {
                textActionView.setTextColor(context.resources.getColor(R.color.ty_theme_color_m1));
                textActionView.typeface = Typeface.DEFAULT_BOLD
            }

            // Non-empty text wins over resId; with neither, the view keeps the layout's text.
            if (!TextUtils.isEmpty(action.text)) {
                textActionView.text = action.text
            } else {
                action.resId?.let {
                    textActionView.setText(it)
                }
            }

            textActionView.setOnClickListener(action.clickListener)
            // Left text gets p1 padding after it and right text gets p3 before it, so the gaps
            // fall between neighbouring actions.
            if (direction == DIRECTION_LEFT) {
                textActionView.setPadding(
                    0, 0,
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p1), 0)
                mLlLeft?.addView(textActionView)

            } else if (direction == DIRECTION_RIGHT) {
                textActionView.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p3),
                    0,
                    0,
                    0,
                )
                mLlRight?.addView(textActionView)
            }
        }
    }


    /**
     * Inserts an Icon bean with the left-arrow drawable at index 0 of the left list, then clears
     * the row and re-adds every bean. This keeps the arrow first even when left actions were added
     * earlier. Each call inserts one more arrow until removeAllLeftActions is called.
     */
    override fun addBackAction(listener: OnClickListener): TYCommonToolbar {
        val backAction = ToolbarBean(
            ToolbarActionType.Icon,
            R.drawable.ty_common_ic_navbar_arrow_left_ic3_n1,
            listener
        )
        leftToolbarBeans.add(0, backAction)
        mLlLeft?.removeAllViews()
        for (action in leftToolbarBeans) {
            addActionView(DIRECTION_LEFT, action)
        }
        return this
    }

    /**
     * Appends to the list first, so a later addBackAction rebuild includes this action.
     */
    override fun addLeftAction(action: ToolbarBean): TYCommonToolbar {
        leftToolbarBeans.add(action)
        addActionView(DIRECTION_LEFT, action)
        return this
    }

    override fun addRightAction(action: ToolbarBean): TYCommonToolbar {
        rightToolbarBeans.add(action)
        addActionView(DIRECTION_RIGHT, action)
        return this
    }

    /**
     * Index counts views in the left row, with a back arrow at 0; an index at or past childCount
     * gives null.
     */
    override fun getLeftAction(index: Int): View? {
        return if (mLlLeft != null && mLlLeft!!.childCount > index) {
            mLlLeft!!.getChildAt(index)
        } else null
    }

    override fun getRightAction(index: Int): View? {
        return if (mLlRight != null && mLlRight!!.childCount > index) {
            mLlRight!!.getChildAt(index)
        } else null
    }

    /**
     * Clears the list and the row together, so a later addBackAction does not bring removed
     * actions back.
     */
    override fun removeAllLeftActions(): TYCommonToolbar {
        leftToolbarBeans.clear()
        mLlLeft?.removeAllViews()
        return this
    }

    override fun removeAllRightActions(): TYCommonToolbar {
        rightToolbarBeans.clear()
        mLlRight?.removeAllViews()
        return this
    }

    override fun setTitle(title: String): TYCommonToolbar {
        mTvToolbarTitle?.text = title
        return this
    }

    override fun setTitle(title: Int): TYCommonToolbar {
        mTvToolbarTitle?.setText(title)
        return this
    }

    override fun getToolbar(): Toolbar? {
        return mToolbar
    }

    /**
     * GONE also frees the divider's space, and nothing here shows it again.
     */
    override fun hideTitleBarLine(): TYCommonToolbar {
        mVTitleDownLine?.visibility = View.GONE
        return this
    }

    /**
     * Colours the main content container, not the Toolbar widget; init also calls this with the
     * XML value.
     */
    override fun setToolbarBackgroundColor(color: Int): TYCommonToolbar {
        mView?.setBackgroundColor(color)
        return this
    }
}
