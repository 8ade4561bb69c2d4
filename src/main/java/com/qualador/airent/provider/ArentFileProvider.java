/*
 * An empty FileProvider subclass, so all of its behavior is inherited from FileProvider.
 */
package com.qualador.airent.provider;

import android.support.v4.content.FileProvider;

public class ArentFileProvider extends FileProvider {

}
