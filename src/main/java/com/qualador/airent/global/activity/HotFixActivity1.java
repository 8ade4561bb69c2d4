/*
 * Subclass of BaseActivity with no members; it only inherits BaseActivity's behaviour.
 */
package com.qualador.airent.global.activity;

import com.qualador.airent.base.BaseActivity;

public class HotFixActivity1 extends BaseActivity {
}
