/*
 * Builds a text popover with one directional arrow. The constructor inflates its layout into this
 * view, looks up the message text and four arrow images, and reads the arrow direction and text
 * from XML attributes into fields. initUI then applies both values through the same public setters
 * that callers use later. Direction values are the companion constants 0 to 3.
 */
package com.tuya.smart.widget.common.popover

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView

class TYCommonTextPopover : RelativeLayout, ITYCommonTextPopover {

  var mIvArrowLeft: TYImageView? = null
  var mIvArrowTop: TYImageView? = null
  var mIvArrowRight: TYImageView? = null
  var mIvArrowBottom: TYImageView? = null
  var mTvMsg: TYTextView? = null

  var mCpArrowDirection: Int = ARROW_DIRECTION_LEFT
  var mOptionContent: String? = null

  @JvmOverloads
  constructor(
      context: Context?,
      attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
  ) : super(context, attrs, defStyleAttr) {
    init(context, attrs, defStyleAttr)
  }

  private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
    // The views must be looked up after this inflate attaches the layout; before it, each
    // findViewById returns null and the setters' safe calls do nothing.
    LayoutInflater.from(context).inflate(R.layout.ty_common_text_popover_layout, this)
    mTvMsg = findViewById(R.id.tv_msg)
    mIvArrowLeft = findViewById(R.id.iv_arrow_left)
    mIvArrowTop = findViewById(R.id.iv_arrow_top)
    mIvArrowRight = findViewById(R.id.iv_arrow_right)
    mIvArrowBottom = findViewById(R.id.iv_arrow_bottom)
    context?.let {
      val array: TypedArray =
          context.obtainStyledAttributes(attrs, R.styleable.TYCommonTextPopover, defStyleAttr, 0)
      array.apply {
        // Without the attribute the arrow defaults to left (0). Without the content attribute the
        // field stays null, so setContent keeps the layout's own text.
        mCpArrowDirection = getInt(
            R.styleable.TYCommonTextPopover_ty_common_clp_arrowDirection, ARROW_DIRECTION_LEFT
        )
        mOptionContent = getString(R.styleable.TYCommonTextPopover_ty_common_ctp_content)
        recycle()
      }
    }
    initUI()
  }

  private fun initUI() {
    setArrowDirection(mCpArrowDirection)
    setContent(mOptionContent)
  }

  override fun setArrowDirection(direction: Int) {
    mCpArrowDirection = direction
    // Each known direction shows exactly one arrow: for example, 2 shows only the right arrow with
    // left-aligned text. A value outside 0 to 3 is still stored but leaves visibility and gravity
    // unchanged.
    if (direction == ARROW_DIRECTION_LEFT) {
      this.mIvArrowLeft?.isVisible = true
      this.mIvArrowTop?.isVisible = false
      this.mIvArrowRight?.isVisible = false
      this.mIvArrowBottom?.isVisible = false
      this.mTvMsg?.gravity = Gravity.LEFT
    } else if (direction == ARROW_DIRECTION_RIGHT) {
      this.mIvArrowLeft?.isVisible = false
      this.mIvArrowTop?.isVisible = false
      this.mIvArrowRight?.isVisible = true
      this.mIvArrowBottom?.isVisible = false
      this.mTvMsg?.gravity = Gravity.LEFT
    } else if (direction == ARROW_DIRECTION_TOP) {
      this.mIvArrowLeft?.isVisible = false
      this.mIvArrowTop?.isVisible = true
      this.mIvArrowRight?.isVisible = false
      this.mIvArrowBottom?.isVisible = false
      this.mTvMsg?.gravity = Gravity.CENTER
    } else if (direction == ARROW_DIRECTION_BOTTOM) {
      this.mIvArrowLeft?.isVisible = false
      this.mIvArrowTop?.isVisible = false
      this.mIvArrowRight?.isVisible = false
      this.mIvArrowBottom?.isVisible = true
      this.mTvMsg?.gravity = Gravity.CENTER
    }
  }

  override fun setContent(content: String?) {
    // A null value is ignored rather than clearing the text, so the previous message stays.
    if (null != content) {
      this.mTvMsg?.text = content
    }
  }

  companion object {

    val ARROW_DIRECTION_LEFT = 0
    var ARROW_DIRECTION_TOP = 1
      private set
    var ARROW_DIRECTION_RIGHT = 2
      private set
    var ARROW_DIRECTION_BOTTOM = 3
      private set
  }
}
