/*
 * Evaluates filter conditions against one record, given as a map from field id to value, and
 * returns true or false. parseCondition takes the selector package of a formula and evaluates each
 * of its groups; each group evaluates its items. Each item looks up its operator id in a static
 * map of three-argument predicates, which the static initializer fills once. The predicates cover
 * text and list checks, BigDecimal number comparisons, and date checks that convert values through
 * toDate and often compare against the current clock. getLogicListValue folds item results into a
 * group result, and group results into the final answer, using an OR or AND link code.
 */
package com.fm.mxemail.service.expression;

import com.fm.mxemail.model.bean.CustomAddListBean;
import com.fm.mxemail.model.bean.CustomAddListBean.SelectorPackage;
import com.fm.mxemail.model.bean.CustomAddListBean.SelectorPackage.SelectorGroupList;
import com.fm.mxemail.model.bean.CustomAddListBean.SelectorPackage.SelectorGroupList.SelectorItemList;
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList;
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList.FormulaList;
import com.fm.mxemail.utils.StringUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 操作符
 */
public class ConditionOperator {

    /**
     * Maps operator ids to predicates that take the record value, the condition value and the
     * backup value, in that order. Several ids share one predicate: ids 1, 7, 17, 66, 72 and 92
     * all call valueIs. Only the three init methods put entries here, and an id with no entry
     * makes invokeGroupItemExp return false.
     */
    private  static Map<Integer, TriFunction<Object,Object,Object,Boolean>> operatorMap = new HashMap<Integer, TriFunction<Object,Object,Object,Boolean>>() ;
    /**
     * Parser used by toDate for date strings. Parsing reads only a leading yyyy-MM-dd and yields
     * midnight of that day in the default time zone, so text after the date does not change the
     * result.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static List<CustomAddListBean.ViewFieldList> firstPageFieldList = new ArrayList<>();
    private static String structId = "";
    /**
     * Shape of every handler in operatorMap. None of the registered handlers reads the third
     * argument; invokeGroupItemExp passes the item's backup value there.
     */
    @FunctionalInterface
    public interface TriFunction<T, U,V,R> {
        R apply(T t, U u, V v);
    }

    static {
        // The three init methods register disjoint id sets (the text and list ids, ids 23 to 29,
        // and the date ids), so their order does not matter. They run once, when the class loads.
        initializeValueHandlers(); // 初始化值处理器
        initializeNumberHandlers(); // 初始化数字值处理器
        initializeDateHandlers(); // 初始化日期值处理器
    }

    /**
     * 判断是否为基本数据类型
     */
    private static boolean isPrimitiveType(Object obj) {
        // Boolean, Number and String count as comparable scalars. Lists, maps, dates and null do
        // not, so valueIs returns false for them and valueNotIs returns true.
        return obj instanceof Boolean || obj instanceof Number || obj instanceof String;
    }

    /**
     * 公共的空值判断方法
     * @param value 待判断的值
     * @return 是否为空值
     */
    private static boolean isNullValue(Object value) {
        // 判断对象是否为空
        if (value == null) {
            return true;
        }
        // 判断字符串是否为空
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        // 判断列表是否为空
        if (value instanceof List) {
            return ((List) value).isEmpty();
        }
        // Only null, an empty String and an empty List count as empty. A string of spaces such as
        // " ", an empty Map or a zero number all count as present.
        return false;
    }

