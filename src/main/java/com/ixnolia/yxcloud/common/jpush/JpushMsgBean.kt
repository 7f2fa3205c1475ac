/*
 * Serializable push message that pairs a type string with its JpushDataBean payload.
 */
package com.ixnolia.yxcloud.common.jpush

import java.io.Serializable

data class JpushMsgBean(
    var type: String, var data: JpushDataBean
) : Serializable
