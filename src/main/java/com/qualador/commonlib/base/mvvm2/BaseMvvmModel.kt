/*
 * Empty open base class that model types in this package can extend.
 */
package com.qualador.commonlib.base.mvvm2

open class BaseMvvmModel {
}