    /**
     * 初始化值处理器，包括字段是、不是、包含、不包含等条件
     */
    private static void initializeValueHandlers(){
        // Ids in this method come in repeated blocks that reuse the same handlers, so changing one
        // handler method changes every id mapped to it. For example, valueNull backs ids 5, 9, 21,
        // 70 and 74.
        operatorMap.put(1, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是
        operatorMap.put(2, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是
        operatorMap.put(3, (v1,v2,v3) -> containString(v1, v2,v3)) ;//包含（文本类型）
        operatorMap.put(4, (v1,v2,v3) -> notContainString(v1, v2,v3)) ;//不包含（文本类型）
        operatorMap.put(5, (v1,v2,v3) -> valueNull(v1, v2,v3)) ;//为空
        operatorMap.put(6, (v1,v2,v3) -> valueNotNull(v1, v2,v3)) ;//不为空
        operatorMap.put(7, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是
        operatorMap.put(8, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是
        operatorMap.put(9, (v1,v2,v3) -> valueNull(v1, v2,v3)) ;//为空
        operatorMap.put(10, (v1,v2,v3) -> valueNotNull(v1, v2,v3)) ;//不为空
        // Ids 11 to 16 and 76 to 80 expect both the record value and the condition value to be
        // Lists. A scalar on either side makes the positive checks false and their negations true.
        operatorMap.put(11, (v1,v2,v3) -> listValueIs(v1, v2,v3)) ;//是（列表）
        operatorMap.put(12, (v1,v2,v3) -> listValueNotIs(v1, v2,v3)) ;//不是（列表）
        operatorMap.put(13, (v1,v2,v3) -> listValueContain(v1, v2,v3)) ;//包含（列表）
        operatorMap.put(14, (v1,v2,v3) -> listValueNotContain(v1, v2,v3)) ;//不包含（列表）
        operatorMap.put(15, (v1,v2,v3) -> listValueNull(v1, v2,v3)) ;//为空（列表）
        operatorMap.put(16, (v1,v2,v3) -> listValueNotNull(v1, v2,v3)) ;//不为空（列表）
        operatorMap.put(17, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是
        operatorMap.put(18, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是
        operatorMap.put(19, (v1,v2,v3) -> containString(v1, v2,v3)) ;//包含（文本类型）
        operatorMap.put(20, (v1,v2,v3) -> notContainString(v1, v2,v3)) ;//不包含（文本类型）
        operatorMap.put(21, (v1,v2,v3) -> valueNull(v1, v2,v3)) ;//为空
        operatorMap.put(22, (v1,v2,v3) -> valueNotNull(v1, v2,v3)) ;//不为空

        operatorMap.put(66, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是
        operatorMap.put(67, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是
        operatorMap.put(68, (v1,v2,v3) -> containString(v1, v2,v3)) ;//包含（文本类型）
        operatorMap.put(69, (v1,v2,v3) -> notContainString(v1, v2,v3)) ;//不包含（文本类型）
        operatorMap.put(70, (v1,v2,v3) -> valueNull(v1, v2,v3)) ;//为空
        operatorMap.put(71, (v1,v2,v3) -> valueNotNull(v1, v2,v3)) ;//不为空

        operatorMap.put(72, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是
        operatorMap.put(73, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是
        operatorMap.put(74, (v1,v2,v3) -> valueNull(v1, v2,v3)) ;//为空
        operatorMap.put(75, (v1,v2,v3) -> valueNotNull(v1, v2,v3)) ;//不为空

        operatorMap.put(76, (v1,v2,v3) -> listValueNotIs(v1, v2,v3)) ;//不是（列表）
        operatorMap.put(77, (v1,v2,v3) -> listValueContain(v1, v2,v3)) ;//包含（列表）
        operatorMap.put(78, (v1,v2,v3) -> listValueNotContain(v1, v2,v3)) ;//不包含（列表）
        operatorMap.put(79, (v1,v2,v3) -> listValueNull(v1, v2,v3)) ;//为空（列表）
        operatorMap.put(80, (v1,v2,v3) -> listValueNotNull(v1, v2,v3)) ;//不为空（列表）

        // Ids 92 and 93 reuse the string-form equality of valueIs, so a number and its text form,
        // such as 5 and "5", match, while 5.0 and "5" do not.
        operatorMap.put(92, (v1,v2,v3) -> valueIs(v1, v2,v3)) ;//是，只需要判断相等关系
        operatorMap.put(93, (v1,v2,v3) -> valueNotIs(v1, v2,v3)) ;//不是，只需要判断相等关系
    }

    /**
     * 初始化数字值处理器，包括大于、小于、区间、相等、不相等等条件
     */
    private static void initializeNumberHandlers(){
        // Each number handler parses both values from their String form into BigDecimal. A null
        // value becomes the text "null", which throws, so the handler yields false; the negated id
        // 29 then yields true.
        operatorMap.put(23, (v1,v2,v3) -> greaterThan(v1, v2,v3)) ;//大于
        operatorMap.put(24, (v1,v2,v3) -> lessThan(v1, v2,v3)) ;//小于
        operatorMap.put(25, (v1,v2,v3) -> greaterThanOrEqual(v1, v2,v3)) ;//大于等于
        operatorMap.put(26, (v1,v2,v3) -> lessThanAndEqual(v1, v2,v3)) ;//小于等于
        operatorMap.put(27, (v1,v2,v3) -> between(v1, v2,v3)) ;//区间
        operatorMap.put(28, (v1,v2,v3) -> equalNumber(v1, v2,v3)) ;//=
        operatorMap.put(29, (v1,v2,v3) -> notEqualNumber(v1, v2,v3)) ;//≠
    }

    /**
     * 初始化日期值处理器，包括是否相同、早于、晚于、介于、不介于等条件
     */
    private static void initializeDateHandlers(){
        // Date handlers take the record value as data1. Most of the relative ones compare against
        // new Date() at call time, so their result depends on the clock and on the default time
        // zone.
        operatorMap.put(30, (v1,v2,v3) -> dateIsSame(v1, v2,v3)) ;//是
        operatorMap.put(31, (v1,v2,v3) -> dateNotSame(v1, v2,v3)) ;//不是
        operatorMap.put(32, (v1,v2,v3) -> dateBefore(v1, v2,v3)) ;//早于
        operatorMap.put(33, (v1,v2,v3) -> dateAfter(v1, v2,v3)) ;//晚于
        operatorMap.put(34, (v1,v2,v3) -> dateBetween(v1, v2,v3)) ;//介于
        operatorMap.put(35, (v1,v2,v3) -> dateNotBetween(v1, v2,v3)) ;//不介于
        operatorMap.put(36, (v1,v2,v3) -> dateNull(v1, v2,v3)) ;//为空
        operatorMap.put(37, (v1,v2,v3) -> dateNotNull(v1, v2,v3)) ;//不为空
        operatorMap.put(38, (v1,v2,v3) -> last7Days(v1, v2,v3)) ;//最近7天
        operatorMap.put(39, (v1,v2,v3) -> last14Days(v1, v2,v3)) ;//最近14天
        operatorMap.put(40, (v1,v2,v3) -> last30Days(v1, v2,v3)) ;//最近30天
        operatorMap.put(41, (v1,v2,v3) -> last90Days(v1, v2,v3)) ;//最近90天
        operatorMap.put(42, (v1,v2,v3) -> lastWeek(v1, v2,v3)) ;//上星期
        operatorMap.put(43, (v1,v2,v3) -> nextWeek(v1, v2,v3)) ;//下星期
        operatorMap.put(44, (v1,v2,v3) -> lastMonth(v1, v2,v3)) ;//上月
        operatorMap.put(45, (v1,v2,v3) -> nextMonth(v1, v2,v3)) ;//下月
        operatorMap.put(46, (v1,v2,v3) -> last3Months(v1, v2,v3)) ;//最近3月内
        operatorMap.put(47, (v1,v2,v3) -> next3Months(v1, v2,v3)) ;//未来3月内
        operatorMap.put(48, (v1,v2,v3) -> firstHalfYear(v1, v2,v3)) ;//上半年
        operatorMap.put(49, (v1,v2,v3) -> secondHalfYear(v1, v2,v3)) ;//下半年
        operatorMap.put(50, (v1,v2,v3) -> lastYear(v1, v2,v3)) ;//上一年
        operatorMap.put(51, (v1,v2,v3) -> nextYear(v1, v2,v3)) ;//下一年
        operatorMap.put(52, (v1,v2,v3) -> next7Days(v1, v2,v3)) ;//下7天
        operatorMap.put(53, (v1,v2,v3) -> next14Days(v1, v2,v3)) ;//下14天
        operatorMap.put(54, (v1,v2,v3) -> next30Days(v1, v2,v3)) ;//下30天
        operatorMap.put(55, (v1,v2,v3) -> next90Days(v1, v2,v3)) ;//下90天
        operatorMap.put(56, (v1,v2,v3) -> beforeToday(v1, v2,v3)) ;//今天之前
        operatorMap.put(57, (v1,v2,v3) -> beforeOrEqualToday(v1, v2,v3)) ;//今天及之前
        operatorMap.put(58, (v1,v2,v3) -> afterToday(v1, v2,v3)) ;//今天之后
        operatorMap.put(59, (v1,v2,v3) -> afterOrEqualToday(v1, v2,v3)) ;//今天及之后
        operatorMap.put(60, (v1,v2,v3) -> lastNDays(v1, v2,v3)) ;//最近N天
        operatorMap.put(61, (v1,v2,v3) -> nextNDays(v1, v2,v3)) ;//下N天
        operatorMap.put(62, (v1,v2,v3) -> daysAgo(v1, v2,v3)) ;//几天前
        operatorMap.put(63, (v1,v2,v3) -> daysAfter(v1, v2,v3)) ;//几天后
        operatorMap.put(64, (v1,v2,v3) -> beforeNDaysAgo(v1, v2,v3)) ;//N天前
        operatorMap.put(65, (v1,v2,v3) -> afterNDaysLater(v1, v2,v3)) ;//N天后
        operatorMap.put(91, (v1,v2,v3) -> isToday(v1, v2,v3)) ;//是今天
        operatorMap.put(95, (v1,v2,v3) -> isThisWeek(v1, v2,v3)) ;//是本周
        operatorMap.put(96, (v1,v2,v3) -> isThisMonth(v1, v2,v3)) ;//是本月
        operatorMap.put(97, (v1,v2,v3) -> isThisYear(v1, v2,v3)) ;//是本年
    }

    /**
     * 判断两个值是否相同
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     * @return 如果第一个数据与第二个数据在基本数据类型上相同，则返回true，否则返回false。
     */
    private static boolean valueIs(Object data1, Object data2,Object data3) {
        // 检查两个输入数据是否均为基本数据类型
        if (isPrimitiveType(data1) && isPrimitiveType(data2)) {
            // 比较两个数据的字符串表示是否相等
            return String.valueOf(data1).equals(String.valueOf(data2));
        }
        // 如果不满足基本数据类型条件，返回false
        return false;
    }

    /**
     * 判断两个值是否不同
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     * @return valueIs的取反结果
     */
    private static boolean valueNotIs(Object data1, Object data2,Object data3) {
        // 利用valueIs方法判断，并取反返回
        return !valueIs(data1, data2,data3);
    }

    /**
     * 处理包含相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean containString(Object data1, Object data2,Object data3){
        // Both values are turned into text, so numbers can be searched too: 12345 contains "23"
        // gives true. An empty condition string is contained in every non-null value and so
        // matches. A null on either side gives false, which notContainString turns into true.
        if (data1 != null && data2 != null) {
            String str1 = String.valueOf(data1);
            String str2 = String.valueOf(data2);
            return str1.contains(str2);
        }
        return false;
    }

    /**
     * 处理不包含相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean notContainString(Object data1, Object data2,Object data3){
        return ! containString( data1,data2,data3);
    }

    /**
     * 处理为空相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean valueNull(Object data1, Object data2,Object data3){
        // Only the record value is checked; the condition value and the backup value are ignored.
        return isNullValue(data1);
    }

    /**
     * 处理不为空相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean valueNotNull(Object data1, Object data2,Object data3){
        return ! valueNull( data1,data2,data3);
    }

    /**
     * 处理列表是相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueIs(Object data1, Object data2,Object data3){
        //判断源数据是否为空
        if (isNullValue(data1)) {
            // A null or empty record list never equals anything, not even an empty condition list,
            // so listValueNotIs returns true for it.
            return false;
        }
        //判断数据类型是否为List
        if(data1 instanceof List && data2 instanceof List){
            List<?> l1 = (List<?>) data1;
            List<?> l2 = (List<?>)data2;
            //判断两个列表长度是否一致
            if(l1.size() != l2.size()){
                return false;
            }
            // Once the sizes match, elements are compared by their String form, with order
            // ignored: the record list [1, 2] matches the condition list ["2", "1"]. Lists of
            // different length, such as [1, 2] and [1, 2, 3], give false before any element is
            // compared.
            List<String> tempList1 = new ArrayList<>();
            List<String> tempList2 = new ArrayList<>();
            for(Object o : l1){
                String s = String.valueOf(o);
                tempList1.add(s);
            }

            for(Object o : l2){
                String s = String.valueOf(o);
                tempList2.add(s);
            }

            for(String s : tempList1){
                if(! tempList2.contains(s)){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 处理列表不是相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueNotIs(Object data1, Object data2,Object data3){
        return ! listValueIs( data1,data2,data3);
    }

    /**
     * 处理包含相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueContain(Object data1, Object data2,Object data3){
        //判断数据类型是否为List
        if(data1 instanceof List && data2 instanceof List){
            // The result is true when every element of the condition list appears, by String form,
            // in the record list. For record [a, b, c] and condition [a, c] the result is true. An
            // empty condition list always gives true, and a non-list on either side gives false.
            List<?> l1 = (List<?>) data1;
            List<?> l2 = (List<?>)data2;
            List<String> tempList1 = new ArrayList<>();
            for(Object o : l1){
                String s = String.valueOf(o);
                tempList1.add(s);
            }
            for(Object o : l2){
                String s = String.valueOf(o);
                if(!tempList1.contains(s)){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 处理不包含相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueNotContain(Object data1, Object data2,Object data3){
        // A non-list record or condition value makes listValueContain false, so this returns true
        // for it.
        return ! listValueContain(data1,data2,data3);
    }

    /**
     * 处理为空相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueNull(Object data1, Object data2,Object data3){
        // Uses the same emptiness rule as valueNull: the record value must be null, an empty
        // String or an empty List.
        return isNullValue(data1);
    }

    /**
     * 处理不为空相关逻辑
     * @param data1 第一个输入数据
     * @param data2 第二个输入数据
     * @param data3 第三个输入数据
     */
    private static boolean listValueNotNull(Object data1, Object data2,Object data3){
        return ! listValueNull( data1,data2,data3);
    }

    // =========================== 数字类型函数 ===========================//

    /**
     * 比较两个值，判断第一个值是否大于第二个值
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @return 如果第一个值大于第二个值，返回true，否则返回false
     */
    private static boolean greaterThan(Object data1, Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        // new BigDecimal accepts plain numeric text: "1e3" and "-2.5" parse. Text such as "", " 5"
        // or "abc" throws, which leaves flag false.
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(data2));
            // 如果第一个值大于第二个值，设置结果为true
            if( 0 < decimal1.compareTo(decimal2)){
                flag = true;
            }
        }catch(Exception e){
            // 异常处理，实际上这里不需要操作，因为默认已经是false
        }
        return flag;
    }

    /**
     * 比较两个值，判断第一个值是否小于第二个值
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @return 如果第一个值小于第二个值，返回true，否则返回false
     */
    private static boolean lessThan(Object data1,Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(data2));

            // compareTo ignores scale, so 2.0 and 2 compare as equal, and neither is less than the
            // other.
            if(0 > decimal1.compareTo(decimal2)){
                flag = true;
            }
        }catch(Exception e){

        }
        return flag;
    }

    /**
     * 比较两个值，判断第一个值是否大于等于第二个值
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @return 如果第一个值大于等于第二个值，返回true，否则返回false
     */
    private static boolean greaterThanOrEqual(Object data1,Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(data2));

            // BigDecimal.compareTo returns only -1, 0 or 1, so -1 < result holds for 0 and 1,
            // which means greater or equal. 3 against 3 gives 0 and yields true; 2 against 3 gives
            // -1 and yields false.
            if(-1 <decimal1.compareTo(decimal2) || 0 == decimal1.compareTo(decimal2)){
                flag = true;
            }
        }catch(Exception e){

        }
        return flag;
    }

    /**
     * 比较两个值，判断第一个值是否小于等于第二个值
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @return 如果第一个值小于等于第二个值，返回true，否则返回false
     */
    private static boolean lessThanAndEqual(Object data1,Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(data2));

            // 1 > result holds for -1 and 0, which means less or equal. 2 against 3 gives -1 and
            // yields true; 4 against 3 gives 1 and yields false.
            if(1 >decimal1.compareTo(decimal2) || 0 ==decimal1.compareTo(decimal2)){
                flag = true;
            }
        }catch(Exception e){

        }
        return flag;
    }

    /**
     * 判断第一个值是否在范围内（大于等于第一个值，小于等于第二个值）
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值，一个包含两个数值的列表或逗号分隔的字符串，表示范围的上下限
     * @return 如果第一个值在范围内，返回true；否则返回false。如果范围表示不正确或数据异常，也返回false。
     */
    private static boolean between(Object data1, Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        // Both ends of the range are inclusive. With data1 = 10 and data2 = "1,10", the checks 10
        // >= 1 and 10 <= 10 both hold, so the result is true. Any parse error, including a space
        // after the comma, lands in the catch and yields false.
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            List<?> numberList = null;

            // 处理数据2，可能是一个列表或逗号分隔的字符串
            if(data2 instanceof List){
                numberList = (List<?>) data2;
            }else{
                // A condition that is not a List is split on commas, so "1,10" gives the bounds 1
                // and 10. Entries after the second one are ignored.
                String[] strArray = (String.valueOf(data2)).split(",");
                numberList = Arrays.asList(strArray);
            }

            // 如果范围表示不足2个值，返回false
            if(numberList.size() < 2){
                return false;
            }

            // 获取范围的上下限
            BigDecimal decimal2 = new BigDecimal(String.valueOf(numberList.get(0)));
            // The bounds are taken in order, lower bound first, and are not swapped. A reversed
            // range such as "10,1" therefore matches no value.
            BigDecimal decimal3 = new BigDecimal(String.valueOf(numberList.get(1)));

            // 判断第一个值是否在范围内
            if(0 <= decimal1.compareTo(decimal2) && 0 >= decimal1.compareTo(decimal3)){
                flag = true;
            }
        }catch(Exception e){

        }

        return flag;
    }

    /**
     * 判断两个值是否相等
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @param data3 第三个数据（此处未使用）
     * @return 如果data1等于data2则返回true；否则返回false。如果比较过程中出现异常也返回false。
     */
    private static boolean equalNumber(Object data1,Object data2,Object data3){
        // 默认结果为false
        boolean flag = false;
        try{
            // 使用BigDecimal进行精确的数值比较
            BigDecimal decimal1 = new BigDecimal(String.valueOf(data1));
            // Equality here is numeric, not textual: "1.50" equals 1.5, whereas valueIs compares
            // the strings.
            BigDecimal decimal2 = new BigDecimal(String.valueOf(data2));

            // 如果两个值相等，则返回true
            if( 0 == decimal1.compareTo(decimal2)){
                flag = true;
            }
        }catch(Exception e){

        }
        return flag;
    }


    /**
     * 判断两个值是否不相等
     * @param data1 第一个数据：源数据
     * @param data2 第二个数据：目标值
     * @param data3 第三个数据（此处未使用）
     * @return equalNumber的取反结果，比较过程中出现异常时返回true。
     */
    private static boolean notEqualNumber(Object data1,Object data2,Object data3){
        // equalNumber turns parse failures into false, so a null or non-numeric record value
        // counts as not equal.
        return ! equalNumber( data1,data2,data3);
    }

    // =========================== 时间处理函数 ===========================//

    /**
     * 将传入的Object类型对象转换为Date类型。
     * 支持的类型包括：null、Date、Long、String。
     * 对于其他类型，返回null。
     * @param dateObj 需要转换的对象
     * @return 转换后的Date对象，或null如果转换失败或类型不支持
     */
    private static Date toDate(Object dateObj) {
        // Only a Date, a Long and yyyy-MM-dd text are converted. An Integer, or a String in
        // another layout, becomes null, and every handler that relies on this then returns false;
        // the negated ones, such as dateNotSame, return true.
        if (dateObj == null) {
            return null;
        }
        if (dateObj instanceof Date) {
            return (Date) dateObj;
        }
        if (dateObj instanceof Long) {
            // A Long is read as milliseconds since the epoch, so it can carry a time of day,
            // unlike a parsed date string.
            return new Date((Long) dateObj);
        }
        if (dateObj instanceof String) {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead
                // of failing. For example, a month of 13 becomes January of the following year.
                return DATE_FORMAT.parse((String) dateObj);
            } catch (ParseException e) {
                return null;
            }
        }
        return null; // 不支持的类型
    }


