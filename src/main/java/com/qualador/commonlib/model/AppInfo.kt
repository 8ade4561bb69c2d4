/*
 * Holds an app's name, package name and first install time as non-null strings that start empty.
 */
package com.qualador.commonlib.model

class AppInfo {
    var name: String = ""
    var packageName: String = ""
    var firstInstallTime: String = ""
}
