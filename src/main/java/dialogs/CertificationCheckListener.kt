package dialogs

import android.view.View
import android.widget.CheckBox
import androidx.databinding.ViewDataBinding
import com.ixrania.deskbooking.fragments.FragmentCertificationDialog

/**
 * The self-certification dialog's two answers, agree (kind 0) and disagree (kind 1): checking one
 * clears the other.
 */
class CertificationCheckListener(
    private val binding: ViewDataBinding,
    private val checkBox: CheckBox,
    private val dialog: FragmentCertificationDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!checkBox.isChecked) return
        val other = binding.root.findViewById<CheckBox>(if (kind == 0) DISAGREE else AGREE)
        other?.isChecked = false
    }

    companion object {
        /** The agree and disagree check boxes of the dialog's layout. */
        const val AGREE = 2131362153
        const val DISAGREE = 2131362286
    }
}
