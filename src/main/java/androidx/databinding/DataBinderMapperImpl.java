package androidx.databinding;

/**
 * The app's root data-binding mapper, which the data-binding compiler generates per app and
 * DataBindingUtil instantiates by this name: it hands every layout on to the app's own mapper,
 * com.lorretec.draretro.ac.DataBinderMapperImpl (and, through its dependencies, to the library's
 * base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The sign-up flow's own bindings come first: some of its layout names are known to the app
        // mapper for other bindings.
        addMapper(new app.binding2.SignUpFlowBinderMapper());
        addMapper(new com.lorretec.draretro.ac.DataBinderMapperImpl());
    }
}
