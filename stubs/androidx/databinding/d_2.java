// Stand-in for the shrunk name of androidx.databinding.DataBindingUtil: its static mapper.
package androidx.databinding;

public class d_2 {
    public static final DataBinderMapper a = DataBindingUtil.MAPPER;
}
