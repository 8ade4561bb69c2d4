/*
 * Groups a title, replacement texts and icons with one nested OtherPlan.
 */
package com.qualador.airent.model.product

data class SecondPlan(var title: String,
                      var replace_icon: String,
                      var replace_title: String,
                      var replace_title_icon: String,
                      var replace_content: String,
                      var other_plan: OtherPlan) {
}
