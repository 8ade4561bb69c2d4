/*
 * Holds process-wide static references for the container layer. getContainerApi creates a
 * DefaultContainerApi on its first call and returns that same instance afterwards, while
 * getContainerHandler returns a field this class never assigns.
 */
package com.alipay.deviceid.module.binding;

public class ContainerProvider {
    private static com.antgroup.zmxy.mobile.android.container.api.h containerApi;
    private static com.antgroup.zmxy.mobile.android.container.api.o containerHandler;

    public static com.antgroup.zmxy.mobile.android.container.api.h getContainerApi()
    {
      if (containerApi == null) {
        containerApi = new DefaultContainerApi();
      }
      return containerApi;
    }


    public static com.antgroup.zmxy.mobile.android.container.api.o getContainerHandler()
    {
      return containerHandler;
    }
}
