/*
 * Gathers the constants the app uses to talk to devices: binding-mode codes, the IoT platform enum
 * with its numeric codes, robot type codes with an enum lookup, and one table of data point ids
 * per device type. Data point ids are strings, while the binding, robot type and editing codes are
 * ints. The laser, gyroscope and pet water tables are independent. So one meaning can sit at
 * different ids in different tables, and one id can mean different things in each.
 * RobotType.Type.getType is the only logic here; it turns a stored int back into an enum, with a
 * fallback.
 */
package com.quatator.robotlife.uitils.iot;

public class IOTConfig {
    /**
     * 配网类型
     */
    public static class BindType {
        /**
         * These are plain static ints, not final, so they aren't constant expressions and can't be
         * used as switch case labels; compare them with == instead.
         */
        public static int TYPE_AP = 1;                   // ap配网
        public static int TYPE_EZ = 2;                  // EZ配网
        public static int TYPE_BLUE_TOOCH = 3;  // 蓝牙配网
    }

    /**
     * 物联平台枚举
     */
    public enum IotPlatform {
        /**
         * value is the platform code, not the ordinal. No platform uses 2, so ordinal() and value
         * differ from DORSAREL onward (DORSAREL: ordinal 1, value 3).
         */
        TUYA(1),
        DORSAREL(3),
        COOLKIT(4),
        BRIROLIN(5);

        /**
         * Public and not final. Code that receives a platform number has to match it against
         * value, not ordinal(). TUYA is 1 for both, but the last constant is ordinal 3 and value
         * 5.
         */
        public int value;

        /**
         * Each constant passes its platform code once when the enum loads, and no two constants
         * share a code.
         */
        IotPlatform(int value) {
            this.value = value;
        }
    }


    /**
     * 类型机 用户区分 陀螺仪机器人/激光类型机器人
     */
    public static class RobotType {
        /**
         * Like BindType, these are non-final ints. MOP_FLOOR_TYPE has no matching Type constant
         * below, so getType(4) yields Laser.
         */
        public static int GYROSCOPE_TYPE = 1; // 陀螺仪机器人
        public static int LASER_TYPE = 2;   // 激光机器人
        public static int PET_WATER_TYPE = 3;   //宠物饮水器
        public static int MOP_FLOOR_TYPE = 4; //扫拖一体机器人


        /**
         * Covers only three of the four codes above. The mapping goes through value, so reordering
         * the constants doesn't change lookups.
         */
        public enum Type {
            Gyroscope(GYROSCOPE_TYPE),
            Laser(LASER_TYPE),
            PetWater(PET_WATER_TYPE);
            /**
             * Read only by getType. There is no getter, so code outside IOTConfig cannot map a
             * Type back to its int.
             */
            private int value;

            Type(int value) {
                this.value = value;
            }

            // 未匹配时默认为激光机器人
            public static Type getType(int value) {
                // Linear scan over three constants. For example, getType(1) returns Gyroscope and
                // getType(3) returns PetWater, while 4, 0 or a negative value all reach the
                // fallback.
                for (Type robotType : Type.values()) {
                    if (robotType.value == value) {
                        return robotType;
                    }
                }
                // Returns Laser rather than null, so callers never need a null check but also
                // can't detect an unknown code.
                return Laser;
            }
        }
    }


    ///激光机器人-涂鸦DP
    public static class LASER_DP {
        /**
         * 清扫开关
         */
        public static final String SWITCH_GO = "1";
        /**
         * 暂停
         */
        public static final String PAUSE = "2";
        /**
         * 回充开关
         */
        public static final String SWITCH_CHARGE = "3";
        /**
         * 模式设置
         */
        public static final String MODE = "4";
        /**
         * 状态字段
         */
        public static final String STATUS = "5";

        /**
         * 重置地图
         */
        public static final String RESET_MAP = "13";

        /**
         * 查找设备开关
         */
        public static final String SEEK = "11";

        /**
         * 音量控制
         */
        public static final String VolumeControl = "26";

        /**
         * 方向控制
         */
        public static final String DIRECTION_CONTROL = "12";

        /**
         * 地图路径数据
         */
        public static final String PATH_DATA = "14";


        /**
         * 剩余电量
         */
        public static final String RESIDUAL_ELECTRICITY = "8";

        /**
         * 吸力
         */
        public static final String SUCTION = "9";

        /**
         * 水箱水量档位
         */
        public static final String CISTERN = "10";

        /**
         * 设备定时
         */
        public static final String DEVICE_TIMER = "32";


        /**
         * 故障
         */
        public static final String FAULT = "28";

        /**
         * 重置地图 P2P
         */
        public static final String RESET_MAP_P2P = "6";

        /**
         * 剩余电量 P2P
         */
        public static final String RESIDUAL_ELECTRICITY_P2P = "23";

        /**
         * 清扫时间 P2P
         */
        public static final String CLEAN_TIME_P2P = "16";

