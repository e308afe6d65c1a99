/*
 * Abstract holder for the six views of a login-style form with a text input; subclasses pass them
 * in already mapped. SignUpFormBinding fills it from its slots 1, 8, 6, 5, 3 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

import com.ixrania.deskbooking.application.startup.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final ImageView imageView;
  public final Button button;
  public final TextInputEditText inputEditText;
  public final CustomTextInputLayout inputLayout;
  public final TextView titleView;
  public final TextView subtitleView;

  public LoginFormBinding(Object component, View root, ImageView imageView, Button button, TextInputEditText inputEditText, CustomTextInputLayout inputLayout, TextView titleView, TextView subtitleView) {
    // Zero local fields are declared, and SignUpFormBinding's m() accordingly returns false.
    super(root, 0, component);
    this.imageView = imageView;
    this.button = button;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
