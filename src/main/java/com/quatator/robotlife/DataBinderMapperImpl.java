/*
 * Turns Android layout resource ids and view tags into data binding objects for this module's 158
 * layouts. A layout id from R.layout is first mapped to a dense local number from 1 to 158 through
 * localIdByLayoutId. getDataBinder then reads the root view's tag and picks one of four range
 * methods by splitting the local numbers into blocks of fifty. The chosen switch compares the tag
 * text before it constructs the matching binding class. Two more tables run the other way:
 * InnerLayoutIdLookup turns a tag back into a layout id for getLayoutId, and InnerBrLookup turns a
 * bindable-property number into its name. All three tables are filled once in static initializers,
 * and collectDependencies names four further mappers from library packages.
 */
package com.quatator.robotlife;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.databinding.ActivityAccountManagerBindingImpl;
import com.quatator.robotlife.databinding.ActivityAddHomeBindingImpl;
import com.quatator.robotlife.databinding.ActivityAirPurifierBindingImpl;
import com.quatator.robotlife.databinding.ActivityAirPurifierFilterResetBindingImpl;
import com.quatator.robotlife.databinding.ActivityAirPurifierSettingBindingImpl;
import com.quatator.robotlife.databinding.ActivityAirPurifierTimerBindingImpl;
import com.quatator.robotlife.databinding.ActivityAlterPasswordBindingImpl;
import com.quatator.robotlife.databinding.ActivityAppUpgradeBindingImpl;
import com.quatator.robotlife.databinding.ActivityBackWashingIntervalBindingImpl;
import com.quatator.robotlife.databinding.ActivityBaseStationFuncBindingImpl;
import com.quatator.robotlife.databinding.ActivityBaseStationFuncDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityBindPhoneBindingImpl;
import com.quatator.robotlife.databinding.ActivityBindRobotBindingImpl;
import com.quatator.robotlife.databinding.ActivityBindSweepRobotBindingImpl;
import com.quatator.robotlife.databinding.ActivityBoundHelpGuideBindingImpl;
import com.quatator.robotlife.databinding.ActivityCancelAccountBindingImpl;
import com.quatator.robotlife.databinding.ActivityCancelAccountVerifyBindingImpl;
import com.quatator.robotlife.databinding.ActivityCleanOrderBindingImpl;
import com.quatator.robotlife.databinding.ActivityColorSurveyBindingImpl;
import com.quatator.robotlife.databinding.ActivityConnectBindingImpl;
import com.quatator.robotlife.databinding.ActivityConsumablesComponentBindingImpl;
import com.quatator.robotlife.databinding.ActivityConsumablesDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityCustomerCenterBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceBindControlBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceBindProcessBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceBindSuccessBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceListBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceM1DetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceM3DetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceManualOperationBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceMopFloorDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceN3DetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceNetDemoBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceNoDisturbBindingImpl;
import com.quatator.robotlife.databinding.ActivityDevicePetWaterDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDevicePetWaterFilterBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceSettingBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceT1MapManagementActivityBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceUpgradeBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceVideoPlayBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceVolumeControlBindingImpl;
import com.quatator.robotlife.databinding.ActivityDeviceWelcomeBindingImpl;
import com.quatator.robotlife.databinding.ActivityEnterpriceWechatBindingImpl;
import com.quatator.robotlife.databinding.ActivityErrorBindingImpl;
import com.quatator.robotlife.databinding.ActivityFaultInfoBindingImpl;
import com.quatator.robotlife.databinding.ActivityForbidEditBindingImpl;
import com.quatator.robotlife.databinding.ActivityForeignGuideBindingImpl;
import com.quatator.robotlife.databinding.ActivityHelpDeviceDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordListBindingImpl;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordListNewBindingImpl;
import com.quatator.robotlife.databinding.ActivityHistoryMopFloorRecordDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityHomeBgBindingImpl;
import com.quatator.robotlife.databinding.ActivityHomeDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityHomeListBindingImpl;
import com.quatator.robotlife.databinding.ActivityHomeMemberBindingImpl;
import com.quatator.robotlife.databinding.ActivityInviteEmailShowBindingImpl;
import com.quatator.robotlife.databinding.ActivityLoadH5BindingImpl;
import com.quatator.robotlife.databinding.ActivityLoginBindingImpl;
import com.quatator.robotlife.databinding.ActivityMainBindingImpl;
import com.quatator.robotlife.databinding.ActivityMapEditCommon2BindingImpl;
import com.quatator.robotlife.databinding.ActivityMapEditCommonBindingImpl;
import com.quatator.robotlife.databinding.ActivityMapManagementBindingImpl;
import com.quatator.robotlife.databinding.ActivityMapManagementDetailBindingImpl;
import com.quatator.robotlife.databinding.ActivityMapManagementNewBindingImpl;
import com.quatator.robotlife.databinding.ActivityMapManagementUi2BindingImpl;
import com.quatator.robotlife.databinding.ActivityMapSetttigEditCleanLaserBindingImpl;
import com.quatator.robotlife.databinding.ActivityMopFloorPartitionEditBindingImpl;
import com.quatator.robotlife.databinding.ActivityMopFloorPartitionEditNewBindingImpl;
import com.quatator.robotlife.databinding.ActivityNewManualOperationBindingImpl;
import com.quatator.robotlife.databinding.ActivityOperationGuidelineBindingImpl;
import com.quatator.robotlife.databinding.ActivityProblemFeedbackBindingImpl;
import com.quatator.robotlife.databinding.ActivityProductGuideBindingImpl;
import com.quatator.robotlife.databinding.ActivityProductInformationBindingImpl;
import com.quatator.robotlife.databinding.ActivityProductList2BindingImpl;
import com.quatator.robotlife.databinding.ActivityProductList3BindingImpl;
import com.quatator.robotlife.databinding.ActivityProductListBindingImpl;
import com.quatator.robotlife.databinding.ActivityPushStatusBindingImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingDeImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingEnImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingEsImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingFrImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingItImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingJaImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingPtImpl;
import com.quatator.robotlife.databinding.ActivityRegisterBindingZhRCNImpl;
import com.quatator.robotlife.databinding.ActivityRetrievePasswordBindingImpl;
import com.quatator.robotlife.databinding.ActivityRobotPetWaterAnalysisBindingImpl;
import com.quatator.robotlife.databinding.ActivityRobotPetWaterSettingBindingImpl;
import com.quatator.robotlife.databinding.ActivityRobotSettingBindingImpl;
import com.quatator.robotlife.databinding.ActivityRobotSettingNewBindingImpl;
import com.quatator.robotlife.databinding.ActivityRoomNameEditBindingImpl;
import com.quatator.robotlife.databinding.ActivitySectorEditBindingImpl;
import com.quatator.robotlife.databinding.ActivitySectorEditL11BindingImpl;
import com.quatator.robotlife.databinding.ActivitySelectCountryOrLanguageBindingImpl;
import com.quatator.robotlife.databinding.RobotShareBindingImpl;
import com.quatator.robotlife.databinding.ActivitySelectOptionBindingImpl;
import com.quatator.robotlife.databinding.ActivitySetLoginPasswordBindingImpl;
import com.quatator.robotlife.databinding.ActivitySettingCarpetCleanBindingImpl;
import com.quatator.robotlife.databinding.ActivitySettingPointCleaningBindingImpl;
import com.quatator.robotlife.databinding.ActivitySoundSettingBindingImpl;
import com.quatator.robotlife.databinding.ActivitySplashBindingImpl;
import com.quatator.robotlife.databinding.ActivityTimingTaskBindingImpl;
import com.quatator.robotlife.databinding.ActivityTimingTaskListBindingImpl;
import com.quatator.robotlife.databinding.ActivityTimingTaskNewBindingImpl;
import com.quatator.robotlife.databinding.ActivityUnboundHelpGuideBindingImpl;
import com.quatator.robotlife.databinding.ActivityUpdatePasswordBindingImpl;
import com.quatator.robotlife.databinding.ActivityUpdateTextBindingImpl;
import com.quatator.robotlife.databinding.ActivityVoiceFastBindingBindingImpl;
import com.quatator.robotlife.databinding.ActivityWebViewH5ActivityBindingImpl;
import com.quatator.robotlife.databinding.BaseStationCleaningAbnormalDialogBindingImpl;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionBindingImpl;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionPagerControlBindingImpl;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionPagerQuickBindingImpl;
import com.quatator.robotlife.databinding.DialogBaseStationHotDryingBindingImpl;
import com.quatator.robotlife.databinding.DialogBindGoogleBindingImpl;
import com.quatator.robotlife.databinding.DialogCleanOrderBindingImpl;
import com.quatator.robotlife.databinding.DialogCleaningCustom2BindingImpl;
import com.quatator.robotlife.databinding.DialogCleaningCustomBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomBottomBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerCustomBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSuctionBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSweepAndMopBindingImpl;
import com.quatator.robotlife.databinding.DialogCustomizedDataViewBindingImpl;
import com.quatator.robotlife.databinding.DialogDeleteThirdAccountBindingImpl;
import com.quatator.robotlife.databinding.DialogDeviceRoomRenameBindingImpl;
import com.quatator.robotlife.databinding.DialogForbidAreaGuideBindingImpl;
import com.quatator.robotlife.databinding.DialogForbidEditBindingImpl;
import com.quatator.robotlife.databinding.DialogLoadingBindingImpl;
import com.quatator.robotlife.databinding.DialogMapEditBindingImpl;
import com.quatator.robotlife.databinding.DialogMapEditTipBindingImpl;
import com.quatator.robotlife.databinding.DialogMapFuncSettingBindingImpl;
import com.quatator.robotlife.databinding.DialogMiddleTipDialogBindingImpl;
import com.quatator.robotlife.databinding.DialogNoDisturbingTimeSettingBindingImpl;
import com.quatator.robotlife.databinding.DialogSelectRegionNameViewBindingImpl;
import com.quatator.robotlife.databinding.DialogStartLocationTipBindingImpl;
import com.quatator.robotlife.databinding.DialogSweepMopFuncSettingBindingImpl;
import com.quatator.robotlife.databinding.DialogSwitchMapBindingImpl;
import com.quatator.robotlife.databinding.DialogBrirolinCleaningSettingsBindingImpl;
import com.quatator.robotlife.databinding.DialogTimeTaskSelectBindingImpl;
import com.quatator.robotlife.databinding.FragmentBluetoothSearchBindingImpl;
import com.quatator.robotlife.databinding.FragmentConnectWifiBindingImpl;
import com.quatator.robotlife.databinding.FragmentDistributionNetworkGuideBindingImpl;
import com.quatator.robotlife.databinding.FragmentDistributionNetworkGuideEnBindingImpl;
import com.quatator.robotlife.databinding.FragmentIndexBindingImpl;
import com.quatator.robotlife.databinding.FragmentMineBindingImpl;
import com.quatator.robotlife.databinding.FragmentNotifyBindingImpl;
import com.quatator.robotlife.databinding.FragmentNotifyListBindingImpl;
import com.quatator.robotlife.databinding.FragmentOpenPowerBindingImpl;
import com.quatator.robotlife.databinding.FragmentProductListBindingImpl;
import com.quatator.robotlife.databinding.FragmentWifiHotConfigurationBindingImpl;
import com.quatator.robotlife.databinding.ItemManualBindingImpl;
import com.quatator.robotlife.databinding.ItemRobotHandleBindingImpl;
import com.quatator.robotlife.databinding.RoomInfoBindingImpl;
import com.quatator.robotlife.databinding.TitleBarBindingImpl;
import com.quatator.robotlife.databinding.ViewHomeListBindingImpl;
import com.quatator.robotlife.databinding.ViewLabelBindingImpl;
import com.quatator.robotlife.databinding.ViewLebelOppoBindingImpl;
import com.quatator.robotlife.databinding.ViewRobotHandleBindingImpl;
import com.quatator.robotlife.databinding.ViewTimingTaskWheelBindingImpl;
import com.quatator.robotlife.databinding.ViewTitleBindingImpl;
import com.quatator.robotlife.databinding.ViewTitleSubBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as this module's mapper for the data binding runtime. Every method answers from the static
 * tables below and keeps no per-instance state, so separate instances behave alike. The LAYOUT_
 * numbers tie the parts together: localIdByLayoutId, the block arithmetic in getDataBinder and the
 * case labels in the four range methods must all agree on them. Changing one number without the
 * others sends a layout to the wrong switch or to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers begin at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of this module's layouts". A constant set to 0
   * would never be dispatched. Numbers must also stay unique, since each one doubles as a case
   * label and Java rejects duplicate labels within one switch.
   */
  public static final int LAYOUT_ACCOUNTMANAGER = 1;

  /**
   * Value 2 shows how a number travels: localIdByLayoutId pairs it with
   * R.layout.activity_add_home, getDataBinder computes (2 - 1) / 50 = 0, and
   * bindingForLayouts1To50 holds the matching case.
   */
  public static final int LAYOUT_ADDHOME = 2;

  public static final int LAYOUT_AIRPURIFIER = 3;

  public static final int LAYOUT_AIRPURIFIERFILTERRESET = 4;

  public static final int LAYOUT_AIRPURIFIERSETTING = 5;

  public static final int LAYOUT_AIRPURIFIERTIMER = 6;

  public static final int LAYOUT_ALTERPASSWORD = 7;

  public static final int LAYOUT_APPUPGRADE = 8;

  public static final int LAYOUT_BACKWASHINGINTERVAL = 9;

  public static final int LAYOUT_BASESTATIONFUNC = 10;

  public static final int LAYOUT_BASESTATIONFUNCDETAIL = 11;

  public static final int LAYOUT_BINDPHONE = 12;

  public static final int LAYOUT_BINDROBOT = 13;

  public static final int LAYOUT_BINDSWEEPROBOT = 14;

  public static final int LAYOUT_BOUNDHELPGUIDE = 15;

  public static final int LAYOUT_CANCELACCOUNT = 16;

  public static final int LAYOUT_CANCELACCOUNTVERIFY = 17;

  public static final int LAYOUT_CLEANORDER = 18;

  public static final int LAYOUT_COLORSURVEY = 19;

  public static final int LAYOUT_CONNECT = 20;

  public static final int LAYOUT_CONSUMABLESCOMPONENT = 21;

  public static final int LAYOUT_CONSUMABLESDETAIL = 22;

  public static final int LAYOUT_CUSTOMERCENTER = 23;

  public static final int LAYOUT_DEVICEBINDCONTROL = 24;

  public static final int LAYOUT_DEVICEBINDPROCESS = 25;

  public static final int LAYOUT_DEVICEBINDSUCCESS = 26;

  public static final int LAYOUT_DEVICEDETAIL = 27;

  public static final int LAYOUT_DEVICELIST = 28;

  public static final int LAYOUT_DEVICEM1DETAIL = 29;

  public static final int LAYOUT_DEVICEM3DETAIL = 30;

  public static final int LAYOUT_DEVICEMANUALOPERATION = 31;

  public static final int LAYOUT_DEVICEMOPFLOORDETAIL = 32;

  public static final int LAYOUT_DEVICEN3DETAIL = 33;

  public static final int LAYOUT_DEVICENETDEMO = 34;

  public static final int LAYOUT_DEVICENODISTURB = 35;

  public static final int LAYOUT_DEVICEPETWATERDETAIL = 36;

  public static final int LAYOUT_DEVICEPETWATERFILTER = 37;

  public static final int LAYOUT_DEVICESETTING = 38;

  public static final int LAYOUT_DEVICET1MAPMANAGEMENTACTIVITY = 39;

  /**
   * Value 40 is the number paired with activity_device_brirolin_detail, both in localIdByLayoutId
   * and in the first range switch. Searching for that layout name will not turn up this constant,
   * so search for the constant itself or for the value 40.
   */
  public static final int LAYOUT_DEVICETANGEDETAIL = 40;

  public static final int LAYOUT_DEVICEUPGRADE = 41;

  public static final int LAYOUT_DEVICEVIDEOPLAY = 42;

  public static final int LAYOUT_DEVICEVOLUMECONTROL = 43;

  public static final int LAYOUT_DEVICEWELCOME = 44;

  public static final int LAYOUT_ENTERPRICEWECHAT = 45;

  public static final int LAYOUT_ERROR = 46;

  public static final int LAYOUT_FAULTINFO = 47;

  public static final int LAYOUT_FORBIDEDIT = 48;

  public static final int LAYOUT_FOREIGNGUIDE = 49;

  /**
   * Value 50 is the top of the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * bindingForLayouts1To50. A constant moved across such a boundary needs its case moved into the
   * neighbouring range method as well. Otherwise the call reaches that method's closing return
   * null.
   */
  public static final int LAYOUT_HELPDEVICEDETAIL = 50;

  /**
   * Value 51 opens the second block, because (51 - 1) / 50 = 1 routes it to
   * bindingForLayouts51To100.
   */
  public static final int LAYOUT_HISTORYCLEARRECORDDETAIL = 51;

  public static final int LAYOUT_HISTORYCLEARRECORDLIST = 52;

  public static final int LAYOUT_HISTORYCLEARRECORDLISTNEW = 53;

  public static final int LAYOUT_HISTORYMOPFLOORRECORDDETAIL = 54;

  public static final int LAYOUT_HOMEBG = 55;

  public static final int LAYOUT_HOMEDETAIL = 56;

  public static final int LAYOUT_HOMELIST = 57;

  public static final int LAYOUT_HOMEMEMBER = 58;

  public static final int LAYOUT_INVITEEMAILSHOW = 59;

  public static final int LAYOUT_LOADH5 = 60;

  public static final int LAYOUT_LOGIN = 61;

  /**
   * Value 62 for the main screen traces as (62 - 1) / 50 = 1, so its binding comes from
   * bindingForLayouts51To100 even though it sits early in the alphabetical run of names.
   */
  public static final int LAYOUT_MAIN = 62;

  public static final int LAYOUT_MAPEDITCOMMON = 63;

  public static final int LAYOUT_MAPEDITCOMMON2 = 64;

  public static final int LAYOUT_MAPMANAGEMENT = 65;

  public static final int LAYOUT_MAPMANAGEMENTDETAIL = 66;

  public static final int LAYOUT_MAPMANAGEMENTNEW = 67;

  public static final int LAYOUT_MAPMANAGEMENTUI2 = 68;

  public static final int LAYOUT_MAPSETTTIGEDITCLEANLASER = 69;

  public static final int LAYOUT_MOPFLOORPARTITIONEDIT = 70;

  public static final int LAYOUT_MOPFLOORPARTITIONEDITNEW = 71;

  public static final int LAYOUT_NEWMANUALOPERATION = 72;

  public static final int LAYOUT_OPERATIONGUIDELINE = 73;

  public static final int LAYOUT_PROBLEMFEEDBACK = 74;

  public static final int LAYOUT_PRODUCTGUIDE = 75;

  public static final int LAYOUT_PRODUCTINFORMATION = 76;

  public static final int LAYOUT_PRODUCTLIST = 77;

  public static final int LAYOUT_PRODUCTLIST2 = 78;

  public static final int LAYOUT_PRODUCTLIST3 = 79;

  public static final int LAYOUT_PUSHSTATUS = 80;

  /**
   * One local number covers every language folder of activity_register. Resource qualifiers such
   * as layout-es share the single R.layout.activity_register id, so the folder cannot be told from
   * the layout id. It is told apart later by the root view's tag, which the LAYOUT_REGISTER case
   * tests against nine strings.
   */
  public static final int LAYOUT_REGISTER = 81;

  public static final int LAYOUT_RETRIEVEPASSWORD = 82;

  public static final int LAYOUT_ROBOTPETWATERANALYSIS = 83;

  public static final int LAYOUT_ROBOTPETWATERSETTING = 84;

  public static final int LAYOUT_ROBOTSETTING = 85;

  public static final int LAYOUT_ROBOTSETTINGNEW = 86;

  public static final int LAYOUT_ROOMNAMEEDIT = 87;

  public static final int LAYOUT_SECTOREDIT = 88;

  public static final int LAYOUT_SECTOREDITL11 = 89;

  public static final int LAYOUT_SELECTCOUNTRYORLANGUAGE = 90;

  public static final int LAYOUT_SELECTOPTION = 91;

  public static final int LAYOUT_SETLOGINPASSWORD = 92;

  public static final int LAYOUT_SETTINGCARPETCLEAN = 93;

  public static final int LAYOUT_SETTINGPOINTCLEANING = 94;

  public static final int LAYOUT_SOUNDSETTING = 95;

  public static final int LAYOUT_SPLASH = 96;

  public static final int LAYOUT_TIMINGTASK = 97;

  public static final int LAYOUT_TIMINGTASKLIST = 98;

  public static final int LAYOUT_TIMINGTASKNEW = 99;

  /**
   * Value 100 is the last of the second block: (100 - 1) / 50 = 1.
   */
  public static final int LAYOUT_UNBOUNDHELPGUIDE = 100;

  /**
   * Value 101 starts the third block: (101 - 1) / 50 = 2 selects bindingForLayouts101To150.
   */
  public static final int LAYOUT_UPDATEPASSWORD = 101;

  public static final int LAYOUT_UPDATETEXT = 102;

  public static final int LAYOUT_VOICEFASTBINDING = 103;

  public static final int LAYOUT_WEBVIEWH5ACTIVITY = 104;

  /**
   * From here the numbers cover dialog, fragment, item and view layouts rather than activity
   * screens. The sequence continues without a gap, so the blocks of fifty still line up with the
   * range methods.
   */
  public static final int LAYOUT_BASESTATIONCLEANINGABNORMALDIALOG = 105;

  public static final int LAYOUT_DIALOGBASESTATIONFUNCTION = 106;

  public static final int LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERCONTROL = 107;

  public static final int LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERQUICK = 108;

  public static final int LAYOUT_DIALOGBASESTATIONHOTDRYING = 109;

  public static final int LAYOUT_DIALOGBINDGOOGLE = 110;

  public static final int LAYOUT_DIALOGCLEANORDER = 111;

  public static final int LAYOUT_DIALOGCLEANINGCUSTOM = 112;

  public static final int LAYOUT_DIALOGCLEANINGCUSTOM2 = 113;

  public static final int LAYOUT_DIALOGCUSTOMBOTTOM = 114;

  public static final int LAYOUT_DIALOGCUSTOMCLEANINGDATA = 115;

  public static final int LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERCUSTOM = 116;

  public static final int LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSUCTION = 117;

  public static final int LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSWEEPANDMOP = 118;

  public static final int LAYOUT_DIALOGCUSTOMIZEDDATAVIEW = 119;

  public static final int LAYOUT_DIALOGDELETETHIRDACCOUNT = 120;

  public static final int LAYOUT_DIALOGDEVICEROOMRENAME = 121;

  public static final int LAYOUT_DIALOGFORBIDAREAGUIDE = 122;

  public static final int LAYOUT_DIALOGFORBIDEDIT = 123;

  public static final int LAYOUT_DIALOGLOADING = 124;

  public static final int LAYOUT_DIALOGMAPEDIT = 125;

  public static final int LAYOUT_DIALOGMAPEDITTIP = 126;

  public static final int LAYOUT_DIALOGMAPFUNCSETTING = 127;

  public static final int LAYOUT_DIALOGMIDDLETIPDIALOG = 128;

  public static final int LAYOUT_DIALOGNODISTURBINGTIMESETTING = 129;

  public static final int LAYOUT_DIALOGSELECTREGIONNAMEVIEW = 130;

  public static final int LAYOUT_DIALOGSTARTLOCATIONTIP = 131;

  public static final int LAYOUT_DIALOGSWEEPMOPFUNCSETTING = 132;

  public static final int LAYOUT_DIALOGSWITCHMAP = 133;

  /**
   * Value 134 is paired with dialog_brirolin_cleaning_settings in localIdByLayoutId and in the
   * third range switch, so a search for that layout name leads to this constant only through those
   * two places.
   */
  public static final int LAYOUT_DIALOGTANGECLEANINGSETTINGS = 134;

  public static final int LAYOUT_DIALOGTIMETASKSELECT = 135;

  public static final int LAYOUT_FRAGMENTBLUETOOTHSEARCH = 136;

  public static final int LAYOUT_FRAGMENTCONNECTWIFI = 137;

  public static final int LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDE = 138;

  /**
   * Value 139 belongs to a layout whose file name ends in _en. That suffix is part of the resource
   * name in the default folder, not a language qualifier, so this layout gets its own number and
   * tag, unlike the register variants.
   */
  public static final int LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDEEN = 139;

  public static final int LAYOUT_FRAGMENTINDEX = 140;

  public static final int LAYOUT_FRAGMENTMINE = 141;

  public static final int LAYOUT_FRAGMENTNOTIFY = 142;

  public static final int LAYOUT_FRAGMENTNOTIFYLIST = 143;

  public static final int LAYOUT_FRAGMENTOPENPOWER = 144;

  public static final int LAYOUT_FRAGMENTPRODUCTLIST = 145;

  public static final int LAYOUT_FRAGMENTWIFIHOTCONFIGURATION = 146;

  public static final int LAYOUT_ITEMMANUAL = 147;

  public static final int LAYOUT_ITEMROBOTHANDLE = 148;

  public static final int LAYOUT_ROOMINFO = 149;

  /**
   * Value 150 closes the third block: (150 - 1) / 50 = 2.
   */
  public static final int LAYOUT_TITLEBAR = 150;

  /**
   * Value 151 begins the last block: (151 - 1) / 50 = 3, which bindingForLayouts151To157 handles.
   */
  public static final int LAYOUT_VIEWHOMELIST = 151;

  public static final int LAYOUT_VIEWLABEL = 152;

  public static final int LAYOUT_VIEWLEBELOPPO = 153;

  public static final int LAYOUT_VIEWROBOTHANDLE = 154;

  public static final int LAYOUT_VIEWTIMINGTASKWHEEL = 155;

  public static final int LAYOUT_VIEWTITLE = 156;

  public static final int LAYOUT_VIEWTITLESUB = 157;

  /**
   * Value 158 follows the alphabetical run of view layouts, but the block arithmetic still places
   * it in group 3, since (158 - 1) / 50 = 3. Its case lives in bindingForLayouts151To157. Any
   * number from 151 to 200 lands there as well. 201 would yield group 4, for which getDataBinder's
   * switch has no case, so such a layout would bind to null.
   */
  public static final int LAYOUT_ROBOTSHARE = 158;

  /**
   * Translates a raw R.layout id, a large resource number, into the dense local number above.
   * SparseIntArray keeps its keys sorted, finds them by binary search, and returns 0 for a missing
   * key. The argument 157 is only an initial capacity. The table receives 158 entries, and the
   * array grows to take the extra one.
   */
  public static final SparseIntArray localIdByLayoutId = new SparseIntArray(157);

  static {
    // The static block runs once, when the class is initialised and before any lookup. Insertion
    // order does not matter for a sorted SparseIntArray. Each R.layout id must appear only once,
    // though, because a second put with the same key silently replaces the earlier local number.
    localIdByLayoutId.put(R.layout.activity_account_manager, LAYOUT_ACCOUNTMANAGER);
    localIdByLayoutId.put(R.layout.activity_add_home, LAYOUT_ADDHOME);
    localIdByLayoutId.put(R.layout.activity_air_purifier, LAYOUT_AIRPURIFIER);
    localIdByLayoutId.put(R.layout.activity_air_purifier_filter_reset, LAYOUT_AIRPURIFIERFILTERRESET);
    localIdByLayoutId.put(R.layout.activity_air_purifier_setting, LAYOUT_AIRPURIFIERSETTING);
    localIdByLayoutId.put(R.layout.activity_air_purifier_timer, LAYOUT_AIRPURIFIERTIMER);
    localIdByLayoutId.put(R.layout.activity_alter_password, LAYOUT_ALTERPASSWORD);
    localIdByLayoutId.put(R.layout.activity_app_upgrade, LAYOUT_APPUPGRADE);
    localIdByLayoutId.put(R.layout.activity_back_washing_interval, LAYOUT_BACKWASHINGINTERVAL);
    localIdByLayoutId.put(R.layout.activity_base_station_func, LAYOUT_BASESTATIONFUNC);
    localIdByLayoutId.put(R.layout.activity_base_station_func_detail, LAYOUT_BASESTATIONFUNCDETAIL);
    localIdByLayoutId.put(R.layout.activity_bind_phone, LAYOUT_BINDPHONE);
    localIdByLayoutId.put(R.layout.activity_bind_robot, LAYOUT_BINDROBOT);
    localIdByLayoutId.put(R.layout.activity_bind_sweep_robot, LAYOUT_BINDSWEEPROBOT);
    localIdByLayoutId.put(R.layout.activity_bound_help_guide, LAYOUT_BOUNDHELPGUIDE);
    localIdByLayoutId.put(R.layout.activity_cancel_account, LAYOUT_CANCELACCOUNT);
    localIdByLayoutId.put(R.layout.activity_cancel_account_verify, LAYOUT_CANCELACCOUNTVERIFY);
    localIdByLayoutId.put(R.layout.activity_clean_order, LAYOUT_CLEANORDER);
    localIdByLayoutId.put(R.layout.activity_color_survey, LAYOUT_COLORSURVEY);
    localIdByLayoutId.put(R.layout.activity_connect, LAYOUT_CONNECT);
    localIdByLayoutId.put(R.layout.activity_consumables_component, LAYOUT_CONSUMABLESCOMPONENT);
    localIdByLayoutId.put(R.layout.activity_consumables_detail, LAYOUT_CONSUMABLESDETAIL);
    localIdByLayoutId.put(R.layout.activity_customer_center, LAYOUT_CUSTOMERCENTER);
    localIdByLayoutId.put(R.layout.activity_device_bind_control, LAYOUT_DEVICEBINDCONTROL);
    localIdByLayoutId.put(R.layout.activity_device_bind_process, LAYOUT_DEVICEBINDPROCESS);
    localIdByLayoutId.put(R.layout.activity_device_bind_success, LAYOUT_DEVICEBINDSUCCESS);
    localIdByLayoutId.put(R.layout.activity_device_detail, LAYOUT_DEVICEDETAIL);
    localIdByLayoutId.put(R.layout.activity_device_list, LAYOUT_DEVICELIST);
    localIdByLayoutId.put(R.layout.activity_device_m1_detail, LAYOUT_DEVICEM1DETAIL);
    localIdByLayoutId.put(R.layout.activity_device_m3_detail, LAYOUT_DEVICEM3DETAIL);
    localIdByLayoutId.put(R.layout.activity_device_manual_operation, LAYOUT_DEVICEMANUALOPERATION);
    localIdByLayoutId.put(R.layout.activity_device_mop_floor_detail, LAYOUT_DEVICEMOPFLOORDETAIL);
    localIdByLayoutId.put(R.layout.activity_device_n3_detail, LAYOUT_DEVICEN3DETAIL);
    localIdByLayoutId.put(R.layout.activity_device_net_demo, LAYOUT_DEVICENETDEMO);
    localIdByLayoutId.put(R.layout.activity_device_no_disturb, LAYOUT_DEVICENODISTURB);
    localIdByLayoutId.put(R.layout.activity_device_pet_water_detail, LAYOUT_DEVICEPETWATERDETAIL);
    localIdByLayoutId.put(R.layout.activity_device_pet_water_filter, LAYOUT_DEVICEPETWATERFILTER);
    localIdByLayoutId.put(R.layout.activity_device_setting, LAYOUT_DEVICESETTING);
    localIdByLayoutId.put(R.layout.activity_device_t1_map_management_activity, LAYOUT_DEVICET1MAPMANAGEMENTACTIVITY);
    // The brirolin detail layout is tied to LAYOUT_DEVICETANGEDETAIL, value 40, so it goes to
    // block 0: (40 - 1) / 50 = 0.
    localIdByLayoutId.put(R.layout.activity_device_brirolin_detail, LAYOUT_DEVICETANGEDETAIL);
    localIdByLayoutId.put(R.layout.activity_device_upgrade, LAYOUT_DEVICEUPGRADE);
    localIdByLayoutId.put(R.layout.activity_device_video_play, LAYOUT_DEVICEVIDEOPLAY);
    localIdByLayoutId.put(R.layout.activity_device_volume_control, LAYOUT_DEVICEVOLUMECONTROL);
    localIdByLayoutId.put(R.layout.activity_device_welcome, LAYOUT_DEVICEWELCOME);
    localIdByLayoutId.put(R.layout.activity_enterprice_wechat, LAYOUT_ENTERPRICEWECHAT);
    localIdByLayoutId.put(R.layout.activity_error, LAYOUT_ERROR);
    localIdByLayoutId.put(R.layout.activity_fault_info, LAYOUT_FAULTINFO);
    localIdByLayoutId.put(R.layout.activity_forbid_edit, LAYOUT_FORBIDEDIT);
    localIdByLayoutId.put(R.layout.activity_foreign_guide, LAYOUT_FOREIGNGUIDE);
    localIdByLayoutId.put(R.layout.activity_help_device_detail, LAYOUT_HELPDEVICEDETAIL);
    localIdByLayoutId.put(R.layout.activity_history_clear_record_detail, LAYOUT_HISTORYCLEARRECORDDETAIL);
    localIdByLayoutId.put(R.layout.activity_history_clear_record_list, LAYOUT_HISTORYCLEARRECORDLIST);
    localIdByLayoutId.put(R.layout.activity_history_clear_record_list_new, LAYOUT_HISTORYCLEARRECORDLISTNEW);
    localIdByLayoutId.put(R.layout.activity_history_mop_floor_record_detail, LAYOUT_HISTORYMOPFLOORRECORDDETAIL);
    localIdByLayoutId.put(R.layout.activity_home_bg, LAYOUT_HOMEBG);
    localIdByLayoutId.put(R.layout.activity_home_detail, LAYOUT_HOMEDETAIL);
    localIdByLayoutId.put(R.layout.activity_home_list, LAYOUT_HOMELIST);
    localIdByLayoutId.put(R.layout.activity_home_member, LAYOUT_HOMEMEMBER);
    localIdByLayoutId.put(R.layout.activity_invite_email_show, LAYOUT_INVITEEMAILSHOW);
    localIdByLayoutId.put(R.layout.activity_load_h5, LAYOUT_LOADH5);
    localIdByLayoutId.put(R.layout.activity_login, LAYOUT_LOGIN);
    // A view inflated from activity_main resolves here to 62. That number then selects block 1 and
    // the LAYOUT_MAIN case, which still insists on the tag layout/activity_main_0 before building
    // anything.
    localIdByLayoutId.put(R.layout.activity_main, LAYOUT_MAIN);
    localIdByLayoutId.put(R.layout.activity_map_edit_common, LAYOUT_MAPEDITCOMMON);
    localIdByLayoutId.put(R.layout.activity_map_edit_common2, LAYOUT_MAPEDITCOMMON2);
    localIdByLayoutId.put(R.layout.activity_map_management, LAYOUT_MAPMANAGEMENT);
    localIdByLayoutId.put(R.layout.activity_map_management_detail, LAYOUT_MAPMANAGEMENTDETAIL);
    localIdByLayoutId.put(R.layout.activity_map_management_new, LAYOUT_MAPMANAGEMENTNEW);
    localIdByLayoutId.put(R.layout.activity_map_management_ui2, LAYOUT_MAPMANAGEMENTUI2);
    localIdByLayoutId.put(R.layout.activity_map_setttig_edit_clean_laser, LAYOUT_MAPSETTTIGEDITCLEANLASER);
    localIdByLayoutId.put(R.layout.activity_mop_floor_partition_edit, LAYOUT_MOPFLOORPARTITIONEDIT);
    localIdByLayoutId.put(R.layout.activity_mop_floor_partition_edit_new, LAYOUT_MOPFLOORPARTITIONEDITNEW);
    localIdByLayoutId.put(R.layout.activity_new_manual_operation, LAYOUT_NEWMANUALOPERATION);
    localIdByLayoutId.put(R.layout.activity_operation_guideline, LAYOUT_OPERATIONGUIDELINE);
    localIdByLayoutId.put(R.layout.activity_problem_feedback, LAYOUT_PROBLEMFEEDBACK);
    localIdByLayoutId.put(R.layout.activity_product_guide, LAYOUT_PRODUCTGUIDE);
    localIdByLayoutId.put(R.layout.activity_product_information, LAYOUT_PRODUCTINFORMATION);
    localIdByLayoutId.put(R.layout.activity_product_list, LAYOUT_PRODUCTLIST);
    localIdByLayoutId.put(R.layout.activity_product_list_2, LAYOUT_PRODUCTLIST2);
    localIdByLayoutId.put(R.layout.activity_product_list_3, LAYOUT_PRODUCTLIST3);
    localIdByLayoutId.put(R.layout.activity_push_status, LAYOUT_PUSHSTATUS);
    // A single entry serves all nine activity_register tag variants, since they share this
    // resource id. The variant is resolved from the tag inside bindingForLayouts51To100, not here.
    localIdByLayoutId.put(R.layout.activity_register, LAYOUT_REGISTER);
    localIdByLayoutId.put(R.layout.activity_retrieve_password, LAYOUT_RETRIEVEPASSWORD);
    localIdByLayoutId.put(R.layout.activity_robot_pet_water_analysis, LAYOUT_ROBOTPETWATERANALYSIS);
    localIdByLayoutId.put(R.layout.activity_robot_pet_water_setting, LAYOUT_ROBOTPETWATERSETTING);
    localIdByLayoutId.put(R.layout.activity_robot_setting, LAYOUT_ROBOTSETTING);
    localIdByLayoutId.put(R.layout.activity_robot_setting_new, LAYOUT_ROBOTSETTINGNEW);
    localIdByLayoutId.put(R.layout.activity_room_name_edit, LAYOUT_ROOMNAMEEDIT);
    localIdByLayoutId.put(R.layout.activity_sector_edit, LAYOUT_SECTOREDIT);
    localIdByLayoutId.put(R.layout.activity_sector_edit_l11, LAYOUT_SECTOREDITL11);
    localIdByLayoutId.put(R.layout.activity_select_country_or_language, LAYOUT_SELECTCOUNTRYORLANGUAGE);
    localIdByLayoutId.put(R.layout.activity_select_option, LAYOUT_SELECTOPTION);
    localIdByLayoutId.put(R.layout.activity_set_login_password, LAYOUT_SETLOGINPASSWORD);
    localIdByLayoutId.put(R.layout.activity_setting_carpet_clean, LAYOUT_SETTINGCARPETCLEAN);
    localIdByLayoutId.put(R.layout.activity_setting_point_cleaning, LAYOUT_SETTINGPOINTCLEANING);
    localIdByLayoutId.put(R.layout.activity_sound_setting, LAYOUT_SOUNDSETTING);
    localIdByLayoutId.put(R.layout.activity_splash, LAYOUT_SPLASH);
    localIdByLayoutId.put(R.layout.activity_timing_task, LAYOUT_TIMINGTASK);
    localIdByLayoutId.put(R.layout.activity_timing_task_list, LAYOUT_TIMINGTASKLIST);
    localIdByLayoutId.put(R.layout.activity_timing_task_new, LAYOUT_TIMINGTASKNEW);
    localIdByLayoutId.put(R.layout.activity_unbound_help_guide, LAYOUT_UNBOUNDHELPGUIDE);
    localIdByLayoutId.put(R.layout.activity_update_password, LAYOUT_UPDATEPASSWORD);
    localIdByLayoutId.put(R.layout.activity_update_text, LAYOUT_UPDATETEXT);
    localIdByLayoutId.put(R.layout.activity_voice_fast_binding, LAYOUT_VOICEFASTBINDING);
    localIdByLayoutId.put(R.layout.activity_web_view_h5_activity, LAYOUT_WEBVIEWH5ACTIVITY);
    localIdByLayoutId.put(R.layout.base_station_cleaning_abnormal_dialog, LAYOUT_BASESTATIONCLEANINGABNORMALDIALOG);
    localIdByLayoutId.put(R.layout.dialog_base_station_function, LAYOUT_DIALOGBASESTATIONFUNCTION);
    localIdByLayoutId.put(R.layout.dialog_base_station_function_pager_control, LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERCONTROL);
    localIdByLayoutId.put(R.layout.dialog_base_station_function_pager_quick, LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERQUICK);
    localIdByLayoutId.put(R.layout.dialog_base_station_hot_drying, LAYOUT_DIALOGBASESTATIONHOTDRYING);
    localIdByLayoutId.put(R.layout.dialog_bind_google, LAYOUT_DIALOGBINDGOOGLE);
    localIdByLayoutId.put(R.layout.dialog_clean_order, LAYOUT_DIALOGCLEANORDER);
    localIdByLayoutId.put(R.layout.dialog_cleaning_custom, LAYOUT_DIALOGCLEANINGCUSTOM);
    localIdByLayoutId.put(R.layout.dialog_cleaning_custom2, LAYOUT_DIALOGCLEANINGCUSTOM2);
    localIdByLayoutId.put(R.layout.dialog_custom_bottom, LAYOUT_DIALOGCUSTOMBOTTOM);
    localIdByLayoutId.put(R.layout.dialog_custom_cleaning_data, LAYOUT_DIALOGCUSTOMCLEANINGDATA);
    localIdByLayoutId.put(R.layout.dialog_custom_cleaning_data_pager_custom, LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERCUSTOM);
    localIdByLayoutId.put(R.layout.dialog_custom_cleaning_data_pager_suction, LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSUCTION);
    localIdByLayoutId.put(R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop, LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSWEEPANDMOP);
    localIdByLayoutId.put(R.layout.dialog_customized_data_view, LAYOUT_DIALOGCUSTOMIZEDDATAVIEW);
    localIdByLayoutId.put(R.layout.dialog_delete_third_account, LAYOUT_DIALOGDELETETHIRDACCOUNT);
    localIdByLayoutId.put(R.layout.dialog_device_room_rename, LAYOUT_DIALOGDEVICEROOMRENAME);
    localIdByLayoutId.put(R.layout.dialog_forbid_area_guide, LAYOUT_DIALOGFORBIDAREAGUIDE);
    localIdByLayoutId.put(R.layout.dialog_forbid_edit, LAYOUT_DIALOGFORBIDEDIT);
    localIdByLayoutId.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    localIdByLayoutId.put(R.layout.dialog_map_edit, LAYOUT_DIALOGMAPEDIT);
    localIdByLayoutId.put(R.layout.dialog_map_edit_tip, LAYOUT_DIALOGMAPEDITTIP);
    localIdByLayoutId.put(R.layout.dialog_map_func_setting, LAYOUT_DIALOGMAPFUNCSETTING);
    localIdByLayoutId.put(R.layout.dialog_middle_tip_dialog, LAYOUT_DIALOGMIDDLETIPDIALOG);
    localIdByLayoutId.put(R.layout.dialog_no_disturbing_time_setting, LAYOUT_DIALOGNODISTURBINGTIMESETTING);
    localIdByLayoutId.put(R.layout.dialog_select_region_name_view, LAYOUT_DIALOGSELECTREGIONNAMEVIEW);
    localIdByLayoutId.put(R.layout.dialog_start_location_tip, LAYOUT_DIALOGSTARTLOCATIONTIP);
    localIdByLayoutId.put(R.layout.dialog_sweep_mop_func_setting, LAYOUT_DIALOGSWEEPMOPFUNCSETTING);
    localIdByLayoutId.put(R.layout.dialog_switch_map, LAYOUT_DIALOGSWITCHMAP);
    // The brirolin cleaning settings dialog uses LAYOUT_DIALOGTANGECLEANINGSETTINGS, value 134,
    // which lands in block 2 because (134 - 1) / 50 = 2.
    localIdByLayoutId.put(R.layout.dialog_brirolin_cleaning_settings, LAYOUT_DIALOGTANGECLEANINGSETTINGS);
    localIdByLayoutId.put(R.layout.dialog_time_task_select, LAYOUT_DIALOGTIMETASKSELECT);
    localIdByLayoutId.put(R.layout.fragment_bluetooth_search, LAYOUT_FRAGMENTBLUETOOTHSEARCH);
    localIdByLayoutId.put(R.layout.fragment_connect_wifi, LAYOUT_FRAGMENTCONNECTWIFI);
    localIdByLayoutId.put(R.layout.fragment_distribution_network_guide, LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDE);
    // A distinct resource name means a distinct key here, so this layout maps to 139 independently
    // of fragment_distribution_network_guide at 138.
    localIdByLayoutId.put(R.layout.fragment_distribution_network_guide_en, LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDEEN);
    localIdByLayoutId.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    localIdByLayoutId.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    localIdByLayoutId.put(R.layout.fragment_notify, LAYOUT_FRAGMENTNOTIFY);
    localIdByLayoutId.put(R.layout.fragment_notify_list, LAYOUT_FRAGMENTNOTIFYLIST);
    localIdByLayoutId.put(R.layout.fragment_open_power, LAYOUT_FRAGMENTOPENPOWER);
    localIdByLayoutId.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    localIdByLayoutId.put(R.layout.fragment_wifi_hot_configuration, LAYOUT_FRAGMENTWIFIHOTCONFIGURATION);
    localIdByLayoutId.put(R.layout.item_manual, LAYOUT_ITEMMANUAL);
    localIdByLayoutId.put(R.layout.item_robot_handle, LAYOUT_ITEMROBOTHANDLE);
    localIdByLayoutId.put(R.layout.room_info, LAYOUT_ROOMINFO);
    localIdByLayoutId.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    localIdByLayoutId.put(R.layout.view_home_list, LAYOUT_VIEWHOMELIST);
    localIdByLayoutId.put(R.layout.view_label, LAYOUT_VIEWLABEL);
    localIdByLayoutId.put(R.layout.view_lebel_oppo, LAYOUT_VIEWLEBELOPPO);
    localIdByLayoutId.put(R.layout.view_robot_handle, LAYOUT_VIEWROBOTHANDLE);
    localIdByLayoutId.put(R.layout.view_timing_task_wheel, LAYOUT_VIEWTIMINGTASKWHEEL);
    localIdByLayoutId.put(R.layout.view_title, LAYOUT_VIEWTITLE);
    localIdByLayoutId.put(R.layout.view_title_sub, LAYOUT_VIEWTITLESUB);
    // This last put gives the robot share layout local number 158. SparseIntArray places the key
    // by its value, so its position at the end of the block has no effect on lookup.
    localIdByLayoutId.put(R.layout.activity_robotshare_main_layout, LAYOUT_ROBOTSHARE);
  }

  /**
   * Returns a new list on every call, holding new mapper instances from the androidx base adapters
   * module and three library packages. The data binding runtime can consult them alongside this
   * mapper for layouts and property names that belong to those packages. Nothing in this class
   * calls them itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized 4 to match the four add calls that follow, so the list does not have to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.bgabanner.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quatator.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding object for a single inflated root view. The layout id is first translated
   * to a local number; 0 means the layout is not in this module, and the method returns null
   * without touching the view. For known layouts it requires a tag, chooses a range method by
   * block of fifty, and returns what that method builds. A tag that does not match raises
   * IllegalArgumentException inside the range method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into localIdByLayoutId yields 0 here. That is how foreign
    // layouts are recognised, and no exception is thrown for them.
    int localizedLayoutId = localIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so an untagged view from another module's
      // layout still just gets null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException rather than the IllegalArgumentException
        // used for a wrong tag. Code that catches only IllegalArgumentException will not stop this
        // one.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the local numbers into blocks of fifty: 1..50 give 0, 51..100 give
      // 1, 101..150 give 2 and 151..200 give 3. Example: LAYOUT_REGISTER is 81, so (81 - 1) / 50 =
      // 1 and bindingForLayouts51To100 is chosen. LAYOUT_ROBOTSHARE is 158, giving 157 / 50 = 3.
      int _match = (localizedLayoutId-1)/50;
      // Only blocks 0 to 3 have a case. A block number of 4 or more matches nothing, and control
      // falls through to the final return null.
      switch(_match) {
        case 0: {
          return bindingForLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindingForLayouts51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindingForLayouts101To150(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindingForLayouts151To157(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts outside this module and for any block number outside 0..3. Callers get
    // null in both situations, not an exception.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with the one string expected for its
   * layout and constructs a new binding on a match. Nothing is cached, so every successful call
   * produces a fresh binding object for the given view. A mismatch throws IllegalArgumentException
   * naming the layout and showing the tag received.
   */
  public final ViewDataBinding bindingForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every number from 1 to 50 has a case here. The trailing return null is therefore hit only
    // when this public method is called directly with a number outside that range.
    switch(localizedLayoutId) {
      case  LAYOUT_ACCOUNTMANAGER: {
        // The constant string sits on the left of equals, so a tag of any type is compared without
        // dereferencing the tag. A non-String tag, or a String naming another layout or folder,
        // simply fails the test. The expected text is the folder and layout name followed by _0,
        // exactly as stored in InnerLayoutIdLookup.
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so a non-string tag appears in the
        // message in that form.
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      // The layout id, not the tag, chooses this case. A view from activity_add_home whose tag
      // reads layout/activity_login_0 arrives here, fails the comparison, and gets an
      // IllegalArgumentException instead of a login binding. The tag only confirms what the layout
      // id already chose.
      case  LAYOUT_ADDHOME: {
        if ("layout/activity_add_home_0".equals(tag)) {
          return new ActivityAddHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_home is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPURIFIER: {
        if ("layout/activity_air_purifier_0".equals(tag)) {
          return new ActivityAirPurifierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_purifier is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPURIFIERFILTERRESET: {
        if ("layout/activity_air_purifier_filter_reset_0".equals(tag)) {
          return new ActivityAirPurifierFilterResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_purifier_filter_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPURIFIERSETTING: {
        if ("layout/activity_air_purifier_setting_0".equals(tag)) {
          return new ActivityAirPurifierSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_purifier_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPURIFIERTIMER: {
        if ("layout/activity_air_purifier_timer_0".equals(tag)) {
          return new ActivityAirPurifierTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_purifier_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_ALTERPASSWORD: {
        if ("layout/activity_alter_password_0".equals(tag)) {
          return new ActivityAlterPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alter_password is invalid. Received: " + tag);
      }
      case  LAYOUT_APPUPGRADE: {
        if ("layout/activity_app_upgrade_0".equals(tag)) {
          return new ActivityAppUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_BACKWASHINGINTERVAL: {
        if ("layout/activity_back_washing_interval_0".equals(tag)) {
          return new ActivityBackWashingIntervalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_back_washing_interval is invalid. Received: " + tag);
      }
      case  LAYOUT_BASESTATIONFUNC: {
        if ("layout/activity_base_station_func_0".equals(tag)) {
          return new ActivityBaseStationFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_station_func is invalid. Received: " + tag);
      }
      case  LAYOUT_BASESTATIONFUNCDETAIL: {
        if ("layout/activity_base_station_func_detail_0".equals(tag)) {
          return new ActivityBaseStationFuncDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_station_func_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDROBOT: {
        if ("layout/activity_bind_robot_0".equals(tag)) {
          return new ActivityBindRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDSWEEPROBOT: {
        if ("layout/activity_bind_sweep_robot_0".equals(tag)) {
          return new ActivityBindSweepRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_sweep_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_BOUNDHELPGUIDE: {
        if ("layout/activity_bound_help_guide_0".equals(tag)) {
          return new ActivityBoundHelpGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bound_help_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELACCOUNT: {
        if ("layout/activity_cancel_account_0".equals(tag)) {
          return new ActivityCancelAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELACCOUNTVERIFY: {
        if ("layout/activity_cancel_account_verify_0".equals(tag)) {
          return new ActivityCancelAccountVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANORDER: {
        if ("layout/activity_clean_order_0".equals(tag)) {
          return new ActivityCleanOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clean_order is invalid. Received: " + tag);
      }
      case  LAYOUT_COLORSURVEY: {
        if ("layout/activity_color_survey_0".equals(tag)) {
          return new ActivityColorSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_color_survey is invalid. Received: " + tag);
      }
      // Local number 20 traces as (20 - 1) / 50 = 0. A view inflated from activity_connect with
      // the tag layout/activity_connect_0 therefore gets a new connect binding from this case.
      case  LAYOUT_CONNECT: {
        if ("layout/activity_connect_0".equals(tag)) {
          return new ActivityConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSUMABLESCOMPONENT: {
        if ("layout/activity_consumables_component_0".equals(tag)) {
          return new ActivityConsumablesComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumables_component is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSUMABLESDETAIL: {
        if ("layout/activity_consumables_detail_0".equals(tag)) {
          return new ActivityConsumablesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumables_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERCENTER: {
        if ("layout/activity_customer_center_0".equals(tag)) {
          return new ActivityCustomerCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_center is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBINDCONTROL: {
        if ("layout/activity_device_bind_control_0".equals(tag)) {
          return new ActivityDeviceBindControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_bind_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBINDPROCESS: {
        if ("layout/activity_device_bind_process_0".equals(tag)) {
          return new ActivityDeviceBindProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_bind_process is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBINDSUCCESS: {
        if ("layout/activity_device_bind_success_0".equals(tag)) {
          return new ActivityDeviceBindSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_bind_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new ActivityDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELIST: {
        if ("layout/activity_device_list_0".equals(tag)) {
          return new ActivityDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEM1DETAIL: {
        if ("layout/activity_device_m1_detail_0".equals(tag)) {
          return new ActivityDeviceM1DetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_m1_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEM3DETAIL: {
        if ("layout/activity_device_m3_detail_0".equals(tag)) {
          return new ActivityDeviceM3DetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_m3_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEMANUALOPERATION: {
        if ("layout/activity_device_manual_operation_0".equals(tag)) {
          return new ActivityDeviceManualOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_manual_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEMOPFLOORDETAIL: {
        if ("layout/activity_device_mop_floor_detail_0".equals(tag)) {
          return new ActivityDeviceMopFloorDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_mop_floor_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEN3DETAIL: {
        if ("layout/activity_device_n3_detail_0".equals(tag)) {
          return new ActivityDeviceN3DetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_n3_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICENETDEMO: {
        if ("layout/activity_device_net_demo_0".equals(tag)) {
          return new ActivityDeviceNetDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_net_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICENODISTURB: {
        if ("layout/activity_device_no_disturb_0".equals(tag)) {
          return new ActivityDeviceNoDisturbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_no_disturb is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEPETWATERDETAIL: {
        if ("layout/activity_device_pet_water_detail_0".equals(tag)) {
          return new ActivityDevicePetWaterDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_pet_water_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEPETWATERFILTER: {
        if ("layout/activity_device_pet_water_filter_0".equals(tag)) {
          return new ActivityDevicePetWaterFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_pet_water_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTING: {
        if ("layout/activity_device_setting_0".equals(tag)) {
          return new ActivityDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICET1MAPMANAGEMENTACTIVITY: {
        if ("layout/activity_device_t1_map_management_activity_0".equals(tag)) {
          return new ActivityDeviceT1MapManagementActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_t1_map_management_activity is invalid. Received: " + tag);
      }
      // Number 40, LAYOUT_DEVICETANGEDETAIL, is answered with the brirolin detail binding. Both
      // the tag text and the error message use the layout name, not the constant's name.
      case  LAYOUT_DEVICETANGEDETAIL: {
        if ("layout/activity_device_brirolin_detail_0".equals(tag)) {
          return new ActivityDeviceBrirolinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_brirolin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEUPGRADE: {
        if ("layout/activity_device_upgrade_0".equals(tag)) {
          return new ActivityDeviceUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEVIDEOPLAY: {
        if ("layout/activity_device_video_play_0".equals(tag)) {
          return new ActivityDeviceVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEVOLUMECONTROL: {
        if ("layout/activity_device_volume_control_0".equals(tag)) {
          return new ActivityDeviceVolumeControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_volume_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEWELCOME: {
        if ("layout/activity_device_welcome_0".equals(tag)) {
          return new ActivityDeviceWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ENTERPRICEWECHAT: {
        if ("layout/activity_enterprice_wechat_0".equals(tag)) {
          return new ActivityEnterpriceWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enterprice_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_ERROR: {
        if ("layout/activity_error_0".equals(tag)) {
          return new ActivityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FAULTINFO: {
        if ("layout/activity_fault_info_0".equals(tag)) {
          return new ActivityFaultInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fault_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FORBIDEDIT: {
        if ("layout/activity_forbid_edit_0".equals(tag)) {
          return new ActivityForbidEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forbid_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FOREIGNGUIDE: {
        if ("layout/activity_foreign_guide_0".equals(tag)) {
          return new ActivityForeignGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_foreign_guide is invalid. Received: " + tag);
      }
      // Local number 50 is the last case of this block, since (50 - 1) / 50 = 0.
      case  LAYOUT_HELPDEVICEDETAIL: {
        if ("layout/activity_help_device_detail_0".equals(tag)) {
          return new ActivityHelpDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_device_detail is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers 1 to 50, because each of them has a case that either returns or
    // throws.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 the same way as the first block, with one difference. The
   * LAYOUT_REGISTER case accepts nine different tags and builds a different binding class for
   * each.
   */
  public final ViewDataBinding bindingForLayouts51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Numbers 51 through 100 all have a case, so the closing return null serves only direct calls
    // with other numbers.
    switch(localizedLayoutId) {
      // Local number 51 is the first of this block: (51 - 1) / 50 = 1.
      case  LAYOUT_HISTORYCLEARRECORDDETAIL: {
        if ("layout/activity_history_clear_record_detail_0".equals(tag)) {
          return new ActivityHistoryClearRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_clear_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYCLEARRECORDLIST: {
        if ("layout/activity_history_clear_record_list_0".equals(tag)) {
          return new ActivityHistoryClearRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_clear_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYCLEARRECORDLISTNEW: {
        if ("layout/activity_history_clear_record_list_new_0".equals(tag)) {
          return new ActivityHistoryClearRecordListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_clear_record_list_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYMOPFLOORRECORDDETAIL: {
        if ("layout/activity_history_mop_floor_record_detail_0".equals(tag)) {
          return new ActivityHistoryMopFloorRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_mop_floor_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBG: {
        if ("layout/activity_home_bg_0".equals(tag)) {
          return new ActivityHomeBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDETAIL: {
        if ("layout/activity_home_detail_0".equals(tag)) {
          return new ActivityHomeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMELIST: {
        if ("layout/activity_home_list_0".equals(tag)) {
          return new ActivityHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMEMBER: {
        if ("layout/activity_home_member_0".equals(tag)) {
          return new ActivityHomeMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_member is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEEMAILSHOW: {
        if ("layout/activity_invite_email_show_0".equals(tag)) {
          return new ActivityInviteEmailShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_email_show is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADH5: {
        if ("layout/activity_load_h5_0".equals(tag)) {
          return new ActivityLoadH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_load_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Number 62 lands here after getDataBinder computes (62 - 1) / 50 = 1. The tag must be
      // exactly layout/activity_main_0, with no language folder.
      case  LAYOUT_MAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPEDITCOMMON: {
        if ("layout/activity_map_edit_common_0".equals(tag)) {
          return new ActivityMapEditCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_edit_common is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPEDITCOMMON2: {
        if ("layout/activity_map_edit_common2_0".equals(tag)) {
          return new ActivityMapEditCommon2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_edit_common2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMANAGEMENT: {
        if ("layout/activity_map_management_0".equals(tag)) {
          return new ActivityMapManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_management is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMANAGEMENTDETAIL: {
        if ("layout/activity_map_management_detail_0".equals(tag)) {
          return new ActivityMapManagementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_management_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMANAGEMENTNEW: {
        if ("layout/activity_map_management_new_0".equals(tag)) {
          return new ActivityMapManagementNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_management_new is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMANAGEMENTUI2: {
        if ("layout/activity_map_management_ui2_0".equals(tag)) {
          return new ActivityMapManagementUi2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_management_ui2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSETTTIGEDITCLEANLASER: {
        if ("layout/activity_map_setttig_edit_clean_laser_0".equals(tag)) {
          return new ActivityMapSetttigEditCleanLaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_setttig_edit_clean_laser is invalid. Received: " + tag);
      }
      case  LAYOUT_MOPFLOORPARTITIONEDIT: {
        if ("layout/activity_mop_floor_partition_edit_0".equals(tag)) {
          return new ActivityMopFloorPartitionEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mop_floor_partition_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_MOPFLOORPARTITIONEDITNEW: {
        if ("layout/activity_mop_floor_partition_edit_new_0".equals(tag)) {
          return new ActivityMopFloorPartitionEditNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mop_floor_partition_edit_new is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMANUALOPERATION: {
        if ("layout/activity_new_manual_operation_0".equals(tag)) {
          return new ActivityNewManualOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_manual_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_OPERATIONGUIDELINE: {
        if ("layout/activity_operation_guideline_0".equals(tag)) {
          return new ActivityOperationGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operation_guideline is invalid. Received: " + tag);
      }
      case  LAYOUT_PROBLEMFEEDBACK: {
        if ("layout/activity_problem_feedback_0".equals(tag)) {
          return new ActivityProblemFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_problem_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTGUIDE: {
        if ("layout/activity_product_guide_0".equals(tag)) {
          return new ActivityProductGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTINFORMATION: {
        if ("layout/activity_product_information_0".equals(tag)) {
          return new ActivityProductInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_information is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLIST: {
        if ("layout/activity_product_list_0".equals(tag)) {
          return new ActivityProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
      }
      // The layout's own trailing digit and the _0 suffix both appear in this tag:
      // activity_product_list_2 becomes layout/activity_product_list_2_0. An edit to either part
      // must be made here and in InnerLayoutIdLookup alike.
      case  LAYOUT_PRODUCTLIST2: {
        if ("layout/activity_product_list_2_0".equals(tag)) {
          return new ActivityProductList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_list_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLIST3: {
        if ("layout/activity_product_list_3_0".equals(tag)) {
          return new ActivityProductList3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_list_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHSTATUS: {
        if ("layout/activity_push_status_0".equals(tag)) {
          return new ActivityPushStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_status is invalid. Received: " + tag);
      }
      // Unlike the other cases, activity_register exists in several resource folders with language
      // qualifiers, and each folder's copy has its own binding class. The tag names the folder the
      // view was inflated from, so the tag decides the class. The nine strings all differ, so
      // their order changes only how many comparisons run, not which class is returned.
      case  LAYOUT_REGISTER: {
        // Folder qualifiers follow Android resource naming, where es is a language code. A view
        // inflated from the layout-es copy carries this tag.
        if ("layout-es/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingEsImpl(component, view);
        }
        if ("layout-en/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingEnImpl(component, view);
        }
        if ("layout-pt/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingPtImpl(component, view);
        }
        // zh-rCN joins a language code with a region code; the r prefix marks the region part in
        // Android qualifiers. The tag repeats the full folder name, so a view from a folder named
        // only layout-zh would match none of these strings and reach the throw below.
        if ("layout-zh-rCN/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingZhRCNImpl(component, view);
        }
        if ("layout-fr/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingFrImpl(component, view);
        }
        if ("layout-it/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingItImpl(component, view);
        }
        if ("layout-ja/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingJaImpl(component, view);
        }
        if ("layout-de/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingDeImpl(component, view);
        }
        // The unqualified layout folder is the copy Android uses when no language folder applies.
        // Its tag is tested last, after the eight qualified ones.
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        // A tag from any folder not tested above ends here, for example a folder added for another
        // language without a matching comparison in this case.
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_RETRIEVEPASSWORD: {
        if ("layout/activity_retrieve_password_0".equals(tag)) {
          return new ActivityRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTPETWATERANALYSIS: {
        if ("layout/activity_robot_pet_water_analysis_0".equals(tag)) {
          return new ActivityRobotPetWaterAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robot_pet_water_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTPETWATERSETTING: {
        if ("layout/activity_robot_pet_water_setting_0".equals(tag)) {
          return new ActivityRobotPetWaterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robot_pet_water_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTSETTING: {
        if ("layout/activity_robot_setting_0".equals(tag)) {
          return new ActivityRobotSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robot_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTSETTINGNEW: {
        if ("layout/activity_robot_setting_new_0".equals(tag)) {
          return new ActivityRobotSettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robot_setting_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMNAMEEDIT: {
        if ("layout/activity_room_name_edit_0".equals(tag)) {
          return new ActivityRoomNameEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_name_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTOREDIT: {
        if ("layout/activity_sector_edit_0".equals(tag)) {
          return new ActivitySectorEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sector_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTOREDITL11: {
        if ("layout/activity_sector_edit_l11_0".equals(tag)) {
          return new ActivitySectorEditL11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sector_edit_l11 is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTCOUNTRYORLANGUAGE: {
        if ("layout/activity_select_country_or_language_0".equals(tag)) {
          return new ActivitySelectCountryOrLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_country_or_language is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTOPTION: {
        if ("layout/activity_select_option_0".equals(tag)) {
          return new ActivitySelectOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_option is invalid. Received: " + tag);
      }
      case  LAYOUT_SETLOGINPASSWORD: {
        if ("layout/activity_set_login_password_0".equals(tag)) {
          return new ActivitySetLoginPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGCARPETCLEAN: {
        if ("layout/activity_setting_carpet_clean_0".equals(tag)) {
          return new ActivitySettingCarpetCleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_carpet_clean is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGPOINTCLEANING: {
        if ("layout/activity_setting_point_cleaning_0".equals(tag)) {
          return new ActivitySettingPointCleaningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_point_cleaning is invalid. Received: " + tag);
      }
      case  LAYOUT_SOUNDSETTING: {
        if ("layout/activity_sound_setting_0".equals(tag)) {
          return new ActivitySoundSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMINGTASK: {
        if ("layout/activity_timing_task_0".equals(tag)) {
          return new ActivityTimingTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_task is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMINGTASKLIST: {
        if ("layout/activity_timing_task_list_0".equals(tag)) {
          return new ActivityTimingTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMINGTASKNEW: {
        if ("layout/activity_timing_task_new_0".equals(tag)) {
          return new ActivityTimingTaskNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_task_new is invalid. Received: " + tag);
      }
      // Local number 100 closes the block: (100 - 1) / 50 = 1.
      case  LAYOUT_UNBOUNDHELPGUIDE: {
        if ("layout/activity_unbound_help_guide_0".equals(tag)) {
          return new ActivityUnboundHelpGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unbound_help_guide is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers 51 to 100, since each has a case that returns or throws.
    return null;
  }

  /**
   * Handles local numbers 101 to 150. These cover the last four activity screens and then the
   * dialog, fragment and item layouts, plus room_info and title_bar. The tag rule is again one
   * expected string per layout.
   */
  public final ViewDataBinding bindingForLayouts101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 101: (101 - 1) / 50 = 2.
      case  LAYOUT_UPDATEPASSWORD: {
        if ("layout/activity_update_password_0".equals(tag)) {
          return new ActivityUpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATETEXT: {
        if ("layout/activity_update_text_0".equals(tag)) {
          return new ActivityUpdateTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEFASTBINDING: {
        if ("layout/activity_voice_fast_binding_0".equals(tag)) {
          return new ActivityVoiceFastBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_fast_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWH5ACTIVITY: {
        if ("layout/activity_web_view_h5_activity_0".equals(tag)) {
          return new ActivityWebViewH5ActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_h5_activity is invalid. Received: " + tag);
      }
      // This dialog's layout name does not start with dialog_, so it sits apart from the other
      // dialog layouts by name. It is numbered 105, directly after the activities, which keeps it
      // in the same block as them.
      case  LAYOUT_BASESTATIONCLEANINGABNORMALDIALOG: {
        if ("layout/base_station_cleaning_abnormal_dialog_0".equals(tag)) {
          return new BaseStationCleaningAbnormalDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_station_cleaning_abnormal_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASESTATIONFUNCTION: {
        if ("layout/dialog_base_station_function_0".equals(tag)) {
          return new DialogBaseStationFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_station_function is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERCONTROL: {
        if ("layout/dialog_base_station_function_pager_control_0".equals(tag)) {
          return new DialogBaseStationFunctionPagerControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_station_function_pager_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASESTATIONFUNCTIONPAGERQUICK: {
        if ("layout/dialog_base_station_function_pager_quick_0".equals(tag)) {
          return new DialogBaseStationFunctionPagerQuickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_station_function_pager_quick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASESTATIONHOTDRYING: {
        if ("layout/dialog_base_station_hot_drying_0".equals(tag)) {
          return new DialogBaseStationHotDryingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_station_hot_drying is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBINDGOOGLE: {
        if ("layout/dialog_bind_google_0".equals(tag)) {
          return new DialogBindGoogleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_google is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEANORDER: {
        if ("layout/dialog_clean_order_0".equals(tag)) {
          return new DialogCleanOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clean_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEANINGCUSTOM: {
        if ("layout/dialog_cleaning_custom_0".equals(tag)) {
          return new DialogCleaningCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cleaning_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEANINGCUSTOM2: {
        if ("layout/dialog_cleaning_custom2_0".equals(tag)) {
          return new DialogCleaningCustom2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cleaning_custom2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMBOTTOM: {
        if ("layout/dialog_custom_bottom_0".equals(tag)) {
          return new DialogCustomBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMCLEANINGDATA: {
        if ("layout/dialog_custom_cleaning_data_0".equals(tag)) {
          return new DialogCustomCleaningDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_cleaning_data is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERCUSTOM: {
        if ("layout/dialog_custom_cleaning_data_pager_custom_0".equals(tag)) {
          return new DialogCustomCleaningDataPagerCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_cleaning_data_pager_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSUCTION: {
        if ("layout/dialog_custom_cleaning_data_pager_suction_0".equals(tag)) {
          return new DialogCustomCleaningDataPagerSuctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_cleaning_data_pager_suction is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMCLEANINGDATAPAGERSWEEPANDMOP: {
        if ("layout/dialog_custom_cleaning_data_pager_sweep_and_mop_0".equals(tag)) {
          return new DialogCustomCleaningDataPagerSweepAndMopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_cleaning_data_pager_sweep_and_mop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMIZEDDATAVIEW: {
        if ("layout/dialog_customized_data_view_0".equals(tag)) {
          return new DialogCustomizedDataViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customized_data_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETETHIRDACCOUNT: {
        if ("layout/dialog_delete_third_account_0".equals(tag)) {
          return new DialogDeleteThirdAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_third_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEVICEROOMRENAME: {
        if ("layout/dialog_device_room_rename_0".equals(tag)) {
          return new DialogDeviceRoomRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_device_room_rename is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORBIDAREAGUIDE: {
        if ("layout/dialog_forbid_area_guide_0".equals(tag)) {
          return new DialogForbidAreaGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forbid_area_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORBIDEDIT: {
        if ("layout/dialog_forbid_edit_0".equals(tag)) {
          return new DialogForbidEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forbid_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAPEDIT: {
        if ("layout/dialog_map_edit_0".equals(tag)) {
          return new DialogMapEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAPEDITTIP: {
        if ("layout/dialog_map_edit_tip_0".equals(tag)) {
          return new DialogMapEditTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_edit_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAPFUNCSETTING: {
        if ("layout/dialog_map_func_setting_0".equals(tag)) {
          return new DialogMapFuncSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_func_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMIDDLETIPDIALOG: {
        if ("layout/dialog_middle_tip_dialog_0".equals(tag)) {
          return new DialogMiddleTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_middle_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNODISTURBINGTIMESETTING: {
        if ("layout/dialog_no_disturbing_time_setting_0".equals(tag)) {
          return new DialogNoDisturbingTimeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_disturbing_time_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTREGIONNAMEVIEW: {
        if ("layout/dialog_select_region_name_view_0".equals(tag)) {
          return new DialogSelectRegionNameViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_region_name_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARTLOCATIONTIP: {
        if ("layout/dialog_start_location_tip_0".equals(tag)) {
          return new DialogStartLocationTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_location_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSWEEPMOPFUNCSETTING: {
        if ("layout/dialog_sweep_mop_func_setting_0".equals(tag)) {
          return new DialogSweepMopFuncSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sweep_mop_func_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSWITCHMAP: {
        if ("layout/dialog_switch_map_0".equals(tag)) {
          return new DialogSwitchMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch_map is invalid. Received: " + tag);
      }
      // Number 134, LAYOUT_DIALOGTANGECLEANINGSETTINGS, builds the brirolin cleaning settings
      // binding. As in the other cases, the tag and the message use the layout name.
      case  LAYOUT_DIALOGTANGECLEANINGSETTINGS: {
        if ("layout/dialog_brirolin_cleaning_settings_0".equals(tag)) {
          return new DialogBrirolinCleaningSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brirolin_cleaning_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMETASKSELECT: {
        if ("layout/dialog_time_task_select_0".equals(tag)) {
          return new DialogTimeTaskSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_task_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLUETOOTHSEARCH: {
        if ("layout/fragment_bluetooth_search_0".equals(tag)) {
          return new FragmentBluetoothSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bluetooth_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTWIFI: {
        if ("layout/fragment_connect_wifi_0".equals(tag)) {
          return new FragmentConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDE: {
        if ("layout/fragment_distribution_network_guide_0".equals(tag)) {
          return new FragmentDistributionNetworkGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distribution_network_guide is invalid. Received: " + tag);
      }
      // The _en here belongs to the file name in the default layout folder, so the tag starts with
      // plain layout/. A single comparison is enough, unlike the folder-based choice made for
      // activity_register.
      case  LAYOUT_FRAGMENTDISTRIBUTIONNETWORKGUIDEEN: {
        if ("layout/fragment_distribution_network_guide_en_0".equals(tag)) {
          return new FragmentDistributionNetworkGuideEnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distribution_network_guide_en is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEX: {
        if ("layout/fragment_index_0".equals(tag)) {
          return new FragmentIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFY: {
        if ("layout/fragment_notify_0".equals(tag)) {
          return new FragmentNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFYLIST: {
        if ("layout/fragment_notify_list_0".equals(tag)) {
          return new FragmentNotifyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notify_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENPOWER: {
        if ("layout/fragment_open_power_0".equals(tag)) {
          return new FragmentOpenPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_power is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLIST: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIFIHOTCONFIGURATION: {
        if ("layout/fragment_wifi_hot_configuration_0".equals(tag)) {
          return new FragmentWifiHotConfigurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_hot_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANUAL: {
        if ("layout/item_manual_0".equals(tag)) {
          return new ItemManualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROBOTHANDLE: {
        if ("layout/item_robot_handle_0".equals(tag)) {
          return new ItemRobotHandleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_robot_handle is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMINFO: {
        if ("layout/room_info_0".equals(tag)) {
          return new RoomInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_info is invalid. Received: " + tag);
      }
      // Local number 150 is the last in this block.
      case  LAYOUT_TITLEBAR: {
        if ("layout/title_bar_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers 101 to 150, since each of them has a case.
    return null;
  }

  /**
   * Handles local numbers 151 to 158. These are the seven view layouts numbered 151 to 157 and the
   * robot share layout at 158, which the block arithmetic also sends here. Numbers up to 200 would
   * belong to this method too.
   */
  public final ViewDataBinding bindingForLayouts151To157(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases exist for all eight numbers 151 through 158. Other numbers fall through to the return
    // null at the end.
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWHOMELIST: {
        if ("layout/view_home_list_0".equals(tag)) {
          return new ViewHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABEL: {
        if ("layout/view_label_0".equals(tag)) {
          return new ViewLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label is invalid. Received: " + tag);
      }
      // The strings here follow the resource name exactly as spelled in R.layout.view_lebel_oppo.
      // Both lookup tables and this case use that same spelling, so a rename has to change all
      // three together.
      case  LAYOUT_VIEWLEBELOPPO: {
        if ("layout/view_lebel_oppo_0".equals(tag)) {
          return new ViewLebelOppoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lebel_oppo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROBOTHANDLE: {
        if ("layout/view_robot_handle_0".equals(tag)) {
          return new ViewRobotHandleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_robot_handle is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTIMINGTASKWHEEL: {
        if ("layout/view_timing_task_wheel_0".equals(tag)) {
          return new ViewTimingTaskWheelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_timing_task_wheel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLE: {
        if ("layout/view_title_0".equals(tag)) {
          return new ViewTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLESUB: {
        if ("layout/view_title_sub_0".equals(tag)) {
          return new ViewTitleSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_sub is invalid. Received: " + tag);
      }
      // The only activity layout in this block is reached because dispatch depends only on the
      // number: (158 - 1) / 50 = 3.
      case  LAYOUT_ROBOTSHARE: {
        if ("layout/activity_robotshare_main_layout_0".equals(tag)) {
          return new RobotShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robotshare_main_layout is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers 151 to 158, since each of them has a case.
    return null;
  }

  /**
   * Overload for bindings built from several root views. It rejects a null or empty array, then
   * checks that the first view has a tag for this module's layouts. No branch here constructs a
   * binding, so once that check passes the result is null whether or not the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning early here avoids reading views[0] from an empty array, which would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 for layouts not in this module.
    int localizedLayoutId = localIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; no other element of the array is read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag. Callers get
    // null in both situations.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id through InnerLayoutIdLookup. Tags from every
   * activity_register folder return the same id, because all nine keys store
   * R.layout.activity_register. A null or unknown tag yields 0 rather than an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered directly with 0, the same value an unknown tag produces below.
    if (tag == null) {
      return 0;
    }
    // Keys must match the tag text exactly, folder prefix and _0 suffix included. For example,
    // layout/activity_main_0 is found, while activity_main_0 or layout-en/activity_main_0 is not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present, so a missing key returns 0 without a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its name using InnerBrLookup. Numbers 0 to 20 are
   * present. Any other number, negative ones included, returns null, because SparseArray.get
   * yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The value from SparseArray is passed back as it is, with no default substituted for a
    // missing number.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the number-to-name table that convertBrIdToString reads. After _all at 0, the names run
   * in character-code order, with uppercase before lowercase. That is why ViewModel is 1 while
   * viewModel is 18 and viewmodel is 19.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 21 matches the 21 entries, numbers 0 through 20, so the array does
     * not need to grow during the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Number 0 is the data binding library's reserved _all entry, which stands for a change to
      // every bindable property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "ViewModel");
      sKeys.put(2, "accountManager");
      sKeys.put(3, "cancelAccountVerify");
      sKeys.put(4, "device");
      sKeys.put(5, "hideCleanData");
      sKeys.put(6, "isEditable");
      sKeys.put(7, "isOnlyShowEdit");
      sKeys.put(8, "isStation");
      sKeys.put(9, "marginView");
      sKeys.put(10, "roomIconRes");
      sKeys.put(11, "roomName");
      sKeys.put(12, "sequenceOrder");
      sKeys.put(13, "suctionLevelBitmap");
      sKeys.put(14, "suctionLevelText");
      sKeys.put(15, "supportRoomRename");
      sKeys.put(16, "titleViewModel");
      sKeys.put(17, "tyDevice");
      // viewModel, viewmodel and ViewModel at number 1 differ only in letter case. They are three
      // separate names with three separate numbers, and the lookup is case-sensitive.
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewmodel");
      // Number 20 is the highest entry, so any larger number makes convertBrIdToString return
      // null.
      sKeys.put(20, "waterLevelBitmap");
    }
  }

  /**
   * Holds the tag-to-layout-id table that getLayoutId reads, the reverse direction of the tag
   * checks in the range methods. It has 166 keys: one for each of the 158 layouts, plus eight more
   * because activity_register appears under nine folder tags instead of one.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 165 is an initial capacity, not a limit. Java's HashMap rounds it up to 256 buckets with a
     * resize threshold of 192 at the default load factor, so the 166 entries fit without
     * rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(165);

    static {
      // Each key is the exact tag text that a range method compares against. A layout renamed in
      // one place must be renamed in both, or getLayoutId and getDataBinder will disagree about
      // the same view.
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_add_home_0", R.layout.activity_add_home);
      sKeys.put("layout/activity_air_purifier_0", R.layout.activity_air_purifier);
      sKeys.put("layout/activity_air_purifier_filter_reset_0", R.layout.activity_air_purifier_filter_reset);
      sKeys.put("layout/activity_air_purifier_setting_0", R.layout.activity_air_purifier_setting);
      sKeys.put("layout/activity_air_purifier_timer_0", R.layout.activity_air_purifier_timer);
      sKeys.put("layout/activity_alter_password_0", R.layout.activity_alter_password);
      sKeys.put("layout/activity_app_upgrade_0", R.layout.activity_app_upgrade);
      sKeys.put("layout/activity_back_washing_interval_0", R.layout.activity_back_washing_interval);
      sKeys.put("layout/activity_base_station_func_0", R.layout.activity_base_station_func);
      sKeys.put("layout/activity_base_station_func_detail_0", R.layout.activity_base_station_func_detail);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_robot_0", R.layout.activity_bind_robot);
      sKeys.put("layout/activity_bind_sweep_robot_0", R.layout.activity_bind_sweep_robot);
      sKeys.put("layout/activity_bound_help_guide_0", R.layout.activity_bound_help_guide);
      sKeys.put("layout/activity_cancel_account_0", R.layout.activity_cancel_account);
      sKeys.put("layout/activity_cancel_account_verify_0", R.layout.activity_cancel_account_verify);
      sKeys.put("layout/activity_clean_order_0", R.layout.activity_clean_order);
      sKeys.put("layout/activity_color_survey_0", R.layout.activity_color_survey);
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/activity_consumables_component_0", R.layout.activity_consumables_component);
      sKeys.put("layout/activity_consumables_detail_0", R.layout.activity_consumables_detail);
      sKeys.put("layout/activity_customer_center_0", R.layout.activity_customer_center);
      sKeys.put("layout/activity_device_bind_control_0", R.layout.activity_device_bind_control);
      sKeys.put("layout/activity_device_bind_process_0", R.layout.activity_device_bind_process);
      sKeys.put("layout/activity_device_bind_success_0", R.layout.activity_device_bind_success);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout/activity_device_m1_detail_0", R.layout.activity_device_m1_detail);
      sKeys.put("layout/activity_device_m3_detail_0", R.layout.activity_device_m3_detail);
      sKeys.put("layout/activity_device_manual_operation_0", R.layout.activity_device_manual_operation);
      sKeys.put("layout/activity_device_mop_floor_detail_0", R.layout.activity_device_mop_floor_detail);
      sKeys.put("layout/activity_device_n3_detail_0", R.layout.activity_device_n3_detail);
      sKeys.put("layout/activity_device_net_demo_0", R.layout.activity_device_net_demo);
      sKeys.put("layout/activity_device_no_disturb_0", R.layout.activity_device_no_disturb);
      sKeys.put("layout/activity_device_pet_water_detail_0", R.layout.activity_device_pet_water_detail);
      sKeys.put("layout/activity_device_pet_water_filter_0", R.layout.activity_device_pet_water_filter);
      sKeys.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      sKeys.put("layout/activity_device_t1_map_management_activity_0", R.layout.activity_device_t1_map_management_activity);
      sKeys.put("layout/activity_device_brirolin_detail_0", R.layout.activity_device_brirolin_detail);
      sKeys.put("layout/activity_device_upgrade_0", R.layout.activity_device_upgrade);
      sKeys.put("layout/activity_device_video_play_0", R.layout.activity_device_video_play);
      sKeys.put("layout/activity_device_volume_control_0", R.layout.activity_device_volume_control);
      sKeys.put("layout/activity_device_welcome_0", R.layout.activity_device_welcome);
      sKeys.put("layout/activity_enterprice_wechat_0", R.layout.activity_enterprice_wechat);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_fault_info_0", R.layout.activity_fault_info);
      sKeys.put("layout/activity_forbid_edit_0", R.layout.activity_forbid_edit);
      sKeys.put("layout/activity_foreign_guide_0", R.layout.activity_foreign_guide);
      sKeys.put("layout/activity_help_device_detail_0", R.layout.activity_help_device_detail);
      sKeys.put("layout/activity_history_clear_record_detail_0", R.layout.activity_history_clear_record_detail);
      sKeys.put("layout/activity_history_clear_record_list_0", R.layout.activity_history_clear_record_list);
      sKeys.put("layout/activity_history_clear_record_list_new_0", R.layout.activity_history_clear_record_list_new);
      sKeys.put("layout/activity_history_mop_floor_record_detail_0", R.layout.activity_history_mop_floor_record_detail);
      sKeys.put("layout/activity_home_bg_0", R.layout.activity_home_bg);
      sKeys.put("layout/activity_home_detail_0", R.layout.activity_home_detail);
      sKeys.put("layout/activity_home_list_0", R.layout.activity_home_list);
      sKeys.put("layout/activity_home_member_0", R.layout.activity_home_member);
      sKeys.put("layout/activity_invite_email_show_0", R.layout.activity_invite_email_show);
      sKeys.put("layout/activity_load_h5_0", R.layout.activity_load_h5);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_edit_common_0", R.layout.activity_map_edit_common);
      sKeys.put("layout/activity_map_edit_common2_0", R.layout.activity_map_edit_common2);
      sKeys.put("layout/activity_map_management_0", R.layout.activity_map_management);
      sKeys.put("layout/activity_map_management_detail_0", R.layout.activity_map_management_detail);
      sKeys.put("layout/activity_map_management_new_0", R.layout.activity_map_management_new);
      sKeys.put("layout/activity_map_management_ui2_0", R.layout.activity_map_management_ui2);
      sKeys.put("layout/activity_map_setttig_edit_clean_laser_0", R.layout.activity_map_setttig_edit_clean_laser);
      sKeys.put("layout/activity_mop_floor_partition_edit_0", R.layout.activity_mop_floor_partition_edit);
      sKeys.put("layout/activity_mop_floor_partition_edit_new_0", R.layout.activity_mop_floor_partition_edit_new);
      sKeys.put("layout/activity_new_manual_operation_0", R.layout.activity_new_manual_operation);
      sKeys.put("layout/activity_operation_guideline_0", R.layout.activity_operation_guideline);
      sKeys.put("layout/activity_problem_feedback_0", R.layout.activity_problem_feedback);
      sKeys.put("layout/activity_product_guide_0", R.layout.activity_product_guide);
      sKeys.put("layout/activity_product_information_0", R.layout.activity_product_information);
      sKeys.put("layout/activity_product_list_0", R.layout.activity_product_list);
      sKeys.put("layout/activity_product_list_2_0", R.layout.activity_product_list_2);
      sKeys.put("layout/activity_product_list_3_0", R.layout.activity_product_list_3);
      sKeys.put("layout/activity_push_status_0", R.layout.activity_push_status);
      // Nine keys, one per folder, lead to the same layout id. A tag therefore names a single
      // layout, but a layout id does not name a single tag. The per-folder choice of binding class
      // is made only in the LAYOUT_REGISTER case.
      sKeys.put("layout-es/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-en/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-pt/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-zh-rCN/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-fr/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-it/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-ja/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-de/activity_register_0", R.layout.activity_register);
      // The unqualified folder's key comes last among the register tags. HashMap keys are
      // unordered, so this position has no effect on lookup.
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_retrieve_password_0", R.layout.activity_retrieve_password);
      sKeys.put("layout/activity_robot_pet_water_analysis_0", R.layout.activity_robot_pet_water_analysis);
      sKeys.put("layout/activity_robot_pet_water_setting_0", R.layout.activity_robot_pet_water_setting);
      sKeys.put("layout/activity_robot_setting_0", R.layout.activity_robot_setting);
      sKeys.put("layout/activity_robot_setting_new_0", R.layout.activity_robot_setting_new);
      sKeys.put("layout/activity_room_name_edit_0", R.layout.activity_room_name_edit);
      sKeys.put("layout/activity_sector_edit_0", R.layout.activity_sector_edit);
      sKeys.put("layout/activity_sector_edit_l11_0", R.layout.activity_sector_edit_l11);
      sKeys.put("layout/activity_select_country_or_language_0", R.layout.activity_select_country_or_language);
      sKeys.put("layout/activity_select_option_0", R.layout.activity_select_option);
      sKeys.put("layout/activity_set_login_password_0", R.layout.activity_set_login_password);
      sKeys.put("layout/activity_setting_carpet_clean_0", R.layout.activity_setting_carpet_clean);
      sKeys.put("layout/activity_setting_point_cleaning_0", R.layout.activity_setting_point_cleaning);
      sKeys.put("layout/activity_sound_setting_0", R.layout.activity_sound_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_timing_task_0", R.layout.activity_timing_task);
      sKeys.put("layout/activity_timing_task_list_0", R.layout.activity_timing_task_list);
      sKeys.put("layout/activity_timing_task_new_0", R.layout.activity_timing_task_new);
      sKeys.put("layout/activity_unbound_help_guide_0", R.layout.activity_unbound_help_guide);
      sKeys.put("layout/activity_update_password_0", R.layout.activity_update_password);
      sKeys.put("layout/activity_update_text_0", R.layout.activity_update_text);
      sKeys.put("layout/activity_voice_fast_binding_0", R.layout.activity_voice_fast_binding);
      sKeys.put("layout/activity_web_view_h5_activity_0", R.layout.activity_web_view_h5_activity);
      sKeys.put("layout/base_station_cleaning_abnormal_dialog_0", R.layout.base_station_cleaning_abnormal_dialog);
      sKeys.put("layout/dialog_base_station_function_0", R.layout.dialog_base_station_function);
      sKeys.put("layout/dialog_base_station_function_pager_control_0", R.layout.dialog_base_station_function_pager_control);
      sKeys.put("layout/dialog_base_station_function_pager_quick_0", R.layout.dialog_base_station_function_pager_quick);
      sKeys.put("layout/dialog_base_station_hot_drying_0", R.layout.dialog_base_station_hot_drying);
      sKeys.put("layout/dialog_bind_google_0", R.layout.dialog_bind_google);
      sKeys.put("layout/dialog_clean_order_0", R.layout.dialog_clean_order);
      sKeys.put("layout/dialog_cleaning_custom_0", R.layout.dialog_cleaning_custom);
      sKeys.put("layout/dialog_cleaning_custom2_0", R.layout.dialog_cleaning_custom2);
      sKeys.put("layout/dialog_custom_bottom_0", R.layout.dialog_custom_bottom);
      sKeys.put("layout/dialog_custom_cleaning_data_0", R.layout.dialog_custom_cleaning_data);
      sKeys.put("layout/dialog_custom_cleaning_data_pager_custom_0", R.layout.dialog_custom_cleaning_data_pager_custom);
      sKeys.put("layout/dialog_custom_cleaning_data_pager_suction_0", R.layout.dialog_custom_cleaning_data_pager_suction);
      sKeys.put("layout/dialog_custom_cleaning_data_pager_sweep_and_mop_0", R.layout.dialog_custom_cleaning_data_pager_sweep_and_mop);
      sKeys.put("layout/dialog_customized_data_view_0", R.layout.dialog_customized_data_view);
      sKeys.put("layout/dialog_delete_third_account_0", R.layout.dialog_delete_third_account);
      sKeys.put("layout/dialog_device_room_rename_0", R.layout.dialog_device_room_rename);
      sKeys.put("layout/dialog_forbid_area_guide_0", R.layout.dialog_forbid_area_guide);
      sKeys.put("layout/dialog_forbid_edit_0", R.layout.dialog_forbid_edit);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_map_edit_0", R.layout.dialog_map_edit);
      sKeys.put("layout/dialog_map_edit_tip_0", R.layout.dialog_map_edit_tip);
      sKeys.put("layout/dialog_map_func_setting_0", R.layout.dialog_map_func_setting);
      sKeys.put("layout/dialog_middle_tip_dialog_0", R.layout.dialog_middle_tip_dialog);
      sKeys.put("layout/dialog_no_disturbing_time_setting_0", R.layout.dialog_no_disturbing_time_setting);
      sKeys.put("layout/dialog_select_region_name_view_0", R.layout.dialog_select_region_name_view);
      sKeys.put("layout/dialog_start_location_tip_0", R.layout.dialog_start_location_tip);
      sKeys.put("layout/dialog_sweep_mop_func_setting_0", R.layout.dialog_sweep_mop_func_setting);
      sKeys.put("layout/dialog_switch_map_0", R.layout.dialog_switch_map);
      // The brirolin cleaning settings tag maps to its own layout id like any other entry. The
      // LAYOUT_DIALOGTANGECLEANINGSETTINGS name appears only in the local numbering.
      sKeys.put("layout/dialog_brirolin_cleaning_settings_0", R.layout.dialog_brirolin_cleaning_settings);
      sKeys.put("layout/dialog_time_task_select_0", R.layout.dialog_time_task_select);
      sKeys.put("layout/fragment_bluetooth_search_0", R.layout.fragment_bluetooth_search);
      sKeys.put("layout/fragment_connect_wifi_0", R.layout.fragment_connect_wifi);
      sKeys.put("layout/fragment_distribution_network_guide_0", R.layout.fragment_distribution_network_guide);
      // The _en suffix here is part of a separate resource name. This key therefore maps to a
      // different layout id than the fragment_distribution_network_guide key above it, not to a
      // language variant of that layout.
      sKeys.put("layout/fragment_distribution_network_guide_en_0", R.layout.fragment_distribution_network_guide_en);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_notify_0", R.layout.fragment_notify);
      sKeys.put("layout/fragment_notify_list_0", R.layout.fragment_notify_list);
      sKeys.put("layout/fragment_open_power_0", R.layout.fragment_open_power);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_wifi_hot_configuration_0", R.layout.fragment_wifi_hot_configuration);
      sKeys.put("layout/item_manual_0", R.layout.item_manual);
      sKeys.put("layout/item_robot_handle_0", R.layout.item_robot_handle);
      sKeys.put("layout/room_info_0", R.layout.room_info);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      sKeys.put("layout/view_home_list_0", R.layout.view_home_list);
      sKeys.put("layout/view_label_0", R.layout.view_label);
      sKeys.put("layout/view_lebel_oppo_0", R.layout.view_lebel_oppo);
      sKeys.put("layout/view_robot_handle_0", R.layout.view_robot_handle);
      sKeys.put("layout/view_timing_task_wheel_0", R.layout.view_timing_task_wheel);
      sKeys.put("layout/view_title_0", R.layout.view_title);
      sKeys.put("layout/view_title_sub_0", R.layout.view_title_sub);
      // Last entry, for the robot share layout. Its key matches the tag that the case for local
      // number 158 checks.
      sKeys.put("layout/activity_robotshare_main_layout_0", R.layout.activity_robotshare_main_layout);
    }
  }
}
