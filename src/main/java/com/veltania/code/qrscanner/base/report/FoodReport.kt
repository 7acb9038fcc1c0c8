/*
 * Builds food-product analytics bundles and sends them all through EventReporter under the single
 * event name ud_food_open_info. logFoodOpen always tags the bundle with ACTION_OPEN_INFO and
 * writes every product field. logFoodAction takes the action code from its caller and writes the
 * product key only when that key is non-empty. Both report styles therefore share one event, told
 * apart by food_action.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle
import com.bribeza.base.app.AppBootstrap

object FoodReport {

    // 操作类型定义
    object ActionCode {
        const val ACTION_CREATE = 10
        const val ACTION_OPEN_INFO = 11    // 打开详情
        const val ACTION_SHARE = 20
    }

    // 类别定义
    object Category {
        /**
         * Category holds lowercase string values, and neither logging method in this object reads
         * them.
         */
        const val FACTS = "facts"
        const val ANALYSIS = "analysis"
        const val NUTRITION = "nutrition"
        const val PROCESSING = "processing"
        const val INGREDIENTS = "ingrediens"
    }

    /**
     * 记录商品打开详情事件（一次性写入所有信息）
     *
     * @param content        条码内容（代表唯一商品）
     * @param grade          营养等级
     * @param group          食品组别
     * @param ingredientN    成分数量
     * @param palmOil        是否含棕榈油
     */
    fun logFoodOpen(
        content: String,
        grade: String,
        group: String,
        ingredientN: String,
        palmOil: Boolean
    ) {
        val bundle = Bundle().apply {
            putInt("food_action", ActionCode.ACTION_OPEN_INFO)   // 行为类型：打开详情
            putString("food_grade", grade)
            putString("food_groups", group)
            putString("food_ingredient_n", ingredientN)
            putBoolean("food_palm_oil", palmOil)
            putString("food_content", content)                  // 商品唯一标识
        }

        // This call passes the applicationContext of AppBootstrap.appContext, while the other
        // report objects pass appContext directly.
        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_food_open_info", bundle)
    }

    /**
     * 记录商品相关行为
     *
     * @param action  行为类型（ActionCode）
     * @param type    码类型
     * @param content 商品唯一标识，为空时不写入
     */
    fun logFoodAction(
        action: Int,          // ActionCode
        type: String,         // 条码/码类型
        content: String       // 商品唯一标识
    ) {
        val bundle = Bundle().apply {
            putInt("food_action", action)
            putString("model_type", type)
            // For example, logFoodAction(ACTION_SHARE, "qr", "") sends only food_action 20 and
            // model_type "qr", with no food_content key.
            if (content.isNotEmpty()) {
                putString("food_content", content)
            }
        }

        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_food_open_info", bundle)
    }


}
