// Stand-in for the data binding runtime's DataBinderMapper (AGP 3.1 data binding; the 3.x runtime
// is not served on Maven Central, and library 1.3.1 leaves this type to the app build).
// Each module's generated DataBinderMapperImpl extends it.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout whose root is view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views (a merge root). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The name of a BR id, or null when this mapper does not know it. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
