/*
 * Converts between ID card type names and their numeric codes and builds the display text of a
 * train number.
 */
package com.qualerel.pad.activity.train.helper;

import android.text.TextUtils;

public class TrainCardTypeUtil {

    public static String toCardCode(String cardName) {
        // Names not listed stay "0", and cardName must not be null. Codes 3, 4, 5, 9 and 10 have
        // names in toCardName but no case here, so their names map back to "0".
        String code = "0";
        if (cardName.equals("身份证"))
            code = "1";
        else if (cardName.equals("护照"))
            code = "2";
        else if (cardName.equals("港澳通行证"))
            code = "6";
        else if (cardName.equals("台胞证"))
            code = "7";
        else if (cardName.equals("其它"))
            code = "8";
        return code;
    }

    public static String formatTrainNumber(String code, String trainNum) {
        String res;
        if (!TextUtils.isEmpty(code)) {
            // For example code "Z" with number "19" gives the type name for "Z", then "19", then
            // "次"; an empty or null code returns the number unchanged.
            res = TrainTypeNameUtil.getTypeName(code) + trainNum + "次";
        } else {
            res = trainNum;
        }

        return res;
    }

    public static String toCardName(String code) {
        String name = "";

        if ("1".equals(code))
            name = "身份证";
        else if ("2".equals(code))
            name = "护照";
        else if ("3".equals(code))
            name = "驾照";
        else if ("4".equals(code))
            name = "军人证";
        else if ("5".equals(code))
            name = "回乡证";
        else if ("6".equals(code))
            name = "港澳通行证";
        else if ("7".equals(code))
            name = "台胞证";
        else if ("8".equals(code))
            name = "其它";
        else if ("9".equals(code))
            name = "台湾通行证";
        else if ("10".equals(code))
            name = "国际海员证";
        return name;
    }
}
