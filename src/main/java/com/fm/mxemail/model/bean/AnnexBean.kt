/*
 * Mutable record for one stored file attachment, covering ids, owner, folder location, version and
 * state codes, storage key and preview link, with every field given a non-null default.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class AnnexBean : BaseBean() {

    var busType: Int = 0
    var cId: Int = 0
    var createCtId: Int = 0
    var createRealName: String = ""
    /**
     * Unlike the other text fields, custId and fileSize are strings that start as "0", so code
     * reading them as numbers has to parse them.
     */
    var custId: String = "0"
    var delState: Int = 0
    var fileSize: String = "0"
    var fileExtName: String = ""
    var fileId: String = ""
    var fileName: String = ""
    var fileSource: Int = 0
    var fileState: Int = 0
    var fileVersion: Int = 0
    var folderId: Int = 0
    var folderPath: String = ""
    var folderPathTree: String = ""
    var isLastVersion: Int = 0
    var modifyCtId: Int = 0
    var moduleCode: String = ""
    var ossKey: String = ""
    var preViewImageUrl: String = ""
    var orderNo: Int = 0
    var ownerCtId: Int = 0
    var ownerDeptKey: Int = 0
    var quotaId: Int = 0
    var billId: String = ""
    var remarks: String = ""
    var createDate: String = ""

}
