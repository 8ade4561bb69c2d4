// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a city of a province, shown by name in the AddressSelector.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class City implements Serializable {
    public int code;
    public int province_id;
    public String name;

    public City(int code, String name, int province_id) {
        this.code = code;
        this.name = name;
        this.province_id = province_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
