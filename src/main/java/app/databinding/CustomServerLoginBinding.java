/*
 * Wraps an already-inflated login layout: the static bind method checks the given view's
 * descendants for six IDs in a fixed order and keeps four of them (the edit text, instance layout,
 * login button and title text) as final fields. The constructor is private, so bind is the only
 * way to get an instance. bind stores the root before returning it, and throws on the first ID it
 * cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilatix.R;

public final class CustomServerLoginBinding implements androidx.viewbinding.ViewBinding {
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

    public final EditText customServerEditText;
    public final LinearLayout instanceLayout;
    public final Button loginButton;
    public final TextView newUserTitle;

    private CustomServerLoginBinding(EditText customServerEditText, LinearLayout instanceLayout, Button loginButton, TextView newUserTitle) {
        this.customServerEditText = customServerEditText;
        this.instanceLayout = instanceLayout;
        this.loginButton = loginButton;
        this.newUserTitle = newUserTitle;
    }

    public static CustomServerLoginBinding bind(View view) {
        // i is reassigned before each lookup and not after a success, so at the throw it holds the
        // first ID that was not found. For example, a missing login_btn leaves i at
        // R.id.login_btn, and newUserTitle is never searched. custom_server_description and
        // custom_server_et_title are only tested for presence and are not kept.
        int i = R.id.custom_server_description;
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.custom_server_et;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.custom_server_et_title;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.instance_layout;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.login_btn;
                        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (button != null) {
                            i = R.id.newUserTitle;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The root itself must be a ScrollView, or this cast throws
                                // ClassCastException before a binding is built.
                                ScrollView scrollView = (ScrollView) view;
                                CustomServerLoginBinding binding = new CustomServerLoginBinding(editText, linearLayout, button, textView2);
                                binding.root = view;
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
