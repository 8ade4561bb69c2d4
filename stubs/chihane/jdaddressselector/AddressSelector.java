// Stand-in for JDAddressSelector 1.1 (chihane.jdaddressselector), which Maven Central does not serve:
// a view with one tab per level (province, city, county, street) over a list of that level's regions;
// picking one loads the next level from the AddressProvider, and when a level has no regions (or a
// street is picked) the listener gets the whole address. The boolean forms (preset province/city and
// whether to load the next level now) are those of the app's own build of the library.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final TextView[] tabs = new TextView[4];
    private final ListView listView;
    private final List<Object> items = new ArrayList<>();
    private final ArrayAdapter<Object> adapter;
    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;
    private int level = PROVINCE;
    private Province province;
    private City city;
    private County county;
    private Street street;

    public AddressSelector(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(24, 24, 24, 24);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(v -> showLevel(tabLevel));
            tabRow.addView(tabs[i]);
        }
        root.addView(tabRow);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> pick(items.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        view = root;
        updateTabs();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        setAddressProvider(addressProvider, true);
    }

    /** With {@code load} false the provinces are not asked for yet (a preset follows). */
    public void setAddressProvider(AddressProvider addressProvider, boolean load) {
        this.addressProvider = addressProvider;
        if (load) showLevel(PROVINCE);
    }

    /** Presets the province; with {@code load} its cities are asked for and shown. */
    public void setDefaultProvince(Province province, boolean load) {
        this.province = province;
        city = null;
        county = null;
        street = null;
        level = CITY;
        updateTabs();
        if (load) showLevel(CITY);
    }

    /** Presets the city; with {@code load} its counties are asked for and shown. */
    public void setDefaultCity(City city, boolean load) {
        this.city = city;
        county = null;
        street = null;
        level = COUNTY;
        updateTabs();
        if (load) showLevel(COUNTY);
    }

    private void showLevel(int newLevel) {
        if (addressProvider == null) return;
        level = newLevel;
        updateTabs();
        setItems(new ArrayList<>());
        switch (newLevel) {
            case PROVINCE:
                addressProvider.provideProvinces(data -> receive(PROVINCE, data));
                break;
            case CITY:
                if (province != null) addressProvider.provideCitiesWith(province.code, data -> receive(CITY, data));
                break;
            case COUNTY:
                if (city != null) addressProvider.provideCountiesWith(city.code, data -> receive(COUNTY, data));
                break;
            default:
                if (county != null) addressProvider.provideStreetsWith(county.code, data -> receive(STREET, data));
        }
    }

    /** A level with nothing under it ends the choice. */
    private void receive(final int forLevel, final List<?> data) {
        handler.post(() -> {
            if (forLevel != level) return;
            if (data == null || data.isEmpty()) {
                if (forLevel > PROVINCE) done();
            } else {
                setItems(new ArrayList<Object>(data));
            }
        });
    }

    private void setItems(List<Object> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void pick(Object item) {
        if (item instanceof Province) {
            setDefaultProvince((Province) item, true);
        } else if (item instanceof City) {
            setDefaultCity((City) item, true);
        } else if (item instanceof County) {
            county = (County) item;
            street = null;
            showLevel(STREET);
        } else if (item instanceof Street) {
            street = (Street) item;
            updateTabs();
            done();
        }
    }

    private void done() {
        if (listener != null) listener.onAddressSelected(province, city, county, street);
    }

    private void updateTabs() {
        Object[] picked = {province, city, county, street};
        for (int i = 0; i < tabs.length; i++) {
            boolean reachable = i == 0 || picked[i - 1] != null;
            tabs[i].setVisibility(reachable && i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null && i != level ? picked[i].toString() : "请选择");
            tabs[i].setTextColor(i == level ? Color.RED : Color.DKGRAY);
        }
    }
}
