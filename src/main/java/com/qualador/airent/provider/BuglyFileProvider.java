/*
 * Another empty FileProvider subclass that inherits all of its behavior from FileProvider
 * unchanged.
 */
package com.qualador.airent.provider;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
