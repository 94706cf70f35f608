/*
 * Shows a dialog with four map functions and a map switcher, using two panels that showMapList
 * toggles. Function buttons report codes 1 to 4 through onCallBack and dismiss the dialog.
 * Switches in the map list report through changeMap. The editFunc flag, the panel reset and the
 * map name are applied only when showDialog finds the dialog hidden, so isEditFunc must be called
 * before it.
 */
package com.quatator.robotlife.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.ui.device.detail.SelectMapAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.widget.MediumButton;

import java.util.ArrayList;
import java.util.List;

public class MapFuncSettingDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private TextView forbiddenCleanButton;
    private TextView cleaningSortButton;
    private TextView zoneCustomButton;
    private TextView cleaningCustomButton;
    private MediumButton confirmButton;
    private View bgView;
    private View lineView;
    private View mapSettingView;
    private ImageView mapImage;
    private LinearLayout funcListLayout;
    private LinearLayout mapLayout;
    private TextView mapNameText;
    /**
     * Backs the map list. It is replaced by showDialog or setMapEditInfo and reaches the adapter
     * only when the list panel is opened.
     */
    private List<MapEditInfoBean> mapEditInfos = new ArrayList<>();
    private CallBack callBack;
    private SelectMapAdapter adapter;
    private boolean editFunc;

    public MapFuncSettingDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_map_func_setting);
        initViews();
        setupAdapter();
        // Edge-to-edge insets are set up only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(this, mapSettingView);
        }
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the list held at onCreate time. On first show this is the one
        // passed to showDialog, which assigns it before calling show().
        adapter = new SelectMapAdapter(mapEditInfos);
        recyclerView.setAdapter(adapter);
        // Forwards each map switch to callBack only when one is set.
        adapter.setCallBack((mapId, isOn) -> {
            if (null != callBack) {
                callBack.changeMap(mapId, isOn);
            }
        });

    }

    private void initViews() {
        recyclerView = findViewById(com.quatator.robotlife.R.id.recyclerView);
        forbiddenCleanButton = findViewById(com.quatator.robotlife.R.id.btn_forbidden_clean);
        cleaningSortButton = findViewById(com.quatator.robotlife.R.id.btn_cleaning_sort);
        zoneCustomButton = findViewById(com.quatator.robotlife.R.id.btn_zone_custom);
        cleaningCustomButton = findViewById(com.quatator.robotlife.R.id.btn_cleaning_custom);
        confirmButton = findViewById(com.quatator.robotlife.R.id.btn_confirm);
        bgView = findViewById(com.quatator.robotlife.R.id.v_bg);
        lineView = findViewById(com.quatator.robotlife.R.id.v_line);
        mapImage = findViewById(com.quatator.robotlife.R.id.iv_map);
        funcListLayout = findViewById(com.quatator.robotlife.R.id.ll_func_list);
        mapLayout = findViewById(com.quatator.robotlife.R.id.ll_map);
        mapNameText = findViewById(com.quatator.robotlife.R.id.tv_map_name);
        mapSettingView = findViewById(com.quatator.robotlife.R.id.ll_map_setting);
        // ColorUtils picks one of three placeholder images until setMap supplies a bitmap.
        mapImage.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_place_holder, R.mipmap.icon_place_holder_okp, R.mipmap.icon_place_holder_useer));
        forbiddenCleanButton.setOnClickListener(this);
        cleaningSortButton.setOnClickListener(this);
        zoneCustomButton.setOnClickListener(this);
        cleaningCustomButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bgView.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
    }

    /**
     * When editing is off, three buttons are disabled and dimmed to 30% alpha and the map row is
     * hidden. The forbidden-clean button stays enabled in both states.
     */
    private void setMapFuncEnabled(boolean isEdit) {
        if(isEdit) {
            cleaningSortButton.setEnabled(true);
            cleaningSortButton.setAlpha(1);
            zoneCustomButton.setEnabled(true);
            zoneCustomButton.setAlpha(1);
            cleaningCustomButton.setEnabled(true);
            cleaningCustomButton.setAlpha(1);
            mapLayout.setVisibility(View.VISIBLE);
        } else {
            cleaningSortButton.setEnabled(false);
            cleaningSortButton.setAlpha(0.3f);
            zoneCustomButton.setEnabled(false);
            zoneCustomButton.setAlpha(0.3f);
            cleaningCustomButton.setEnabled(false);
            cleaningCustomButton.setAlpha(0.3f);
            mapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * If the dialog is already showing, only the list and callback are replaced.
     */
    public void showDialog(List<MapEditInfoBean> mapInfos, String mapName, CallBack callBack) {
        mapEditInfos = mapInfos;
        this.callBack = callBack;
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            show();
            // Order matters: showMapList(false) makes the map row visible, and setMapFuncEnabled
            // may then hide it again.
            showMapList(false);
            mapNameText.setText(mapName);
            setMapFuncEnabled(editFunc);
        }
    }

    /**
     * A null bitmap is ignored, so the current image stays. mapImage exists only after onCreate,
     * so this must follow the first show.
     */
    public void setMap(Bitmap map) {
        if (null != map) {
            mapImage.setImageBitmap(map);
        }
    }

    public void setMapEditInfo(List<MapEditInfoBean> info) {
        mapEditInfos = info;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped.
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == com.quatator.robotlife.R.id.ll_map) {
                showMapList(true);
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_confirm) {
                showMapList(false);
            } else if (v.getId() == com.quatator.robotlife.R.id.v_bg) {
                dismiss();
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_forbidden_clean) {
                if (null != callBack) {
                    // Function codes are 1 for forbidden clean, 2 for cleaning sort, 3 for zone
                    // custom and 4 for cleaning custom. The first argument is always true.
                    callBack.onCallBack(true, 1);
                }
                dismiss();
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_cleaning_sort) {
                if (null != callBack) {
                    callBack.onCallBack(true, 2);
                }
                dismiss();
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_zone_custom) {
                if (null != callBack) {
                    callBack.onCallBack(true, 3);
                }
                dismiss();
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_cleaning_custom) {
                if (null != callBack) {
                    callBack.onCallBack(true, 4);
                }
                dismiss();
            }
        }
    }

    /**
     * Opening the list hides the line, map row and function list, shows the list and confirm
     * button, and pushes the current mapEditInfos to the adapter. Closing restores the line, map
     * row and function list.
     */
    private void showMapList(boolean isShow) {
        if (isShow) {
            lineView.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
            funcListLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            if (null != adapter) {
                adapter.setLists(mapEditInfos);
            }
        } else {
            lineView.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
            funcListLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void isEditFunc(boolean b) {
        editFunc = b;
    }

    /**
     * Implemented by the caller. changeMap receives a map id and its new switch state, and
     * onCallBack receives the function code.
     */
    public interface CallBack {
        void changeMap(String mapId,boolean isOn);
        void onCallBack(boolean isLeft, int func);
    }
}
