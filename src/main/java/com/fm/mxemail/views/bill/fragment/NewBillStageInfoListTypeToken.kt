/*
 * Captures the list-of-NewBillStageInfo generic type so Gson can deserialize stage info lists.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.NewBillStageBean
import com.google.gson.reflect.TypeToken

class NewBillStageInfoListTypeToken :
    TypeToken<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>>()
