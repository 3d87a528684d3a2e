@file:JvmName("a")

package m.e.a

/**
 * 全局变量
 */
const val TAG = "JZVD"
