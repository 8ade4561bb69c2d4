/*
 * Empty open ViewModel subclass; it adds nothing to the lifecycle ViewModel it extends.
 */
package com.qualador.commonlib.base.mvvm

import android.arch.lifecycle.ViewModel

open class MvvmBaseViewModel():ViewModel(){
}
