// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// one region as the address list endpoint returns it (code, name, parent code).
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class AdrItem implements Serializable {
    public int code;
    public String name;
    public int parent_code;
}