    /**
     * 比较两个日期是否在同一天。
     * 此方法会将传入的Object类型日期参数转换为Date类型，并使用Calendar类来比较两个日期是否在同一天。
     *
     * @param data1 第一个日期对象，可以是null或其他可以转换成Date的对象。
     * @param data2 第二个日期对象，同样可以是null或其他可以转换成Date的对象。
     * @return 如果两个日期在同一天则返回true，否则返回false。
     */
    private static boolean dateIsSame(Object data1, Object data2,Object data3){
        // 转换输入对象为Date类型
        Date d1 = toDate(data1);
        // The two dates match when they share the same year and day-of-year in the default time
        // zone. Two instants hours apart on the same local day therefore match, whatever their
        // times.
        Date d2 = toDate(data2);

        // 如果任何一个日期为空，直接返回false
        if (d1 == null || d2 == null) {
            return false;
        }

        // 使用Calendar类来比较两个日期是否在同一天
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);

        // 判断两个日期是否同年同日
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Values that toDate cannot convert make dateIsSame false, so this returns true for them.
     */
    private static boolean dateNotSame(Object data1, Object data2,Object data3){
        // 使用dateIsSame方法检查日期是否相同，并取反
        return ! dateIsSame(data1, data2,data3);
    }

    /**
     * 判断第一个日期是否在第二个日期之前。
     *
     * 此方法通过比较两个日期的实例来确定前者是否早于后者。日期的类型被转换为Date对象，
     * 以便使用Date类提供的比较方法。如果任一日期为null，方法将返回false。
     *
     * @param data1 第一个日期的实例，可以是Date或任何其他可转换为Date的类型。
     * @param data2 第二个日期的实例，可以是Date或任何其他可转换为Date的类型。
     * @return 如果第一个日期在第二个日期之前，则返回true；否则返回false。
     */
    private static boolean dateBefore(Object data1, Object data2, Object data3) {
        // 转换data1为Date类型
        Date d1 = toDate(data1);

        // 转换data2为Date类型
        Date d2 = toDate(data2);

        // 检查任一日期是否为null，如果是，则返回false
        if (d1 == null || d2 == null) {
            // A value that cannot be converted, on either side, gives false. The comparison that
            // follows is strict and by exact instant, so equal instants are neither before nor
            // after each other.
            return false;
        }

        // 比较两个日期，判断d1是否在d2之前
        return d1.before(d2);
    }

