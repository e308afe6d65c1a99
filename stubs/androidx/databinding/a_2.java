// Stand-in for the shrunk name of androidx.databinding.BaseObservable, which some view models extend.
package androidx.databinding;

public class a_2 extends BaseObservable {
}
