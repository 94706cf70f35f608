/*
 * Picks one of three int values, such as a color or resource id, by whichever Config.AppType flag
 * equals 1, checked in parameter order. The first match wins, and 0 is returned when none is 1;
 * all three methods share this logic and differ only in name.
 */
package com.quatator.library.utils;

import com.quatator.library.base.Config;

public class StyleUtils {

    public static int setColor(int lefantValue,int okpValue,int uesrValue){

        if(Config.AppType.Lefant == 1){
            return lefantValue;
        }
        if(Config.AppType.OKP == 1){
            return okpValue;
        }
        if(Config.AppType.USEER == 1){
            return uesrValue;
        }

        // Callers get 0 as the value itself when no flag is set to 1.
        return 0;
    }
    public static int setLoadingStyle(int lefantValue,int okpValue,int uesrValue){

        if(Config.AppType.Lefant == 1){
            return lefantValue;
        }
        if(Config.AppType.OKP == 1){
            return okpValue;
        }
        if(Config.AppType.USEER == 1){
            return uesrValue;
        }

        return 0;
    }

    public static int setImageResource(int lefantValue,int okpValue,int uesrValue){

        if(Config.AppType.Lefant == 1){
            return lefantValue;
        }
        if(Config.AppType.OKP == 1){
            return okpValue;
        }
        if(Config.AppType.USEER == 1){
            return uesrValue;
        }

        return 0;
    }

}
