/*
 * Performs decimal arithmetic, rounding and number formatting for displayed amounts. Most methods
 * convert inputs to BigDecimal, compute exactly and convert back to double or a plain string. The
 * double overloads go through Double.toString, so 0.1 becomes exactly 0.1 rather than its binary
 * expansion. The formatBigNum variants scale large values into 千, 万 and 亿 units with two decimals.
 */
package com.fm.mxemail.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class MathUtil {
    public MathUtil() {
    }

    /**
     * Inputs must be BigDecimal literals: null throws, and a malformed string throws
     * NumberFormatException. The sum is exact until the final conversion to double.
     */
    public static double add(String amount1, String amount2) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return b1.add(b2).doubleValue();
    }

    public static double sub(String amount1, String amount2) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(String amount1, String amount2) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return b1.multiply(b2).doubleValue();
    }

    public static double mul(String amount1, String amount2, int len) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        // The product is rounded half-up to len decimals before conversion, e.g. "1.005" times "1"
        // at len 2 gives 1.01.
        return b1.multiply(b2).setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double div(String amount1, String amount2, int len) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "2" divided by "3" at len 2 gives 0.67.
        // A zero divisor throws ArithmeticException.
        return b1.divide(b2, len, 4).doubleValue();
    }

    public static double round(String amount, int len) {
        BigDecimal b = new BigDecimal(amount);
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at scale len is a half-up rounding, e.g. "2.345" at len 2 gives 2.35.
        return b.divide(one, len, 4).doubleValue();
    }

    public static double round(Double amount, int len) {
        // new BigDecimal(double) keeps the exact binary value, unlike the double overloads below.
        // So 2.675, stored just under 2.675, rounds to 2.67 at len 2. A null Double fails on
        // unboxing.
        BigDecimal b = new BigDecimal(amount);
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, len, 4).doubleValue();
    }

    //BigDecimal.ROUND_HALF_UP 四舍五入
    //BigDecimal.ROUND_DOWN 舍
    //BigDecimal.ROUND_UP 入
    public static String round(String amount, int len, int style) {
        // Commas are stripped first, so grouped input parses. For example, "1,234.567" at len 2
        // gives "1234.57", "1234.56" and "1234.57" for styles 0, 1 and any other value.
        BigDecimal newBigDecimal = new BigDecimal(amount.replace(",", ""));
        //BigDecimal.ROUND_HALF_UP 四舍五入
        if (style == 0) {
            return newBigDecimal.setScale(len, BigDecimal.ROUND_HALF_UP).toPlainString();
        } else if (style == 1) {
            return newBigDecimal.setScale(len, BigDecimal.ROUND_DOWN).toPlainString();
        } else {
            //BigDecimal.ROUND_UP 入
            return newBigDecimal.setScale(len, BigDecimal.ROUND_UP).toPlainString();
        }
    }

    //四舍五入保留len位小数,返回字符串
    public static String round2(String amount, int len) {
        BigDecimal b = new BigDecimal(amount);
        BigDecimal one = new BigDecimal("1");
        // toPlainString never uses exponent notation, so "1E+3" at len 0 gives "1000".
        return b.divide(one, len, 4).toPlainString();
    }

    public static String currency(Object amount) {
        // Uses the default locale's currency symbol and grouping. Objects that are not Numbers
        // make format throw IllegalArgumentException.
        NumberFormat currency = NumberFormat.getCurrencyInstance();
        return currency.format(amount);
    }

    public static double add(double amount1, double amount2) {
        // Double.toString gives the shortest decimal that reads back as the same double, so 0.1
        // plus 0.2 gives 0.3 here rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(amount1));
        BigDecimal b2 = new BigDecimal(Double.toString(amount2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double amount1, double amount2) {
        BigDecimal b1 = new BigDecimal(Double.toString(amount1));
        BigDecimal b2 = new BigDecimal(Double.toString(amount2));
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(double amount1, double amount2) {
        BigDecimal b1 = new BigDecimal(Double.toString(amount1));
        BigDecimal b2 = new BigDecimal(Double.toString(amount2));
        return b1.multiply(b2).doubleValue();
    }

    public static double div(double amount1, double amount2, int len) {
        BigDecimal b1 = new BigDecimal(Double.toString(amount1));
        BigDecimal b2 = new BigDecimal(Double.toString(amount2));
        return b1.divide(b2, len, 4).doubleValue();
    }

    public static double keepPrecision(double value, int precision) {
        // Unlike the arithmetic overloads, this takes the exact binary value of the double before
        // rounding half-up. The formatBigNum methods rely on it.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal result = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();

    }

    public static String keepPrecisionStr(String value, int precision) {
        BigDecimal bd = new BigDecimal(value);
        BigDecimal result = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return result.toPlainString();

    }

    public static String doubleTransitionString(double value, int precision) {
        // Uses default-locale digits, at most precision fraction digits and no trailing zeros,
        // e.g. 1234.5 at precision 2 gives "1234.5".
        NumberFormat f = NumberFormat.getInstance();
        f.setGroupingUsed(false); // 不使用分组
        f.setMaximumFractionDigits(precision);
        return f.format(value);
    }

    public static NumberFormat mostPrecision(boolean groupingUse, int length) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setGroupingUsed(groupingUse);
        nf.setMaximumFractionDigits(length);
        return nf;
    }

    public static String formatBigNum(double value) {
        // Thresholds are tested from largest down. For example, 123456 becomes 12.3456, is rounded
        // to 12.35 and gets 万. Values under 1000, negatives included, print through Double's
        // toString, such as "999.0".
        if (value >= 100000000) {
            return (keepPrecision(value / 100000000, 2) + "亿");
        } else if (value >= 10000) {
            return (keepPrecision(value / 10000, 2) + "万");
        } else if (value >= 1000) {
            return (keepPrecision(value / 1000, 2) + "千");
        }
        return value + "";
    }

    public static String formatBigNum2(double value) {
        // Same as formatBigNum without the thousand step, so 5000 stays "5000.0".
        if (value >= 100000000) {
            return (keepPrecision(value / 100000000, 2) + "亿");
        } else if (value >= 10000) {
            return (keepPrecision(value / 10000, 2) + "万");
        }
        return value + "";
    }

    public static String formatBigNum2(double value, boolean isEN) {
        if (!isEN) {
            if (value >= 100000000) {
                return (keepPrecision(value / 100000000, 2) + "亿");
            } else if (value >= 10000) {
                return (keepPrecision(value / 10000, 2) + "万");
            }
            return value + "";
        } else {
            // With isEN true no unit is applied: the number is printed without grouping and with
            // at most two decimals, e.g. 123456.789 gives "123456.79".
            return mostPrecision(false, 2).format(value);
        }
    }

    /**
     * 验证是否是数字
     *
     * @param amount
     * @return
     */
    public static boolean isDoubleOrFloat(String amount) {
        if (StringUtil.isBlank(amount))
            return false;
        // Blank input fails first. The pattern allows an optional sign, then any mix of digits and
        // dots, so "1.2.3", "." and "-" also match.
        return Pattern.compile("^[-\\+]?[.\\d]*$").matcher(amount).matches();
    }

    /***
     * 验证有，的数字
     *
     * @param amount
     * @return
     */
    public static String isValidNumber(String amount) {
        // Only strings containing a comma are rewritten, e.g. "1,234.50" becomes "1234.50". If
        // parsing fails, the exception is swallowed and the original string is returned with its
        // commas. Null, empty and comma-free input come back unchanged.
        if (amount != null && !amount.isEmpty() && amount.contains(",")) {
            try {
                String tempAmount = amount.replaceAll(",", "");
                BigDecimal newBigDecimal = new BigDecimal(tempAmount);
                amount = newBigDecimal.toPlainString();
            } catch (NumberFormatException nfe) {
            }
        }
        return amount;
    }
}
