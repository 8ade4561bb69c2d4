/*
 * Callback interface that reports the new checked state whenever it changes.
 */
package com.qualador.commonlib.widget.agreement;

public interface AgreementCheckedListener {

  void onCheckedChanged(boolean checked);

}
