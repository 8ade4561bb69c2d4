/*
 * Empty view model for the sell entry screen, adding nothing to MvvmBaseViewModel.
 */
package com.lorrotix.sellflow

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel

class SellEntryViewModel : MvvmBaseViewModel() {

}
