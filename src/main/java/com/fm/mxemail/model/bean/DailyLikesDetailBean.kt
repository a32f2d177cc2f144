/*
 * Holds the like total and the likers, each with a like time and a nested user info object giving
 * avatar and nickname.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class DailyLikesDetailBean:BaseBean() {
    // 点赞总人
    var total =0
    // 点赞人视图对象集合
    var list: ArrayList<DailyLikesDetails> = ArrayList()

    inner class DailyLikesDetails:BaseBean() {
        // 点赞时间
        var createTime =""
        // 点赞人信息
        var userInfoVo = UserInfoVo()

        inner class UserInfoVo:BaseBean() {
            //点赞人头像
            var avatar =""
            //点赞人昵称
            var nickname =""
        }
    }
}
