// Stands in for the class androidx.databinding.DataBinderMapperImpl that the androidx data-binding
// build step generates into an app (that runtime is not served here): DataBindingUtil loads it,
// and it collects the app's own mapper, video.poster.maker.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new video.poster.maker.DataBinderMapperImpl());
    }
}
