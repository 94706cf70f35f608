/*
 * Exposes native UI to web pages under the name "plugin.ui": centred and bottom choice dialogs, a
 * loading spinner, date and time pickers, and short toasts. Each bridge method first checks for a
 * host context and, without one, reports a web-container-invalid error. Otherwise it posts the UI
 * work to the main thread through runOnUiThread. The dialog and picker methods answer later
 * through the CompletionHandler with a JSON-converted ResponseData, while spin and toast return
 * their ResponseData at once, before the queued UI work has run. The pickers reuse fixed fragment
 * tags so that a new request replaces a picker of the same kind that is still shown.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ItemsArgs;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.InvalidUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.uikit.datepicker.DatePickerDialogFragment;
import com.calverex.smart.jsbridge.uikit.timepicker.TimePickerDialogFragment;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;

public class UIKitJSComponent extends JSComponent {

    /**
     * Fragment manager tags used to find and dismiss an earlier time or date picker before a new
     * one is shown.
     */
    public static final String TIME_FRAGMENT_TAG = "TimePickerAndroid";
    public static final String DATE_FRAGMENT_TAG = "DatePickerAndroid";

    public UIKitJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.ui";
    }

    @JavascriptInterface
    public void alert(final Object args, final CompletionHandler<Object> handler) {
        // Created once and captured by both dialog callbacks below, each of which sets success and
        // data before sending it.
        final ResponseData responseData = new ResponseData();
        // Checked on the calling thread so that nothing is posted when there is no host; the error
        // goes to InvalidUtil with the container-invalid code and the handler.
        if (mContext == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler);
            return;
        }
        // Dialogs are built on the main thread, so parsing and display both run inside this
        // Runnable, and any failure is caught there.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // args is turned into a string and parsed as ItemsArgs; a null args or
                    // malformed JSON throws here and falls into the catch below.
                    ItemsArgs itemArgs = JSON.parseObject(args.toString(), ItemsArgs.class);
                    // A missing or empty cancel label falls back to the thing_cancel string
                    // resource.
                    FamilyDialogUtils.centerChooseDialog(mContext.getCurrentActivity(),
                            itemArgs.title, itemArgs.message, itemArgs.actions,
                            TextUtils.isEmpty(itemArgs.cancel) ? mContext.getResources().getString(R.string.thing_cancel) : itemArgs.cancel,
                            new FamilyDialogUtils.SingleChooseListener() {
                                @Override
                                public void onChoose(int which) {
                                    responseData.setSuccess(true);
                                    // Reports the index the dialog passes for the chosen action.
                                    responseData.setData(which);
                                    handler.complete(JSON.toJSON(responseData));
                                }

                                @Override
                                public void onCancelClick() {
                                    responseData.setSuccess(true);
                                    // Cancelling still counts as a success; -1 sets it apart from
                                    // any action index.
                                    responseData.setData(-1);
                                    handler.complete(JSON.toJSON(responseData));
                                }
                            });
                } catch (Exception e) {
                    // Any exception from parsing or from showing the dialog is reported as an
                    // argument error instead of a result.
                    ErrorResponseData errorData = new ErrorResponseData();
                    InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_ARGS_INVALID, handler);
                }
            }
        });
    }

    /**
     * Same checks, parsing and replies as alert, but the choices appear in a bottom dialog instead
     * of a centred one.
     */
    @JavascriptInterface
    public void sheet(final Object args, final CompletionHandler<Object> handler) {
        final ResponseData responseData = new ResponseData();
        if (mContext == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler);
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ItemsArgs itemArgs = JSON.parseObject(args.toString(), ItemsArgs.class);
                    FamilyDialogUtils.showBottomChooseDialog(mContext.getCurrentActivity(),
                            itemArgs.title, itemArgs.message, itemArgs.actions,
                            TextUtils.isEmpty(itemArgs.cancel) ? mContext.getResources().getString(R.string.thing_cancel) : itemArgs.cancel,
                            new FamilyDialogUtils.SingleChooseListener() {
                                @Override
                                public void onChoose(int which) {
                                    responseData.setSuccess(true);
                                    responseData.setData(which);
                                    handler.complete(JSON.toJSON(responseData));
                                }

                                @Override
                                public void onCancelClick() {
                                    responseData.setSuccess(true);
                                    // -1 again signals cancel, matching alert so that callers can
                                    // handle both methods the same way.
                                    responseData.setData(-1);
                                    handler.complete(JSON.toJSON(responseData));
                                }
                            });
                } catch (Exception e) {
                    ErrorResponseData errorData = new ErrorResponseData();
                    InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_ARGS_INVALID, handler);
                }
            }
        });
    }

    /**
     * Returns success synchronously, before the loader is actually shown or hidden; only a missing
     * host produces an error object.
     */
    @JavascriptInterface
    public ResponseData spin(final Object isShow) {
        ResponseData result = ResponseDataUtil.buildResponse(true);
        if (mContext == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            errorData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorData;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isShow is cast and unboxed to a boolean: true shows the loader with an empty
                // message, and false hides it.
                if ((boolean) isShow)
                    ProgressUtil.showLoading(mContext, "");
                else
                    ProgressUtil.hideLoading();
            }
        });
        return result;
    }

    @JavascriptInterface
    public void datePicker(Object args, final CompletionHandler<Object> handler) {
        // Unlike alert, this also requires a current activity, because that activity's fragment
        // manager hosts the picker.
        if (mContext == null || mContext.getCurrentActivity() == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler);
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = mContext.getCurrentActivity().getFragmentManager();
                // Dismissing any picker still shown under the same tag keeps at most one date
                // picker on screen.
                DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(DATE_FRAGMENT_TAG);
                if (fragment != null) {
                    fragment.dismiss();
                }
                DatePickerDialogFragment newFragment = new DatePickerDialogFragment();
                // No initial date is passed in the arguments bundle.
                Bundle bundle = new Bundle();
                newFragment.setArguments(bundle);
                newFragment.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        ResponseData result = ResponseDataUtil.buildResponse(true);
                        HashMap<String, Object> dateData = new HashMap<>();
                        Calendar calendar = Calendar.getInstance();
                        // set(year, month, day) keeps the current time of day, so "time" is the
                        // chosen date at the moment of picking, in the default time zone.
                        calendar.set(year, month, day);
                        dateData.put("time", calendar.getTimeInMillis());
                        dateData.put("year", year);
                        // The picker's month is zero-based and is shifted for the reply, so 5
                        // March arrives as month 3, while year and day pass through unchanged.
                        dateData.put("month", month + 1);
                        dateData.put("day", day);
                        result.setData(dateData);
                        handler.complete(JSON.toJSON(result));
                    }
                });
                // Showing the picker under DATE_FRAGMENT_TAG is what lets the next call find and
                // dismiss it.
                newFragment.show(fragmentManager, DATE_FRAGMENT_TAG);
            }
        });
    }

    @JavascriptInterface
    public void timePicker(Object args, final CompletionHandler<Object> handler) {
        // The reply is a single epoch-millisecond value: today's date at the chosen hour and
        // minute.
        final ResponseData result = new ResponseData();
        if (mContext == null || mContext.getCurrentActivity() == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            InvalidUtil.invalidate(errorData, ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler);
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = mContext.getCurrentActivity().getFragmentManager();
                DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(TIME_FRAGMENT_TAG);
                // Read once to seed the picker with the current hour and minute.
                Calendar calendar = Calendar.getInstance();
                if (fragment != null) {
                    fragment.dismiss();
                }
                TimePickerDialogFragment newFragment = new TimePickerDialogFragment();
                Bundle bundle = new Bundle();
                // The picker starts at the current hour and minute in 24-hour form, passed through
                // the bundle keys hour, minute and is24Hour.
                bundle.putInt("hour", calendar.get(Calendar.HOUR_OF_DAY));
                bundle.putInt("minute", calendar.get(Calendar.MINUTE));
                bundle.putBoolean("is24Hour", true);
                newFragment.setArguments(bundle);
                newFragment.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // A fresh Calendar keeps today's date and the current seconds and
                        // milliseconds, and only hour and minute are replaced, so picking 14:30
                        // yields today at 14:30 plus the seconds already elapsed in the current
                        // minute.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        result.setSuccess(true);
                        result.setData(calendar.getTimeInMillis());
                        handler.complete(JSON.toJSON(result));
                    }
                });
                // Showing the picker under TIME_FRAGMENT_TAG lets a later call find and dismiss it
                // first.
                newFragment.show(fragmentManager, TIME_FRAGMENT_TAG);
            }
        });
    }

    @JavascriptInterface
    public Object toast(Object args) {
        // The text must arrive as a String; it is captured as final so the posted Runnable can
        // show it.
        final String txt = (String) args;
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        // Null or empty text and a missing host share one exit, and the host check decides the
        // code, so a null context with empty text still reports container invalid.
        if (TextUtils.isEmpty(txt) || mContext == null) {
            ErrorResponseData errorData = new ErrorResponseData();
            errorData.setErrorCode(mContext == null ? ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID : ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorData;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast(mContext, txt);
            }
        });
        // Success is returned before the toast appears, since the toast only runs once the main
        // thread handles the posted Runnable.
        return responseData;
    }
}
