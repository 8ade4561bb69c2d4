// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a county of a city, shown by name in the AddressSelector.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class County implements Serializable {
    public int code;
    public int city_id;
    public String name;

    public County(int code, String name, int city_id) {
        this.code = code;
        this.name = name;
        this.city_id = city_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
