// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a street (town) of a county, shown by name in the AddressSelector.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class Street implements Serializable {
    public int code;
    public int county_id;
    public String name;

    public Street(int code, String name, int county_id) {
        this.code = code;
        this.name = name;
        this.county_id = county_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
