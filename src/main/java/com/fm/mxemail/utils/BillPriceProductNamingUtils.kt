/*
 * Builds quoted-product name strings from a list of form fields that setFieldList stores in this
 * singleton, so setFieldList must run first and its values hold for all later calls. Each naming
 * method scans the fields by fieldName into a LinkedHashMap. It then derives a dtex code from the
 * yarn stDefaultValue integers, summed when there are several, divided by 100 and padded to three
 * digits. It returns "" when a stored value is blank, and otherwise joins yarn part, dash, height,
 * per-metre count, base cloth, dtex, dash and back glue. The numbered variants cover one to four
 * yarns, and setSpecialProductNaming takes the yarn text from its caller. All but
 * setProductNaming1 also read weavingMethodContent.
 */
package com.fm.mxemail.utils

import com.fm.mxemail.model.bean.CustomAddListBean

/**
 * 报价产品命名工具类
 */
 object BillPriceProductNamingUtils {
     /**
      * Held by reference as passed to setFieldList; it starts empty, so a naming method called
      * before setFieldList finds no fields.
      */
     private var fieldList = ArrayList<CustomAddListBean.ViewFieldList>()
     /**
      * Read by setProductNaming2 to 4 and setSpecialProductNaming: the character just before the
      * first B, C or D picks how that yarn joins the name, and in the special method the letters A
      * to D pick which heights are listed.
      */
     private var weavingMethodContent: String = ""

     /**
      * Replaces both earlier values in the shared object state; the list is kept by reference, so
      * later changes the caller makes to it show up in the next naming call.
      */
     fun setFieldList(
         fieldList:ArrayList<CustomAddListBean.ViewFieldList>,
         weavingMethodContent:String)
     {
         this.fieldList=fieldList
         this.weavingMethodContent=weavingMethodContent
     }
     //A纱命名公式  纱型号+-+草丝高度+每米根数+底布名称+dtex+-+背胶模式
     fun setProductNaming1():String{
         // Single-yarn name. Example: tableCode K1, stDefaultValue 1200, height 30.0, per-metre
         // 16, base cloth CL/x and glue G give "K1-3016CL012-G".
         val tempProductName = StringBuilder()
         // Insertion order follows fieldList and only decides which blank is found first; the
         // final name is assembled by key, not in this order.
         val a = LinkedHashMap<String, String>()
         for (i in fieldList.indices) {
             if (fieldList[i].fieldName == "grassSilk1") {
                 a["grassSilk1"] = fieldList[i].tableCode.toString()
                 // A blank stDefaultValue (no yarn chosen yet) gives "", which the blank check
                 // below turns into "". Otherwise it must be integer text, since toInt() throws.
                 // The value is divided by 100 with integer division and zero-padded to three
                 // digits: 1200 gives "012", 800 gives "008", and 15000 gives "150". Four or more
                 // digits are kept as they are.
                 var  dtexCode = if (StringUtil.isBlank(fieldList[i].stDefaultValue.toString())) "" else (fieldList[i].stDefaultValue.toString().toInt()/100).toString()
                 if (dtexCode.length == 1)
                     dtexCode = "00$dtexCode"
                 else if (dtexCode.length == 2)
                     dtexCode = "0$dtexCode"
                 a["dtexCode"] = dtexCode
             }
             if(fieldList[i].fieldName == "grassSilkHeight"){//草丝高度
                 // Unlike the multi-yarn methods, a blank height here ends the whole call with ""
                 // at once instead of counting as 0.
                 if (StringUtil.isBlank(fieldList[i].inDefaultValue.toString()))
                 {
                     return ""
                 }
                 else
                 {
                     a["grassSilkHeight"] = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                 }
             }
             if(fieldList[i].fieldName == "eachMiNumber"){//每米根数
                 // Taken as text with no check here; a blank per-metre count is caught by the
                 // blank check below.
                 a["lineSpacing"] = fieldList[i].stDefaultValue.toString()!!
             }
             if(fieldList[i].fieldName == "baseClothName"){//底布名称
                 // Keeps only the text before the first slash: CL/x gives CL, and text without a
                 // slash is kept whole.
                 a["baseClothName"] = fieldList[i].inDefaultValue.toString().split("/")[0]!!
             }
             if(fieldList[i].fieldName == "backGlueMode"){//背胶模式
                 a["backGlueMode"] = fieldList[i].inDefaultValue.toString()!!
             }
         }

         //拼接名称
         //判断是否某个必填参数未填
         val iterator = a.iterator()
         // Any key stored with blank text ends the call with ""; a key never stored, because its
         // field is absent from fieldList, is not checked here.
         while (iterator.hasNext()) {
             val entry = iterator.next() as Map.Entry<String, String>
             val key = entry.key
             val value = entry.value
             if (StringUtil.isBlank(value)) {
                 tempProductName.setLength(0)
                 return ""
             }
         }
         // Only the two dashes separate parts, so height, per-metre count, base cloth and dtex run
         // together with no separator.
         tempProductName.append(a["grassSilk1"]).append("-")
             .append(a["grassSilkHeight"])
             .append(a["lineSpacing"])
             .append(a["baseClothName"])
             .append(a["dtexCode"]).append("-")
             .append(a["backGlueMode"])

         return tempProductName.toString()
     }

    //B纱命名公式  纱型号+B纱型号+-+草丝高度+每米根数+底布名称+dtex+-+背胶模式
    fun setProductNaming2(isHeightKey: String):String{
        // Two-yarn name: dtex comes from the sum of both yarn values, heights from grassSilkHeight
        // and grassSilkHeight2, and a second-yarn part is placed after the first yarn as
        // weavingMethodContent decides.
        val tempProductName = StringBuilder()
        val a = LinkedHashMap<String, String>()
        var height =  ""
        var grassSilk1 =  ""
        var grassSilk2 =  ""
        var grassSilk1Type =  ""
        var dtexCode =  ""
        val heightList =  ArrayList<String>()
        for (i in fieldList.indices) {
            if (fieldList[i].fieldName == "grassSilk1") {
                a["grassSilk1"] = fieldList[i].tableCode.toString()
                // Kept as raw text for the dtex sum; a missing grassSilk1 field leaves it "" and
                // the method returns "" below.
                grassSilk1 = fieldList[i].stDefaultValue.toString()!!

            }
            if (fieldList[i].fieldName == "grassSilk2") {
                a["grassSilk2"] = fieldList[i].tableCode.toString()
                // Stored under its own key, so a blank realFieldName makes the blank check return
                // "" even when the 直丝 branch never uses it.
                a["grassSilk2_material"] = fieldList[i].realFieldName.toString()
                grassSilk2 = fieldList[i].stDefaultValue.toString()!!
                // grassSilk1Type takes the tableName of the grassSilk2 field; it chooses between
                // the code form and the material form of the B part.
                grassSilk1Type = fieldList[i].tableName.toString()!!
            }
            if(fieldList[i].fieldName == "grassSilkHeight" || fieldList[i].fieldName == "grassSilkHeight2"){//草丝高度
                // A blank height counts as 0 rather than ending the call, so it still takes a
                // place in heightList and in the joined height text.
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){//草丝高度
                    height = "0"
                }
                else{
                    height = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
                heightList.add(height)
            }
            if(fieldList[i].fieldName == "eachMiNumber"){//每米根数
                a["lineSpacing"] = fieldList[i].stDefaultValue.toString()!!
            }
            if(fieldList[i].fieldName == "baseClothName"){//底布名称
                a["baseClothName"] = fieldList[i].inDefaultValue.toString().split("/")[0]!!
            }
            if(fieldList[i].fieldName == "backGlueMode"){//背胶模式
                a["backGlueMode"] = fieldList[i].inDefaultValue.toString()!!
            }
        }
        if (!StringUtil.isBlank(grassSilk1) && !StringUtil.isBlank(grassSilk2)) {//dtex
            // Example: 1200 and 800 give 2000 / 100 = 20, padded to "020". A blank or unset
            // stDefaultValue on either yarn returns "" before any other check. Text that is not
            // an integer makes toInt() throw.
            dtexCode =((grassSilk1.toInt() + grassSilk2.toInt())/100).toString()

            if (dtexCode.length == 1)
                dtexCode = "00$dtexCode"
            else if (dtexCode.length == 2)
                dtexCode = "0$dtexCode"
            a["dtexCode"] = dtexCode!!
        }
        else{
            return ""
        }
        //拼接名称
        //判断是否某个必填参数未填
        val iterator = a.iterator()
        // Runs after the dtex check, so a blank or missing yarn value has already returned ""
        // before the other stored values are looked at.
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<String, String>
            val key = entry.key
            val value = entry.value
            if (StringUtil.isBlank(value)) {
                tempProductName.setLength(0)
                return ""
            }
        }
        // Heights are sorted as numbers, largest first. "25" sorts ahead of "9", and "100" sorts
        // ahead of "25". Both the joined list and the single height follow that order.
        heightList.sortByDescending { it.toInt() }
        val realHeight: String
        // With isHeightKey "1" the heights are listed; any other value keeps only heightList[0],
        // the largest after the sort, so 20 and 30 give 30.
        if( isHeightKey == "1"){
            val heightSb = StringBuilder()
            // Duplicates are dropped only with more than two heights: 30,20,20 gives 30/20 and
            // 20,20,20 gives 20/20, while two heights are both kept, so 20,20 gives 20/20 and
            // 30,20 gives 30/20.
            if(heightList.size>2){
                val heightDistinctList = heightList.distinct()
                if(heightDistinctList.size ==1){
                    realHeight = heightSb.append(heightDistinctList[0]).append("/").append(heightDistinctList[0]).toString()
                }else{
                    for(j in heightDistinctList.indices){
                        heightSb.append(heightDistinctList[j]).apply {
                            append("/")
                        }
                    }
                    // Drops the trailing slash the loop leaves after the last height.
                    realHeight = heightSb.substring(0,heightSb.length-1)
                }
            }else {
                for(j in heightList.indices){
                    heightSb.append(heightList[j]).apply {
                        append("/")
                    }
                }
                realHeight = heightSb.substring(0,heightSb.length-1)
            }
        }else{
            realHeight = heightList[0]
        }

        var grassSilkType2 = ""
        // Only the first B is looked at, and the character before it decides the part; any
        // character other than + or & leaves it empty. With tableCode K2 and type 直丝, A+B gives "
        // K2" and A&B gives "&K2".
        if (weavingMethodContent.contains("B")) {
            val b = weavingMethodContent.indexOf("B")
            if (grassSilk1Type == "直丝") {
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkType2 = " "+a["grassSilk2"]
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkType2 = "&"+a["grassSilk2"]
                }
            }
            else{
                // For any tableName other than 直丝 the material name is used, followed by X after +
                // or X2 after &: A&B with material M gives " MX2".
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkType2 = " "+a["grassSilk2_material"]+"X"
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkType2 = " "+a["grassSilk2_material"]+"X2"
                }
            }
        }

        // Example: K1, part " K2", height 30/20, count 16, cloth CL, dtex 020 and glue G give "K1
        // K2-30/2016CL020-G".
        tempProductName.append(a["grassSilk1"]).append(grassSilkType2)
            .append("-")
            .append(realHeight)
            .append(a["lineSpacing"])
            .append(a["baseClothName"])
            .append(a["dtexCode"]).append("-")
            .append(a["backGlueMode"])

        return tempProductName.toString()
    }
    //C纱命名公式  纱型号+B纱型号+C纱型号+-+草丝高度+每米根数+底布名称+dtex+-+背胶模式
    fun setProductNaming3(isHeightKey: String):String{
        // Three-yarn version of setProductNaming2: all three stDefaultValues must be set, and
        // grassSilkHeight to grassSilkHeight3 supply the heights.
        val tempProductName = StringBuilder()
        val a = LinkedHashMap<String, String>()
        var height: String
        var grassSilk1 =  ""
        var grassSilk2 =  ""
        var grassSilk3 =  ""
        var grassSilk2Type =  ""
        var grassSilk3Type =  ""
        val heightList =  ArrayList<String>()
        for (i in fieldList.indices) {
            if (fieldList[i].fieldName == "grassSilk1") {
                a["grassSilk1"] = fieldList[i].tableCode.toString()
                grassSilk1 = fieldList[i].stDefaultValue.toString()!!
            }
            if (fieldList[i].fieldName == "grassSilk2") {
                a["grassSilk2"] = fieldList[i].tableCode.toString()
                a["grassSilk2_material"] = fieldList[i].realFieldName.toString()
                grassSilk2 = fieldList[i].stDefaultValue.toString()!!
                grassSilk2Type = fieldList[i].tableName.toString()!!
            }
            if (fieldList[i].fieldName == "grassSilk3") {
                a["grassSilk3"] = fieldList[i].tableCode.toString()
                a["grassSilk3_material"] = fieldList[i].realFieldName.toString()
                grassSilk3 = fieldList[i].stDefaultValue.toString()!!
                grassSilk3Type = fieldList[i].tableName.toString()!!
            }
            if(fieldList[i].fieldName == "grassSilkHeight" || fieldList[i].fieldName == "grassSilkHeight2"
                || fieldList[i].fieldName == "grassSilkHeight3"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    height = "0"
                }
                else{
                    height = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
                heightList.add(height)
            }
            if(fieldList[i].fieldName == "eachMiNumber"){//每米根数
                a["lineSpacing"] = fieldList[i].stDefaultValue.toString()!!
            }
            if(fieldList[i].fieldName == "baseClothName"){//底布名称
                a["baseClothName"] = fieldList[i].inDefaultValue.toString().split("/")[0]!!
            }
            if(fieldList[i].fieldName == "backGlueMode"){//背胶模式
                a["backGlueMode"] = fieldList[i].inDefaultValue.toString()!!
            }
        }
        if (!StringUtil.isBlank(grassSilk1) && !StringUtil.isBlank(grassSilk2) && !StringUtil.isBlank(grassSilk3)) {//dtex
            // Example: 1200, 800 and 1000 sum to 3000, and 3000 / 100 = 30 is padded to "030"; a
            // sum of 100000 or more gives four digits, which stay unpadded.
            var dtexCode =((grassSilk1.toInt() + grassSilk2.toInt() + grassSilk3.toInt())/100).toString()

            if (dtexCode.length == 1)
                dtexCode = "00$dtexCode"
            else if (dtexCode.length == 2)
                dtexCode = "0$dtexCode"
            a["dtexCode"] = dtexCode!!
        }
        else{
            return ""
        }

        //拼接名称
        //判断是否某个必填参数未填
        val iterator = a.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<String, String>
            val key = entry.key
            val value = entry.value
            if (StringUtil.isBlank(value)) {
                tempProductName.setLength(0)
                return ""
            }
        }
        // Each entry is already integer text, since blank heights became "0" and others were
        // truncated, so toInt() here only sees whole numbers.
        heightList.sortByDescending { it.toInt() }
        val realHeight: String
        if( isHeightKey == "1"){
            val heightSb = StringBuilder()
            // With three heights, 30,20,20 gives 30/20 and 20,20,20 gives 20/20; with one or two
            // heights the plain join is used.
            if(heightList.size>2){
                val heightDistinctList = heightList.distinct()
                if(heightDistinctList.size ==1){
                    realHeight = heightSb.append(heightDistinctList[0]).append("/").append(heightDistinctList[0]).toString()
                }else{
                    for(j in heightDistinctList.indices){
                        heightSb.append(heightDistinctList[j]).apply {
                            append("/")
                        }
                    }
                    realHeight = heightSb.substring(0,heightSb.length-1)
                }
            }else {
                for(j in heightList.indices){
                    heightSb.append(heightList[j]).apply {
                        append("/")
                    }
                }
                realHeight = heightSb.substring(0,heightSb.length-1)
            }
        }else{
            realHeight = heightList[0]
        }

        var grassSilkTypeB = ""
        var grassSilkTypeC = ""
        // B and C are looked up independently, each at its first occurrence; grassSilk2Type sets
        // the form of the B part and grassSilk3Type that of the C part.
        if (weavingMethodContent.contains("B")) {
            val b = weavingMethodContent.indexOf("B")
            if (grassSilk2Type == "直丝") {
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkTypeB = " "+a["grassSilk2"]
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkTypeB = "&"+a["grassSilk2"]
                }
            }
            else{
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkTypeB= " "+a["grassSilk2_material"]+"X"
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkTypeB = " "+a["grassSilk2_material"]+"X2"
                }
            }
        }
        // Example: A+B&C with both types 直丝 and codes K2 and K3 gives " K2" and "&K3", so the name
        // starts "K1 K2&K3-".
        if (weavingMethodContent.contains("C")) {
            val c = weavingMethodContent.indexOf("C")
            if (grassSilk3Type == "直丝") {
                if (weavingMethodContent[c - 1].toString() == "+")
                {
                    grassSilkTypeC = " "+a["grassSilk3"]
                }
                else if(weavingMethodContent[c - 1].toString() == "&")
                {
                    grassSilkTypeC = "&"+a["grassSilk3"]
                }
            }
            else{
                if (weavingMethodContent[c - 1].toString() == "+")
                {
                    grassSilkTypeC = " "+a["grassSilk3_material"]+"X"
                }
                else if(weavingMethodContent[c - 1].toString() == "&")
                {
                    grassSilkTypeC = " "+a["grassSilk3_material"]+"X2"
                }
            }
        }

        // The B part always comes before the C part, whatever their order in weavingMethodContent.
        tempProductName.append(a["grassSilk1"])
            .append(grassSilkTypeB)
            .append(grassSilkTypeC)
            .append("-")
            .append(realHeight)
            .append(a["lineSpacing"])
            .append(a["baseClothName"])
            .append(a["dtexCode"]).append("-")
            .append(a["backGlueMode"])

        return  tempProductName.toString()

    }
    //D纱命名公式  纱型号+B纱型号+C纱型号+D纱型号+-+草丝高度+每米根数+底布名称+dtex+-+背胶模式
    fun setProductNaming4(isHeightKey: String):String{
        // Four-yarn version: the same steps as setProductNaming3 plus a grassSilk4 field, a fourth
        // height and a D part.
        val tempProductName = StringBuilder()
        val a = LinkedHashMap<String, String>()
        var height: String
        var grassSilk1 =  ""
        var grassSilk2 =  ""
        var grassSilk3 =  ""
        var grassSilk4 =  ""
        var grassSilk2Type =  ""
        var grassSilk3Type =  ""
        var grassSilk4Type =  ""
        val heightList =  ArrayList<String>()
        for (i in fieldList.indices) {
            if (fieldList[i].fieldName == "grassSilk1") {
                a["grassSilk1"] = fieldList[i].tableCode.toString()
                grassSilk1 = fieldList[i].stDefaultValue.toString()!!
            }
            if (fieldList[i].fieldName == "grassSilk2") {
                a["grassSilk2"] = fieldList[i].tableCode.toString()
                a["grassSilk2_material"] = fieldList[i].realFieldName.toString()
                grassSilk2 = fieldList[i].stDefaultValue.toString()!!
                grassSilk2Type = fieldList[i].tableName.toString()!!
            }
            if (fieldList[i].fieldName == "grassSilk3") {
                a["grassSilk3"] = fieldList[i].tableCode.toString()
                a["grassSilk3_material"] = fieldList[i].realFieldName.toString()
                grassSilk3 = fieldList[i].stDefaultValue.toString()!!
                grassSilk3Type = fieldList[i].tableName.toString()!!

            }
            if (fieldList[i].fieldName == "grassSilk4") {
                a["grassSilk4"] = fieldList[i].tableCode.toString()
                a["grassSilk4_material"] = fieldList[i].realFieldName.toString()
                grassSilk4 = fieldList[i].stDefaultValue.toString()!!
                grassSilk4Type = fieldList[i].tableName.toString()!!
            }
            if(fieldList[i].fieldName == "grassSilkHeight" || fieldList[i].fieldName == "grassSilkHeight2" ||
                fieldList[i].fieldName == "grassSilkHeight3" || fieldList[i].fieldName == "grassSilkHeight4"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    height = "0"
                }
                else{
                    height = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
                heightList.add(height)
            }
            if(fieldList[i].fieldName == "eachMiNumber"){//每米根数
                a["lineSpacing"] = fieldList[i].stDefaultValue.toString()!!
            }
            if(fieldList[i].fieldName == "baseClothName"){//底布名称
                a["baseClothName"] = fieldList[i].inDefaultValue.toString().split("/")[0]!!
            }
            if(fieldList[i].fieldName == "backGlueMode"){//背胶模式
                a["backGlueMode"] = fieldList[i].inDefaultValue.toString()!!
            }
        }
        if (!StringUtil.isBlank(grassSilk1) && !StringUtil.isBlank(grassSilk2) && !StringUtil.isBlank(grassSilk3) && !StringUtil.isBlank(grassSilk4)) {//dtex
            // Example: 5000, 5000, 3000 and 2000 sum to 15000, giving 150, which needs no padding.
            var dtexCode =((grassSilk1.toInt() + grassSilk2.toInt() + grassSilk3.toInt() + grassSilk4.toInt())/100).toString()

            if (dtexCode.length == 1)
                dtexCode = "00$dtexCode"
            else if (dtexCode.length == 2)
                dtexCode = "0$dtexCode"
            a["dtexCode"] = dtexCode!!
        }
        else{
            return ""
        }

        //拼接名称
        //判断是否某个必填参数未填
        val iterator = a.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<String, String>
            val key = entry.key
            val value = entry.value
            if (StringUtil.isBlank(value)) {
                tempProductName.setLength(0)
                return ""
            }
        }
        heightList.sortByDescending { it.toInt() }
        val realHeight: String
        if( isHeightKey == "1"){
            val heightSb = StringBuilder()
            // Four heights 30,30,20,20 reduce to 30/20; four equal heights give the value twice,
            // such as 25/25.
            if(heightList.size>2){
                val heightDistinctList = heightList.distinct()
                if(heightDistinctList.size ==1){
                    realHeight = heightSb.append(heightDistinctList[0]).append("/").append(heightDistinctList[0]).toString()
                }else{
                    for(j in heightDistinctList.indices){
                        heightSb.append(heightDistinctList[j]).apply {
                            append("/")
                        }
                    }
                    realHeight = heightSb.substring(0,heightSb.length-1)
                }
            }else {
                for(j in heightList.indices){
                    heightSb.append(heightList[j]).apply {
                        append("/")
                    }
                }
                realHeight = heightSb.substring(0,heightSb.length-1)
            }
        }else{
            realHeight = heightList[0]
        }

        var grassSilkTypeB = ""
        var grassSilkTypeC = ""
        var grassSilkTypeD = ""
        if (weavingMethodContent.contains("B")) {
            val b = weavingMethodContent.indexOf("B")
            if (grassSilk2Type == "直丝") {
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkTypeB = " "+a["grassSilk2"]
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkTypeB = "&"+a["grassSilk2"]
                }
            }
            else{
                if (weavingMethodContent[b - 1].toString() == "+")
                {
                    grassSilkTypeB = " "+a["grassSilk2_material"]+"X"
                }
                else if(weavingMethodContent[b - 1].toString() == "&")
                {
                    grassSilkTypeB = " "+a["grassSilk2_material"]+"X2"
                }
            }
        }
        if (weavingMethodContent.contains("C")) {
            val c = weavingMethodContent.indexOf("C")
            if (grassSilk3Type == "直丝") {
                if (weavingMethodContent[c - 1].toString() == "+")
                {
                    grassSilkTypeC = " "+a["grassSilk3"]
                }
                else if(weavingMethodContent[c - 1].toString() == "&")
                {
                    grassSilkTypeC = "&"+a["grassSilk3"]
                }
            }
            else{
                if (weavingMethodContent[c - 1].toString() == "+")
                {
                    grassSilkTypeC = " "+a["grassSilk3_material"]+"X"
                }
                else if(weavingMethodContent[c - 1].toString() == "&")
                {
                    grassSilkTypeC = " "+a["grassSilk3_material"]+"X2"
                }
            }
        }
        // The D part follows the same rules as B and C, using grassSilk4Type and the character
        // before the first D.
        if (weavingMethodContent.contains("D")) {
            val d = weavingMethodContent.indexOf("D")
            if (grassSilk4Type == "直丝") {
                if (weavingMethodContent[d - 1].toString() == "+")
                {
                    grassSilkTypeD = " "+a["grassSilk4"]
                }
                else if(weavingMethodContent[d - 1].toString() == "&")
                {
                    grassSilkTypeD = "&"+a["grassSilk4"]
                }
            }
            else{
                if (weavingMethodContent[d - 1].toString() == "+")
                {
                    grassSilkTypeD = " "+a["grassSilk4_material"]+"X"
                }
                else if(weavingMethodContent[d - 1].toString() == "&")
                {
                    grassSilkTypeD = " "+a["grassSilk4_material"]+"X2"
                }
            }
        }

        // Parts follow the fixed order first yarn, B, C, D, regardless of where the letters sit in
        // weavingMethodContent.
        tempProductName.append(a["grassSilk1"])
            .append(grassSilkTypeB)
            .append(grassSilkTypeC)
            .append(grassSilkTypeD)
            .append("-")
            .append(realHeight)
            .append(a["lineSpacing"])
            .append(a["baseClothName"])
            .append(a["dtexCode"]).append("-")
            .append(a["backGlueMode"])

        return  tempProductName.toString()

    }

    /**
     * 获取特殊产品纱命名规则
     */
    fun setSpecialProductNaming(item: String,isHeightKey: String):String{
        // Single-yarn name in which the caller's item replaces the grassSilk1 tableCode, and dtex
        // comes from the grassSilk1 value alone.
        val tempProductName = StringBuilder()
        val a = LinkedHashMap<String, String>()
        // Each slot keeps "" when its height field is missing from fieldList and becomes "0" when
        // the field is present but blank.
        var grassSilkHeight1 = ""
        var grassSilkHeight2 = ""
        var grassSilkHeight3 = ""
        var grassSilkHeight4 = ""
        for (i in fieldList.indices) {
            if (fieldList[i].fieldName == "grassSilk1") {
                // Set only when a grassSilk1 field exists; otherwise neither grassSilk1 nor
                // dtexCode is stored, and the blank check cannot see them.
                a["grassSilk1"] = item
                var  dtexCode = if (StringUtil.isBlank(fieldList[i].stDefaultValue.toString())) "" else (fieldList[i].stDefaultValue.toString().toInt()/100).toString()
                if (dtexCode.length == 1)
                    dtexCode = "00$dtexCode"
                else if (dtexCode.length == 2)
                    dtexCode = "0$dtexCode"
                a["dtexCode"] = dtexCode
            }
            if(fieldList[i].fieldName == "grassSilkHeight"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    grassSilkHeight1 = "0"
                }
                else{
                    grassSilkHeight1 = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
            }
            if(fieldList[i].fieldName == "grassSilkHeight2"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    grassSilkHeight2 = "0"
                }
                else{
                    grassSilkHeight2 = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
            }
            if(fieldList[i].fieldName == "grassSilkHeight3"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    grassSilkHeight3 = "0"
                }
                else{
                    grassSilkHeight3 = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
            }
            if(fieldList[i].fieldName == "grassSilkHeight4"){//草丝高度
                if(StringUtil.isBlank(fieldList[i].inDefaultValue.toString())){
                    grassSilkHeight4 = "0"
                }
                else{
                    grassSilkHeight4 = fieldList[i].inDefaultValue.toString().toDouble().toInt().toString()
                }
            }
            if(fieldList[i].fieldName == "eachMiNumber"){//每米根数
                a["lineSpacing"] = fieldList[i].stDefaultValue.toString()!!
            }
            if(fieldList[i].fieldName == "baseClothName"){//底布名称
                a["baseClothName"] = fieldList[i].inDefaultValue.toString().split("/")[0]!!
            }
            if(fieldList[i].fieldName == "backGlueMode"){//背胶模式
                a["backGlueMode"] = fieldList[i].inDefaultValue.toString()!!
            }
        }
        // Heights are picked by which letters occur anywhere in weavingMethodContent, in fixed A,
        // B, C, D order, and unlike the numbered methods they are not sorted: A+C with heights 20
        // and 35 gives 20/35.
        if(isHeightKey == "1"){
            val heightList=ArrayList<String>()

            if (weavingMethodContent.contains("A")) {
                heightList.add(grassSilkHeight1)
            }
            if (weavingMethodContent.contains("B")) {
                heightList.add(grassSilkHeight2)

            }
            if (weavingMethodContent.contains("C")) {
                heightList.add(grassSilkHeight3)

            }
            if (weavingMethodContent.contains("D")) {
                heightList.add(grassSilkHeight4)

            }

            val heightSb = StringBuilder()
            // Same reduction as the numbered methods: more than two picked heights lose
            // duplicates, so 20,20,20 gives 20/20, while two are kept as they are.
            if(heightList.size>2){
                val heightDistinctList = heightList.distinct()
                if(heightDistinctList.size ==1){
                    a["grassSilkHeight"] = heightSb.append(heightDistinctList[0]).append("/").append(heightDistinctList[0]).toString()
                }else{
                    for(j in heightDistinctList.indices){
                        heightSb.append(heightDistinctList[j]).apply {
                            append("/")
                        }
                    }
                    a["grassSilkHeight"] = heightSb.substring(0,heightSb.length-1)
                }
            }else {
                for(j in heightList.indices){
                    heightSb.append(heightList[j]).apply {
                        append("/")
                    }
                }
                a["grassSilkHeight"] = heightSb.substring(0,heightSb.length-1)
            }


        }else{
            // Without isHeightKey "1" only grassSilkHeight is used; if that field is missing the
            // slot is "" and the blank check below returns "".
            a["grassSilkHeight"] = grassSilkHeight1!!
        }

        //判断是否某个必填参数未填
        val iterator = a.iterator()
        // Runs after the height text is stored, so the height is checked together with the other
        // keys.
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<String, String>
            val key = entry.key
            val value = entry.value
            if (StringUtil.isBlank(value)) {
                tempProductName.setLength(0)
                return ""
            }
        }
        //拼接名称
        tempProductName.append(a["grassSilk1"]).append("-")
            .append(a["grassSilkHeight"])
            .append(a["lineSpacing"])
            .append(a["baseClothName"])
            .append(a["dtexCode"]).append("-")
            .append(a["backGlueMode"])

        // Example: item P, value 1200, heights 30 and 20 picked by A&B, count 16, cloth CL and
        // glue G give "P-30/2016CL012-G".
        return tempProductName.toString()
    }

}
