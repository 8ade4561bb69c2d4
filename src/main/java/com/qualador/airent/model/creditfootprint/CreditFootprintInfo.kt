/*
 * Groups identity strings, a credit level and two count strings with nested Honour and Breach
 * objects.
 */
package com.qualador.airent.model.creditfootprint

/**
 * honour_count and breach_count are Strings; nothing here ties them to the Int fields inside
 * honour and breach.
 */
data class CreditFootprintInfo(var name: String,
                               var user_id: String,
                               var source: String,
                               var identi_card: String,
                               var credit_level: String,
                               var honour_count: String,
                               var breach_count: String,
                               var honour: Honour,
                               var breach: Breach
)
