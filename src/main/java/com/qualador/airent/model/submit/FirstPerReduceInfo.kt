/*
 * Data class with two parallel groups of nullable text fields, each group led by its own show
 * flag.
 */
package com.qualador.airent.model.submit

/**
 * Only the two flags default to false, so every nullable String must still be passed when
 * constructing an instance.
 */
data class FirstPerReduceInfo(var is_show_first_text: Boolean = false,
                              var first_price_text: String?,
                              var first_price_count_text: String?,
                              var first_price_count: String?,
                              var first_price_gurantee: String?,
                              var is_show_per_text: Boolean = false,
                              var per_price_text: String?,
                              var per_price_count_text: String?,
                              var per_price_count: String?,
                              var per_price_gurantee: String?)
