/*
 * Returns the reference unchanged, or throws NullPointerException with
 * String.valueOf(errorMessage) as its message, so a null message reads "null".
 */
package com.qualador.commonlib.utils;

import android.support.annotation.Nullable;

/**
 * 简单工具类
 *
 */
public final class Preconditions {
  public static <T> T requireNonNull(T reference, @Nullable Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

}
