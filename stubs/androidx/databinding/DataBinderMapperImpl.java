/*
 * Stands in for the androidx data binding runtime's generated androidx.databinding
 * DataBinderMapperImpl, which the build of the app would make: it adds the app's mapper.
 */
package androidx.databinding;

/** The mapper DataBindingUtil uses: the app's own, with the mappers it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Found by name, as the runtime finds feature mappers.
        try {
            addMapper((DataBinderMapper) Class.forName("com.quatator.robotlife.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's data binding mapper is not in this build", e);
        }
    }
}
