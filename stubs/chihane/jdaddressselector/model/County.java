// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a county of a city, shown by name in the AddressSelector.
package chihane.jdaddressselector.model;

import java.io.Serializable;

public class County implements Serializable {
    public int id;
    public int city_id;
    public String name;

    public County(int id, String name, int city_id) {
        this.id = id;
        this.name = name;
        this.city_id = city_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
