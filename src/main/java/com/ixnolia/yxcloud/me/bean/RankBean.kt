/*
 * Holds three read-only rank values, all stored as strings.
 */
package com.ixnolia.yxcloud.me.bean

data class RankBean(
        val all_rank: String,
        val detail_rank: String,
        val part_rank: String)
