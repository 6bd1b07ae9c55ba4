/*
 * Registers the app module's mapper as a delegate, so a layout lookup made through this mapper is
 * answered by it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates; it hands every layout on to the app's own
 * com.velrabex.DataBinderMapperImpl and, through it, to the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velrabex.DataBinderMapperImpl());
    }
}
