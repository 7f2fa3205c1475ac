/*
 * Groups a user's identity, role, total score, a nested RankBean and a list of TypeNumberBean
 * pairs as read-only values.
 */
package com.ixnolia.yxcloud.me.bean

data class OstatisticsBean(
        val all_score: String,
        val avatar: String,
        val loginName: String,
        val rank: RankBean,
        val role_name: String,
        val role_type: String,
        val userName: String,
        val user_id: String,
        val typeNumber: List<TypeNumberBean>)
