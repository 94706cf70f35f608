package com.dorsarel.lib.basex;

/** Resource ids of this module, forwarded from the library's generated R class. */
public final class R {
	public static final class anim {
		public static final int livi_bottom_translate_in = com.dorsarel.lib.livi.a8.R.anim.livi_bottom_translate_in;
		public static final int livi_bottom_translate_out = com.dorsarel.lib.livi.a8.R.anim.livi_bottom_translate_out;
	}
	public static final class attr {
		public static final int border_color = com.dorsarel.lib.livi.a8.R.attr.border_color;
		public static final int border_width = com.dorsarel.lib.livi.a8.R.attr.border_width;
		public static final int dividerColor = com.dorsarel.lib.livi.a8.R.attr.dividerColor;
		public static final int edge_b = com.dorsarel.lib.livi.a8.R.attr.edge_b;
		public static final int edge_l = com.dorsarel.lib.livi.a8.R.attr.edge_l;
		public static final int edge_r = com.dorsarel.lib.livi.a8.R.attr.edge_r;
		public static final int edge_t = com.dorsarel.lib.livi.a8.R.attr.edge_t;
		public static final int line_color = com.dorsarel.lib.livi.a8.R.attr.line_color;
		public static final int liviClearEditTextAttr = com.dorsarel.lib.livi.a8.R.attr.liviClearEditTextAttr;
		public static final int liviClearPwdEditTextAttr = com.dorsarel.lib.livi.a8.R.attr.liviClearPwdEditTextAttr;
		public static final int liviGravity = com.dorsarel.lib.livi.a8.R.attr.liviGravity;
		public static final int liviOverlaySiderBarAttr = com.dorsarel.lib.livi.a8.R.attr.liviOverlaySiderBarAttr;
		public static final int liviPwdEditTextAttr = com.dorsarel.lib.livi.a8.R.attr.liviPwdEditTextAttr;
		public static final int liviRightOpBtnEditTextAttr = com.dorsarel.lib.livi.a8.R.attr.liviRightOpBtnEditTextAttr;
		public static final int liviSiderBarAttr = com.dorsarel.lib.livi.a8.R.attr.liviSiderBarAttr;
		public static final int liviSiderBarTitleListViewAttr = com.dorsarel.lib.livi.a8.R.attr.liviSiderBarTitleListViewAttr;
		public static final int liviTitleListViewAttr = com.dorsarel.lib.livi.a8.R.attr.liviTitleListViewAttr;
		public static final int liviTitleNavigationViewAttr = com.dorsarel.lib.livi.a8.R.attr.liviTitleNavigationViewAttr;
		public static final int livi_clear_logo = com.dorsarel.lib.livi.a8.R.attr.livi_clear_logo;
		public static final int livi_hide_pwd_logo = com.dorsarel.lib.livi.a8.R.attr.livi_hide_pwd_logo;
		public static final int livi_show_pwd_logo = com.dorsarel.lib.livi.a8.R.attr.livi_show_pwd_logo;
		public static final int livi_touch_height = com.dorsarel.lib.livi.a8.R.attr.livi_touch_height;
		public static final int livi_touch_width = com.dorsarel.lib.livi.a8.R.attr.livi_touch_width;
		public static final int maxHeight = com.dorsarel.lib.livi.a8.R.attr.maxHeight;
		public static final int overlay_background = com.dorsarel.lib.livi.a8.R.attr.overlay_background;
		public static final int overlay_height = com.dorsarel.lib.livi.a8.R.attr.overlay_height;
		public static final int overlay_textColor = com.dorsarel.lib.livi.a8.R.attr.overlay_textColor;
		public static final int overlay_textSize = com.dorsarel.lib.livi.a8.R.attr.overlay_textSize;
		public static final int overlay_width = com.dorsarel.lib.livi.a8.R.attr.overlay_width;
		public static final int roundbar_maxProgress = com.dorsarel.lib.livi.a8.R.attr.roundbar_maxProgress;
		public static final int roundbar_progress = com.dorsarel.lib.livi.a8.R.attr.roundbar_progress;
		public static final int roundbar_progressColor = com.dorsarel.lib.livi.a8.R.attr.roundbar_progressColor;
		public static final int roundbar_progressWidth = com.dorsarel.lib.livi.a8.R.attr.roundbar_progressWidth;
		public static final int roundbar_roundColor = com.dorsarel.lib.livi.a8.R.attr.roundbar_roundColor;
		public static final int roundbar_roundWidth = com.dorsarel.lib.livi.a8.R.attr.roundbar_roundWidth;
		public static final int roundbar_startAngle = com.dorsarel.lib.livi.a8.R.attr.roundbar_startAngle;
		public static final int siderbar_itemHeight = com.dorsarel.lib.livi.a8.R.attr.siderbar_itemHeight;
		public static final int siderbar_textColor = com.dorsarel.lib.livi.a8.R.attr.siderbar_textColor;
		public static final int siderbar_textColorH = com.dorsarel.lib.livi.a8.R.attr.siderbar_textColorH;
		public static final int siderbar_textSize = com.dorsarel.lib.livi.a8.R.attr.siderbar_textSize;
		public static final int siderbar_touchBackground = com.dorsarel.lib.livi.a8.R.attr.siderbar_touchBackground;
		public static final int siderbar_width = com.dorsarel.lib.livi.a8.R.attr.siderbar_width;
		public static final int sv_animDuring = com.dorsarel.lib.livi.a8.R.attr.sv_animDuring;
		public static final int sv_closeColor = com.dorsarel.lib.livi.a8.R.attr.sv_closeColor;
		public static final int sv_openColor = com.dorsarel.lib.livi.a8.R.attr.sv_openColor;
		public static final int sv_thumbColor = com.dorsarel.lib.livi.a8.R.attr.sv_thumbColor;
		public static final int sv_thumbGap = com.dorsarel.lib.livi.a8.R.attr.sv_thumbGap;
		public static final int sv_whRate = com.dorsarel.lib.livi.a8.R.attr.sv_whRate;
		public static final int titlelist_background = com.dorsarel.lib.livi.a8.R.attr.titlelist_background;
		public static final int titlelist_height = com.dorsarel.lib.livi.a8.R.attr.titlelist_height;
		public static final int titlelist_padding = com.dorsarel.lib.livi.a8.R.attr.titlelist_padding;
		public static final int titlelist_paddingBottom = com.dorsarel.lib.livi.a8.R.attr.titlelist_paddingBottom;
		public static final int titlelist_paddingEnd = com.dorsarel.lib.livi.a8.R.attr.titlelist_paddingEnd;
		public static final int titlelist_paddingStart = com.dorsarel.lib.livi.a8.R.attr.titlelist_paddingStart;
		public static final int titlelist_paddingTop = com.dorsarel.lib.livi.a8.R.attr.titlelist_paddingTop;
		public static final int titlelist_textColor = com.dorsarel.lib.livi.a8.R.attr.titlelist_textColor;
		public static final int titlelist_textsize = com.dorsarel.lib.livi.a8.R.attr.titlelist_textsize;
		public static final int tnv_barBackground = com.dorsarel.lib.livi.a8.R.attr.tnv_barBackground;
		public static final int tnv_barHeight = com.dorsarel.lib.livi.a8.R.attr.tnv_barHeight;
		public static final int tnv_barWidth = com.dorsarel.lib.livi.a8.R.attr.tnv_barWidth;
		public static final int tnv_colorH = com.dorsarel.lib.livi.a8.R.attr.tnv_colorH;
		public static final int tnv_colorL = com.dorsarel.lib.livi.a8.R.attr.tnv_colorL;
		public static final int tnv_textSize = com.dorsarel.lib.livi.a8.R.attr.tnv_textSize;
		public static final int textColorCenter = com.dorsarel.lib.livi.a8.R.attr.textColorCenter;
		public static final int textColorOut = com.dorsarel.lib.livi.a8.R.attr.textColorOut;
		public static final int textSize = com.dorsarel.lib.livi.a8.R.attr.textSize;
	}
	public static final class bool {
		public static final int livi_custom_textSize = com.dorsarel.lib.livi.a8.R.bool.livi_custom_textSize;
	}
	public static final class color {
		public static final int livi_wheelView_textColor_center = com.dorsarel.lib.livi.a8.R.color.livi_wheelView_textColor_center;
		public static final int livi_wheelView_textColor_divider = com.dorsarel.lib.livi.a8.R.color.livi_wheelView_textColor_divider;
		public static final int livi_wheelView_textColor_out = com.dorsarel.lib.livi.a8.R.color.livi_wheelView_textColor_out;
	}
	public static final class dimen {
		public static final int livi_textSize = com.dorsarel.lib.livi.a8.R.dimen.livi_textSize;
	}
	public static final class drawable {
		public static final int livi_black_tou_x80 = com.dorsarel.lib.livi.a8.R.drawable.livi_black_tou_x80;
		public static final int livi_transparent = com.dorsarel.lib.livi.a8.R.drawable.livi_transparent;
	}
	public static final class id {
		public static final int center = com.dorsarel.lib.livi.a8.R.id.center;
		public static final int fill_parent = com.dorsarel.lib.livi.a8.R.id.fill_parent;
		public static final int left = com.dorsarel.lib.livi.a8.R.id.left;
		public static final int line1 = com.dorsarel.lib.livi.a8.R.id.line1;
		public static final int liviGlideTagCache = com.dorsarel.lib.livi.a8.R.id.liviGlideTagCache;
		public static final int liviGlideTagNet = com.dorsarel.lib.livi.a8.R.id.liviGlideTagNet;
		public static final int liviRadioPosition = com.dorsarel.lib.livi.a8.R.id.liviRadioPosition;
		public static final int liviViewHelperMinTextLen = com.dorsarel.lib.livi.a8.R.id.liviViewHelperMinTextLen;
		public static final int liviViewHolderTag = com.dorsarel.lib.livi.a8.R.id.liviViewHolderTag;
		public static final int match_parent = com.dorsarel.lib.livi.a8.R.id.match_parent;
		public static final int right = com.dorsarel.lib.livi.a8.R.id.right;
		public static final int text = com.dorsarel.lib.livi.a8.R.id.text;
		public static final int wrap_content = com.dorsarel.lib.livi.a8.R.id.wrap_content;
	}
	public static final class string {
		public static final int liviRadioViewGroupIgnore = com.dorsarel.lib.livi.a8.R.string.liviRadioViewGroupIgnore;
		public static final int livi_base_all_images_folder_name = com.dorsarel.lib.livi.a8.R.string.livi_base_all_images_folder_name;
	}
	public static final class style {
		public static final int LiviAnimBottom = com.dorsarel.lib.livi.a8.R.style.LiviAnimBottom;
		public static final int LiviAppNoActionBarThemeX = com.dorsarel.lib.livi.a8.R.style.LiviAppNoActionBarThemeX;
		public static final int LiviAppThemeX = com.dorsarel.lib.livi.a8.R.style.LiviAppThemeX;
		public static final int LiviClearEditTextStyle = com.dorsarel.lib.livi.a8.R.style.LiviClearEditTextStyle;
		public static final int LiviClearPwdEditTextStyle = com.dorsarel.lib.livi.a8.R.style.LiviClearPwdEditTextStyle;
		public static final int LiviCustomButtonDialogX = com.dorsarel.lib.livi.a8.R.style.LiviCustomButtonDialogX;
		public static final int LiviCustomDialogX = com.dorsarel.lib.livi.a8.R.style.LiviCustomDialogX;
		public static final int LiviNoDimDialogX = com.dorsarel.lib.livi.a8.R.style.LiviNoDimDialogX;
		public static final int LiviOverlaySiderBarStyle = com.dorsarel.lib.livi.a8.R.style.LiviOverlaySiderBarStyle;
		public static final int LiviPwdEditTextStyle = com.dorsarel.lib.livi.a8.R.style.LiviPwdEditTextStyle;
		public static final int LiviRightOpBtnEditTextStyle = com.dorsarel.lib.livi.a8.R.style.LiviRightOpBtnEditTextStyle;
		public static final int LiviSiderBarStyle = com.dorsarel.lib.livi.a8.R.style.LiviSiderBarStyle;
		public static final int LiviSiderBarTitleListViewStyle = com.dorsarel.lib.livi.a8.R.style.LiviSiderBarTitleListViewStyle;
		public static final int LiviTitleListViewStyle = com.dorsarel.lib.livi.a8.R.style.LiviTitleListViewStyle;
		public static final int LiviTitleNavigationViewStyle = com.dorsarel.lib.livi.a8.R.style.LiviTitleNavigationViewStyle;
	}
	public static final class styleable {
		public static final int[] LiviCircleImageView = com.dorsarel.lib.livi.a8.R.styleable.LiviCircleImageView;
		public static final int LiviCircleImageView_border_color = com.dorsarel.lib.livi.a8.R.styleable.LiviCircleImageView_border_color;
		public static final int LiviCircleImageView_border_width = com.dorsarel.lib.livi.a8.R.styleable.LiviCircleImageView_border_width;
		public static final int[] LiviClearEditText = com.dorsarel.lib.livi.a8.R.styleable.LiviClearEditText;
		public static final int LiviClearEditText_livi_clear_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviClearEditText_livi_clear_logo;
		public static final int[] LiviClearPwdEditText = com.dorsarel.lib.livi.a8.R.styleable.LiviClearPwdEditText;
		public static final int LiviClearPwdEditText_livi_clear_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviClearPwdEditText_livi_clear_logo;
		public static final int LiviClearPwdEditText_livi_hide_pwd_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviClearPwdEditText_livi_hide_pwd_logo;
		public static final int LiviClearPwdEditText_livi_show_pwd_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviClearPwdEditText_livi_show_pwd_logo;
		public static final int[] LiviLineView = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView;
		public static final int LiviLineView_edge_b = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView_edge_b;
		public static final int LiviLineView_edge_l = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView_edge_l;
		public static final int LiviLineView_edge_r = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView_edge_r;
		public static final int LiviLineView_edge_t = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView_edge_t;
		public static final int LiviLineView_line_color = com.dorsarel.lib.livi.a8.R.styleable.LiviLineView_line_color;
		public static final int[] LiviMaxHeightScrollView = com.dorsarel.lib.livi.a8.R.styleable.LiviMaxHeightScrollView;
		public static final int LiviMaxHeightScrollView_maxHeight = com.dorsarel.lib.livi.a8.R.styleable.LiviMaxHeightScrollView_maxHeight;
		public static final int[] LiviOverlaySiderBar = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar;
		public static final int LiviOverlaySiderBar_overlay_background = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar_overlay_background;
		public static final int LiviOverlaySiderBar_overlay_height = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar_overlay_height;
		public static final int LiviOverlaySiderBar_overlay_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar_overlay_textColor;
		public static final int LiviOverlaySiderBar_overlay_textSize = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar_overlay_textSize;
		public static final int LiviOverlaySiderBar_overlay_width = com.dorsarel.lib.livi.a8.R.styleable.LiviOverlaySiderBar_overlay_width;
		public static final int[] LiviPwdEditText = com.dorsarel.lib.livi.a8.R.styleable.LiviPwdEditText;
		public static final int LiviPwdEditText_livi_hide_pwd_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviPwdEditText_livi_hide_pwd_logo;
		public static final int LiviPwdEditText_livi_show_pwd_logo = com.dorsarel.lib.livi.a8.R.styleable.LiviPwdEditText_livi_show_pwd_logo;
		public static final int[] LiviRightOpBtnEditText = com.dorsarel.lib.livi.a8.R.styleable.LiviRightOpBtnEditText;
		public static final int LiviRightOpBtnEditText_android_supportsRtl = com.dorsarel.lib.livi.a8.R.styleable.LiviRightOpBtnEditText_android_supportsRtl;
		public static final int LiviRightOpBtnEditText_livi_touch_height = com.dorsarel.lib.livi.a8.R.styleable.LiviRightOpBtnEditText_livi_touch_height;
		public static final int LiviRightOpBtnEditText_livi_touch_width = com.dorsarel.lib.livi.a8.R.styleable.LiviRightOpBtnEditText_livi_touch_width;
		public static final int[] LiviRoundProgressBar = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar;
		public static final int LiviRoundProgressBar_roundbar_maxProgress = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_maxProgress;
		public static final int LiviRoundProgressBar_roundbar_progress = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_progress;
		public static final int LiviRoundProgressBar_roundbar_progressColor = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_progressColor;
		public static final int LiviRoundProgressBar_roundbar_progressWidth = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_progressWidth;
		public static final int LiviRoundProgressBar_roundbar_roundColor = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_roundColor;
		public static final int LiviRoundProgressBar_roundbar_roundWidth = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_roundWidth;
		public static final int LiviRoundProgressBar_roundbar_startAngle = com.dorsarel.lib.livi.a8.R.styleable.LiviRoundProgressBar_roundbar_startAngle;
		public static final int[] LiviSiderBar = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar;
		public static final int LiviSiderBar_siderbar_itemHeight = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar_siderbar_itemHeight;
		public static final int LiviSiderBar_siderbar_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar_siderbar_textColor;
		public static final int LiviSiderBar_siderbar_textColorH = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar_siderbar_textColorH;
		public static final int LiviSiderBar_siderbar_textSize = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar_siderbar_textSize;
		public static final int LiviSiderBar_siderbar_touchBackground = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBar_siderbar_touchBackground;
		public static final int[] LiviSiderBarTitleListView = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView;
		public static final int LiviSiderBarTitleListView_overlay_background = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_overlay_background;
		public static final int LiviSiderBarTitleListView_overlay_height = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_overlay_height;
		public static final int LiviSiderBarTitleListView_overlay_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_overlay_textColor;
		public static final int LiviSiderBarTitleListView_overlay_textSize = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_overlay_textSize;
		public static final int LiviSiderBarTitleListView_overlay_width = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_overlay_width;
		public static final int LiviSiderBarTitleListView_siderbar_itemHeight = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_itemHeight;
		public static final int LiviSiderBarTitleListView_siderbar_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_textColor;
		public static final int LiviSiderBarTitleListView_siderbar_textColorH = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_textColorH;
		public static final int LiviSiderBarTitleListView_siderbar_textSize = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_textSize;
		public static final int LiviSiderBarTitleListView_siderbar_touchBackground = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_touchBackground;
		public static final int LiviSiderBarTitleListView_siderbar_width = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_siderbar_width;
		public static final int LiviSiderBarTitleListView_titlelist_background = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_background;
		public static final int LiviSiderBarTitleListView_titlelist_height = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_height;
		public static final int LiviSiderBarTitleListView_titlelist_padding = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_padding;
		public static final int LiviSiderBarTitleListView_titlelist_paddingBottom = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_paddingBottom;
		public static final int LiviSiderBarTitleListView_titlelist_paddingEnd = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_paddingEnd;
		public static final int LiviSiderBarTitleListView_titlelist_paddingStart = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_paddingStart;
		public static final int LiviSiderBarTitleListView_titlelist_paddingTop = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_paddingTop;
		public static final int LiviSiderBarTitleListView_titlelist_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_textColor;
		public static final int LiviSiderBarTitleListView_titlelist_textsize = com.dorsarel.lib.livi.a8.R.styleable.LiviSiderBarTitleListView_titlelist_textsize;
		public static final int[] LiviSwitchView = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView;
		public static final int LiviSwitchView_android_supportsRtl = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_android_supportsRtl;
		public static final int LiviSwitchView_sv_animDuring = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_animDuring;
		public static final int LiviSwitchView_sv_closeColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_closeColor;
		public static final int LiviSwitchView_sv_openColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_openColor;
		public static final int LiviSwitchView_sv_thumbColor = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_thumbColor;
		public static final int LiviSwitchView_sv_thumbGap = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_thumbGap;
		public static final int LiviSwitchView_sv_whRate = com.dorsarel.lib.livi.a8.R.styleable.LiviSwitchView_sv_whRate;
		public static final int[] LiviTitleListView = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView;
		public static final int LiviTitleListView_titlelist_background = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_background;
		public static final int LiviTitleListView_titlelist_height = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_height;
		public static final int LiviTitleListView_titlelist_padding = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_padding;
		public static final int LiviTitleListView_titlelist_paddingBottom = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_paddingBottom;
		public static final int LiviTitleListView_titlelist_paddingEnd = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_paddingEnd;
		public static final int LiviTitleListView_titlelist_paddingStart = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_paddingStart;
		public static final int LiviTitleListView_titlelist_paddingTop = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_paddingTop;
		public static final int LiviTitleListView_titlelist_textColor = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_textColor;
		public static final int LiviTitleListView_titlelist_textsize = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleListView_titlelist_textsize;
		public static final int[] LiviTitleNavigationView = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView;
		public static final int LiviTitleNavigationView_tnv_barBackground = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_barBackground;
		public static final int LiviTitleNavigationView_tnv_barHeight = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_barHeight;
		public static final int LiviTitleNavigationView_tnv_barWidth = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_barWidth;
		public static final int LiviTitleNavigationView_tnv_colorH = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_colorH;
		public static final int LiviTitleNavigationView_tnv_colorL = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_colorL;
		public static final int LiviTitleNavigationView_tnv_textSize = com.dorsarel.lib.livi.a8.R.styleable.LiviTitleNavigationView_tnv_textSize;
		public static final int[] liviWheelView = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView;
		public static final int liviWheelView_dividerColor = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView_dividerColor;
		public static final int liviWheelView_liviGravity = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView_liviGravity;
		public static final int liviWheelView_textColorCenter = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView_textColorCenter;
		public static final int liviWheelView_textColorOut = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView_textColorOut;
		public static final int liviWheelView_textSize = com.dorsarel.lib.livi.a8.R.styleable.liviWheelView_textSize;
	}
}
