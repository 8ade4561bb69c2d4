/*
 * Groups the user-center sections into one record; every section, including the item list, is
 * nullable, so readers must handle each part being absent.
 */
package com.qualador.airent.model.home

import java.util.ArrayList

data class UserCenterInfo(var user: User?,
                          var tips: Tips?,
                          var service: Service?,
                          var balance_ticket: BalanceTicket?,
                          var list: ArrayList<ELitem>?,
                          var recommend:Recommend?,
                          var overdue_tag: OverdueTag?
)
