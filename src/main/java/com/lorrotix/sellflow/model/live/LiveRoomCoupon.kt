/*
 * Declares an empty type with no properties or methods.
 */
package com.lorrotix.sellflow.model.live

class LiveRoomCoupon
