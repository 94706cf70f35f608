/*
 * Names robot models by their exact model-name strings and gathers them into overlapping sets, a
 * few grouping a product line and most marking which models have, lack or show a feature. All
 * values sit in the companion object, so every caller shares them; they are built in declaration
 * order, and each set reads strings declared above it. Callers pick a set and ask isInDeviceSeries
 * whether a model name belongs to it. One model usually appears in many sets, so the same name can
 * pass several checks at once.
 */
package com.quatator.robotlife.device

/**
 * Has no instance members; callers reach the companion values through the class name.
 */
class EquipmentConfig {
    companion object {
        val m330 = "M330"
        val m330Pro = "M330 Pro"
        val m330S = "M330S"
        val m330Plus = "M330 Plus"
        val m330Series = setOf(m330, m330Pro, m330S, m330Plus)

        val n3_03 = "N3-03"
        val n3_04 = "N3-04"
        val n3_05 = "N3-05"
        val n3Series = setOf(n3_03, n3_04, n3_05)

        val m1_02 = "M1-02"
        val m1_03 = "M1-03"
        val m1Series = setOf(m1_02, m1_03)

        val m2 = "M2"
        val m2Plus = "M2 Plus"
        val m2Pro = "M2 Pro"
        val m2LPlus = "M2L Plus"
        val m2SPlus = "M2S Plus"
        val m2S = "M2S"
        val m2SPro = "M2S Pro"
        val m2Series = setOf(m2, m2Plus, m2Pro, m2S, m2SPro, m2LPlus, m2SPlus)

        val m3 = "M3"
        val m3Max = "M3 Max"
        val m3Ultra = "M3 Ultra"
        val m5Pro = "M5 Pro"
        /**
         * The value is upper-case "MAX", unlike "M3 Max" or "M280 Pro Max", and matching is exact,
         * so a name sent as "M5 Max" matches none of the sets that hold this value.
         */
        val m5Max = "M5 MAX"
        val m3L = "M3L"
        val m6 = "M6"
        val m5 = "M5"
        val m265 = "M265"
        val m210ProOmni = "M210 PRO OMNI"
        val l10 = "L10"
        val l11 = "L11"
        val l12Pro = "L12 Pro"
        val l12ProMax = "L12 Pro Max"
        val l12ProPlus = "L12 Pro Plus"
        val m280Pro = "M280 Pro"
        val m280ProMax = "M280 Pro Max"
        /**
         * Reaches well beyond the M3 names: it holds every model of m5Series and of
         * M3_M5_VOICE_PACKAGE_DEVICES. A test against this set also succeeds for, say, "M280 Pro",
         * so the order in which callers test sets decides which branch such a model takes.
         */
        val m3Series =
            setOf(
                m3,
                m3Max,
                m3L,
                m6,
                m5,
                l10,
                m265,
                m280Pro,
                m280ProMax,
                m3Ultra,
                m5Pro,
                m5Max,
                m210ProOmni,
                l12Pro,
                l12ProMax,
                l12ProPlus,
            )

        val m350 = "M350"
        val m350Max = "M350 Max"
        val m250 = "M250"
        val m260 = "M260"
        val m280 = "M280"
        val m280Max = "M280 Max"

        val M210_OMNI = "M210 OMNI"
        val m215 = "M215"
        val m210Plus = "M210 PLUS"
        val l11Max = "L11 Max"
        val l12 = "L12"
        val l12Max = "L12 Max"
        /**
         * m260 is also in m350Series, and every model here except m260 and m280 is also in
         * SUPPORT_MAP_MULTI_FUNC_DEVICE_BRIROLIN under the same set.
         */
        val m260Series = setOf(m260, M210_OMNI, l11, m280, m280Max, l12, l12Max, l11Max)
        val m215Series = setOf(m215, m210Plus)
        /**
         * The seven models of m5Series other than M5, M5 Pro and M5 MAX;
         * TIME_TASK_ROOM_SUPPORT_CUSTOMIZE and SWEEP_MOP_INTEGRATED_DEVICE hold the same seven.
         */
        val m265Series =
            setOf(m265, m210ProOmni, m280Pro, m280ProMax, l12Pro, l12ProMax, l12ProPlus)

        val M3_M5_VOICE_PACKAGE_DEVICES = setOf(m3, m3Max, m3L, m3Ultra, m5, m5Pro, m5Max)

        /**
         * Its thirteen models are all of m260Series and m215Series plus M350, M250 and M350 Max.
         */
        val m350Series =
            setOf(
                m350,
                m250,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m350Max,
                m215,
                m210Plus,
                l11,
                l12,
                l12Max,
                l11Max,
            )

        /**
         * The union of BRIROLIN_SWEEP_ONLY_MODE_DEVICES and TUYA_SWEEP_ONLY_MODE_DEVICES, so it
         * mixes m260Series and m265Series models.
         */
        val m280Series = setOf(m280, m280Max, m280Pro, m280ProMax, l12Pro, l12ProMax, l12ProPlus, l12, l12Max)
        val l6 = "L6"
        val l6Aqua = "L6 Aqua"
        val l6Series = setOf(l6, l6Aqua)

        val l5 = "L5"
        val l7 = "L7"
        val airA1 = "A1"
        val airA1PRO = "A1 Pro"
        /**
         * Holds exactly the same eight models as m260Series and SUPPORTED_FAST_MAPPING_DEVICE.
         */
        val SUPPORT_MAP_MULTI_FUNC_DEVICE_BRIROLIN =
            setOf(
                m260,
                m280,
                m280Max,
                M210_OMNI,
                l11,
                l12,
                l12Max,
                l11Max,
            )
        val m5Series = setOf(m5, m5Pro, m5Max, m265, m210ProOmni, m280Pro, m280ProMax, l12Pro, l12ProMax, l12ProPlus)
        /**
         * The union of m5Series and m260Series, eighteen models. SUPPORTS_WATER_VOLUME_SETTINGS
         * and TIME_TASK_MOP_MODE_SUPPORT_WATER list the same eighteen in other orders, and adding
         * a model to one of them does not add it to the others.
         */
        val SUPPORT_SMART_BACKWASHING =
            setOf(
                m5,
                m5Pro,
                m5Max,
                m265,
                m280Pro,
                m280ProMax,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        val WATER_TANK_CLEAN_REMINDER_DEVICES = setOf(m330Pro, m330Plus, m330S)
        /**
         * The eighteen models of SUPPORT_SMART_BACKWASHING without M5, plus M6 and L10; it shares
         * no model with SUPPORTS_AIR_DRY_TIME_ZERO_CLOSE.
         */
        val SUPPORTS_AIR_DRY_SWITCH =
            setOf(
                m5Pro,
                m5Max,
                m6,
                l10,
                m265,
                m280Pro,
                m280ProMax,
                m210ProOmni,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        val SUPPORTS_AIR_DRY_TIME_ZERO_CLOSE = setOf(m3, m3Max, m3L, m3Ultra)

        /**
         * Every model here is also in SUPPORTS_AIR_DRY_SWITCH.
         */
        val SUPPORTS_HOT_AIR_DRYING = setOf(m280Max, m280ProMax, l12Max, l12ProMax, l12ProPlus)
        val SUPPORTS_BASE_STATION_STERILIZATION = setOf(l12ProPlus)
        /**
         * Membership marks a model without the feature, the reverse sense of the SUPPORT sets. It
         * is m265Series plus m260Series, fifteen models, the same as CANCEL_CARPET_DETECT and
         * BASE_STATION_TANK_TEXT_UPDATE; none of them is in SUPPORT_DUST_COLLECTION_TIP.
         */
        val UNSUPPORTED_DUST_COLLECTION =
            setOf(
                m265,
                m280Pro,
                m280ProMax,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        /**
         * M5, M5 Pro, M5 MAX, M6, L10 and all of m260Series; no m265Series model is in it.
         */
        val ADD_CLEANING_SOLUTION =
            setOf(
                m5,
                m5Pro,
                m5Max,
                m6,
                l10,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                l11,
                l12,
                l12Max,
                l11Max,
            )
        /**
         * The fifteen models of UNSUPPORTED_DUST_COLLECTION plus M3L and M5.
         */
        val UNSUPPORTED_CLEANING_MOP_SETTINGS =
            setOf(
                m3L,
                m5,
                m265,
                m280Pro,
                m280ProMax,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        val SUPPORT_DUST_COLLECTION_TIP =
            setOf(m2Pro, m2Plus, m2SPro, m2SPlus, m2LPlus, m350, m215, m210Plus)

        /**
         * All sixteen m3Series models plus the eight of m260Series, twenty-four in all.
         */
        val CARPET_SETTING_FUNC =
            setOf(
                m3,
                m3Max,
                m3L,
                m6,
                m5,
                l10,
                m265,
                m280Pro,
                m280ProMax,
                m3Ultra,
                m5Pro,
                m5Max,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        val CANCEL_CARPET_DETECT =
            setOf(
                m265,
                m280Pro,
                m280ProMax,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )

        val SUPPORT_FIXED_POINT_CLEANING = setOf("")
        val TIME_TASK_ROOM_SUPPORT_CUSTOMIZE = setOf(m265, m210ProOmni, m280Pro, m280ProMax, l12Pro, l12ProMax, l12ProPlus)
        val TIME_TASK_MOP_MODE_SUPPORT_WATER =
            setOf(
                m5,
                m5Pro,
                m5Max,
                m265,
                m210ProOmni,
                m280Pro,
                m280ProMax,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                m260,
                M210_OMNI,
                l11,
                m280,
                m280Max,
                l12,
                l12Max,
                l11Max,
            )
        val SWEEP_MOP_INTEGRATED_DEVICE =
            setOf(m265, m210ProOmni, l12Pro, l12ProMax, l12ProPlus, m280Pro, m280ProMax)
        /**
         * Same six models as mopModeM3.
         */
        val UNSUPPORTED_WATER_SETTING_DEVICE = setOf(m3, m3L, m3Max, m3Ultra, m6, l10)
        val SHOW_DEVICE_SEWAGE_TANK_STATUS = setOf(m5, m5Pro, m5Max, m265, m210ProOmni, m260, M210_OMNI, l11, l11Max)
        val BASE_STATION_TANK_TEXT_UPDATE =
            setOf(
                m265,
                m280Pro,
                m280ProMax,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                m210ProOmni,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )
        val SUPPORTED_FAST_MAPPING_DEVICE =
            setOf(m260, m280, m280Max, M210_OMNI, l11, l12, l12Max, l11Max)
        /**
         * BRIROLIN_OFFLINE_MAP_DEVICES holds the same four models; the Pro variants sit in
         * TUYA_SWEEP_ONLY_MODE_DEVICES instead.
         */
        val BRIROLIN_SWEEP_ONLY_MODE_DEVICES = setOf(m280, m280Max, l12, l12Max)

        val BRIROLIN_OFFLINE_MAP_DEVICES = setOf(m280, m280Max, l12, l12Max)

        val TUYA_SWEEP_ONLY_MODE_DEVICES = setOf(m280Pro, m280ProMax, l12Pro, l12ProMax, l12ProPlus)

        val SUPPORTS_WATER_VOLUME_SETTINGS =
            setOf(
                m5,
                m5Pro,
                m5Max,
                m265,
                m280Pro,
                m280ProMax,
                m210ProOmni,
                m260,
                m280,
                m280Max,
                M210_OMNI,
                l11,
                l12,
                l12Max,
                l12Pro,
                l12ProMax,
                l12ProPlus,
                l11Max,
            )

        @JvmField
        val mopModeM5 = setOf(m5, m5Pro, m5Max)
        val m5SeriesMopMode = setOf(m5, m5Pro, m5Max)
        val mopModeM3 = setOf(m3, m3Max, m3L, m6, l10, m3Ultra)

        /**
         * Example: ("M5 Pro", m5Series) gives true, while ("M5 Max", m5Series) gives false because
         * the stored string is "M5 MAX".
         */
        fun isInDeviceSeries(
            modelName: String?,
            series: Set<String>,
        ): Boolean {
            // The null check comes first and short-circuits, so a null name gives false without
            // reaching contains, which takes only a non-null String.
            return modelName != null && series.contains(modelName)
        }
    }
}
