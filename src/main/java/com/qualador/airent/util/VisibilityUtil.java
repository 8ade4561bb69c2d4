package com.qualador.airent.util;

import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.model.submit.DeliveryInfo;

import java.util.Collection;

/**
 * Visibility values for the order confirm and trade detail bindings: a section shows (VISIBLE)
 * when its data is there and is GONE otherwise.
 */
public class VisibilityUtil {

    public static int goneIfFalse(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int flagVisibility(boolean flag) {
        return goneIfFalse(flag);
    }

    public static int goneIfEmpty(String text) {
        return goneIfFalse(!TextUtils.isEmpty(text));
    }

    public static int textVisibility(String text) {
        return goneIfEmpty(text);
    }

    public static int serviceVisibility(Collection<?> services) {
        return goneIfFalse(services != null && !services.isEmpty());
    }

    public static int detailVisibility(Object detail) {
        return goneIfFalse(detail != null);
    }

    public static int orderConfirmVisibility(Object orderConfirmInfo) {
        return goneIfFalse(orderConfirmInfo != null);
    }

    public static int newTextVisibility(Object newTextData) {
        return goneIfFalse(newTextData != null);
    }

    /**
     * The address block shows once the delivery info carries an address.
     */
    public static int deliveryVisibility(DeliveryInfo deliveryInfo) {
        return goneIfFalse(hasAddress(deliveryInfo));
    }

    /**
     * The "add an address" prompt shows while there is no address; the opposite of
     * deliveryVisibility.
     */
    public static int missingDeliveryVisibility(DeliveryInfo deliveryInfo) {
        return goneIfFalse(!hasAddress(deliveryInfo));
    }

    private static boolean hasAddress(DeliveryInfo deliveryInfo) {
        return deliveryInfo != null && !TextUtils.isEmpty(deliveryInfo.getUser_address());
    }
}
