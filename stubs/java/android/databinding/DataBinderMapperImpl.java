// Stand-in for android.databinding.DataBinderMapperImpl, which the data-binding annotation processor
// normally generates in the app: DataBindingUtil creates it to find the binding class of a layout.
// It merges the mapper of lib/view and the app's own mapper (com.lr.jimuboxmobile.DataBinderMapperImpl,
// which brings those of the modules through collectDependencies). The app's mapper is named, so it
// is loaded when first needed, once it is in the build.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lr.jimoboxmobile.lib.view.DataBinderMapperImpl());
        addMapper("com.lr.jimuboxmobile");
    }
}
