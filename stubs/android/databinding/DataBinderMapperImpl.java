// Stand-in for the root mapper that the AGP 3.1 data binding compiler generates into the app
// (android.databinding.DataBinderMapperImpl). It merges the app module's mapper, which in turn
// lists the feature modules' mappers. The app mapper is looked up by name so that this runtime
// builds before the app's binding classes do.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.qualador.airent.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("data binding mapper " + APP_MAPPER + " is missing", e);
        }
    }
}
