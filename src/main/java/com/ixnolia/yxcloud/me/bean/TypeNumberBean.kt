/*
 * Pairs a type string with a number string; OstatisticsBean keeps a list of these.
 */
package com.ixnolia.yxcloud.me.bean

data class TypeNumberBean(
        val number: String,
        val type: String)