        /**
         * 清扫面积 P2P
         */
        public static final String CLEAN_AREA_P2P = "17";

        /**
         * 地毯增压 P2P
         */
        public static final String CARPET_BOOSTER_P2P = "14";

        /**
         * 中断清扫 P2P
         */
        public static final String BREAK_CLEAN_P2P = "15";

        /*方向控制 P2P*/
        public static final String DIRECTION_CONTROL_P2P = "26";

        /*寻找机器人 P2P*/
        public static final String SEEK_P2P = "27";

        /*发送串口指令 P2P*/
        public static final String COMMAND_TRANS_P2P = "113";

        /*故障码 P2P*/
        public static final String FAULT_P2P = "164";

        /*中断清扫*/
        public static final String BREAK_CLEAN = "27";


        /**
         * 通用指令
         */
        public static final String COMMAND_TRANS = "15";
        /**
         * 禁区设置
         */
        public static final String COMMAND_FORBID = "101";

        /**
         * 规划局部清扫
         */
        public static final String COMMAND_PLAN = "102";

        /**
         * 指令清扫
         */
        public static final String COMMAND_POSE_CLEAN = "103";

        /**
         * 全屋清扫
         */
        public static final String COMMAND_ALL_CLEAN = "104";

        /**
         * 获取地图缩放比例
         */
        public static final String COMMAND_SCALE_RATIO = "105";

        /**
         * 地图管理开关
         */
        public static final String MAP_MANAGE_SWITCH = "106";

        /**
         * 取消区域清扫
         */
        public static final String COMMAND_CANCEL_AREA_CLEANING = "108";

        /**
         * 取消指定点清扫
         */
        public static final String COMMAND_CANCEL_POSE_CLEANING = "109";

        /**
         * 获取设备信息
         */
        public static final String GET_DEVICE_INFO = "110";

        /**
         * 问题上报
         */
        public static final String PROBLEM_REPORT = "111";

        /**
         * 保存地图开关
         */
        public static final String SWITCH_SAVE_MAP = "112";

        /**
         * 请求
         */
        public static final String REQUEST = "16";

        /**
         * 取消选区清扫
         */
        public static final String COMMAND_CANCEL_ELECTORAL_CLEANING = "119";

        /*清扫面积 / 清扫时间*/
        public static final String CLEAN_AREA = "7";
        /**
         * "6" here is also RESET_MAP_P2P. Several pairs in this table share one string: "14" is
         * PATH_DATA and CARPET_BOOSTER_P2P, and "15" is BREAK_CLEAN_P2P and COMMAND_TRANS. So an
         * incoming id alone can't tell which name it came from.
         */
        public static final String CLEAN_TIME = "6";

        /**
         * "104" is also COMMAND_ALL_CLEAN, so both names address the same data point.
         */
        public static final String BACK_WASHING_T1_OPPO = "104";
        public static final String NO_DISTURBING_T1_N3_OPPO = "123";
        /**
         * MAP_SAVE_SWITCH_N3 ("122") and SWITCH_SAVE_MAP ("112") are separate ids.
         */
        public static final String MAP_SAVE_SWITCH_N3 = "122";
        public static final String CARPET_DETECTION_M3 = "173";

        /**
         * 烘干开关
         */
        public static final String DRYING_SWITCH = "175";

        /**
         * 滚刷耗材
         */
        public static final String ROLLER_CONSUMABLES = "166";


        /**
         * 开始清扫
         */
        public static final String START_MACHINE_CLEANING = "163";

        /**
         * 水箱清洁提醒
         */
        public static final String WATER_TANK_CLEAN_REMINDER = "161";


        /**
         * Ids 150 to 159 are each taken by one constant up to BASE_STATION_FUNC_SETTING, so a new
         * id in that range would collide with an existing name.
         */
        public static final String CLEANING_CUSTOM = "150";


        public static final String CLEANING_CUSTOM_SWITCH = "151";


        public static final String CLEAN_SEQUENCE = "152";

        //地图编辑保存更新
        public static final String MAP_SAVE_UPDATE = "153";

        public static final String TIMES_TASK = "154";

        public static final String DEVICE_MAC = "155";

        public static final String NO_DISTURB_NEW = "156";

        public static final String SWEEP_MOP_SWITCH = "157";

        /**
         * Status and setting use neighbouring but separate ids, 158 and 159.
         */
        public static final String BASE_STATION_FUNC_STATUS = "158";
        public static final String BASE_STATION_FUNC_SETTING = "159";
        //  带房间名的定制清扫
        public static final String CLEANING_CUSTOM_WITH_ROOM_NAME = "183";

        /**
         * 充电桩
         */
        public static final String DEVICE_CHARGING_PILE = "125";
        /**
         * 地图保存结果
         */
        public static final String MAP_SAVE_RESULT = "126";
    }

