/*
 * A changeable user record that links one school id to a list of class ids.
 */
package com.ixnolia.yxcloud.me.bean

data class ParentChildUserBean(
        var userId:String,
        var loginName:String,
        var avatar:String,
        var userName:String,
        var schoolId:String,
        var classIds:List<String>
)
