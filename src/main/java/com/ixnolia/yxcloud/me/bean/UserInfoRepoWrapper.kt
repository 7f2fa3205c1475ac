/*
 * Generic wrapper pairing a payload with an info message and integer status.
 */
package com.ixnolia.yxcloud.me.bean

data class UserInfoRepoWrapper<out T>(val data: T, val info: String, val status: Int)