    ///陀螺仪机器人-涂鸦DP
    public static class GYROSCOPE_DP {
        /**
         * Gyroscope ids form their own table. STATUS is "5" as in LASER_DP, but MODE is "3" here
         * against "4" there, so sending a constant from the other table addresses a different data
         * point.
         */
        public static final String POWER = "1";  //开关
        public static final String SWITCH_GO = "2"; // 清扫开关
        /**
         * The *_UNSEEN names, the _P1 ids and PET_LIGHT_POWER fill 101 to 108, and they overlap
         * only at 104 and 105.
         */
        public static final String CHARGESTATE_UNSEEN = "106";  //  充电状态
        /**
         * "104" is shared here by IIC_ERROR_UNSEEN, SWITCH_GO_P1 and PET_LIGHT_POWER, so a
         * received "104" matches all three names.
         */
        public static final String IIC_ERROR_UNSEEN = "104";    // IIC 错误
        public static final String MODESTATE_UNSEEN = "107";     //模式状态
        public static final String RESIDUAL_ELECTRICITY = "6";  //剩余电量
        public static final String ROBOTLOG_UNSEEN = "108";      //机器人日志
        /**
         * "105" is likewise shared with WHEELSTATE_UNSEEN.
         */
        public static final String RESIDUAL_ELECTRICITY_P1 = "105"; //剩余电量  p1
        public static final String DIRECTION_CONTROL = "4";    // 方向控制
        public static final String SWITCH_GO_P1 = "104";       // 清扫开关 p1
        public static final String TEMP_UNSEEN = "102";         // 温度
        public static final String WATER_SCTION = "101";        // 水量/吸力
        /**
         * "195" lies outside the 1–19 and 101–108 ranges that the rest of this table uses.
         */
        public static final String CAMERA_LED_POWER = "195";      //摄像机灯光
        public static final String PET_LIGHT_POWER = "104";     //照明灯
        public static final String WHEELSTATE_UNSEEN = "105";      //轮子状态
        public static final String YAW_UNSEEN = "103"; //角度
        public static final String MODE = "3";    //模式设置
        public static final String STATUS = "5";  //状态字段
        /**
         * Same id as LASER_DP.VolumeControl.
         */
        public static final String VolumeControl = "26";      //音量控制
        public static final String SEEK = "13";  //查找设备
        public static final String CLEAN_RECORD = "15";    //清扫记录
        public static final String CLEAN_AREA = "16";  //清扫面积
        public static final String CLEAN_TIME = "17";     //清扫时间
        /**
         * FAULT is "18" here and "28" in LASER_DP.
         */
        public static final String FAULT = "18";  //故障字段
        public static final String MAP_CONFIG = "19";       //地图配置

    }


    /**
     * 扫拖一体机中与展示功能分区相关内容
     */
    public static class SweepMopDeviceFunc {
        //吸力或是湿度
        public static final int CLEAN_TYPE = 1;
        //清洁间隔
        public static final int CLEAN_INTERVAL = 2;
        //拖布温度
        public static final int MOP_TEMPERATURE = 3;
        //集尘方式
        public static final int DUST_COLLECTION_TYPE = 4;
        //烘干时长
        public static final int AIR_DRYING_TIME_TYPE = 5;
        //清扫累计时间
        public static final int CUMULATIVE_CLEANING_TIME_TYPE = 6;
    }


    /**
     * 宠物饮水机 DP
     */
    public static class PET_WATER_DP {

        //switch_Status
        public static final String switch_Status = "1";

        //work_mode
        public static final String work_mode = "2";

        //filter_days 滤芯使用时长
        public static final String filter_days = "3";

        //pump_time   水泵使用时长
        public static final String pump_time = "4";

        //filter_reset   滤芯清零重置
        public static final String filter_reset = "5";

        //pump_reset   水泵清零重置
        public static final String pump_reset = "6";

        //filter_life   滤芯寿命剩余
        public static final String filter_life = "7";

        //time_clean   定时清洗
        public static final String time_clean = "8";

        //water_level   实时水位
        public static final String water_level = "9";

        //water_reset   用水量重置
        public static final String water_reset = "25";

        //water_intake   饮水量
        public static final String water_intake = "22";

        //fault_code
        public static final String fault_code = "23";

    }

    /**
     * 激光机器人功能枚举
     */
    public static class LASER_EDIT {
        /**
         * 选区清扫
         */
        public static final int ELECTORAL_AREA_CLEAN = 1;
        /**
         * 分区分割
         */
        public static final int PARTITION_DIVIDE = 2;
        /**
         * 分区合并
         */
        public static final int PARTITION_MERGE = 3;
        /**
         * 分区重命名
         */
        public static final int PARTITION_RENAME = 4;
        /**
         * 分区重新划分保存
         */
        public static final int PARTITION_REZONE = 5;
        /**
         * 定制化拖布
         */
        public static final int MOP_CUSTOMIZED = 6;
    }


}