    /**
     * 判断第一个日期是否在第二个日期之后。
     *
     * 此方法比较两个日期实例，确定第一个是否在第二个之后。如果任一日期为null，返回false。
     *
     * @param data1 第一个日期实例，可以是Date或任何其他可转换为Date的类型。
     * @param data2 第二个日期实例，可以是Date或任何其他可转换为Date的类型。
     * @return 如果第一个日期在第二个日期之后，则返回true；否则返回false。
     */
    private static boolean dateAfter(Object data1, Object data2,Object data3){
        // 将第一个参数转换为Date类型
        Date d1 = toDate(data1);
        // 将第二个参数转换为Date类型
        Date d2 = toDate(data2);
        // 检查任一日期是否为null，若为null则返回false
        if (d1 == null || d2 == null) {
            return false;
        }
        // 比较两个日期，判断第一个是否在第二个之后
        return d1.after(d2);
    }

    /**
     * 判断一个日期是否在指定的日期范围之间
     *
     * @param data1 待检查的日期对象，可以是String, Date等类型
     * @param data2 日期范围列表，第一个元素为下限，第二个元素为上限
     * @param data3 未使用
     * @return 如果第一个日期位于范围之间（含边界），则返回true；否则返回false
     */
    private static boolean dateBetween(Object data1, Object data2, Object data3) {
        // 将data1转换为日期对象，若转换失败则返回false
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        // Unlike the numeric between, this accepts only a List of bounds. A comma-separated string
        // returns false.
        List<?> dateList = null;

        // data2必须为日期列表，否则返回false
        if (data2 instanceof List) {
            dateList = (List<?>) data2;
        }else{
            return false;
        }

        if (dateList.size() < 2) {
            return false; // 如果日期范围少于两个日期，不满足条件，返回false
        }

        // 获取日期范围的下限和上限日期
        Object startDate = dateList.get(0);
        Object endDate = dateList.get(1);

        // 将下限和上限日期对象转换为Date，若转换失败则返回false
        Date ds = toDate(startDate);
        Date de = toDate(endDate);
        // Both bounds are inclusive, compared by instant. When the bounds are parsed from date
        // strings, the end bound is midnight of the end day, so a Long value later on that day
        // falls outside the range.
        if (ds == null || de == null) {
            return false;
        }
        // 判断d1是否在ds和de之间
        return !d1.before(ds) && !d1.after(de);
    }

