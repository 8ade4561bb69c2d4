/*
 * Callback interface that reports the title and URL of a tapped agreement link.
 */
package com.qualador.commonlib.widget.agreement;

public interface AgreementClickListener {

  void onAgreementClick(String title, String url);

}
