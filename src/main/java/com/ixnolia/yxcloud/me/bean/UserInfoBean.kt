/*
 * Immutable holder for one user's profile fields, all kept as strings.
 */
package com.ixnolia.yxcloud.me.bean

data class UserInfoBean(val BirDay: String, val ClassId: String, val CuId: String, val Email: String,
                        val Name: String, val PhoneNumber: String, val RoleCode: String, val SchoolName: String,
                        val Sex: String, val TitleName: String, val UserId: String)