    /**
     * 判断给定的日期是否不在指定的日期范围内
     *
     * @param data1 待检查的日期对象，可以是String, Date等类型
     * @param data2 日期范围列表，第一个元素为下限，第二个元素为上限
     * @param data3 未使用
     * @return dateBetween的取反结果
     */
    private static boolean dateNotBetween(Object data1, Object data2,Object data3){
        // Every conversion or shape failure in dateBetween gives false, so this returns true for
        // it.
        return ! dateBetween( data1, data2,data3);
    }

    /**
     * 判断是否为空
     *  @param data1 待检查的日期对象，可以是String, Date等类型
     */
    private static boolean dateNull(Object data1, Object data2,Object data3){
        // Emptiness is checked on the raw value, not through toDate, so an unparseable date string
        // still counts as not empty.
        return isNullValue(data1);
    }

    /**
     * 判断是否不为空
     *  @param data1 待检查的日期对象，可以是String, Date等类型
     */
    private static boolean dateNotNull(Object data1, Object data2,Object data3){
        return ! dateNull(data1,data2,data3);
    }

    /**
     * 判断时间是否在最近的七天内
     */
    private static boolean last7Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        // The window runs from now minus 7 days up to, but not including, now, measured to the
        // millisecond. At 15:00, a value parsed from the date seven days ago sits at midnight,
        // before the 15:00 cutoff, so it falls outside. Today's date string is also midnight,
        // which is before now, so it falls inside. Future values are always outside.
        cal1.add(Calendar.DAY_OF_YEAR, -7);
        return !d1.before(cal1.getTime()) && d1.before(new Date());
    }

    /**
     * 判断时间是否在最近的十四天内
     */
    private static boolean last14Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        // Same window as last7Days, reaching 14 days back from the current instant.
        cal1.add(Calendar.DAY_OF_YEAR, -14);
        return !d1.before(cal1.getTime()) && d1.before(new Date());
    }

    /**
     * 判断时间是否在最近的30天内
     */
    private static boolean last30Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        // Same window as last7Days, reaching 30 days back from the current instant.
        cal1.add(Calendar.DAY_OF_YEAR, -30);
        return !d1.before(cal1.getTime()) && d1.before(new Date());
    }

    /**
     * 判断时间是否在最近的90天内
     */
    private static boolean last90Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        // Same window as last7Days, reaching 90 days back from the current instant.
        cal1.add(Calendar.DAY_OF_YEAR, -90);
        return !d1.before(cal1.getTime()) && d1.before(new Date());
    }

    /**
     * 获取一个日期所在周的周一日期。
     *
     * 此方法接收一个日期，然后计算该日期的周一。它利用Calendar类来操作日期，
     * 并根据需要调整到周一的日期。
     *
     * @param date 计算周一所依据的日期。
     * @return 该日期所在周的周一日期。
     */
    private static Date getMondayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Monday is made the first day of the week before DAY_OF_WEEK is set, so that a Sunday
        // resolves to the Monday six days earlier rather than to the next day.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Clearing the time fields makes any two dates of the same week produce equal Monday
        // Dates, which isSameWeek relies on when it compares them with equals.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 判断两个日期是否在同一周内。
     *
     * @param date1 第一个日期。
     * @param date2 第二个日期。
     * @return 如果两个日期在同一周内，则返回true；否则返回false。
     */
    private static boolean isSameWeek(Date date1, Date date2) {
        // 使用getMondayOfWeek方法获取两个日期所在周的周一日期，并进行比较
        return getMondayOfWeek(date1).equals(getMondayOfWeek(date2));
    }

    /**
     * 判断给定的日期是否在上周。
     *
     * @param data1 待比较的日期，可以是Date类型的对象，也可以是其他可转换为Date类型的对象。
     * @param data2 未使用。
     * @param data3 未使用。
     * @return 如果data1表示的日期在上周，则返回true；否则返回false。
     */
    private static boolean lastWeek(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        // 将日历的日期移动到上一周
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        // cal holds the current time minus one week. Every day of that week shares the same
        // Monday, so any value from Monday to Sunday of the previous week matches, whatever the
        // current weekday is.
        return isSameWeek(d1, cal.getTime());
    }


    private static boolean nextWeek(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        // Mirror of lastWeek: any value from Monday to Sunday of the following week matches.
        cal.add(Calendar.WEEK_OF_YEAR, 1); // 将日期推后一周
        return isSameWeek( d1, cal.getTime());
    }

    private static boolean lastMonth(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar lastMonth = Calendar.getInstance();
        // Adding -1 month in January rolls the year back, and both year and month are compared, so
        // in January the target is December of the previous year. A day of month past the end of
        // the shorter target month is clamped, which does not affect the month that is compared.
        lastMonth.add(Calendar.MONTH, -1); // 将日期回退一个月

        Calendar d1Cal = Calendar.getInstance();
        d1Cal.setTime(d1);

        return lastMonth.get(Calendar.YEAR) == d1Cal.get(Calendar.YEAR) &&
                lastMonth.get(Calendar.MONTH) == d1Cal.get(Calendar.MONTH);
    }

    private static boolean nextMonth(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar nextMonth = Calendar.getInstance();
        // Mirror of lastMonth: in December the target is January of the following year.
        nextMonth.add(Calendar.MONTH, 1);

        Calendar d1Cal = Calendar.getInstance();
        d1Cal.setTime(d1);

        return nextMonth.get(Calendar.YEAR) == d1Cal.get(Calendar.YEAR) &&
                nextMonth.get(Calendar.MONTH) == d1Cal.get(Calendar.MONTH);
    }

    /**
     *  判断日期是否在最近三个月内
     */
    private static boolean last3Months(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // The window runs from now minus 3 calendar months up to, but not including, now. Its
        // length in days varies with the lengths of the months it spans.
        calendar.add(Calendar.MONTH, -3);
        return !d1.before(calendar.getTime()) && d1.before(new Date());
    }


    /**
     * 判断未来三个月内是否包含某个日期
     */
    private static boolean next3Months(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 3);
        Date futureDate = calendar.getTime();
        // The window excludes the current instant and includes the end point three months ahead,
        // so a date string for today, parsed to midnight, does not match.
        return d1.after(new Date()) && !d1.after(futureDate);
    }


    /**
     * 检查给定日期是否位于其所在年份的上半年（1月至6月）
     *
     * @param data1 待检查的日期对象，可以是String, Date等类型
     * @param data2 未使用
     * @param data3 未使用
     * @return 如果给定日期位于上半年，则返回true；否则返回false
     */
    private static boolean firstHalfYear(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        // Calendar.MONTH is zero-based, so 0 to 5 are January to June. Only the month is read; the
        // year of the value is not compared with the current year.
        int month = cal.get(Calendar.MONTH);
        return month>=0 && month<= 5;
    }

    /**
     * 检查给定日期是否位于其所在年份的下半年（7月至12月）
     *
     * @param data1 待检查的日期对象，可以是String, Date等类型
     * @param data2 未使用
     * @param data3 未使用
     * @return 如果给定日期位于下半年，则返回true；否则返回false
     */
    private static boolean secondHalfYear(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        // Values 6 to 11 are July to December, and a value from any year qualifies.
        int month = cal.get(Calendar.MONTH);
        return month>=6 && month<= 11;
    }

    private static boolean lastYear(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Matches any instant in the calendar year before the current one, comparing the year
        // number only.
        calendar.add(Calendar.YEAR, -1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(d1);
        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR);
    }

    private static boolean nextYear(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if (d1 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Matches any instant in the calendar year after the current one, comparing the year
        // number only.
        calendar.add(Calendar.YEAR, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(d1);
        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR);
    }

    private static boolean next7Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DAY_OF_YEAR, 7);
        Date futureDate = cal1.getTime();
        // The window excludes now and includes now plus 7 days, so a value later today counts, but
        // today's date string at midnight does not.
        return d1.after(new Date()) && !d1.after(futureDate);
    }

    private static boolean next14Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DAY_OF_YEAR, 14);
        Date futureDate = cal1.getTime();
        // Same window as next7Days, reaching 14 days ahead of the current instant.
        return d1.after(new Date()) && !d1.after(futureDate);
    }

    /**
     * 判断给定的日期是否在当前时间之后30天内
     *  @param data1 需要被检查的时间。
     * @return 如果data1在当前时间之后且不晚于当前时间加30天，则返回true；否则返回false。
     */
    private static boolean next30Days(Object data1, Object data2,Object data3){
        // 将data1转换为Date对象
        Date d1 = toDate(data1);
        // 如果d1为空，直接返回false
        if(d1 == null){
            return false;
        }
        // 使用Calendar获取当前时间
        Calendar cal1 = Calendar.getInstance();
        // 将当前时间加30天
        cal1.add(Calendar.DAY_OF_YEAR, 30);
        // 获取加30天后的时间
        Date futureDate = cal1.getTime();
        // 判断d1是否在当前时间之后30天内
        return d1.after(new Date()) && !d1.after(futureDate);
    }

    /**
     * 判断给定的日期d1是否在当前日期之后90天内。
     *
     * @param data1 第一个日期对象，用于比较。
     * @return 如果d1在当前日期之后90天内，则返回true；否则返回false。
     */
    private static boolean next90Days(Object data1, Object data2,Object data3){
        Date d1 = toDate(data1);
        if(d1 == null){
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DAY_OF_YEAR, 90);
        Date futureDate = cal1.getTime();
        // Same window as next7Days, reaching 90 days ahead of the current instant.
        return d1.after(new Date()) && !d1.after(futureDate);
    }

    /**
     * 比较某个日期是否在当前日期之前
     */
    private static boolean beforeToday(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        // Compares with the current instant, not with the start of today. Earlier times today
        // therefore count as before, and so does a date string for today, parsed to midnight.
        return d1.before(new Date()); // 否则，比较用户输入的日期是否在当前日期之前
    }

    /**
     * 比较某个日期是否在当前日期或之前
     */
    private static boolean beforeOrEqualToday(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        Date today = new Date(); // 获取当前日期
        // isSameDay adds the later times of today, so any value dated today or earlier matches.
        return d1.before(today) || isSameDay(d1, today); // 比较用户输入的日期是否在当前日期之前或与当前日期相同
    }

    /**
     * 判断两个日期是否在同一天
     */
    private static boolean isSameDay(Date d1, Date d2) {
        // Applies the same year and day-of-year test as dateIsSame to Dates that are already
        // converted; the beforeOrEqualToday, afterOrEqualToday, daysAgo, daysAfter and isToday
        // handlers call it.
        Calendar cal1 = Calendar.getInstance(); // 获取日历实例
        cal1.setTime(d1); // 设置日历为第一个日期
        Calendar cal2 = Calendar.getInstance(); // 获取日历实例
        cal2.setTime(d2); // 设置日历为第二个日期
        // 比较年份和日期是否相同
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 比较某个日期是否在当前日期之后
     */
    private static boolean afterToday(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        // A date string for today parses to midnight, which is not after now, so it does not
        // match; later times today do.
        return d1.after(new Date()); // 否则，比较用户输入的日期是否在当前日期之后
    }

    /**
     * 比较某个日期是否在当前日期或之后
     */
    private static boolean afterOrEqualToday(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        Date today = new Date(); // 获取当前日期
        // The same-day check brings in today's earlier times, so the result holds for any value
        // dated today or later.
        return d1.after(today) || isSameDay(d1, today); // 比较用户输入的日期是否在当前日期之后或与当前日期相同
    }

    /**
     * 判断某个日期是否在最近 N 天内
     */
    private static boolean lastNDays(Object data1, Object data2, Object data3) {
        Date d1= toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            // N is parsed from the text of data2, so both 7 and "7" work, while 7.0 (text "7.0")
            // or " 7" fail to parse and give false. A negative N puts the cutoff in the future,
            // where no value can also be before now, so the result is false.
            int n = Integer.parseInt(String.valueOf(data2)); // 将 N 转换为整数
            Calendar cal = Calendar.getInstance(); // 获取日历实例
            cal.add(Calendar.DAY_OF_YEAR, -n); // 将日期减去 N 天
            // 判断用户输入的日期是否在最近 N 天内
            return !d1.before(cal.getTime()) && d1.before(new Date());
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否在下 N 天内
     */
    private static boolean nextNDays(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            // With N = 0 the window from now to now is empty, so the result is false. A negative N
            // puts the end point before now, which also gives false.
            int n = Integer.parseInt(String.valueOf(data2)); // 将 N 转换为整数
            Calendar cal = Calendar.getInstance(); // 获取日历实例
            cal.add(Calendar.DAY_OF_YEAR, n); // 将日期加上 N 天
            Date futureDate = cal.getTime();
            return d1.after(new Date()) && !d1.after(futureDate); // 判断用户输入的日期是否在下 N 天内
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否恰好是 N 天前的那一天
     */
    private static boolean daysAgo(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            int n = Integer.parseInt(String.valueOf(data2)); // 将 N 转换为整数
            Calendar cal = Calendar.getInstance(); // 获取日历实例
            // Only the calendar day of now minus N counts: with N = 3, any time on the day three
            // days back matches. N = 0 means today.
            cal.add(Calendar.DAY_OF_YEAR, -n); // 将日期减去 N 天
            // 判断用户输入的日期是否与某个几天前相同
            return isSameDay(d1,  cal.getTime());
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否恰好是 N 天后的那一天
     */
    private static boolean daysAfter(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            int n = Integer.parseInt(String.valueOf(data2));
            Calendar cal = Calendar.getInstance();
            // Mirror of daysAgo: with N = 2, any time on the day two days ahead matches. A
            // negative N looks into the past instead.
            cal.add(Calendar.DAY_OF_YEAR, n); // 将日期加上 N 天
            // 判断用户输入的日期是否与某个几天后相同
            return isSameDay(d1,  cal.getTime() );
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否早于 N 天前
     */
    private static boolean beforeNDaysAgo(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            int n = Integer.parseInt(String.valueOf(data2));
            Calendar cal = Calendar.getInstance();
            // Requires a value strictly before the instant now minus N days, time of day included;
            // with N = 0 this behaves like beforeToday.
            cal.add(Calendar.DAY_OF_YEAR, -n); // 将日期减去 N 天
            // 判断用户输入的日期是否在某个几天前
            return d1.before(cal.getTime());
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否晚于 N 天后
     */
    private static boolean afterNDaysLater(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if (d1 == null || data2 == null) { // 如果输入日期或 N 为空，则返回 false
            return false;
        }
        try {
            int n = Integer.parseInt(String.valueOf(data2));
            Calendar cal = Calendar.getInstance();
            // Requires a value strictly after the instant now plus N days; with N = 0 this behaves
            // like afterToday.
            cal.add(Calendar.DAY_OF_YEAR, n); // 将日期加上 N 天
            // 判断用户输入的日期是否在某个几天后
            return d1.after(cal.getTime());
        } catch (NumberFormatException e) { // 捕获数字格式异常
            return false;
        }
    }

    /**
     * 判断某个日期是否为今天
     */
    private static boolean isToday(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        // Any time on today's calendar day matches, whether it falls before or after the current
        // instant.
        return isSameDay(d1,  new Date()); // 判断两个日期是否在同一天
    }

    /**
     * 判断某个日期是否为本周
     */
    private static boolean isThisWeek(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        // Uses the Monday-based week of isSameWeek, so a Sunday belongs with the six days before
        // it.
        return isSameWeek(d1,  new Date()); // 判断两个日期是否在同一周
    }

    /**
     * 判断某个日期是否为本月
     */
    private static boolean isThisMonth(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        Calendar cal1 = Calendar.getInstance(); // 获取日历实例
        cal1.setTime(d1); // 设置日历为用户输入的日期
        // A fresh Calendar holds the current time, so the value is compared with the present. The
        // year is checked too, so the same month of another year fails.
        Calendar cal2 = Calendar.getInstance(); // 获取日历实例
        // 判断两个日期是否在同一月
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    /**
     * 判断某个日期是否为本年
     */
    private static boolean isThisYear(Object data1, Object data2, Object data3) {
        Date d1 = toDate(data1); // 将输入对象转换为 Date 类型
        if(d1 == null){ // 如果输入日期为空，则返回 false
            return false;
        }
        Calendar cal1 = Calendar.getInstance(); // 获取日历实例
        cal1.setTime(d1); // 设置日历为用户输入的日期
        // Only the year number is compared, so any instant in the current calendar year matches.
        Calendar cal2 = Calendar.getInstance(); // 获取日历实例
        // 判断两个日期是否在同一年
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Public entry point. A missing formula matches every record. structID and firstFieldList pass
     * down unchanged to each item evaluation.
     */
    public static boolean parseCondition(FormulaList formulaList, Map<String, Object> data,String structID,List<ViewFieldList> firstFieldList){
        if(formulaList == null){
            return true;
        }
        // A null selector package also yields true, through invokeCondition.
        SelectorPackage selectorPackage = formulaList.getSelectorPackage();
        return  invokeCondition(selectorPackage, data,structID,firstFieldList);
    }

    private static boolean invokeCondition(SelectorPackage p1, Map<String, Object> data,String structId,List<ViewFieldList> firstFieldList) {

        // A missing package or a missing group list means no filtering, so the result is true.
        if(p1 !=null && p1.getSelectorGroupList() !=null) {
            List<Boolean> resultArr = new ArrayList<>();
            List<SelectorGroupList> groupLists = p1.getSelectorGroupList();
            // Every group is evaluated before the results are combined, with no short-circuit; the
            // result list keeps group order for getLogicListValue.
            for (SelectorGroupList selectorGroup : groupLists) {
                boolean result = invokeGroupExp(selectorGroup, data,structId,firstFieldList);
                resultArr.add(result);
            }
            // A group link of 1 combines the groups with OR; any other value combines them with
            // AND.
            return getLogicListValue(resultArr, p1.getGroupLink());
        }else{
            return true;
        }

    }

    private static boolean invokeGroupExp(SelectorGroupList g1, Map<String, Object> data,String structId,List<ViewFieldList> firstFieldList){
        // Same shape one level down: a null group or a null item list counts as true, and an empty
        // item list also gives true through getLogicListValue.
        if(g1 !=null && g1.getSelectorItemList()!=null){
            List<Boolean> result = new ArrayList<>();
            List<SelectorItemList> itemConditions = g1.getSelectorItemList();
            for (SelectorItemList itemCondition : itemConditions) {
                boolean rs = invokeGroupItemExp(itemCondition,data,structId,firstFieldList);
                result.add(rs);
            }
            // An item link of 1 combines the items with OR; any other value combines them with
            // AND.
            return getLogicListValue(result, g1.getItemLink());
        }else{
            return true;
        }

    }

    private static boolean invokeGroupItemExp(SelectorItemList p1, Map<String, Object> data,String structId,List<ViewFieldList> firstFieldList) {
        // A null item yields false, unlike a null group, which yields true.
        if (p1 == null) {
            return false;
        }
        // The handler receives the record value first, the item value second and the backup string
        // third. The item value carries the compare target, the range list, or N for the day-count
        // operators.
        int operatorID = p1.getOperatorId();
        Object data1 = p1.getItemValue();
        String data2 = p1.getItemBackupValue();
        String fieldId = p1.getFieldId();
        // A field missing from data gives null here. The empty checks treat null as empty, and
        // most other handlers treat it as a failed match.
        Object sourceData = data.get(fieldId);
        // 条件所属结构与当前结构不同时，取首页字段的默认值作为源数据
        if( ! p1.getStructId().equals(structId) && firstFieldList.size()>0){
            // When the item belongs to a different struct than the one being evaluated, the record
            // value is replaced by the default value of the matching entry in firstFieldList. The
            // loop does not stop at a match, so with duplicate field ids the last one wins; with
            // no match, the map value stays.
            for( int i=0;i<firstFieldList.size();i++){
                // Entries with a blank field id are skipped, and a null item field id skips every
                // entry.
                if (!StringUtil.isBlank( firstFieldList.get(i).getFieldId()) && null != fieldId) {
                    if (firstFieldList.get(i).getFieldId().equals(fieldId)) {
                        sourceData = firstFieldList.get(i).getDefaultValueId();
                    }
                }
            }
        }
        // 获取操作符对应的处理器
        TriFunction<Object, Object,Object, Boolean> handler = operatorMap.get(operatorID);
        // An id with no handler, such as 0 or 81, gives false rather than an error.
        if (handler != null) {
            return handler.apply(sourceData, data1,data2);
        }
        return false;

    }

    /**
     * Folds the results left to right: logic 1 means OR, and any other value means AND. For [true,
     * false, true], OR gives true and AND gives false. A null or empty list gives true, so a group
     * without items matches.
     */
    private static boolean getLogicListValue(List<Boolean> list,int logic){
        if( list==null || list.isEmpty()){
            return true;
        }
        boolean currentLogicValue = list.get(0);
        for(int i=1;i<list.size();++i){
            if(logic == 1) {
                //or
                currentLogicValue = currentLogicValue || list.get(i);
            }else {
                //and
                currentLogicValue = currentLogicValue && list.get(i);
            }

        }


        return currentLogicValue;
    }
}
