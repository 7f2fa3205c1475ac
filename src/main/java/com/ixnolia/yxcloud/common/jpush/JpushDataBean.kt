/*
 * Serializable holder for a push message's title, content and two ids.
 */
package com.ixnolia.yxcloud.common.jpush

import java.io.Serializable

data class JpushDataBean(
    var title: String, var content: String, var detail_id: String, var sender_id: String
) : Serializable
