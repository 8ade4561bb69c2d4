// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a province (top level; the parent code of the three-argument form is not kept), shown by name in the AddressSelector.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class Province implements Serializable {
    public int id;
    public String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Province(int id, String name, int parentCode) {
        this(id, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
