// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for the app: the mappers of the app's modules, merged.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.ixrania.condeco.DataBinderMapperImpl());
    }
}
