/*
 * Builds a row from the view_lebel_oppo layout with a label, a description, left and right icons,
 * a divider and a slide switch, and lets that switch turn a device's no-disturbing mode on or off.
 * The constructor reads attributes into fields, and initView applies them to the inflated binding.
 * Once setSlideSwitch wires the switch, each open or close runs setNoDisturbingModel, which
 * encodes the stored DeviceNoDisturbingBean as a hex command and sends it through
 * TuyaDeviceHandleUtils. On success, getLoopValue and getShowTime rebuild the display text, the
 * bean is saved back to SharePrefsUtils and a "no_disturbing" event is posted. On error, the
 * switch is flipped back.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.databinding.ViewLebelOppoBinding;
import com.quatator.robotlife.dialog.StringResourceUtils;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class LabelViewOPPO extends LinearLayout implements View.OnClickListener {
    public ViewLebelOppoBinding binding;
    public Context context;

    public int labelColor;
    public String labelText;
    public int labelTextSize;
    public int descColor;
    public String descText;
    public int descTextSize;
    public int leftImageRes;
    public int rightImageRes;

    public CallBack callBack;
    /**
     * Written by getLoopValue and read by getShowTime, so getLoopValue must run first for the time
     * text to carry the current days.
     */
    public String loopText;
    /**
     * Updated only by openSlideSwitch. Other paths that change the switch state, such as the error
     * rollback, leave it as it was.
     */
    public boolean slideOpen;
    public SwitchCallBack switchCallBack;
    public int backgroundRes;

    /**
     * Field initializers run after super() and before the rest of the constructor, so these
     * defaults are ready when the attributes are read.
     */
    public int defaultLabelColor = UIUtils.getColor(R.color.dark_text_color_85);
    public int defaultDescColor = UIUtils.getColor(R.color.dark_desc_color_55);

    /**
     * Read once, when the view is constructed.
     */
    public String deviceId= SharedPrefs.getInstance().getDeviceId();

    public LabelViewOPPO(Context context) {
        this(context, null);
    }


    public LabelViewOPPO(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LabelViewOPPO(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LabelViewOPPO, defStyleAttr, com.quatator.library.R.style.LoadingLayout_default);

        labelColor = typedArray.getColor(R.styleable.LabelViewOPPO_LabelColorNew, defaultLabelColor);

        labelTextSize = typedArray.getInteger(R.styleable.LabelViewOPPO_LabelTextSizeNew, 16);

        int appid = typedArray.getResourceId(R.styleable.LabelViewOPPO_LabelTextNew, 0);
        if (appid != 0) {
            labelText = AppStrings.getString(context, appid);
        } else {
            labelText = typedArray.getString(R.styleable.LabelViewOPPO_LabelTextNew);
        }

        descColor = typedArray.getColor(R.styleable.LabelViewOPPO_DescColorNew, defaultDescColor);

        // The description defaults to 12 sp here, while the label defaults to 16 sp.
        descTextSize = typedArray.getInteger(R.styleable.LabelViewOPPO_DescTextSizeNew, 12);

        int descid = typedArray.getResourceId(R.styleable.LabelViewOPPO_DescTextNew, 0);
        if (descid != 0) {
            descText = AppStrings.getString(context, descid);
        } else {
            descText = typedArray.getString(R.styleable.LabelViewOPPO_DescTextNew);
        }

        // -1 marks a missing attribute. initView then keeps whatever image the layout itself sets.
        leftImageRes = typedArray.getResourceId(R.styleable.LabelViewOPPO_LeftImageNew, -1);

        rightImageRes = typedArray.getResourceId(R.styleable.LabelViewOPPO_RightImageNew, -1);

        backgroundRes = typedArray.getResourceId(R.styleable.LabelViewOPPO_ViewBackgroundNew, -1);

        typedArray.recycle();

        initView();
    }

    public final void initView() {

        // Uses the context field, which the constructor assigns before calling initView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_lebel_oppo, this, true);

        if (!TextUtils.isEmpty(labelText)) {
            setLabelText(labelText);
        }
        if (!TextUtils.isEmpty(descText)) {
            setDescText(descText);
        }

        binding.tvTextLabel.setTextColor(labelColor);
        binding.tvTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);

        binding.tvTextDesc.setTextColor(descColor);
        binding.tvTextDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descTextSize);

        if (leftImageRes != -1) {
            binding.ivIconLeft.setImageResource(leftImageRes);
        }
        if (rightImageRes != -1) {
            binding.ivIconRight.setImageResource(rightImageRes);
        }

        if(backgroundRes != -1){
            binding.llViewLabel.setBackground(getResources().getDrawable(backgroundRes));
        }

        setGravity(Gravity.CENTER_VERTICAL);
        // Every tap on the row fires the callback if one is set, without the isValidClick filter
        // that onClick applies.
        this.setOnClickListener((v) -> dispatchCallBack(v));
    }

    public final void dispatchCallBack(View v) {
        CallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.onCallBack(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        // Reached only after setOnCallback registers this listener on llViewLabel.
        if (view.getId() == R.id.ll_view_label) {
            if (callBack != null) {
                callBack.onCallBack(this);
            }
        }
    }

    /**
     * Masks each byte with 0xFF so negative bytes still give two lowercase digits, and left-pads
     * single digits. For example, 6 gives "06", 22 gives "16" and (byte) 200 gives "c8". An empty
     * array gives "".
     */
    public String byteToHex(byte[] bytes) {
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }


    /**
     * Expects seven characters of '0' or '1', where index 0 is Sunday and index 6 is Monday.
     * Listed patterns map to one string. Any other pattern walks from index 6 down to 0, appending
     * each set day, so "0000101" yields Monday then Wednesday. Also stores the result in loopText.
     * In the default branch, a shorter string makes substring throw, and a null input throws at
     * the switch.
     */
    public String getLoopValue(String loop) {
        loopText = "";
        switch (loop) {
            case "0000000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                break;
            case "0000001":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Monday);
                break;
            case "0000010":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Tuesday);
                break;
            case "0000100":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Wednesday);
                break;
            case "0001000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Thursday);
                break;
            case "0010000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Friday);
                break;
            case "0100000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Saturday);
                break;
            case "1000000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Sunday);
                break;
            case "0011111":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Working_days);
                break;
            case "1100000":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_weekend);
                break;
            case "1111111":
                loopText = UIUtils.getString(R.string.text_device_clear_loop_Every_day);
                break;
            default:
                // Counting down from 6 puts Monday first, so the appended days come out in
                // Monday-to-Sunday order.
                for (int k = 6; k >= 0; k--) {
                    String key = k + "";
                    String week = loop.substring(k, k + 1);
                    if ("1".equals(week)) {
                        switch (key) {
                            case "6":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Monday, new StringBuilder().append(loopText));
                                break;
                            case "5":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Tuesday, new StringBuilder().append(loopText));
                                break;
                            case "4":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Wednesday, new StringBuilder().append(loopText));
                                break;
                            case "3":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Thursday, new StringBuilder().append(loopText));
                                break;
                            case "2":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Friday, new StringBuilder().append(loopText));
                                break;
                            case "1":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Saturday, new StringBuilder().append(loopText));
                                break;
                            case "0":
                                loopText = StringResourceUtils.appendString(R.string.text_device_clear_loop_Sunday, new StringBuilder().append(loopText));
                                break;
                        }
                    }
                }
        }
        Log.d("timeList", "loopValue: " + loopText);
        return loopText;
    }

    /**
     * Static entry point that just forwards to the given instance's formatWeekLoopBinary.
     */
    public static String getWeekLoopBinary(LabelViewOPPO labelViewOPPO, int weekLoop) {
        return  labelViewOPPO.formatWeekLoopBinary(weekLoop);
    }

    /**
     * Left-pads the binary form to seven digits. For example, 5 gives "101" and then "0000101",
     * 127 gives "1111111", and 0 gives "0000000". Values above 127 get no padding and come out
     * longer than seven digits, and negative values give 32 digits.
     */
    public final String formatWeekLoopBinary(int weekLoop){
        String loop = Integer.toBinaryString(weekLoop);
        String loops = "";
        for (int i = 0; i < 7 - loop.length(); i++) {
            loops = loops + "0";
        }
        loops = loops + loop;
        Log.d("timeList", "loops: " + loops);
        return loops;
    }

    /**
     * Builds "<loopText> HH:MM - HH:MM", with the end time prefixed by the next-day string when
     * the range crosses midnight. It uses whatever loopText currently holds.
     */
    public String getShowTime(int fromHour, int fromMinute, int toHour, int toMinute) {
        String showLoop = loopText;
        String showTime = showLoop + " ";
        // The end counts as the next day when it is at or before the start. For example, 22:00 to
        // 06:00 qualifies because 6 <= 22 and the hours differ. 08:30 to 08:30 also qualifies,
        // since the hours match and 30 <= 30. 08:00 to 09:00 does not.
        String hour = toHour <= fromHour && (toHour != fromHour || toMinute <= fromMinute)
                ? UIUtils.getString(R.string.text_the_next_day) + " " : "";

        // Values below 10 get a leading zero, so 9 hours and 5 minutes print as "09:05". Negative
        // values are not padded.
        String text = showTime
                + (fromHour < 10 ? "0" + fromHour : fromHour)
                + ":"
                + (fromMinute < 10 ? "0" + fromMinute : fromMinute)
                + " - "
                + hour
                + (toHour < 10 ? "0" + toHour : toHour)
                + ":"
                + (toMinute < 10 ? "0" + toMinute : toMinute);
        return text;
    }

    /**
     * Records the requested state in slideOpen and moves the switch to match.
     */
    public void openSlideSwitch(boolean open) {
        if (open) {
            slideOpen = true;
            binding.slideSwitch.setState(true);
        } else {
            slideOpen = false;
            binding.slideSwitch.setState(false);
        }
    }

    public void setDescColor(int descColor) {
        binding.tvTextDesc.setTextColor(descColor);
    }


    public void setDescText(String descText) {
        binding.tvTextDesc.setText(descText);
    }


    public void setLabelColor(int labelColor) {
        binding.tvTextLabel.setTextColor(labelColor);
    }

    public void setLabelText(String labelText) {
        binding.tvTextLabel.setText(labelText);
    }

    public void setLeftImage(Bitmap bitmap) {
        binding.ivIconLeft.setImageBitmap(bitmap);
    }

    public void setOnCallback(CallBack callBack) {
        binding.llViewLabel.setOnClickListener(this);
        this.callBack = callBack;
    }

    /**
     * Until this is called, sliding the switch sends no command from this class. Each open or
     * close then runs setNoDisturbingModel with the new state.
     */
    public void setSlideSwitch() {
        binding.slideSwitch.setSlideListener(new SlideSwitchNew.SlideListener() {
            @Override
            public void open() {
                setNoDisturbingModel(true);
            }

            @Override
            public void close() {
                setNoDisturbingModel(false);
            }
        });
    }

    /**
     * Controls whether the user can slide the switch, without changing its current state.
     * onClickSlide does the same.
     */
    public void switchClick(boolean open) {
        if (open) {
            binding.slideSwitch.setSlideable(true);
        } else {
            binding.slideSwitch.setSlideable(false);
        }
    }

    /**
     * Builds the command from the stored bean plus the requested on/off state. The bean itself is
     * not saved here; saving happens only in onSuccess.
     */
    private void setNoDisturbingModel(boolean open) {
            DeviceNoDisturbingBean noDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
            // A stored bean that is all zeros and switched off is treated as never set up. It gets
            // 22:00 to 06:00 on all seven days (127 sets every bit), kept in memory only until the
            // command succeeds.
            if (noDisturbingBean.getWeekLoop()==0 &&
                    noDisturbingBean.getStartHour() == 0 &&
                    noDisturbingBean.getStartMinute() == 0 &&
                    noDisturbingBean.getEndHour() == 0 &&
                    noDisturbingBean.getEndMinute() == 0 &&
                    !noDisturbingBean.isModelStatus()){
                noDisturbingBean.setModelStatus(open);
                noDisturbingBean.setStartHour(22);
                noDisturbingBean.setStartMinute(0);
                noDisturbingBean.setEndHour(6);
                noDisturbingBean.setEndMinute(0);
                noDisturbingBean.setWeekLoop(127);
            }
            String noDisturbingState;
            String desc, weeks, fromHour, fromMinute, endHour, endMinute, reserved;
            //状态
            noDisturbingState = open ? "01" : "00";
            //描述
            desc = "00";
            //星期
            weeks = byteToHex(new byte[]{(byte) (noDisturbingBean.getWeekLoop() & 0xff)});
            //开启时间
            fromHour = byteToHex(new byte[]{(byte) (noDisturbingBean.getStartHour() & 0xff)});
            fromMinute = byteToHex(new byte[]{(byte) (noDisturbingBean.getStartMinute() & 0xff)});
            //停止时间
            endHour = byteToHex(new byte[]{(byte) (noDisturbingBean.getEndHour() & 0xff)});
            endMinute = byteToHex(new byte[]{(byte) (noDisturbingBean.getEndMinute() & 0xff)});
            //保留位
            reserved = "00";
            // Nine bytes as 18 hex characters, in this order: desc, state, weeks, start hour,
            // start minute, reserved, end hour, end minute, reserved. Turning on with the default
            // bean gives "00" "01" "7f" "16" "00" "00" "06" "00" "00".
            String data = desc + noDisturbingState + weeks + fromHour + fromMinute + reserved + endHour + endMinute + reserved;
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(data));
            // The checksum is computed over the data part only and appended after it, behind the
            // fixed "aa0009" prefix.
            String commandBody = "aa0009" + data + checkSum;
            sendNoDisturbingCommand(commandBody, open);
            LogUtil.d("noDisturbingData", "; status = " + noDisturbingBean.isModelStatus() +
                    "; week = " + noDisturbingBean.getWeekLoop()+
                    "; fromHour = " + noDisturbingBean.getStartHour()+
                    "; fromMinute = " + noDisturbingBean.getStartMinute()+
                    "; toHour = " + noDisturbingBean.getEndHour()+
                    "; toMinute = " + noDisturbingBean.getEndMinute());

    }

    /**
     * Sends the command and reacts on the result. The open flag tells both handlers which way the
     * switch was moved.
     */
    public final void sendNoDisturbingCommand(String commandBody, boolean open) {
        TuyaDeviceHandleUtils.getInstance().setNoDisturbingMode(commandBody, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Puts the switch back to where it was before the failed attempt, and shows a
                // toast for the failed direction.
                binding.slideSwitch.setState(!open);
                if (open) {
                    ToastUtils.show("开启失败");
                } else {
                    ToastUtils.show("关闭失败");
                }
            }

            @Override
            public void onSuccess() {
                // Reloads the stored bean, which still lacks the defaults set in
                // setNoDisturbingModel, so the same all-zero check is applied again here.
                DeviceNoDisturbingBean noDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
                if (noDisturbingBean.getWeekLoop() == 0 &&
                        noDisturbingBean.getStartHour() == 0 &&
                        noDisturbingBean.getStartMinute() == 0 &&
                        noDisturbingBean.getEndHour() == 0 &&
                        noDisturbingBean.getEndMinute() == 0 &&
                        !noDisturbingBean.isModelStatus()) {
                    noDisturbingBean.setStartHour(22);
                    noDisturbingBean.setStartMinute(0);
                    noDisturbingBean.setEndHour(6);
                    noDisturbingBean.setEndMinute(0);
                    noDisturbingBean.setWeekLoop(127);
                }
                //更新显示数据
              getLoopValue(getWeekLoopBinary(LabelViewOPPO.this, noDisturbingBean.getWeekLoop()));
                // Relies on the getLoopValue call just above having refreshed loopText, which
                // getShowTime reads.
                String showTime = getShowTime(noDisturbingBean.getStartHour(), noDisturbingBean.getStartMinute(), noDisturbingBean.getEndHour(), noDisturbingBean.getEndMinute());
                noDisturbingBean.setModelStatus(open);
                noDisturbingBean.setShowTime(showTime);
                // Only this success path writes the bean back, along with the new status and
                // display text.
                SharePrefsUtils.getInstance().setNoDisturbingBean(noDisturbingBean);

                // Posts after the save, so anything that handles "no_disturbing" and reads
                // SharePrefsUtils sees the new bean.
                EventBusHelper.postEvent("no_disturbing", EventBus.getDefault());
            }
        });
    }

    public void showDesc(boolean show) {
        if (show) {
            binding.tvTextDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvTextDesc.setVisibility(View.GONE);
        }
    }

    public void showSlideSwitch(boolean show) {
        if (show) {
            binding.slideSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.slideSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the switch without touching slideOpen, unlike openSlideSwitch.
     */
    public void showSlideSwitchStatus(boolean show) {
        binding.slideSwitch.setState(show);
    }

    public void onClickSlide(boolean show) {
        if (show) {
            binding.slideSwitch.setSlideable(true);
        } else {
            binding.slideSwitch.setSlideable(false);
        }
    }

    public void showLine(boolean show) {
        if (show) {
            binding.ivLine.setVisibility(View.VISIBLE);
        } else {
            binding.ivLine.setVisibility(View.GONE);
        }
    }

    public void showLeftImage(boolean show) {
        if (show) {
            binding.ivIconLeft.setVisibility(View.VISIBLE);
        } else {
            binding.ivIconLeft.setVisibility(View.GONE);
        }
    }

    public void showRightImage(boolean show) {
        if (show) {
            binding.ivIconRight.setVisibility(View.VISIBLE);
        } else {
            binding.ivIconRight.setVisibility(View.GONE);
        }
    }

    public void setSwitchCallBack(SwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    public interface CallBack {
        void onCallBack(View v);
    }

    public interface SwitchCallBack{
        void onCallBack(boolean state);
    }
}
