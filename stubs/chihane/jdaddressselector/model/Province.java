// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a province (top level; the parent code of the three-argument form is not kept), shown by name in the AddressSelector.
// Regions carry their code (as the app's build of the library names it) and name.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class Province implements Serializable {
    public int code;
    public String name;

    public Province(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public Province(int code, String name, int parentCode) {
        this(code, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
